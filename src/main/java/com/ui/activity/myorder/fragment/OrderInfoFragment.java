/*
 * Fills the goods-information section of an order detail screen from a TaskResp passed in the
 * fragment arguments. initUI reads the order type, person type, order state, the task object and a
 * publisher flag from the Bundle. It turns the stored time and goods-type codes into display names
 * by scanning the lists Const.getDataList returns, then writes the labelled texts. For purchase
 * orders it hides the time, price, weight and volume rows, and for the sender role it hides
 * rl_orderdetail in some states. A header row toggles the collapsible details layout and swaps its
 * arrow icon.
 */
package com.ui.activity.myorder.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.BaseListMode;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.fragment.BaseFragment;
import com.util.Const;
import com.util.LogHelper;

import java.util.ArrayList;

/**
 * 
 * @Description 订单详情里 物品信息显示部分
 * 
 */

public class OrderInfoFragment extends BaseFragment {

	/**
	 * xUtils view injection binds each annotated field to the id in its annotation; initUI and the
	 * header click handler use these views directly.
	 */
	@ViewInject(R.id.tv_name)
	private TextView tv_name;// 名称

	@ViewInject(R.id.ordertype)
	private TextView ordertype;// 类型

	@ViewInject(R.id.gettime)
	private TextView gettime;// 取货时间

	@ViewInject(R.id.orderprice)
	private TextView orderprice;// 物品价格

	@ViewInject(R.id.orderweight)
	private TextView orderweight;// 重量

	@ViewInject(R.id.ordercub)
	private TextView ordercub;// 物品体积

	/**
	 * Deserialized from the "taskMode" argument in initUI; every text in the section is read from
	 * it.
	 */
	private TaskResp mode;// 订单

	private int orderType;// 订单类型

	private int personType;// 人员类型

	private int orderState;// 订单状态

	/**
	 * Read from "IS_ORDER_SENDER"; only the finished-state case of the deliver branch consults it.
	 */
	private boolean isOrderSender;// 是否是任务发布者

	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root the inflated view is returned unattached, and its root layout params
		// are not resolved against a parent.
		return inflater.inflate(R.layout.include_paiinfo, null);
	}

	/*
	 * 初始化UI
	 */
	@Override
	protected void initUI() {
		// Only a GONE body counts as closed: it becomes VISIBLE with the up arrow, and any other
		// visibility becomes GONE with the down arrow.
		rl_pai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (paiinfolayout.getVisibility() == View.GONE) {
					paiinfolayout.setVisibility(View.VISIBLE);
					paidownorup.setImageResource(R.drawable.message_up);
				} else {
					paiinfolayout.setVisibility(View.GONE);
					paidownorup.setImageResource(R.drawable.message_down);
				}
			}
		});

		// The arguments must carry these keys; getInt and getBoolean give 0 or false for an absent
		// key, and a missing "taskMode" leaves mode null, so the next setText throws a
		// NullPointerException.
		Bundle bundle = getArguments();
		orderType = bundle.getInt("TYPE_ORDER");
		personType = bundle.getInt("TYPE_PERSON");
		orderState = bundle.getInt("STATE_ORDER");
		mode = (TaskResp) bundle.getSerializable("taskMode");
		isOrderSender = bundle.getBoolean("IS_ORDER_SENDER");

		tv_name.setText("物品名称: " + mode.getGoodsName());
		LogHelper.e(">>>>>>>>>>>" + orderState + personType + orderType);

		// The send-time code becomes the name of the first list entry whose value equals it; with
		// no match hopeTime stays empty and the row shows only its label.
		ArrayList<BaseListMode> timeList = (ArrayList<BaseListMode>) Const
				.getDataList(ct, Const.TYPE_TIME);
		String hopeTime = "";
		for (int i = 0; i < timeList.size(); i++) {
			if (timeList.get(i).getValue().equals(mode.getHopeSendTime())) {
				hopeTime = timeList.get(i).getName();
				break;
			}
		}
		ArrayList<BaseListMode> typeList = (ArrayList<BaseListMode>) Const
				.getDataList(ct, Const.TYPE_TIME);
		ArrayList<BaseListMode> goodsTypeList = (ArrayList<BaseListMode>) Const
				.getDataList(ct, Const.TYPE_GOODS);
		String goodsType = "";
		for (int i = 0; i < typeList.size(); i++) {
			if (typeList.get(i).getValue().equals(mode.getHopeSendTime())) {
				hopeTime = typeList.get(i).getName();
				break;
			}
		}
		// The goods-type code is resolved the same way against the TYPE_GOODS list; the first
		// equal value wins, and an unknown code leaves goodsType empty.
		for (int i = 0; i < goodsTypeList.size(); i++) {
			if (goodsTypeList.get(i).getValue().equals(mode.getGoodsType())) {
				goodsType = goodsTypeList.get(i).getName();
				break;
			}
		}
		ordertype.setText("物品类型: " + goodsType);
		gettime.setText("取货时间: " + hopeTime);
		orderprice.setText("物品价格: " + mode.getGoodsPrice() + "元");
		// The cast truncates toward zero, so a weight of 2.7 shows as 2千克.
		orderweight.setText("物品重量: " + (int) mode.getWeight() + "千克");
		// The volume row is filled only for a non-empty flag, which parseInt must be able to read
		// as a number; 45 gives the small label, 60 or more the large one, and an empty flag
		// leaves the row's layout text.
		if (!TextUtils.isEmpty(mode.getIsOverVolume())) {
			if (Integer.parseInt(mode.getIsOverVolume()) < 60)
				ordercub.setText("物品体积: 小物品");
			else
				ordercub.setText("物品体积: 大物品");
		}
		// Purchase orders hide the time, price, weight and volume rows whatever the person type or
		// state; the switches below change only rl_orderdetail.
		if (orderType == Const.TYPE_ORDER_PURCHASE)// 代买
		{
			gettime.setVisibility(View.GONE);
			orderprice.setVisibility(View.GONE);
			orderweight.setVisibility(View.GONE);
			ordercub.setVisibility(View.GONE);
			if (personType == Const.TYPE_PERSON_SENDER)// 买家端
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					break;
				// For the sender role on a purchase order, rl_orderdetail is hidden in the
				// received and finished states and keeps its layout visibility otherwise.
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					rl_orderdetail.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_SUCCESS:
					break;
				case Const.STATE_ORDER_FINISH:
					rl_orderdetail.setVisibility(View.GONE);
					break;

				default:
					break;
				}
			} else if (personType == Const.TYPE_PERSON_ORDERHOLDER)// 卖家端代卖
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					break;
				case Const.STATE_ORDER_SUCCESS:
					break;
				case Const.STATE_ORDER_FINISH:
					break;
				default:
					break;
				}
			}
		} else if (orderType == Const.TYPE_ORDER_DELIVER) {
			if (personType == Const.TYPE_PERSON_SENDER)// 买家池端
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					rl_orderdetail.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_SUCCESS:
					break;
				case Const.STATE_ORDER_FINISH:
					// In the deliver flow the finished-state detail row stays visible only for the
					// task publisher.
					if (!isOrderSender) {
						rl_orderdetail.setVisibility(View.GONE);
					}
					break;

				default:
					break;
				}
			} else if (personType == Const.TYPE_PERSON_ORDERHOLDER)// 接任务端
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					break;
				case Const.STATE_ORDER_SUCCESS:
					break;
				case Const.STATE_ORDER_FINISH:
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void setUI() {

	}

	/**
	 * Views of the collapsible header: rl_pai receives the tap, paiinfolayout is the body, and
	 * paidownorup shows an arrow that follows the body's visibility.
	 */
	@ViewInject(R.id.paiinfo)
	private TextView paiinfo;// 物品信息

	@ViewInject(R.id.paiinfolayout)
	private LinearLayout paiinfolayout;// 物品信息layout

	@ViewInject(R.id.paidownorup)
	ImageView paidownorup;

	@ViewInject(R.id.rl_orderdetail)
	View rl_orderdetail;

	@ViewInject(R.id.rl_pai)
	View rl_pai;
}
