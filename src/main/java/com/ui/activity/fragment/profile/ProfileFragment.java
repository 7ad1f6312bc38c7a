/*
 * Drives the profile screen. initUI takes the user object held by CommLayout and adds the grid,
 * title and list child fragments into the root layout. Each resume, and each time the fragment
 * becomes visible, loadInitData posts the user id to the user-info endpoint. A successful reply
 * copies the server fields onto that user, stores it back in CommLayout and re-runs the title
 * child's initUI. A failed or unparseable reply only shows a toast or logs. initUI must have run
 * before loadInitData, because the request reads user.
 */
package com.ui.activity.fragment.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.fragment.BaseFragment;
import com.util.CommLayout;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProfileFragment extends BaseFragment {
	@ViewInject(R.id.scroll_profile)
	private ScrollView scroll_profile;
	@ViewInject(R.id.rootlayout)
	private LinearLayout rootlayout;
	private ProfileTitleFragment titlefragment;
	private ProfileNuminfoFragment numinfofragment;
	private ProfileListViewFragment listfragment;
	private ProfileGridviewFragment gridviewfragment;
	/**
	 * Taken from CommLayout in initUI; loadInitData overwrites its fields with the server's values
	 * and hands it back to CommLayout.
	 */
	UserInfoMode user;
	/**
	 * 根容器View
	 */
	private View rootview;
	@Override
	public void onResume() {
		super.onResume();
		// Refetches on every resume, so values changed on other screens appear when the user comes
		// back here.
		loadInitData();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	protected void loadInitData() {
		// The same needdecrypt value is sent as a form field and as volleyPost's last argument;
		// iscanche is passed as the argument just before it.
		final boolean needdecrypt = true;
		boolean iscanche = false;
		Map<String, String> params = new HashMap<String, String>();
		params.put("needdecrypt", needdecrypt + "");
		// user must already be set by initUI, or this call throws before any request is made.
		params.put("userId", user.getId() + "");
		HttpTool.volleyPost(HttpPath.getUserInfoPath + "?", params, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String result) {
				LogHelper.e(result);
				try {
					JSONObject root = new JSONObject(result);
					String methodCallStatus = root.optString("methodCallStatus");
					String message = root.optString("message");
					boolean success = root.optBoolean("success");
					JSONObject object = root.optJSONObject("object");
					// Only a true success flag applies the reply. object is read without a null
					// check, so a success reply lacking it throws into the catch block and nothing
					// is updated.
					if (success) {
						user.setPublishCount(object.optInt("publishCount"));
						user.setId(object.optInt("id"));
						user.setNickname(object.optString("nickname"));
						user.setSex(object.optString("sex"));
						// The server's focusCount value is stored as the fans count.
						user.setFansCount(object.optInt("focusCount"));
						user.setAge(object.optString("age"));
						user.setPhonenum(object.optString("phone"));
						user.setRegistTime(object.optLong("registeTime"));
						user.setHeadImgUrl(object.optString("headImgUrl"));
						user.setPublishListCredit(object.optInt("publishListCredit"));
						user.setReciveListCredit(object.optInt("reciveListCredit"));
						user.setTotalCredit(object.optDouble("totalCredit"));
						// The refreshed user is written back to the singleton before the title
						// child is redrawn.
						CommLayout.getInstance().setUser(user);
						setUI();
						// Calls the title child's initUI directly to refresh it; its views must
						// already exist, or the catch block swallows the error.
						titlefragment.initUI();
					} else {
						showTost(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void OnFail(VolleyError ve) {
				LogHelper.d(ve.toString());
			}
			
		}, iscanche, needdecrypt);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout's root params are not resolved until a container
		// attaches the view.
		rootview = inflater.inflate(R.layout.profilefragment_root, null);
		return rootview;
	}

	@Override
	protected void initUI() {
		user = CommLayout.getInstance().getUser();
		titlefragment = new ProfileTitleFragment();
		numinfofragment = new ProfileNuminfoFragment();
		gridviewfragment = new ProfileGridviewFragment();
		listfragment = new ProfileListViewFragment();
		// Each child is added in its own transaction, so the children append to rootlayout in this
		// order: grid, title, list.
		addSubFragment(gridviewfragment);
		addSubFragment(titlefragment);
		addSubFragment(listfragment);
	}
	private void addSubFragment(BaseFragment fragment){
		FragmentTransaction trans=getChildFragmentManager().beginTransaction();
		trans.add(R.id.rootlayout, fragment);
		// commitAllowingStateLoss lets the add proceed even after the host state has been saved;
		// the add is then not part of the saved state.
		trans.commitAllowingStateLoss();
	}
	@Override
	protected void setUI() {
		
	}
	@Override
	public void onFragmentVisible(boolean isUpdate) {
		super.onFragmentVisible(isUpdate);
		// Becoming visible also refetches, so a fragment that is both resumed and made visible can
		// send two requests.
		loadInitData();
	}
}
