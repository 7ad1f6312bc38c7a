/*
 * Fetches the current user's followers in one request and shows them in a pull-to-refresh list.
 * The user's id is posted. A successful response's "object" array rebuilds the list that the
 * adapter shares, and setUI then refreshes the adapter and switches the empty view on or off.
 * Pulling down reloads the whole list; pulling up only ends the indicator, because there is no
 * paging. Tapping a row's head or body opens MyInfomationActivity with that row's user.
 */
package com.ui.activity.myfans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.activity.profile.MyInfomationActivity;
import com.ui.adapter.FrendsListAdapter;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的粉丝: the users who follow the current user (UserAction/getMyFans); a tap opens the profile.
 */
public class MyFansListFragment extends BaseListFragment implements FrendsListAdapter.MyOnClickListener {
	/**
	 * The adapter holds this same list, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<UserInfoMode> list = new ArrayList<UserInfoMode>();
	private FrendsListAdapter adapter;

	@Override
	protected void initUI() {
		super.initUI();
		adapter = new FrendsListAdapter(ct, list);
		adapter.setListener(this);
		actualListView.setAdapter(adapter);
		loadInitData();
	}

	@Override
	protected void loadNewData() {
		loadInitData();
	}

	@Override
	protected void loadMoreData() {
		// There is no next page, so the pull-up indicator is ended at once.
		onPullDownUpRefreshComplete();
	}

	@Override
	protected void loadInitData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", CommLayout.getInstance().getUser().getId() + "");
		HttpTool.volleyPost(HttpPath.myFans + "?", params, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String t) {
				LogHelper.e("MyFansListFragment=" + t);
				// The indicator is stopped before parsing, so it also ends when the JSON is
				// malformed.
				onPullDownUpRefreshComplete();
				try {
					JSONObject root = new JSONObject(t);
					if (root.optBoolean("success")) {
						JSONArray jsonarray = root.getJSONArray("object");
						// The list is cleared only after "object" has been read, so a failed
						// response or a missing array leaves the old rows on screen.
						list.clear();
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject item = jsonarray.getJSONObject(i);
							UserInfoMode mode = new UserInfoMode();
							// optInt and optString give 0 and "" for missing fields instead of
							// throwing.
							mode.setId(item.optInt("id"));
							mode.setNickname(item.optString("nickname"));
							mode.setHeadImgUrl(item.optString("headImgUrl"));
							list.add(mode);
						}
						setUI();
					} else {
						// If the failure has no "message", optString gives "" and an empty toast
						// is shown.
						showTost("" + root.optString("message"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void OnFail(VolleyError ve) {
				onPullDownUpRefreshComplete();
				showTost("网络异常");
			}
		}, false, true);
	}

	@Override
	protected void setUI() {
		adapter.notifyDataSetChanged();
		// The empty image is shown only after a successful load that returned no users.
		if (list.size() <= 0) {
			showEmptyMessage("", R.drawable.m3);
		} else {
			hideEmptyMessage();
		}
	}

	@Override
	public void onclick(View view, int idx, String actionName) {
		// Every other action name from a row is ignored.
		if (actionName.equals(FrendsListAdapter.CLICK_HEAD) || actionName.equals(FrendsListAdapter.CLICK_ALL)) {
			Intent intent = new Intent(ct, MyInfomationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("usrinfomode", adapter.getItem(idx));
			intent.putExtras(bundle);
			IntentTool.startActivity(ct, intent);
		}
	}
}
