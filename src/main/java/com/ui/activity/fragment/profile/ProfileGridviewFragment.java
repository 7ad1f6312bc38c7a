/*
 * Shows the top block of the profile: the user's nickname and four tappable entries. The two order
 * rows open their activities with a vertical slide animation, and the settings button opens the
 * host's left menu. The sender row is throttled to one accepted press per two seconds. It shows a
 * progress dialog and asks the server for the user's sender status. That status decides between a
 * toast and opening RequestSenderActivity, which gets a prefilled RMode only for an approved
 * sender and null otherwise.
 */
package com.ui.activity.fragment.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.DialogMode;
import com.school.mode.RMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.XProgressDialog;
import com.ui.activity.myorder.MyPutInActivity;
import com.ui.activity.myorder.MyPutoutActivity;
import com.ui.activity.requestsender.RequestSenderActivity;
import com.ui.activity.requestsender.SliderMenuActivity;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfileGridviewFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.myputoutlayout)
	private RelativeLayout myputoutlayout;
	@ViewInject(R.id.myorderlayout)
	private RelativeLayout myorderlayout;
	@ViewInject(R.id.request_sender)
	private RelativeLayout request_sender;
	@ViewInject(R.id.setimagebutton)
	private ImageButton setimagebutton;
	@ViewInject(R.id.usernickname)
	TextView usernickname;
	private View root;
	@Override
	protected void loadInitData() {
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.profilegridview, null);
		// Keeps the soft keyboard hidden for the host window each time this view is created.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return root;
	}

	@Override
	protected void initUI() {
		LogHelper.e("gridvewfragment initUI");
		myputoutlayout.setOnClickListener(this);
		myorderlayout.setOnClickListener(this);
		request_sender.setOnClickListener(this);
		setimagebutton.setOnClickListener(this);
		// Concatenating with an empty string makes a null nickname show as the text "null" instead
		// of throwing.
		usernickname.setText(""+CommLayout.getInstance().getUser().getNickname());
	}
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the nickname on resume, so a name changed elsewhere shows up. This needs the
		// injected TextView from initView to exist already.
		usernickname.setText(""+CommLayout.getInstance().getUser().getNickname());
	}
	@Override
	protected void setUI() {
	}
	/**
	 * pdialog is created in onClick and dismissed by both request callbacks; presstime holds the
	 * time of the last accepted sender press.
	 */
	XProgressDialog pdialog;
	long presstime;
	private void checkSenderStatus() {
		final boolean needdecrypt = true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("needdecrypt", needdecrypt + "");
		params.put("userId", CommLayout.getInstance().getUser().getId() + "");
		HttpTool.volleyPost(HttpPath.checkIsSender + "?", params, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String result) {
				LogHelper.e("checkIsSender=", result);
				// Dismissed before parsing, so the dialog closes even when the reply cannot be
				// parsed.
				pdialog.dismiss();
				try {
					JSONObject root = new JSONObject(result);
					String methodCallStatus = root.optString("methodCallStatus");
					boolean success = root.optBoolean("success");
					String message = root.optString("message");
					if (success) {
						RMode mode = null;
						JSONObject object = root.getJSONObject("object");
						// Unlike the opt calls, getJSONObject throws when the key is missing,
						// which ends in the catch block's network-error toast.
						JSONObject user = object.getJSONObject("NUserByUserId");
						String status = object.optString("senderStauts");
						// AUDIT returns early with a toast only. VISITOR, REJECT and any unlisted
						// status open the form with a null RMode, and REJECT also shows a toast
						// first.
						if (status.equals("VISITOR")) {
						} else if (status.equals("AUDIT")) {
							showTost("你的信息已提交，请等待审核");
							return;
						} else if (status.equals("REJECT")) {
							showTost("申请驳回，请重新提交");
						} else if (status.equals("SENDER")) {
							// Only SENDER prefills an RMode from the reply. The nested area and
							// NUserByRecommendId objects must be present, or the catch branch runs
							// and nothing opens.
							mode = new RMode();
							mode.imageview_picture_url = object.optString("halfBodyUrl");
							mode.citys = object.optString("areaString");
							mode.city = object.getJSONObject("area").optInt("id");
							mode.name = object.optString("name");
							mode.idcardId = object.optString("cardNumber");
							mode.phone = object.optString("phone");
							mode.hand_idcard_url = object.optString("studentCardFrontUrl");
							mode.imageidcard_a_url = object.optString("cardIdFrontUrl");
							mode.imageidcard_b_url = object.optString("cardIdOppositeUrl");
							mode.school = object.optString("school");
							mode.knowledge = object.optString("degree");
							JSONObject obj = object.getJSONObject("NUserByRecommendId");
							// The recommender id is kept as a string: id 42 becomes "42", and a
							// missing id becomes "0" through optInt's default.
							mode.commend_id = obj.optInt("id") + "";
							mode.fcode = object.optString("uniqueCode");
						}
						// 跳转
						Intent it = new Intent(ct, RequestSenderActivity.class);
						Bundle bundle = new Bundle();
						// mode is put into the bundle even when null, so RequestSenderActivity
						// receives null for every status except SENDER.
						bundle.putSerializable("RMODE", mode);
						it.putExtras(bundle);
						IntentTool.startActivity(ct, it);
						((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
					} else {
						showTost(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showTost("网络异常.");
				}
			}
			@Override
			public void OnFail(VolleyError ve) {
				pdialog.dismiss();
				LogHelper.d(ve.toString());
				showTost("网络异常");
			}
		}, false, needdecrypt);
	}
	@Override
	public void onClick(View v) {
		if (request_sender == v) {
			// A press within 2000 ms of the last accepted one is ignored. Presses at 0 ms and 1500
			// ms send one request; a third at 2500 ms sends another.
			if (System.currentTimeMillis() - presstime > 2000) {
				DialogMode dialogmode = new DialogMode();
				dialogmode.setCon("请稍后...");
				dialogmode.setTimeouts(30000);
				dialogmode.setIscancel(true);
				pdialog = XProgressDialog.getInstance(dialogmode);
				pdialog.show(getActivity().getSupportFragmentManager(), "pdialog");
				checkSenderStatus();
				// The timestamp is taken after the request is started, so the 2000 ms window
				// counts from the request.
				presstime = System.currentTimeMillis();
			}
		} else if (myputoutlayout == v) {
			IntentTool.startActivity(ct, MyPutoutActivity.class);
			((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
		} else if (myorderlayout == v) {
			IntentTool.startActivity(ct, MyPutInActivity.class);
			((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
		} else if (setimagebutton == v) {
			((SliderMenuActivity)getActivity()).showLeftMenu(true);
		}
	}
}
