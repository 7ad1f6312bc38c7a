/*
 * Rows for a pop-up menu, where each PopMenuMode gives the text, an optional icon and whether it
 * is selected. Icon and highlight are set from the mode on every bind, so a caller changes the
 * selection by flipping ischoose and calling notifyDataSetChanged.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.ui.base.activity.widgets.PopMenuMode;

import java.util.List;

/**
 * 底部弹出菜单的列表, 选中的一行高亮
 */
public class PopDialogAdapter extends BaseAdapter {

	private Context con;
	private List<PopMenuMode> list;

	public PopDialogAdapter(Context con, List<PopMenuMode> list) {
		this.con = con;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PopMenuMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopMenuMode mode = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(con, R.layout.item_popdialog, null);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView content = (TextView) convertView.findViewById(R.id.content);
		content.setText(mode.name);
		// GONE rather than INVISIBLE, so the icon takes no space when it is hidden.
		if (mode.showicon) {
			icon.setVisibility(View.VISIBLE);
			icon.setImageResource(mode.iconresid);
		} else {
			icon.setVisibility(View.GONE);
		}
		// Both branches set a colour, so a recycled row never keeps the previous row's highlight;
		// the values are opaque ARGB light grey and white.
		if (mode.ischoose) {
			convertView.setBackgroundColor(0xffeeeeee);
		} else {
			convertView.setBackgroundColor(0xffffffff);
		}
		return convertView;
	}
}
