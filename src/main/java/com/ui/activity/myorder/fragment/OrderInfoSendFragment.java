/*
 * Fills the sender, receiver and message part of an order detail screen from the TaskResp in the
 * fragment arguments. initUI reads the order type, person type, state, task and publisher flag,
 * and sets up the optional voice message. It writes the order id, the title and both parties'
 * names and addresses, and wires a header that collapses the detail layout. Stored time codes
 * become display names through the Const time list, and the order is labelled as purchase or
 * delivery. For the sender role the sender-detail block and its divider show only in the success
 * state, or in the finished state when the user published the task.
 */
package com.ui.activity.myorder.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.BaseListMode;
import com.school.mode.order.TaskResp;
import com.prirolix.MusicPlayer;
import com.ui.activity.base.fragment.BaseFragment;
import com.util.Const;

import java.util.ArrayList;

/**
 * 
 * @Description 发件人 收件人 以及泡泡的信息显示
 * 
 */

public class OrderInfoSendFragment extends BaseFragment {

	/**
	 * xUtils binds each annotated field to its id; soundlayout drives voice playback, while
	 * orderinfodeaillayout and downorup take part in the collapse toggle wired in initUI.
	 */
	@ViewInject(R.id.orderinfo)
	private TextView orderinfo;// 订单描述信息

	@ViewInject(R.id.ordertypename)
	private TextView ordertypename;// 订单类型

	@ViewInject(R.id.arrivetime)
	private TextView arrivetime;// 到达时间

	@ViewInject(R.id.detail)
	private TextView detail;// 备注

	@ViewInject(R.id.sendname)
	private TextView sendname;// 发收人姓名

	@ViewInject(R.id.senderaddress)
	private TextView senderaddress;// 发收人地址

	@ViewInject(R.id.soundlayout)
	private RelativeLayout soundlayout;// 语音消息

	@ViewInject(R.id.orderinfodeaillayout)
	private LinearLayout orderinfodeaillayout;

	@ViewInject(R.id.downorup)
	private ImageView downorup;// 上下箭头

	@ViewInject(R.id.receivername)
	private TextView receivername;// 收件人姓名

	@ViewInject(R.id.receiveraddress)
	private TextView receiveraddress;// 收货地址
	
	@ViewInject(R.id.rl_say)
	View rl_say;// 说点什么Layout

	@ViewInject(R.id.tv_say_some)
	TextView tv_say_some;// 说点什么
	
	@ViewInject(R.id.rl_send_detail)
	View rl_send_detail;// 收 发货人详情Layout 

	@ViewInject(R.id.send_divider_line)
	View send_divider_line;// 发货的虚线

	@ViewInject(R.id.tv_time)
	TextView tv_time;

	@ViewInject(R.id.orderid)
	TextView orderid;

	@ViewInject(R.id.orderNumber)
	TextView orderNumber;

	private TaskResp mode;

	private int orderType;// 订单类型

	private int personType;// 人员类型

	private int orderState;// 订单状态

	/**
	 * Read from "IS_ORDER_SENDER"; only the finished-state cases consult it.
	 */
	private boolean isOrderSender;// 是否是任务发布者

	@Override
	protected void loadInitData() {

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.include_orderinfo, null);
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
		isOrderSender = bundle.getBoolean("IS_ORDER_SENDER");
		// With no audio URL the voice row is hidden; the duration text and click handler below are
		// still assigned.
		if (TextUtils.isEmpty(mode.getAudioUrl())) {
			soundlayout.setVisibility(View.GONE);
		}
		// The duration gets a trailing apostrophe, so 12 shows as 12'.
		tv_time.setText(mode.getAudioTime() + "'");

		soundlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each tap creates a new MusicPlayer and asks it to play the URL read from mode at
				// that moment.
				MusicPlayer player = new MusicPlayer(ct);
				player.playByUrl(mode.getAudioUrl());
			}
		});
		orderid.setText(mode.getOrderId() + "");
		tv_say_some.setText(mode.getTitle() + "");
		// The nickname is read through the nested publisher object, so a task whose publisher
		// object is null throws a NullPointerException here.
		sendname.setText("发货人姓名: " + mode.getNUserByPublisherIdResp().getNickname());
		senderaddress.setText("发货人地址: " + mode.getPublisherStreet());
		receivername.setText("收货人姓名: " + mode.getReceiverName());
		receiveraddress.setText("收货人地址: " + mode.getReceiverStreet());

		orderinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only a GONE body counts as closed: it opens with the up arrow, and any other
				// visibility closes it with the down arrow.
				if (orderinfodeaillayout.getVisibility() == View.GONE) {
					orderinfodeaillayout.setVisibility(View.VISIBLE);
					downorup.setImageResource(R.drawable.message_up);
				} else {
					orderinfodeaillayout.setVisibility(View.GONE);
					downorup.setImageResource(R.drawable.message_down);
				}
			}
		});
		// hopeTime starts as the send-time name; only the deliver branch displays it, after trying
		// to replace it with the arrive-time name.
		ArrayList<BaseListMode> timeList = (ArrayList<BaseListMode>) Const
				.getDataList(ct, Const.TYPE_TIME);
		String hopeTime = "";
		for (int i = 0; i < timeList.size(); i++) {
			if (timeList.get(i).getValue().equals(mode.getHopeSendTime())) {
				hopeTime = timeList.get(i).getName();
				break;
			}
		}
		if (orderType == Const.TYPE_ORDER_PURCHASE)// 代买
		{
			ordertypename.setText("订单类型：代买");
			// Purchase orders hide the sender's name and address rows.
			senderaddress.setVisibility(View.GONE);
			sendname.setVisibility(View.GONE);
			// Purchase orders resolve the arrive-time code into a separate variable, which stays
			// empty when no list value matches.
			String hopeArrayTime = "";
			for (int i = 0; i < timeList.size(); i++) {
				if (timeList.get(i).getValue().equals(mode.getHopeArrivetime())) {
					hopeArrayTime = timeList.get(i).getName();
					break;
				}
			}
			arrivetime.setText("预期到达时间: " + hopeArrayTime);
			detail.setText(mode.getDetail() + "");
			// For the sender role the sender-detail block and its divider are hidden before
			// success, shown on success, and in the finished state depend on the publisher flag.
			if (personType == Const.TYPE_PERSON_SENDER)// 买家端
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					send_divider_line.setVisibility(View.GONE);
					rl_send_detail.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					send_divider_line.setVisibility(View.GONE);
					rl_send_detail.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_SUCCESS:
					send_divider_line.setVisibility(View.VISIBLE);
					rl_send_detail.setVisibility(View.VISIBLE);
					break;
				case Const.STATE_ORDER_FINISH:
					// The break inside the if ends the case for non-publishers, so only the
					// publisher reaches the lines that show the block.
					if (!isOrderSender) {
						send_divider_line.setVisibility(View.GONE);
						rl_send_detail.setVisibility(View.GONE);
						break;
					}
					send_divider_line.setVisibility(View.VISIBLE);
					rl_send_detail.setVisibility(View.VISIBLE);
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
			ordertypename.setText("订单类型：派送");
			// An arrive-time match overwrites hopeTime; if the send-time code matched an entry
			// named X and the arrive-time code matches nothing, the row shows X.
			for (int i = 0; i < timeList.size(); i++) {
				if (timeList.get(i).getValue().equals(mode.getHopeArrivetime())) {
					hopeTime = timeList.get(i).getName();
					break;
				}
			}
			arrivetime.setText("预期到达时间：" + hopeTime);
			detail.setText(mode.getDetail() + "");
			// Same visibility rules as the purchase branch: hidden before success, shown on
			// success, and in the finished state shown only for the publisher.
			if (personType == Const.TYPE_PERSON_SENDER)// 买家池端
			{
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:// 任务待开始
					send_divider_line.setVisibility(View.GONE);
					rl_send_detail.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_RECEVE:// 任务已接单
					send_divider_line.setVisibility(View.GONE);
					rl_send_detail.setVisibility(View.GONE);
					break;
				case Const.STATE_ORDER_SUCCESS:
					send_divider_line.setVisibility(View.VISIBLE);
					rl_send_detail.setVisibility(View.VISIBLE);
					break;
				case Const.STATE_ORDER_FINISH:
					if (!isOrderSender) {
						send_divider_line.setVisibility(View.GONE);
						rl_send_detail.setVisibility(View.GONE);
						break;
					}
					send_divider_line.setVisibility(View.VISIBLE);
					rl_send_detail.setVisibility(View.VISIBLE);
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

}
