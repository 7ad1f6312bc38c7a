/*
 * Adapter that shows UserInfoMode entries as rows with only the nickname, reusing recycled row
 * views.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.UserInfoMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择派送人列表
 */
public class ChooseSenderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<UserInfoMode> list = new ArrayList<UserInfoMode>();

	/**
	 * The context is not kept; rows are inflated with the inflater passed in.
	 */
	public ChooseSenderAdapter(Context con, LayoutInflater inflater) {
		this.inflater = inflater;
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
		// The row id is the user's id, so list item callbacks receive that id and not the
		// position.
		return list.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against parent without attaching gives the row the parent's layout params.
			convertView = inflater.inflate(R.layout.item_choose_sender, parent, false);
		}
		UserInfoMode mode = list.get(position);
		((TextView) convertView.findViewById(R.id.nickname)).setText(mode.getNickname());
		return convertView;
	}
}
