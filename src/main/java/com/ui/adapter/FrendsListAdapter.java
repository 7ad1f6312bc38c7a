/*
 * Fills a friends list in which each row shows an avatar loaded from a URL, a nickname, an
 * unread-message badge and an action button whose label depends on the friend type. getView stores
 * the row's position in a ViewHolder and tags the row, avatar and button with that holder. The
 * three shared click listeners can then read the index back and pass it to the caller's
 * MyOnClickListener, together with one of the three action strings. A long press toggles the
 * item's showCancel flag and shows the action button. Clicks are dropped until a listener is set
 * through setListener.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表的填充
 */

public class FrendsListAdapter extends BaseAdapter {

	/**
	 * The empty list is replaced by the constructor argument, so the adapter reads the caller's
	 * list directly.
	 */
	private List<UserInfoMode> list = new ArrayList<UserInfoMode>();
	private Context con;
	private MyOnClickListener listener;
	/**
	 * These strings are passed as the third argument of onclick and tell the receiver which part
	 * of the row was clicked.
	 */
	public static final String CLICK_AC_BUTTON = "clickacbutton";
	public static final String CLICK_ALL = "clickall";
	public static final String CLICK_HEAD = "clickhead";

	/**
	 * 长按监听
	 */
	private OnLongClickListener longclicklistener = new OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			// getView tags the whole row with its holder, so holder.idx is the position the row
			// was last bound to.
			ViewHolder holder = (ViewHolder) v.getTag();
			UserInfoMode tempmode = getItem(holder.idx);
			// The button is set visible on every long press, whichever way the flag turns.
			tempmode.setShowCancel(!tempmode.isShowCancel());
			holder.bt_action.setVisibility(View.VISIBLE);
			v.postInvalidate();
			return true;
		}
	};

	/**
	 * 按钮监听
	 */
	private OnClickListener bt_actionclick = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// getView tags the button with the row's holder, which holds the position that is
			// passed on.
			ViewHolder holder = (ViewHolder) v.getTag();
			UserInfoMode mode = list.get(holder.idx);
			if (getListener() != null) {
				getListener().onclick(v, holder.idx, CLICK_AC_BUTTON);
			}

		}
	};

	/**
	 * 列表项监听
	 */
	private OnClickListener allclick = new OnClickListener() {

		@Override
		public void onClick(View v) {

			ViewHolder holder = (ViewHolder) v.getTag();
			if (getListener() != null) {
				getListener().onclick(v, holder.idx, CLICK_ALL);
			}
		}
	};

	/**
	 * 头像监听
	 */
	private OnClickListener headclick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The avatar carries the same holder tag as the row, so the index matches the row that
			// was tapped.
			ViewHolder holder = (ViewHolder) v.getTag();
			if (getListener() != null) {
				getListener().onclick(v, holder.idx, CLICK_HEAD);
			}
		}
	};

	public FrendsListAdapter(Context con, List<UserInfoMode> list) {
		this.list = list;
		this.con = con;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserInfoMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Throws IndexOutOfBoundsException if the position is outside the list.
		UserInfoMode mode = list.get(position);

		ViewHolder holder = null;
		// Views are looked up once per inflated row and kept in the holder, so recycled rows skip
		// findViewById.
		if (convertView == null) {
			convertView = View.inflate(con, R.layout.item_frendsfragment_frendlist, null);
			holder = new ViewHolder();
			holder.headimage = (CircleImageView) convertView.findViewById(R.id.headimage);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.bt_action = (Button) convertView.findViewById(R.id.bt_action);
			holder.lines = convertView.findViewById(R.id.lines);
			holder.message_count = (TextView) convertView.findViewById(R.id.message_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the last row hides its divider; for example, in a list of 3, row 2 hides it and
		// rows 0 and 1 show it. Both branches set visibility because a recycled row may carry
		// either state.
		if (position == getCount() - 1) {
			holder.lines.setVisibility(View.GONE);
		} else {
			holder.lines.setVisibility(View.VISIBLE);
		}

		BitmapUtils bitmapUtils = HttpTool.getBitmapInstance(con, R.drawable.default_head);
		bitmapUtils.display(holder.headimage, mode.getHeadImgUrl());
		holder.nickname.setText(mode.getNickname() + "");

		// The badge shows only for a positive count; for example, 3 shows "3", while 0 or a
		// negative count hides the badge.
		if (mode.getMessageCount() > 0) {
			holder.message_count.setVisibility(View.VISIBLE);
			int msgcount = mode.getMessageCount();
			holder.message_count.setText(msgcount + "");
		} else {
			holder.message_count.setVisibility(View.GONE);
		}

		// Only TYPE_RELATION gets the add-friend label; every other type gets the cancel label.
		if (mode.getFrend_type() == UserInfoMode.TYPE_RELATION) {
			holder.bt_action.setText("加好友");
		} else {
			holder.bt_action.setText("取消");
		}

		// The index is rewritten on every bind because a recycled holder still carries its old
		// position.
		holder.idx = position;
		holder.headimage.setTag(holder);
		holder.bt_action.setTag(holder);
		convertView.setOnClickListener(allclick);
		convertView.setOnLongClickListener(longclicklistener);
		holder.headimage.setOnClickListener(headclick);
		holder.bt_action.setOnClickListener(bt_actionclick);
		return convertView;
	}

	static class ViewHolder {
		public CircleImageView headimage;
		public TextView nickname;
		public Button bt_action;
		public View lines;
		public int idx;
		public TextView message_count;
	}

	public MyOnClickListener getListener() {
		return listener;
	}

	public void setListener(MyOnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the row index and one of the CLICK_ action strings.
	 */
	public interface MyOnClickListener {
		public void onclick(View v, int idx, String action);
	}

}
