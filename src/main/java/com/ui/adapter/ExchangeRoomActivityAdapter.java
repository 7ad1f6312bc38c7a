/*
 * Adapter over the caller's ExchangeShopItemMode list for the exchange shop grid; it inflates
 * item_gv_exchange cells and reuses any recycled cell as it is.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garmevan.tschool.R;
import com.school.mode.ExchangeShopItemMode;

import java.util.List;

/**
 * 兑换商城的商品格子
 */
public class ExchangeRoomActivityAdapter extends BaseAdapter {

	private Context con;
	private List<ExchangeShopItemMode> list;

	public ExchangeRoomActivityAdapter(Context con, List<ExchangeShopItemMode> list) {
		this.con = con;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ExchangeShopItemMode getItem(int position) {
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
			convertView = View.inflate(con, R.layout.item_gv_exchange, null);
		}
		return convertView;
	}
}
