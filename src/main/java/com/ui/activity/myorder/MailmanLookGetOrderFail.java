/*
 * Shows a fixed order-status page. initView inflates the mailman_look_getorder_fail layout, and
 * the injected views are filled after that. initUI writes placeholder text for the nickname,
 * status and time. It also hides the attention and private-message buttons and the receiver rating
 * block.
 */
package com.ui.activity.myorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.fragment.BaseFragment;

public class MailmanLookGetOrderFail extends BaseFragment implements View.OnClickListener{
	@ViewInject(R.id.sendstatus)
	private TextView sendstatus;  //订单状态描述
	@ViewInject(R.id.receivelevellayout)
	private LinearLayout receivelevellayout; //接单人评价容器
	@ViewInject(R.id.level_putin_ratingbar)
	private RatingBar level_putin_ratingbar; //接单人评价星星
	@ViewInject(R.id.sendlevellayout)
	private LinearLayout sendlevellayout;//发货人评价容器
	@ViewInject(R.id.level_putout_ratingbar)
	private RatingBar level_putout_ratingbar;//发货人评价星星
	@ViewInject(R.id.attention)
	private Button attention;  //关注
	@ViewInject(R.id.singlemsg)
	private Button singlemsg;  //私信
	@ViewInject(R.id.headimage)
	ImageView headimage;//接单人头像
	@ViewInject(R.id.nickname)
	TextView nickname; //接单人昵称
	@ViewInject(R.id.times)
	private TextView times;//时间
	@ViewInject(R.id.gpsdistance)
	private TextView gpsdistance; //离收货人距离
	private View rootview;

	/**
	 * No view in this fragment is given this listener, so clicks never reach this method.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so layout_ attributes on the XML root are not resolved against
		// the container.
		rootview = inflater.inflate(R.layout.mailman_look_getorder_fail, null);
		return rootview;
	}

	@Override
	protected void initUI() {
		nickname.setText("接单人nickname");
		// INVISIBLE keeps the two buttons' space in their row, while GONE on the rating block
		// below removes its space entirely.
		singlemsg.setVisibility(View.INVISIBLE); //隐藏
		attention.setVisibility(View.INVISIBLE); //隐藏
		receivelevellayout.setVisibility(View.GONE); //隐藏
		sendstatus.setText("已下单");
		times.setText("已下单：1分钟");
	}

	@Override
	protected void setUI() {
		
	}

}
