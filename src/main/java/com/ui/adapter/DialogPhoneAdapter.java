/*
 * Lists contacts by name in a dialog. Tapping a row opens the dialer with that entry's number
 * already filled in. ACTION_DIAL only opens the dialer and places no call, so no call permission
 * is used.
 */
package com.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.DialogPhoneMode;

import java.util.List;

/**
 * 电话联系对话框: 每行一个号码, 点击拨号
 */
public class DialogPhoneAdapter extends BaseAdapter {

	private List<DialogPhoneMode> list;
	private Activity ct;

	public DialogPhoneAdapter(List<DialogPhoneMode> list, Activity ct) {
		this.list = list;
		this.ct = ct;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public DialogPhoneMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(ct, R.layout.item_dialog_phone, null);
		}
		// final lets the click listener capture this row's entry.
		final DialogPhoneMode mode = list.get(position);
		((TextView) convertView.findViewById(R.id.tv_dialog_name)).setText(mode.getName());
		// A new listener is set on every bind, so a recycled row dials the number of the entry it
		// now shows.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number goes after "tel:" without changes; a null phone gives "tel:null".
				ct.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mode.getPhone())));
			}
		});
		return convertView;
	}
}
