/*
 * Rows of names grouped by each SortModel's sort letters. A row shows its letter header only when
 * it is the first row whose first letter matches. With the list sorted by letter, each group
 * therefore gets exactly one header. getPositionForSection does that lookup for getView and also
 * answers callers asking where a letter starts.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.ui.activity.base.widgets.sortlistview.SortModel;

import java.util.List;

/**
 * 按首字母分组的列表，每组第一项显示字母标题
 */
public class SortAdapter extends BaseAdapter {
	private final List<SortModel> list;
	private final LayoutInflater inflater;

	public SortAdapter(Context context, List<SortModel> list) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item, null);
		}
		TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		SortModel mode = list.get(position);
		String letter = mode.getSortLetters();
		// Example: with first letters A, A, B, row 0 is the first A and shows "A", row 1 maps back
		// to 0 and hides its header, and row 2 shows "B". The header shows the whole letter
		// string, but only its first char is compared.
		if (position == getPositionForSection(letter.charAt(0))) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(letter);
		} else {
			catalog.setVisibility(View.GONE);
		}
		title.setText(mode.getName());
		return convertView;
	}

	/**
	 * 首字母为section的第一项位置，没有时为-1
	 */
	public int getPositionForSection(int section) {
		// Linear scan from the top, so each getView call costs time in proportion to the list
		// size.
		for (int i = 0; i < list.size(); i++) {
			// section is a char code: 'B' passed as an int is 66 and matches a first char of 'B'.
			if (list.get(i).getSortLetters().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
