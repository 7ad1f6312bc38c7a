/*
 * Shows in-progress orders with price, confirm time, order number, attention count, a type label
 * and a status label with an action button. The button listener reads the row position from an
 * Integer tag, and only for status 1 does it open the tracking screen with a TaskResp. Tapping a
 * row opens the order details for any status except 2. It then starts an activity transition,
 * which requires the context to be a BaseFragmentActivity.
 */
package com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.OrderMode;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.myorder.MyOrderInfoActivity;
import com.ui.activity.myorder.OrderTrackActivity;
import com.ui.activity.order.OrderInfoActivity;
import com.util.IntentTool;
import com.util.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 进行中的单的填充
 */

public class ProssFragmentAdapter extends BaseAdapter {

	/**
	 * The empty list is replaced by the constructor argument, so the adapter reads the caller's
	 * list.
	 */
	private List<OrderMode> list = new ArrayList<OrderMode>();
	private Context con;

	public ProssFragmentAdapter(Context con, List<OrderMode> list) {
		this.con = con;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * 按钮的点击事件
	 */
	private OnClickListener bbsclicklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// getView sets this tag to the boxed row position before it attaches the listener.
			Integer idx = (Integer) v.getTag();
			OrderMode mode = list.get(idx);
			// Only status 1 does anything here; for example, statuses 2, 3, 4 and 5 fall through
			// with no action.
			if (mode.getOrderstatus() != 3) { // 未完成
				if (mode.getOrderstatus() == 1) {
					// The track screen reads the order's id and number from the "order" extra.
					TaskResp task = new TaskResp();
					task.setId(Integer.valueOf(mode.getId()));
					task.setOrderId(mode.getOrderid());
					Intent it = new Intent(con, OrderTrackActivity.class);
					it.putExtra("order", task);
					IntentTool.startActivity(con, it);
				}
			}
		}
	};

	/**
	 * 列表的点击事件
	 */
	private OnClickListener orderinfolistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			IntentTool.startActivity(con, MyOrderInfoActivity.class);
		}
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final because the row click listener below captures it.
		final OrderMode mode = list.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(con, R.layout.item_order, null);
			holder = new ViewHolder();
			holder.but_bbs = (Button) convertView.findViewById(R.id.but_bbs);
			holder.text_order_status = (TextView) convertView.findViewById(R.id.text_order_status);
			holder.text_order_name = (TextView) convertView.findViewById(R.id.text_order_name);
			holder.text_order_price = (TextView) convertView.findViewById(R.id.text_order_price);
			holder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			holder.text_orderid = (TextView) convertView.findViewById(R.id.text_orderid);
			holder.text_attention = (TextView) convertView.findViewById(R.id.text_attention);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 数据加载
		holder.text_order_price.setText(mode.getMoney() + "元");
		holder.text_time.setText("确认时间:" + T.conLongtimeToStingTime(mode.getTime()));
		holder.text_orderid.setText("订单号:" + mode.getOrderid());
		holder.text_attention.setText("关注度:" + mode.getAttention());
		// Type 1 and type 2 get their own labels; any other type shows the unknown label.
		switch (mode.getOrdertype()) {
		case 1:
			holder.text_order_name.setText("代买费");
			break;
		case 2:
			holder.text_order_name.setText("跑腿费");
			break;
		default:
			holder.text_order_name.setText("未知");
			break;
		}
		// Other status values leave the status text and button as they were.
		switch (mode.getOrderstatus()) {
		case 1: // 派送中
			holder.text_order_status.setText("派送中");
			holder.but_bbs.setVisibility(View.VISIBLE);
			holder.but_bbs.setText("订单追踪");
			break;
		case 2: // 取消
			holder.text_order_status.setText("取消");
			holder.but_bbs.setVisibility(View.INVISIBLE);
			break;
		case 3: // 已完成
			holder.text_order_status.setText("已完成");
			holder.but_bbs.setVisibility(View.VISIBLE);
			holder.but_bbs.setText("未评价");
			break;
		// Status 4 shares the done label with status 3 and differs only in the button text.
		case 4:
			holder.text_order_status.setText("已完成");
			holder.but_bbs.setVisibility(View.VISIBLE);
			holder.but_bbs.setText("已评价");
			break;
		case 5:// 未接单
			holder.text_order_status.setText("未接");
			holder.but_bbs.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		// The position is boxed once here and read back by the shared button listener through the
		// tag.
		Integer idx = position;
		holder.but_bbs.setTag(idx);
		holder.but_bbs.setOnClickListener(bbsclicklistener);

		// A new listener is set on each bind, so it captures this row's order and replaces the one
		// a recycled row had.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelled orders (status 2) do not open details; the task id is passed as a
				// string extra.
				if (mode.getOrderstatus() != 2) {
					Intent it = new Intent(con, OrderInfoActivity.class);
					it.putExtra("taskId", "" + mode.getId());
					// The cast after this start throws ClassCastException if the adapter was built
					// with a context that is not a BaseFragmentActivity.
					IntentTool.startActivity(con, it);
					((BaseFragmentActivity) con).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
				}
			}

		});
		return convertView;
	}

	static class ViewHolder {
		public TextView text_order_name;
		public TextView text_order_status;
		public TextView text_order_price;
		public Button but_bbs;
		public TextView text_time;
		public TextView text_orderid;
		public TextView text_attention;

	}

}
