/*
 * Binds a list of task orders to feed rows, each showing the publisher's avatar and nickname,
 * title, reward, score, time, type and status badges, up to three latest comments and a strip of
 * heads of users who liked the task. getView reuses row views through an injected ViewHolder and
 * wires several click handlers. These post a like, share the task, open the order screen (with or
 * without an extra_to_order value of 4), or fetch the publisher's profile and show it in a head
 * dialog that offers add-friend and profile navigation. The signed-in user is read once in the
 * constructor and drives the like check, like requests and comment payloads, while the like flag
 * itself lives on each OrderItemMode so it survives view recycling.
 */
package com.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.garmevan.tschool.wxapi.Share;
import com.garmevan.tschool.wxapi.ShareMode;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.school.mode.OrderItemMode;
import com.school.mode.RespMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.activity.base.widgets.HorizontalListView;
import com.ui.activity.order.OrderInfoActivity;
import com.ui.activity.profile.MyInfomationActivity;
import com.ui.base.activity.widgets.DialogHelper;
import com.ui.base.activity.widgets.HeaderDialog;
import com.util.CommLayout;
import com.util.Const;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the caller's list by reference; getCount and getView read it directly, so a caller that
 * changes it must call notifyDataSetChanged on this adapter.
 */
public class DynamicAdapter extends BaseAdapter {
	Button btn_myinfo;
	Drawable  drawable;
	Drawable nDrawable;
	
	View.OnClickListener titlePopupOnclick;
	HeaderDialog dialog;
	ArrayList<OrderItemMode> list=null;
	UserInfoMode user;
	BitmapUtils finalbitmap;
	/**
	 * Stored as a plain Activity, but click handlers cast it back to BaseFragmentActivity for
	 * activitySwitch and the progress dialog, which holds because the constructor only accepts a
	 * BaseFragmentActivity.
	 */
	Activity context;
	LayoutInflater inflater;

	public DynamicAdapter(final BaseFragmentActivity activity,
			ArrayList<OrderItemMode> list) {
		this.context = activity;
		inflater = LayoutInflater.from(context);
		dialog = new HeaderDialog(activity);
		this.list = list;
		finalbitmap = HttpTool.getBitmapInstance(activity, R.drawable.default_head);
		// Snapshot of the signed-in user taken at construction; the like check, the like request
		// and the comment payloads use this copy, while the add-friend handler reads CommLayout
		// again on every click.
		user=CommLayout.getInstance().getUser();
		drawable = activity.getResources().getDrawable(R.drawable.like_);      
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		
		nDrawable = activity.getResources().getDrawable(R.drawable.like);      
		nDrawable.setBounds(0, 0, nDrawable.getMinimumWidth(), nDrawable.getMinimumHeight());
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
		// Row ids are plain positions, so they do not follow an item when the list is reordered.
		return position;
	}

	class ViewHolder {
		@ViewInject(R.id.iv_type_pai)
		ImageView iv_type_pai;
		@ViewInject(R.id.iv_type_order)
		ImageView iv_type_order;
		@ViewInject(R.id.nickname)
		TextView nickname;
		@ViewInject(R.id.tv_content)
		TextView tv_content;
		@ViewInject(R.id.tv_rmb)
		TextView tv_rmb;
		@ViewInject(R.id.tv_score)
		TextView tv_score;
		@ViewInject(R.id.text_comment)
		TextView text_comment;
		@ViewInject(R.id.text_headcount)
		TextView text_headcount;
		@ViewInject(R.id.headlayout)
		HorizontalListView headlayout;
		@ViewInject(R.id.zan_too_more)
		TextView zan_too_more;
		@ViewInject(R.id.text_share)
		TextView text_share;
		@ViewInject(R.id.text_like)
		TextView text_like;
		@ViewInject(R.id.ll_agree)
		View ll_agree;
		@ViewInject(R.id.text_look_comments)
		TextView text_look_comments;
		@ViewInject(R.id.time)
		TextView time;
		@ViewInject(R.id.text_comment_info1)
		TextView text_comment_info1;
		@ViewInject(R.id.text_comment_info2)
		TextView text_comment_info2;
		@ViewInject(R.id.text_comment_info3)
		TextView text_comment_info3;
		@ViewInject(R.id.text_comment_nickname1)
		TextView text_comment_nickname1;
		@ViewInject(R.id.text_comment_nickname2)
		TextView text_comment_nickname2;
		@ViewInject(R.id.text_comment_nickname3)
		TextView text_comment_nickname3;
		@ViewInject(R.id.headimage)
		ImageView headimage;
	}
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		// New rows are inflated and injected once and the holder is kept in the view tag; recycled
		// rows skip inflation and reuse that holder, so anything not set on each bind keeps the
		// previous row's value.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_lv_dynamic, null);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderItemMode mode = list.get(position);
		//赞头像列表
		final ArrayList<UserInfoMode> agreeList = (ArrayList<UserInfoMode>) mode.getBaseUserRespAgreeList();
		
		// Scans the like list for the signed-in user's id and stops at the first match; with liker
		// ids [3, 7] and user id 7 the flag becomes true on the second pass. The flag is only ever
		// set true here, never cleared.
		if(agreeList!=null&&agreeList.size()>0){
			for(int i=0;i<agreeList.size();i++){
				if(agreeList.get(i).getId()==user.getId()){
					mode.setAgree(true);
					break;
				}
			}
			LogHelper.e("是否赞"+mode.isAgree()+">>>>>"+position);
			holder.ll_agree.setVisibility(View.VISIBLE);
			// A fresh head adapter is built on every bind with sliding turned off, and the whole
			// like section is hidden when nobody liked the task.
			LikeHeadAdapter adapter = new LikeHeadAdapter(context, agreeList);
			holder.headlayout.setSliderble(false);
			holder.headlayout.setAdapter(adapter);
		} else {
			holder.ll_agree.setVisibility(View.GONE);
		}
		// Runs after the scan so the like button reflects either a list match or an earlier
		// successful like click stored on the model.
		if(mode.isAgree()){
			holder.text_like.setBackgroundResource(R.drawable.zan_c);
		}else{
			holder.text_like.setBackgroundResource(R.drawable.zan_n);
		}

		final UserInfoMode userInfo = mode.getBaseUserResp();
		// The avatar and, further down, the nickname are set only when the item carries a base
		// user.
		if(userInfo!=null){
		if(userInfo.getHeadImgUrl()!=null&&!userInfo.equals("")){
			finalbitmap.display(holder.headimage,userInfo.getHeadImgUrl());
		}
		}
		holder.tv_content.setText(""+mode.getTitle());
		// The cast to int drops any fractional part of the reward before the currency suffix is
		// appended.
		holder.tv_rmb.setText((int)mode.getReward()+"元");
		holder.tv_score.setText(mode.getScore()+ "积分");
		if(userInfo!=null){
			holder.nickname.setText(""+userInfo.getNickname());
		}
		
		// A count of zero shows a no-comment label; otherwise the total count is embedded in a
		// view-all label.
		if (mode.getCommentCount() == 0) {
			holder.text_look_comments.setText("暂无评论");
		} else {
			holder.text_look_comments.setText("查看全部"
					+ mode.getCommentCount() + "条评论");
		}
		holder.time.setText(Const.getTime(mode.getCreateTime()));
		// DELIVER picks one type icon and any other non-empty task type picks the other; a null or
		// empty type leaves the icon untouched.
		if (mode.getTaskType() != null && !mode.getTaskType().equals("")) {
			if (mode.getTaskType().equals("DELIVER")) {
				holder.iv_type_pai.setBackgroundResource(R.drawable.type_pai);
			} else {
				holder.iv_type_pai.setBackgroundResource(R.drawable.type_dai);
			}

		}
		// 待接订单
		// <!-- "WAIT_ORDER"-->
		// <!-- "UNDERWAY"-->
		// <!-- "FINISH_NOJUDGE"-->
		// <!-- "FINISH_JUDGE"-->
		// <!-- "FINISH"-->
		// <!-- "CANCEL"-->
		if (mode.getStatus() != null && !mode.getStatus().equals("")) {
			// WAIT_ORDER gets the waiting badge, the three FINISH states share the finished badge,
			// and any other non-empty status, such as UNDERWAY or CANCEL, gets the taken badge.
			if (mode.getStatus().equals("WAIT_ORDER")) {
				holder.iv_type_order.setBackgroundResource(R.drawable.weijie_main);
			} else if (mode.getStatus().equals("FINISH")
					|| mode.getStatus().equals("FINISH_NOJUDGE")
					|| mode.getStatus().equals("FINISH_JUDGE")) {
				holder.iv_type_order
						.setBackgroundResource(R.drawable.finish_main);
			} else {
				holder.iv_type_order.setBackgroundResource(R.drawable.yijie_main);
			}
		}
		// Runs after the status block, so ACTIVITY and ADVERTISEMENT tasks replace whatever status
		// badge was just chosen.
		if ("ACTIVITY".equals(mode.getTaskType())) {
			holder.iv_type_order.setBackgroundResource(R.drawable.activity_main);
		} else if ("ADVERTISEMENT".equals(mode.getTaskType())) {
			holder.iv_type_order
					.setBackgroundResource(R.drawable.advertisement_main);
		}

		final ArrayList<RespMode> resp = (ArrayList<RespMode>) list.get(
				position).getTaskOrderCommentRespList();

		// All three comment rows are hidden first so a recycled view shows no leftover comments;
		// the nested size checks then reveal rows one to three in order, so two comments show rows
		// one and two, and comments past the third are not shown.
		holder.text_comment_info1.setVisibility(TextView.GONE);
		holder.text_comment_nickname1.setVisibility(TextView.GONE);
		holder.text_comment_info2.setVisibility(TextView.GONE);
		holder.text_comment_nickname2.setVisibility(TextView.GONE);
		holder.text_comment_info3.setVisibility(TextView.GONE);
		holder.text_comment_nickname3.setVisibility(TextView.GONE);
		if (resp == null || resp.size() == 0) {

		} else {
			holder.text_comment_info1.setVisibility(TextView.VISIBLE);
			holder.text_comment_nickname1.setVisibility(TextView.VISIBLE);
			holder.text_comment_info1.setText(resp.get(0).getContent());
			// Each nickname gets a trailing colon, and reading it requires every shown comment to
			// carry a base user.
			holder.text_comment_nickname1.setText(resp.get(0)
					.getBaseUserResp().getNickname()
					+ ":");
			if (resp.size() > 1) {
				holder.text_comment_info2.setVisibility(TextView.VISIBLE);
				holder.text_comment_nickname2.setVisibility(TextView.VISIBLE);
				holder.text_comment_info2.setText(resp.get(1)
						.getContent());
				holder.text_comment_nickname2.setText(resp.get(1)
						.getBaseUserResp().getNickname()
						+ ":");
				if (resp.size() > 2) {
					holder.text_comment_info3
							.setVisibility(TextView.VISIBLE);
					holder.text_comment_nickname3
							.setVisibility(TextView.VISIBLE);
					holder.text_comment_info3.setText(resp.get(2)
							.getContent());
					holder.text_comment_nickname3.setText(resp.get(2)
							.getBaseUserResp().getNickname()
							+ ":");
				}
			}
		}
		
		holder.text_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareMode sharemode = new ShareMode();
				// PURCHASE tasks get the buy wording and every other type, null included, gets the
				// delivery wording; the share target URL is fixed.
				sharemode.setTitle("青春派");
				if("PURCHASE".equals(mode.getTaskType())){
				sharemode.setContent("发布了一个代买[" + mode.getTitle() + "]");
				}else{
					sharemode.setContent("发布了一个派送[" + mode.getTitle() + "]");
				}
				 sharemode.setTagetUrl("http://www.campus-app.example");
				 Share.getIntence().setShareContent(context,sharemode)
				 .openShare(context, false);
			}
		});
		holder.text_like.setOnClickListener(new OnClickListener()  {
			
			@Override
			public void onClick(View v) {

				// Sends the task id and the constructor's user id; on a success flag the button
				// turns green, switches to the liked background and the model's agree flag is set
				// so later binds keep it. A false flag only toasts the server message, and
				// unparseable JSON is just printed.
				HashMap<String, String> params=new HashMap<String, String>();
				params.put("taskId", ""+mode.getId());
				params.put("userId", ""+user.getId());
				HttpTool.volleyPost(HttpPath.like+"?",params, new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						try {
							JSONObject js=new JSONObject(t);
							boolean success=js.getBoolean("success");
							if(success){
								Toast.makeText(context, js.getString("message"), Toast.LENGTH_LONG).show();
								holder.text_like.setTextColor(context.getResources().getColor(R.color.ts_back_green));
								holder.text_like.setBackgroundResource(R.drawable.zan_c);
								mode.setAgree(true);
							}else{
								Toast.makeText(context, ""+js.getString("message"), Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(VolleyError ve) {
						Toast.makeText(context, "操作失败,请检查网络设置", Toast.LENGTH_LONG).show();
					}
				},false, true);
			}
		});
		holder.text_comment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a comment payload addressed to the publisher and opens the order screen
				// with extra_to_order 4, the task id and the payload wrapped in a Bundle under
				// "comment", then applies the vertical open and close animations.
				CommentsMode commentsMode = new CommentsMode();
				commentsMode.setUserId("" + user.getId());
				commentsMode.setReplyedUserId(""
						+ mode.getBaseUserRespPublisher().getId());
				commentsMode.setTaskId("" + mode.getId());
				Intent it = new Intent(context, OrderInfoActivity.class);
				Bundle budle = new Bundle();
				budle.putSerializable("comment", commentsMode);
				it.putExtra("extra_to_order", 4);
				it.putExtra("taskId", ""+mode.getId());
				it.putExtra("comment", budle);
				IntentTool.startActivity(context, it);
				((BaseFragmentActivity) context).activitySwitch(
						R.anim.activity_open_anim_y,
						R.anim.activity_close_anim_y);
			}
		});

		holder.headimage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The same decrypt flag is sent as a request parameter and passed as the last
				// argument of volleyPost, with iscanche as the argument before it.
				boolean needdecrypt=true;
				boolean iscanche=false;
				Map<String, String> params = new HashMap<>();
				params.put("needdecrypt", ""+needdecrypt);
				params.put("userId",""+mode.getBaseUserRespPublisher().getId());
				HttpTool.volleyPost(HttpPath.getUserInfoPath+"?", params, new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						LogHelper.e(t);
						try {
							JSONObject root=new JSONObject(t);
							root.optString("methodCallStatus");
							root.optString("message");
							// org.json's opt methods return defaults such as 0, false or an empty
							// string for missing keys, so a partial profile still builds; the
							// dialog is shown only when success is true, and a missing object ends
							// in the outer catch.
							boolean success=root.optBoolean("success");
							JSONObject object=root.optJSONObject("object");
							if(success){
							UserInfoMode user = new UserInfoMode();
							user.setPublishCount(object.optInt("publishCount"));
							user.setReceiveCount(object.optInt("receiveCount"));
							user.setId(object.optInt("id"));
							user.setNickname(object.optString("nickname"));
							user.setSex(object.optString("sex"));
							user.setFansCount(object.optInt("focusCount"));
							user.setAge(object.optString("age"));
							user.setPhonenum(object.optString("phone"));
							user.setRegistTime(object.optLong("registeTime"));
							user.setHeadImgUrl(object.optString("headImgUrl"));
							user.setPublishListCredit(object.optInt("publishListCredit"));
							user.setReciveListCredit(object.optInt("reciveListCredit"));
							DialogHelper.getHeadDialog(context, user, new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Refuses to add the publisher when their id equals the
									// signed-in user's id, read afresh from CommLayout.
									if(CommLayout.getInstance().getUser().getId()==mode.getBaseUserRespPublisher().getId()){
										Toast.makeText(context, "不能添加自己为好友", Toast.LENGTH_LONG).show();
									}else{
									HashMap<String, String> params = new HashMap<String, String>();
									// requestUserId(加好友人)&userId(被加人)
									params.put("requestUserId", ""+CommLayout.getInstance().getUser().getId());
									params.put("userId", ""+mode.getBaseUserRespPublisher().getId());
									((BaseFragmentActivity)context).showDialog();
									HttpTool.volleyPost(HttpPath.addFrends+"?",params, new OnSucNetCallback<String>() {

										@Override
										public void onSuc(String t) {
											LogHelper.e("addFrends="+t);
											((BaseFragmentActivity)context).DismissDialog();
											try {
												JSONObject root=new JSONObject(t);
												root.optString("methodCallStatus");
												boolean success=root.optBoolean("success");
												String message=root.optString("message");
												if(success){
													Toast.makeText(context, "添加好友成功", Toast.LENGTH_LONG).show();
												}else{
													Toast.makeText(context, ""+message, Toast.LENGTH_LONG).show();
												}
												
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										@Override
										public void OnFail(VolleyError ve) {
											((BaseFragmentActivity)context).DismissDialog();
											LogHelper.e(ve.toString());
										}
									}, false, true);
									}
								}
							}, new  OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(context, MyInfomationActivity.class);
									Bundle bundle = new Bundle();
									// Passes the row's base user from the feed item, not the
									// profile just fetched, to MyInfomationActivity under
									// "usrinfomode".
									bundle.putSerializable("usrinfomode", userInfo);
									intent.putExtras(bundle);
									IntentTool.startActivity(context,intent);
									((BaseFragmentActivity) context).activitySwitch(
											R.anim.activity_open_anim_y,
											R.anim.activity_close_anim_y);
								}
							}).show();
							try {
								object.optJSONObject("defaultAreaResp");
							} catch (Exception e) {
								e.printStackTrace();
							}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(VolleyError ve) {
						LogHelper.d(ve.toString());
					}
				},iscanche, needdecrypt);
			}
		});

		// Tapping elsewhere on the row opens the same order screen with the task id and comment
		// payload, but without extra_to_order.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(context, OrderInfoActivity.class);

				it.putExtra("taskId", ""+mode.getId());
				CommentsMode commentsMode = new CommentsMode();
				commentsMode.setUserId("" + user.getId());
				commentsMode.setReplyedUserId(""
						+ mode.getBaseUserRespPublisher().getId());
				commentsMode.setTaskId("" + mode.getId());

				Bundle budle = new Bundle();
				budle.putSerializable("comment", commentsMode);
				it.putExtra("taskId", ""+mode.getId());
				it.putExtra("comment", budle);
				IntentTool.startActivity(context, it);
				((BaseFragmentActivity) context).activitySwitch(
						R.anim.activity_open_anim_y,
						R.anim.activity_close_anim_y);

			}
		});
		return convertView;
	}

	/**
	 * 跳转到评论
	 */
	private void intentToConmments() {
		// Opens the order screen with extra_to_order 4 and no task id.
		Intent it = new Intent(context, OrderInfoActivity.class);
		it.putExtra("extra_to_order", 4);
		IntentTool.startActivity(context,it);
	}

	/**
	 * Adds placeholder circle images while the remaining width exceeds one image; each takes 30dp
	 * plus a 5dp margin on both sides. At a 2x density the image is 60px with 10px margins, so a
	 * 200px container takes one image (120 left), a second (40 left), then stops because 40 is not
	 * above 60. getWidth is 0 before layout, so an unmeasured container gets nothing, and all
	 * images share one LayoutParams object.
	 */
	private void setCycleImg(LinearLayout container,ArrayList<String> list) {

		int containerWid = container.getWidth();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewTool.dip2px(context, 30), ViewTool.dip2px(context,30));
		for (int i = 0; i < list.size(); i++) {
			CircleImageView iv = new CircleImageView(context);
			if (containerWid <= params.width) {
				new TextView(context);
				break;
			}
			int margin = ViewTool.dip2px(context,5);
			params.setMargins(margin, margin, margin, margin);
			iv.setImageResource(R.drawable.u105_normal);
			iv.setLayoutParams(params);
			container.addView(iv);
			containerWid -= margin * 2 + params.width;
		}
	}

	private void getPublishInfo() {

	}



}
