/*
 * Binds comment records to rows that show the commenter's avatar, nickname, comment text and a
 * read-only star rating. xUtils ViewUtils injects the row views into a ViewHolder through
 * @ViewInject once per inflated row, and later binds reuse the holder from the view tag. A single
 * BitmapUtils, created in the constructor with the default_head placeholder, loads the avatars for
 * all rows.
 */
package com.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.ui.activity.base.widgets.CircleImageView;

import java.util.List;

public class MyCommtentsAdapter extends BaseAdapter {

	private List<CommentsMode> list;
	private Context context;
	private LayoutInflater inflater;
	private BitmapUtils finalBitmap;
	

	public MyCommtentsAdapter(Context context, List<CommentsMode> list) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
		// This one loader is shared by every row instead of being fetched on each bind.
		finalBitmap = HttpTool.getBitmapInstance(context,R.drawable.default_head);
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Injection fills the holder's annotated fields from the new row, so it must run
			// before any bind reads them.
			convertView = inflater.inflate(R.layout.item_commtents, null);
			viewHolder = new ViewHolder();
			convertView.setTag(viewHolder);
			ViewUtils.inject(viewHolder, convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CommentsMode	bean = list.get(position);
		// getBaseUserView() must not be null for any comment, or binding throws.
		String headUrl = bean.getBaseUserView().getHeadImgUrl();
		 // An empty or null URL skips loading and shows the placeholder.
		 if (!TextUtils.isEmpty(headUrl)) {
			 finalBitmap.display(viewHolder.civ_comments_head, headUrl);
		} else {
			// The placeholder is set explicitly so a recycled row does not keep the previous
			// commenter's avatar.
			viewHolder.civ_comments_head.setImageResource(R.drawable.default_head);
		}
		viewHolder.tv_name.setText(""+bean.getBaseUserView().getNickname());
		viewHolder.tv_contents.setText("" + bean.getContent());
		// The stars come from getStartLevel; disabling the bar stops the user from changing them.
		viewHolder.rb_level.setRating(bean.getStartLevel());
		viewHolder.rb_level.setEnabled(false);
		return convertView;
	}

	/**
	 * The fields stay null until ViewUtils.inject matches them to the annotated view ids.
	 */
	class ViewHolder {

		@ViewInject(R.id.civ_comments_head)
		CircleImageView civ_comments_head;
		@ViewInject(R.id.tv_name)
		TextView tv_name;
		@ViewInject(R.id.tv_contents)
		TextView tv_contents;
		@ViewInject(R.id.rb_level)
		RatingBar rb_level;

	}
}
