/*
 * Lists the comments on an order, showing each commenter's nickname, text, avatar and formatted
 * creation time. Rows are inflated once, their views are injected into a ViewHolder by xUtils, and
 * recycled rows reuse the holder from the view tag. A long press on a row opens a dialog that asks
 * the user to confirm reporting the commenter. Confirming only shows a success toast; this code
 * sends no request.
 */
package com.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.RespMode;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.Const;

import java.util.List;

public class OrderCommtesAdapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	/**
	 * Created once with the u105_normal placeholder and shared by every row.
	 */
	BitmapUtils finalBitmap;
	private List<RespMode> list;
	private OnClickListener sureListener;

	public OrderCommtesAdapter(Context context, List<RespMode> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
		finalBitmap = HttpTool.getBitmapInstance(context,R.drawable.u105_normal);
		sureListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "", Toast.LENGTH_LONG).show();
			}
		};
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_lv_comment, null);
			// The holder is injected before it is tagged, so every tagged holder already has its
			// views.
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RespMode bean = list.get(position);

		// getBaseUserResp() must not be null for any item, because both the name and the avatar
		// read from it.
		holder.nickname.setText(""+ bean.getBaseUserResp().getNickname());
		holder.infos.setText("" + bean.getContent());
		
		 // The avatar loads only for a non-empty URL. Otherwise the row shows the placeholder, not
		 // the image a recycled row had.
		 if (!TextUtils.isEmpty(bean.getBaseUserResp().getHeadImgUrl())) {
				finalBitmap.display(holder.iv_head, bean.getBaseUserResp().getHeadImgUrl());
			} else {
				holder.iv_head.setImageResource(R.drawable.u105_normal);
			}
		 // The creation time is formatted by Const.getTime before it is shown.
		 holder.times.setText("" + Const.getTime(bean.getCreateTime()));
		 
		 // A new listener is set on each bind and replaces the one a recycled row had.
		 convertView.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// The dialog gets an empty title and the report message, and the confirm handler
				// only shows a toast.
				DialogHelper.getDialogWithBtnDialog(
						context,
						"",
						"你将举报该用户",
						null,
						new OnClickListener() {
							@Override
							public void onClick(View button) {
								Toast.makeText(context, "举报成功", Toast.LENGTH_LONG).show();
							}
						}, true);
			      return true;
			}
		});

		return convertView;
	}
	
	/**
	 * Filled by ViewUtils.inject from the annotated ids when a row is first inflated.
	 */
	class ViewHolder {
		@ViewInject(R.id.nickname)
		public TextView nickname;
		@ViewInject(R.id.infos)
		public TextView infos;
		@ViewInject(R.id.times)
		public TextView times;
		@ViewInject(R.id.iv_head)
		public CircleImageView iv_head;
	}

}
