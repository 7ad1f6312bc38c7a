/*
 * Shows one avatar per user from the caller's list. BitmapUtils loads each user's headImgUrl into
 * the row's image view.
 */
package com.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.school.mode.UserInfoMode;

import java.util.ArrayList;

/**
 * 点赞人的头像
 */
public class LikeHeadAdapter extends BaseAdapter {

	private Activity context;
	private ArrayList<UserInfoMode> list;
	private BitmapUtils finalbitmap;

	public LikeHeadAdapter(Activity context, ArrayList<UserInfoMode> list) {
		this.context = context;
		this.list = list;
		// A single loader is built per adapter, with R.drawable.default_head passed in, and is
		// shared by every row.
		finalbitmap = HttpTool.getBitmapInstance(context, R.drawable.default_head);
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
			convertView = View.inflate(context, R.layout.item_like_head, null);
		}
		// display runs on every bind, so a recycled view is pointed at the current row's url and
		// not the old one.
		finalbitmap.display(convertView.findViewById(R.id.civ_agree_head), list.get(position).getHeadImgUrl());
		return convertView;
	}
}
