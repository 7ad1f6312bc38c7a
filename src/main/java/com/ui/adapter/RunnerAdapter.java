/*
 * Binds a list of RunnerMode tasks to rows. Each row shows the poster's nickname, avatar, time,
 * type, task info, street, and distance from Const.lon/Const.Lat. Rows are recycled through a
 * ViewHolder that xUtils injection fills. Tapping a row slides its image off to the right. When
 * the slide ends, it opens OrderInfoActivity with the task id and a prefilled CommentsMode
 * addressed from the current user to the task's poster. The current user is captured once in the
 * constructor. The context must be a BaseFragmentActivity so the closing transition can run.
 */
package com.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.school.mode.CommentsMode;
import com.school.mode.RunnerMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.MyApplication;
import com.ui.activity.order.OrderInfoActivity;
import com.util.CommLayout;
import com.util.Const;
import com.util.IntentTool;
import com.util.T;

import java.util.ArrayList;
import java.util.List;

public class RunnerAdapter extends BaseAdapter{

	Context context;
	LayoutInflater inflater;
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter reads that
	 * list directly. Edits the caller makes appear after notifyDataSetChanged.
	 */
	private List<RunnerMode> list = new ArrayList<>();
	/**
	 * Read once at construction. The click handler uses its id as the comment's sender, so it must
	 * be non-null when a row is tapped.
	 */
	private UserInfoMode user;

	public RunnerAdapter(Context context,List<RunnerMode> list) {
		this.context = context;
		this.list=list;
		this.inflater = LayoutInflater.from(context);
		this.user=CommLayout.getInstance().getUser();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RunnerMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id, so ids do not stay stable across list edits.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RunnerMode mode=list.get(position);
		final ViewHolder holder;
		// A recycled row already carries its holder in its tag, so only new rows are inflated and
		// injected.
		if (convertView == null) {	
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_lv_runner, null);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}
		else{
			holder=(ViewHolder) convertView.getTag();
		}
		holder.text_nickname.setText(""+mode.getNickname());
		// Loads the avatar from the task's head URL, with R.drawable.default_head passed as the
		// default image.
		HttpTool.getBitmapInstance(context, R.drawable.default_head).display(holder.iv_item_runner_head, mode.getHeadurl());
		long time=mode.getCreatetime();
		holder.text_steptime.setText("" + Const.getTime(time));
		holder.item_type.setText("(" + mode.getType() + ")");
		holder.item_info.setText(""+mode.getTaskinfo());
		holder.item_distance_info.setText(""+mode.getPublishStreet());
		try{
			// The result is shown as metres. Values of 1000 and above are shown in whole
			// kilometres, truncated. For example, 2500 gives "2km" and 999.7 gives "999m".
			double m=T.getDistanceWithLonLat(Const.lon,Const.Lat,mode.getLongitude(),mode.getLatitude());
			if(m>=1000){
				holder.item_distance.setText((int)(m/1000)+"km");
			}else{
				holder.item_distance.setText((int)(m)+"m");
			}
			
			// Checked after the text is set, so a zero or negative coordinate on either side
			// replaces the computed distance with a fixed label.
			if(Const.lon<=0||Const.Lat<=0||mode.getLongitude()<=0||mode.getLatitude()<=0){
				holder.item_distance.setText("3公里内");
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	
		// The listener is reattached on every bind, so it captures this row's mode rather than the
		// one the recycled view showed before.
		convertView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				ViewHolder holder=(ViewHolder) v.getTag();
				int sw=MyApplication.curentApp().getSW();
				// Slides the image right from its untranslated position over 500 ms. The distance
				// is twice its width plus the value from getSW().
				ObjectAnimator animator = ObjectAnimator.ofFloat(holder.image_anim, "translationX", 0,holder.image_anim.getWidth()*2+sw).setDuration(500);
				animator.start();
				animator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator arg0) {								
					}
					@Override
					public void onAnimationRepeat(Animator arg0) {						
					}					
					@Override
					public void onAnimationEnd(Animator arg0) {
						// Navigation runs only from onAnimationEnd, after the slide.
						Intent it = new Intent(context, OrderInfoActivity.class);
						it.putExtra("taskId",""+mode.getOrderId());
						
						// The comment draft goes from the current user to the task's poster and
						// uses the same order id as taskId. It is wrapped in a Bundle under
						// "comment".
						CommentsMode commentsMode=new CommentsMode();
						commentsMode.setUserId(""+user.getId());
						commentsMode.setReplyedUserId(""+mode.getUserid());
						commentsMode.setTaskId(""+mode.getOrderId());
						Bundle budle=new Bundle();
						budle.putSerializable("comment", commentsMode);
						it.putExtra("comment", budle);
						
						// The context is then cast to BaseFragmentActivity for the vertical
						// transition, so this adapter only works inside that activity type.
						IntentTool.startActivity(context, it);
						((BaseFragmentActivity)context).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
					}
					
					@Override
					public void onAnimationCancel(Animator arg0) {						
					}
				});	
			}
		});
		return convertView;
	}
	class ViewHolder{
		@ViewInject(value = R.id.image_anim)
		ImageView image_anim;
		@ViewInject(value = R.id.item_distance)
		TextView item_distance;
		@ViewInject(value = R.id.item_distance_info)
		TextView item_distance_info;
		@ViewInject(value = R.id.text_nickname) 
		TextView text_nickname;
		@ViewInject(value = R.id.item_info)
		TextView item_info;
		@ViewInject(value = R.id.item_type)
		TextView item_type;
		@ViewInject(value = R.id.text_steptime)
		TextView text_steptime;
		@ViewInject(value = R.id.iv_item_runner_head)
		ImageView iv_item_runner_head;
	}
}
