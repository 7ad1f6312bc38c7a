/*
 * Fills the price section of an order detail screen from the TaskResp in the fragment arguments.
 * initUI sets the score, then lays out the section by order type alone. A purchase order hides
 * ll_price and labels the reward as the amount paid on delivery; any other type shows the goods
 * price in money_all and the reward in money_send.
 */
package com.ui.activity.myorder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.fragment.BaseFragment;
import com.util.Const;

/**
 * 
 * @Description 订单价格部分
 * 
 */

public class OrderInfoPriceFragment extends BaseFragment {

	@ViewInject(R.id.score)
	TextView score;

	@ViewInject(R.id.tv_all)
	TextView tv_all;
	
	@ViewInject(R.id.money_all)
	TextView money_all;

	@ViewInject(R.id.money_send)
	TextView money_send;

	@ViewInject(R.id.money_acturally)
	TextView money_acturally;

	@ViewInject(R.id.totalprice)
	TextView totalprice;// 总价

	@ViewInject(R.id.ll_price)
	View ll_price;

	private int orderType;// 订单类型

	private int personType;// 人员类型

	private int orderState;// 订单状态

	/**
	 * Deserialized from the "taskMode" argument; a missing task makes the score line throw a
	 * NullPointerException.
	 */
	private TaskResp mode;// 订单

	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.include_order_price, null);
	}

	/*
	 * 初始化UI
	 */
	@Override
	protected void initUI() {

		Bundle bundle = getArguments();
		orderType = bundle.getInt("TYPE_ORDER");
		personType = bundle.getInt("TYPE_PERSON");
		orderState = bundle.getInt("STATE_ORDER");
		mode = (TaskResp) bundle.getSerializable("taskMode");
		// Appending "" turns the score into its text form.
		score.setText(mode.getScore() + "");
		// Only TYPE_ORDER_PURCHASE takes this branch; every other order type value falls to the
		// else branch.
		if (orderType == Const.TYPE_ORDER_PURCHASE) {
			ll_price.setVisibility(View.GONE);
			tv_all.setText("到付金额");
			money_acturally.setVisibility(View.GONE);
			money_all.setText(mode.getReward() + "元");
		} else {
			ll_price.setVisibility(View.VISIBLE);
			// money_acturally ends hidden in both branches, because the else branch sets it GONE
			// again after making it visible.
			money_acturally.setVisibility(View.VISIBLE);
			tv_all.setText("商品价值");
			money_all.setText(mode.getGoodsPrice() + "元");
			// Amounts are shown with the 元 suffix, so a reward of 5 shows as 5元.
			money_send.setText(mode.getReward() + "元");
			money_acturally.setVisibility(View.GONE);
		}
	}
	@Override
	protected void setUI() {

	}

}
