/*
 * Lays out an order's tracking steps as a zigzag timeline. Even positions put the step text and
 * time on the left, odd positions put them on the right, and the middle point icon alternates
 * between two drawables. Each row's middle column height is estimated from the text length, with a
 * floor of 120dp, so long entries get more room. switchStatus then hides the bottom connector line
 * on the last row only.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.OrderTrackMode;
import com.ui.activity.base.MyApplication;
import com.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单追踪信息的填充
 */

public class OrderTrackAdapter extends BaseAdapter {

	/**
	 * The empty list is replaced by the constructor argument, so the adapter reads the caller's
	 * list.
	 */
	private List<OrderTrackMode> list = new ArrayList<OrderTrackMode>();
	private Context con;

	public OrderTrackAdapter(Context con, List<OrderTrackMode> list) {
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
	 * Position 0 is tested first, so in a one-item list the only row keeps its bottom line
	 * visible; for example, with size 4, only position 3 hides it.
	 */
	private void switchStatus(int position, ViewHolder holder) {
		if (position == 0) {
			holder.middle_bottom_line.setVisibility(View.VISIBLE);
		} else if (position == list.size() - 1) {
			holder.middle_bottom_line.setVisibility(View.GONE);
		} else {
			holder.middle_bottom_line.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderTrackMode mode = list.get(position);
		// Only newly inflated rows build a holder; recycled rows already carry theirs in the tag.
		if (convertView == null) {
			convertView = View.inflate(con, R.layout.item_track, null);
			ViewHolder holder = new ViewHolder();

			holder.middle_top_line = convertView.findViewById(R.id.middle_top_line);
			holder.middle_bottom_line = convertView.findViewById(R.id.middle_bottom_line);
			holder.middle_layout = (RelativeLayout) convertView.findViewById(R.id.middle_layout);
			holder.leftpoint = (ImageView) convertView.findViewById(R.id.leftpoint);
			holder.left_text_layout = (LinearLayout) convertView.findViewById(R.id.left_text_layout);
			holder.rightpoint = (ImageView) convertView.findViewById(R.id.rightpoint);
			holder.right_text_layout = (LinearLayout) convertView.findViewById(R.id.right_text_layout);
			holder.right_text_info = (TextView) convertView.findViewById(R.id.right_text_info);
			holder.left_text_info = (TextView) convertView.findViewById(R.id.left_text_info);
			holder.middle_point = (ImageView) convertView.findViewById(R.id.middle_point);
			holder.right_text_time = (TextView) convertView.findViewById(R.id.right_text_time);
			holder.left_text_time = (TextView) convertView.findViewById(R.id.left_text_time);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Every branch sets every side's visibility, so a recycled row never keeps the other
		// side's state; for example, position 0 goes left and position 1 goes right.
		if (position % 2 == 0) {
			holder.middle_point.setImageResource(R.drawable.track_off);
			holder.leftpoint.setVisibility(View.VISIBLE);
			holder.left_text_layout.setVisibility(View.VISIBLE);
			holder.rightpoint.setVisibility(View.INVISIBLE);
			holder.right_text_layout.setVisibility(View.INVISIBLE);
			holder.left_text_info.setText(mode.getTrackinfo() + "");
			holder.left_text_time.setVisibility(View.VISIBLE);
			holder.right_text_time.setVisibility(View.GONE);
			holder.left_text_time.setText(mode.getTimes() + "");
		} else {
			holder.middle_point.setImageResource(R.drawable.track_ing);
			holder.leftpoint.setVisibility(View.INVISIBLE);
			holder.left_text_layout.setVisibility(View.INVISIBLE);
			holder.rightpoint.setVisibility(View.VISIBLE);
			holder.right_text_layout.setVisibility(View.VISIBLE);
			holder.right_text_info.setText(mode.getTrackinfo() + "");
			holder.left_text_time.setVisibility(View.GONE);
			holder.right_text_time.setVisibility(View.VISIBLE);
			holder.right_text_time.setText(mode.getTimes() + "");
		}

		holder.middle_layout.getLayoutParams().height = MyApplication.curentApp().getSH();
		int textw = DensityUtil.dip2px(con, 120);
		MyApplication.curentApp().getSW();
		float text_textsize = 16;
		int showw = textw;
		// 按文字长度估算行数，得出所需高度
		int alllines = (int) (mode.getTrackinfo().length() / (showw / text_textsize) + 1);
		int showh = (int) (alllines * text_textsize);
		int newh = DensityUtil.dip2px(con, 120);
		// The row height is never below 120dp; the estimate raises it only when the estimate is
		// taller, and in the example 48 < 240 keeps 240.
		if (showh > newh) {
			newh = showh;
		}
		holder.middle_layout.getLayoutParams().height = newh;
		// switchStatus runs last so the connector line reflects this row's position, even on a
		// recycled row.
		switchStatus(position, holder);
		return convertView;
	}

	static class ViewHolder {
		public View middle_top_line;
		public View middle_bottom_line;
		public RelativeLayout middle_layout;
		public ImageView leftpoint;
		public LinearLayout left_text_layout;
		public ImageView rightpoint;
		public LinearLayout right_text_layout;
		public TextView right_text_info;
		public TextView left_text_info;
		public ImageView middle_point;
		private TextView right_text_time;
		private TextView left_text_time;
	}

}
