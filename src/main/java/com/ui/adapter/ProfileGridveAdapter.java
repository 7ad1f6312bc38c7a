/*
 * Fills the main nine-cell grid with icon-and-label cells built from ProfileGridviewMode items.
 * The adapter itself is the click listener for every cell. It reads the cell's position from the
 * ViewHolder tag and passes it to the registered MyOnClickListener; clicks are ignored while no
 * listener is set.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.school.mode.ProfileGridviewMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的九宫格控件的填充
 */
public class ProfileGridveAdapter extends BaseAdapter implements android.view.View.OnClickListener {

	/**
	 * The empty list is replaced by the constructor argument, so the adapter reads the caller's
	 * list.
	 */
	private List<ProfileGridviewMode> list = new ArrayList<ProfileGridviewMode>();
	private MyOnClickListener listener;
	private Context con;

	public ProfileGridveAdapter(Context con, List<ProfileGridviewMode> list) {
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ProfileGridviewMode mode = list.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(con, R.layout.item_profilegridview, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.info = (TextView) convertView.findViewById(R.id.info);
			holder.rightline = convertView.findViewById(R.id.rightline);
			holder.leftline = convertView.findViewById(R.id.leftline);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The index is rewritten on every bind because a recycled holder still carries an older
		// position.
		holder.idx = position;
		// getBmid() is used directly as a drawable resource id.
		holder.image.setImageResource(mode.getBmid());
		holder.info.setText(mode.getInfo());
		// 布局
		switch (position) {
		// Every case makes its lines visible; cases 1 and 2 leave leftline as inflation or a
		// recycled cell left it.
		case 0:
			holder.rightline.setVisibility(View.VISIBLE);
			holder.leftline.setVisibility(View.VISIBLE);
			break;
		case 1:
			holder.rightline.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.rightline.setVisibility(View.VISIBLE);
			break;
		default:
			holder.rightline.setVisibility(View.VISIBLE);
			holder.leftline.setVisibility(View.VISIBLE);
			break;

		}
		// The same adapter instance handles clicks for every cell; the position is recovered from
		// the tag in onClick.
		convertView.setOnClickListener(this);

		return convertView;
	}

	static class ViewHolder {
		public ImageView image;
		public TextView info;
		public View rightline;
		public View leftline;
		public int idx = 0;
	}

	public MyOnClickListener getListener() {
		return listener;
	}

	public void setListener(MyOnClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 单击响应
	 */
	@Override
	public void onClick(View v) {
		// The listener is checked first, so a click before setListener does nothing; the cell's
		// tag is the holder set in getView.
		if (getListener() != null) {
			ViewHolder holder = (ViewHolder) v.getTag();
			getListener().onclick(v, holder.idx);
		}
	}

	/**
	 * Receives the clicked cell and its grid position.
	 */
	public interface MyOnClickListener {
		public void onclick(View v, int idx);
	}
}
