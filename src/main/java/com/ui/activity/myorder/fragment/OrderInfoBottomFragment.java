/*
 * Builds the bottom button bar of an order-detail screen, choosing text, visibility and click
 * handlers for the left, middle and right buttons from the order type, the viewer's role and the
 * order state read from the fragment arguments. initUI fills the shared fields confirmPhone,
 * CommetedId, nickname, headUrl and the phone list, which the listeners and toComments read later.
 * It also starts a countdown Runnable that posts seconds to a Handler, which unlocks the middle
 * grab-order button at zero. Listeners built in initOnclic post to HttpTool.volleyPost endpoints
 * for cancel, role check then grab, and SMS code then confirm. On success they close this activity
 * or leave it for another screen.
 */
package com.ui.activity.myorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.school.mode.DialogPhoneMode;
import com.school.mode.UserInfoMode;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.myorder.CommentPaiActivity;
import com.ui.activity.myorder.MyPutInActivity;
import com.ui.activity.myorder.OrderTrackActivity;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.Const;
import com.util.IntentTool;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoBottomFragment extends BaseFragment {
	@ViewInject(R.id.left_button)
	Button left_button;
	@ViewInject(R.id.middle_button)
	Button middle_button;
	@ViewInject(R.id.right_button)
	Button right_button;
	/**
	 * Holds the role constant the comment screen receives through CommentsMode.setPersonType.
	 */
	private int orderType;
	private int personType;
	private int orderState;
	private String publisherPhone;
	private String receverPhone;
	/**
	 * Phone number the verification SMS is sent to; which party's number depends on order type and
	 * role in initUI.
	 */
	private String confirmPhone;
	private Handler getOrderHandler;
	private long pastTime;
	private long startTime;
	private String times;
	/**
	 * Name/phone entries shown by the call dialog; purchase orders get one entry, deliver orders
	 * two.
	 */
	private List<DialogPhoneMode> list;
	Bundle bundle;
	private UserInfoMode user;
	private boolean isOrderSender;
	/**
	 * Id of the user who would be commented on: the publisher when the viewer is the sender, the
	 * sender when the viewer is the holder.
	 */
	private String CommetedId="";
	private UserInfoMode userMode;
	
	private String nickname;
	private String headUrl;
	
	private Intent intent;
	private TaskResp mode;

	private View.OnClickListener cacleListener;
	private View.OnClickListener senderCacleListener;
	private View.OnClickListener callListener;
	private View.OnClickListener catchListener;
	private View.OnClickListener CommentsListener;
	private View.OnClickListener backListener;
	private View.OnClickListener getListener;
	private View.OnClickListener sureListener;
	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.include_orderinfo_bottom,null);
	}

	@Override
	protected void initUI() {
		// Locks the grab button until the countdown reaches zero; the handler re-enables it.
		middle_button.setClickable(false);
		middle_button.setText("5秒后可抢单");
		// The thread sleeps one second before its first send, while getOrderHandler is assigned a
		// few lines below in this same method.
		TimeToGetOrderThread thread=new TimeToGetOrderThread();
		new Thread(thread).start();
		startTime=System.currentTimeMillis();
		// Created on the UI thread without an explicit Looper, so handleMessage runs on the UI
		// thread and may touch the buttons.
		getOrderHandler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				// A value of 0 is the last tick; it switches the text to the grab label and
				// attaches getListener.
				if(msg.what<=0){
					middle_button.setText("抢单");
					middle_button.setClickable(true);
					middle_button.setOnClickListener(getListener);
				}else{
					// Ticks arrive as 4,3,2,1, so after the initial "5" label the text reads 4, 3,
					// 2, 1 seconds before unlocking.
					middle_button.setText(msg.what+"秒后可抢单");
				}
			};
		};
		user=CommLayout.getInstance().getUser();
		list=new ArrayList<DialogPhoneMode>();
		list.clear();
		// Same current user as user; userMode is read by toGetOrder, user by toComments.
		userMode=CommLayout.getInstance().getUser();
		// getArguments must be non-null and carry taskMode, since mode is dereferenced straight
		// away.
		bundle = this.getArguments();
		orderType=bundle.getInt("TYPE_ORDER");
		personType=bundle.getInt("TYPE_PERSON");
		orderState=bundle.getInt("STATE_ORDER");
		mode=(TaskResp)bundle.getSerializable("taskMode");
		isOrderSender=bundle.getBoolean("IS_ORDER_SENDER");
		publisherPhone=mode.getPublisherPhone();
		receverPhone=mode.getReceiverPhone();
		//都不需要初始化中间的按钮
		middle_button.setVisibility(View.GONE);
		// Must run before the switches below, which hand these listener fields to the buttons;
		// called later, they would pass null.
		initOnclic();
		// When neither order type nor role matches, only the middle button is hidden and the
		// others keep their layout defaults with no listeners.
		if(orderType==Const.TYPE_ORDER_PURCHASE){
			if(personType==Const.TYPE_PERSON_SENDER){//派送人
				DialogPhoneMode mode=new DialogPhoneMode();
				mode.setName("拨打收货人电话");
				mode.setPhone(""+this.mode.getReceiverPhone());//收货电话
				confirmPhone=this.mode.getReceiverPhone()+"";
				list.add(mode);
				// Sender on a purchase order comments on the publisher, so id, nickname and avatar
				// come from the publisher response.
				CommetedId=this.mode.getNUserByPublisherIdResp().getId()+"";
				nickname=this.mode.getNUserByPublisherIdResp().getNickname();
				headUrl=this.mode.getNUserByPublisherIdResp().getHeadImgUrl();
				switch (orderState) {
				// Not yet accepted: only the countdown/grab button is visible.
				case Const.STATE_ORDER_UNRECEVE:
					middle_button.setVisibility(View.VISIBLE);
					right_button.setVisibility(View.GONE);// 隐藏右面按钮
					left_button.setVisibility(View.GONE);// 隐藏左面按钮
					break;
				case Const.STATE_ORDER_RECEVE:
					left_button.setText("返回首页");
					left_button.setOnClickListener(backListener);
					right_button.setVisibility(View.GONE);
					break;
				// Order delivered: the sender can call the receiver or start the SMS-verified
				// receipt confirmation.
				case Const.STATE_ORDER_SUCCESS:
					left_button.setText("电话联系");
					right_button.setText("确认收货");
					left_button.setOnClickListener(callListener);
					right_button.setOnClickListener(sureListener);
					break;
				case Const.STATE_ORDER_FINISH:
					left_button.setText("返回首页");
					left_button.setOnClickListener(backListener);
					// Comment option only when the IS_ORDER_SENDER argument is true; otherwise
					// only the back button remains.
					if(isOrderSender){
						right_button.setVisibility(View.VISIBLE);
						right_button.setText("评论发货人");
						right_button.setOnClickListener(CommentsListener);
					}else{
						right_button.setVisibility(View.GONE);
					}
					break;
				}
			}else if(personType==Const.TYPE_PERSON_ORDERHOLDER){//我是发布者
				//发布人获取派送人信息
				DialogPhoneMode mode=new DialogPhoneMode();
				mode.setName("拨打派送人电话");
				mode.setPhone(""+this.mode.getNUserBySenderIdResp().getPhone());
				confirmPhone=this.mode.getPublisherPhone()+"";
				list.add(mode);
				CommetedId=this.mode.getNUserBySenderIdResp().getId()+"";
				nickname=this.mode.getNUserBySenderIdResp().getNickname();
				headUrl=this.mode.getNUserBySenderIdResp().getHeadImgUrl();
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:
					left_button.setText("返回首页");
					right_button.setText("取消订单");
					left_button.setOnClickListener(backListener);
					right_button.setOnClickListener(cacleListener);
					break;
				case Const.STATE_ORDER_RECEVE:
					left_button.setText("电话联系");
					right_button.setText("实时追踪");
					left_button.setOnClickListener(callListener);
					right_button.setOnClickListener(catchListener);
					break;
				// No changes here, so both buttons keep their layout text with no listeners.
				case Const.STATE_ORDER_SUCCESS:
					break;
				case Const.STATE_ORDER_FINISH:
					left_button.setText("评论派送人");
					right_button.setText("返回首页");
					left_button.setOnClickListener(CommentsListener);
					right_button.setOnClickListener(backListener);
					break;
				}
			}
		}else if(orderType==Const.TYPE_ORDER_DELIVER){
			// Deliver-order sender gets two phone entries, publisher and receiver, and confirms
			// with the receiver's phone.
			if(personType==Const.TYPE_PERSON_SENDER){
				DialogPhoneMode mode=new DialogPhoneMode();
				mode.setName("拨打发货人电话");
				mode.setPhone(this.mode.getPublisherPhone()+"");
				DialogPhoneMode mode1=new DialogPhoneMode();
				mode1.setName("拨打收货人电话");
				mode1.setPhone(this.mode.getReceiverPhone()+"");
				confirmPhone=this.mode.getReceiverPhone();
				list.add(mode);
				list.add(mode1);
				CommetedId=this.mode.getNUserByPublisherIdResp().getId()+"";
				nickname=this.mode.getNUserByPublisherIdResp().getNickname();
				headUrl=this.mode.getNUserByPublisherIdResp().getHeadImgUrl();
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:
					middle_button.setVisibility(View.VISIBLE);
					right_button.setVisibility(View.GONE);// 隐藏右面按钮
					left_button.setVisibility(View.GONE);// 隐藏左面按钮
					break;
				// Accepted deliver order: left hidden, right button returns home.
				case Const.STATE_ORDER_RECEVE:
					left_button.setVisibility(View.GONE);// 隐藏左面按钮
					right_button.setText("返回首页");
					right_button.setOnClickListener(backListener);
					break;
				case Const.STATE_ORDER_SUCCESS:
					left_button.setText("电话联系");
					right_button.setText("确认收货");
					left_button.setOnClickListener(callListener);
					right_button.setOnClickListener(sureListener);
					break;
				case Const.STATE_ORDER_FINISH:
					right_button.setText("返回首页");
					right_button.setOnClickListener(backListener);
					if(isOrderSender){
						left_button.setVisibility(View.VISIBLE);
						left_button.setText("评论发货人");
						left_button.setOnClickListener(CommentsListener);
					}else{
						left_button.setVisibility(View.GONE);
					}
					break;
				}
			}else if(personType==Const.TYPE_PERSON_ORDERHOLDER){
				DialogPhoneMode mode=new DialogPhoneMode();
				mode.setName("拨打派送人电话");
				mode.setPhone(""+this.mode.getNUserBySenderIdResp().getPhone());
				CommetedId=this.mode.getNUserBySenderIdResp().getId()+"";
				DialogPhoneMode mode1=new DialogPhoneMode();
				mode1.setName("拨打收货人电话");
				mode1.setPhone(this.mode.getReceiverPhone()+"");
				confirmPhone=this.mode.getReceiverPhone();
				nickname=this.mode.getNUserBySenderIdResp().getNickname();
				headUrl=this.mode.getNUserBySenderIdResp().getHeadImgUrl();
				list.add(mode);
				list.add(mode1);
				switch (orderState) {
				case Const.STATE_ORDER_UNRECEVE:
					left_button.setText("返回首页");
					right_button.setText("取消订单");
					left_button.setOnClickListener(backListener);
					right_button.setOnClickListener(cacleListener);
					break;
				case Const.STATE_ORDER_RECEVE:
					left_button.setText("电话联系");
					right_button.setText("实时追踪");
					left_button.setOnClickListener(callListener);
					right_button.setOnClickListener(catchListener);
					break;
				case Const.STATE_ORDER_SUCCESS:
					break;
				case Const.STATE_ORDER_FINISH:
					left_button.setText("评论派送人");
					right_button.setText("返回首页");
					left_button.setOnClickListener(CommentsListener);
					right_button.setOnClickListener(backListener);
					break;
				}
			}
		}
	}

	/**
	 * Only creates listener objects; no request runs until a button is clicked.
	 */
	private void initOnclic() {
		cacleListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HashMap<String, String> params=new HashMap<String, String>();
				// The task id is the only parameter identifying the order to cancel.
				params.put("taskId",""+mode.getId());
				HttpTool.volleyPost(HttpPath.cancleOrder+"?", params, new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						try {
							JSONObject js=new JSONObject(t);
							boolean success =js.getBoolean("success");
							// The server message is shown whether or not the cancel succeeded; the
							// activity closes only on success.
							showTost(js.get("message").toString());
							if(success){
								((BaseFragmentActivity) getActivity()).finishActivity();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// No feedback on a network failure.
					@Override
					public void OnFail(VolleyError ve) {
					}
				}, false, true);
			}
		};
		
		callListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Shows one dialog entry per DialogPhoneMode collected in initUI.
				DialogHelper.getPhoneDialog(getActivity(), list).show();
			}
		};
		catchListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Passes the whole TaskResp and order type to the tracking screen, then finishes
				// this activity so back does not return here.
				Intent it = new Intent(ct, OrderTrackActivity.class);
				it.putExtra("order", mode);
				it.putExtra("taskType", orderType);
				IntentTool.startActivity(ct, it);
				((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
				getActivity().finish();
			}
		};
		CommentsListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toComments();
			}
		};
		
		backListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				((BaseFragmentActivity) getActivity()).finishActivity();
			}
		};
		
		// Grabbing is two requests in order: checkIsSender confirms the user's role, and only then
		// toGetOrder claims the task.
		getListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				toComfimSender();
			}
			
			private void toComfimSender(){
				// The same flag is sent as a request parameter and passed as the last volleyPost
				// argument.
				boolean needdecrypt=true;
				Map<String, String> params =new HashMap<String, String>();
				params.put("needdecrypt", ""+needdecrypt);
				params.put("userId", ""+CommLayout.getInstance().getUser().getId());
				((BaseFragmentActivity) getActivity()).showDialog();
				HttpTool.volleyPost(HttpPath.checkIsSender+"?", params, new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						LogHelper.e("checkIsSender=",t);
						((BaseFragmentActivity) getActivity()).DismissDialog();
						try {
							JSONObject root = new JSONObject(t);
							// Status and message are read and discarded; only success and the
							// object payload drive the outcome.
							root.optString("methodCallStatus");
							boolean success = root.optBoolean("success");
							root.optString("message");
							if(success){
								JSONObject object = root.getJSONObject("object");
								// optString returns an empty string when the key is absent, so a
								// missing status falls into the not-a-sender toast.
								if(object.optString("senderStauts").equals("SENDER")){
									toGetOrder();
								}else{
									showTost("亲,你还不是派送人哦!");
								}
							}else{
								// A false success flag is reported as a network error, not a role
								// problem.
								showTost("网络异常");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					@Override
					public void OnFail(VolleyError ve) {
						((BaseFragmentActivity) getActivity()).DismissDialog();
						LogHelper.d(ve.toString());
					}
				}, false, needdecrypt);
			}
			
			// Claims the task for the current user, identified by userMode.
			private void toGetOrder(){
				HashMap<String, String> params=new HashMap<String, String>();
				params.put("acceptUserId",""+userMode.getId());
				params.put("taskId",""+mode.getId());
				HttpTool.volleyPost(HttpPath.getOrder+"?", params, new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						LogHelper.e(t);
						try {
							JSONObject root = new JSONObject(t);
							boolean success = root.getBoolean("success");
							if(success){
								// On success shows the dialog, opens MyPutInActivity and finishes
								// this activity.
								DialogHelper.getOrderStatusDialog(getActivity(), R.drawable.get_suc,"抢单成功").show();;
								Intent it = new Intent(ct,MyPutInActivity.class);
								IntentTool.startActivity(ct, it);
								((BaseFragmentActivity)getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
								((BaseFragmentActivity)getActivity()).finish();
							}else{
								DialogHelper.getOrderStatusDialog(getActivity(), R.drawable.get_fail,"抢单失败").show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(final VolleyError ve) {
						showTost("网络异常,请检查网络设置");
						ve.printStackTrace();
					}
				}, false, true);
			}
		};
		// Clicking requests an SMS code at once, then opens the input dialog; its first listener
		// resends the code, the second submits it.
		sureListener=new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//向服务器请求验证码
				getVertificationCode();
				//弹出输入窗口
				DialogHelper.getInputDialog(ct,true, new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						getVertificationCode();
					}
				},new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						confirmOrder(v);
					}
					
					private void confirmOrder(View v) {
						HashMap<String, String> params=new HashMap<String, String>();
						params.put("taskId",""+mode.getId());
						// The cast requires the view handed to this listener to be an EditText
						// holding the typed code.
						params.put("verifyCode", ((EditText)v).getText().toString());
						HttpTool.volleyPost(HttpPath.confirmTask+"?", params, new OnSucNetCallback<String>() {

							@Override
							public void onSuc(String t) {
								// Stays false when parsing fails, so a malformed reply shows the
								// failure toast.
								boolean success=false;
								try {
									success = new JSONObject(t).getBoolean("success");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								if(success){
									showTost("验证成功");
									// A verified receipt goes straight to the comment screen.
									toComments();
								}else{
									showTost("验证失败");
								}
							}

							@Override
							public void OnFail(final VolleyError ve) {
								showTost("网络异常,请检查网络设置");
							}
						}, false, true);
					}
				}).show();;
			}
		};
	}
	//获取验证码
	private void getVertificationCode() {
		// Sends to confirmPhone as chosen per role in initUI; only a successful reply shows a
		// toast, and failures stay silent.
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("taskId",""+mode.getId());
		params.put("phone", ""+confirmPhone);
		HttpTool.volleyPost(HttpPath.confirmTaskSms+"?", params, new OnSucNetCallback<String>() {

			@Override
			public void onSuc(String t) {
				boolean success=false;
				try {
					success = new JSONObject(t).getBoolean("success");
					if(success){
						showTost("发送验证码成功");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void OnFail(final VolleyError ve) {
			}
		}, false, true);
	}

	@Override
	protected void setUI() {
		
	}
	/**
	 * @param text1 left按钮显示的文字
	 * @param visibility1 left按钮的可见性
	 * @param text2 right按钮显示的文字
	 * @param visibility2 right按钮的可见性
	 * @param needTime 是否显示中间按钮
	 */
	private void setButtonInfo(String text1,int visibility1,String text2,int visibility2,boolean needTime,View.OnClickListener listener1,View.OnClickListener listener2,View.OnClickListener listener3){
		// needTime only toggles the middle button's visibility; its text and listener are set
		// elsewhere.
		if(!needTime){
			middle_button.setVisibility(View.GONE);
		}else{
			//需要时间戳
			middle_button.setVisibility(View.VISIBLE);
		}
		left_button.setVisibility(visibility1);
		// Text and listener are applied only when the button is not GONE; listener1 goes to the
		// left button.
		if(visibility1!=View.GONE){
			left_button.setText(text1);
			left_button.setOnClickListener(listener1);
		}
		right_button.setVisibility(visibility2);
		// The right button takes listener3.
		if(visibility2!=View.GONE){
			right_button.setText(text2);
			right_button.setOnClickListener(listener3);
		}
	}
	/**
	 * Builds a CommentsMode with the current user as author and CommetedId as target, passes it
	 * inside a Bundle extra, and finishes this activity.
	 */
	private void toComments(){
		CommentsMode mode = new CommentsMode();
		mode.setUserId(user.getId()+"");
		mode.setReplyedUserId(CommetedId);
		mode.setTaskId(this.mode.getId()+"");
		mode.setPersonType(personType);
		Bundle budle = new Bundle();
		budle.putSerializable("comment", mode);
		Intent it = new Intent(ct, CommentPaiActivity.class);
		
		it.putExtra("comment", budle);
		it.putExtra("nickname", nickname);
		it.putExtra("headurl", headUrl);
		it.putExtra("useredId", CommetedId);
		// An acceptTime of 0 means no formatted time extra is added.
		if(this.mode!=null&&this.mode.getAcceptTime()!=0){
			times=Const.getTime(this.mode.getAcceptTime());
			it.putExtra("times", times);
		}
		IntentTool.startActivity(ct, it);
		((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
		((BaseFragmentActivity) getActivity()).finish();
	}
	/**
	 * Counts down from 4 to 0, one message per second, five messages in all.
	 */
	public class TimeToGetOrderThread implements Runnable{

		@Override
		public void run() {
			//通过handler在UI线程中处理
			int temp=4;
			while(temp>=0){
				try {
					// Sleeps before each send, so the first tick (4) arrives after one second and
					// the last (0) after five.
					Thread.currentThread().sleep(1000);
					android.os.Message msg=new android.os.Message();
					// Sends the current value, then decrements: 4 is sent and temp becomes 3, down
					// to 0, after which temp is -1 and the loop ends.
					msg.what=temp--;
					getOrderHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
					// An interrupt stops the countdown, leaving the grab button locked.
					break;
				}
			}
		}
	}
}
