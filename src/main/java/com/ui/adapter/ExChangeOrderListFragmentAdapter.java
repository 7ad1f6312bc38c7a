/*
 * Adapter over the caller's ExChangeOrderMode list that reports one row per entry and inflates
 * item_exchangeorder rows. When a convertView is given, it is returned as it is.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmevan.tschool.R;
import com.school.mode.ExChangeOrderMode;

import java.util.List;

/**
 * 兑换订单列表
 */
public class ExChangeOrderListFragmentAdapter extends BaseAdapter {

	private Context con;
	private List<ExChangeOrderMode> list;

	public ExChangeOrderListFragmentAdapter(Context con, List<ExChangeOrderMode> list) {
		this.con = con;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ExChangeOrderMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(con, R.layout.item_exchangeorder, null);
		}
		return convertView;
	}
}
