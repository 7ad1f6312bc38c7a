/*
 * Shows the names of BaseListMode entries, one text row each, for a choice dialog. The list
 * belongs to the caller, so changes to it appear after notifyDataSetChanged.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.BaseListMode;

import java.util.ArrayList;

/**
 * 选择列表对话框(物品类型、时间等)
 */
public class DialogListAdapter extends BaseAdapter {

	private ArrayList<BaseListMode> list;
	private Context ct;

	public DialogListAdapter(ArrayList<BaseListMode> list, Context ct) {
		this.list = list;
		this.ct = ct;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public BaseListMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes whenever the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With a null parent the item layout's root layout params are ignored.
			convertView = View.inflate(ct, R.layout.item_dialog_list, null);
		}
		((TextView) convertView.findViewById(R.id.tv_dialog_name)).setText(list.get(position).getName());
		return convertView;
	}
}
