/*
 * Shows the logged-in user's relation list and lets them send friend requests or open a profile.
 * loadInitData posts the user id to getMyRelation, rebuilds the shared list from the "object"
 * array, and refreshes the adapter or the empty placeholder. Row clicks come back through onclick:
 * "clickacbutton" sends a friend request, throttled per target id to one request in five minutes,
 * and "clickhead" opens MyInfomationActivity. The fragment registers with CommLayout so that
 * addFrendscalback can drop a user once they agree and clear that user's throttle entry.
 */
package com.ui.activity.fragment.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.activity.profile.MyInfomationActivity;
import com.ui.adapter.FrendsListAdapter;
import com.ui.base.activity.widgets.PopDialog;
import com.ui.base.activity.widgets.PopMenuMode;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.T;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConversationListFragment extends BaseListFragment implements
		FrendsListAdapter.MyOnClickListener, PopDialog.OnPopMenuClick,
		CommLayout.AgreenAddFriendsCallback {
	/**
	 * The adapter holds this same list object, so every change is made in place and followed by
	 * notifyDataSetChanged.
	 */
	private List<UserInfoMode> list = new ArrayList<UserInfoMode>();
	private FrendsListAdapter adapter;

	@Override
	protected void initUI() {
		super.initUI();
		adapter = new FrendsListAdapter(ct, list);
		actualListView.setAdapter(adapter);
		adapter.setListener(this);
		// This registration is undone in onDestroyView; the two must stay paired so the CommLayout
		// singleton does not keep calling a destroyed view.
		CommLayout.getInstance().addAgreenFriendcallback(this);
		loadInitData();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		CommLayout.getInstance().removeAgreenFriendscallback(this);
	}

	@Override
	protected void loadMoreData() {
		// There is no paging, so a pull-up only closes the refresh indicator.
		onPullDownUpRefreshComplete();

	}

	@Override
	protected void loadNewData() {
		// The indicator is closed straight away, before the reload's reply arrives.
		onPullDownUpRefreshComplete();
		loadInitData();

	}

	// user id -> time of the last friend request sent to that user
	Map<Integer, Long> timeout = new HashMap<Integer, Long>();

	@Override
	protected void loadInitData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", CommLayout.getInstance().getUser().getId() + "");
		HttpTool.volleyPost(HttpPath.getMyRelation + "?", params,
				new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						LogHelper.e("ConversationListFragment=" + t);
						try {
							JSONObject root = new JSONObject(t);
							String methodname = root
									.optString("methodCallStatus");
							boolean success = root.optBoolean("success");
							String message = root.optString("message");

							// When success is false or parsing throws, nothing is changed, and the
							// previously shown entries stay on screen.
							if (success) {
								JSONArray jsonarray = root
										.getJSONArray("object");
								// The reply replaces the list, so an empty array shows the
								// empty placeholder.
								list.clear();
								for (int i = 0; i < jsonarray.length(); i++) {

									JSONObject item = jsonarray
											.getJSONObject(i);
									UserInfoMode mode = new UserInfoMode();
									// Every entry from this endpoint is tagged TYPE_RELATION
									// regardless of its fields.
									mode.setFrend_type(UserInfoMode.TYPE_RELATION);
									mode.setMutual(item.optBoolean("isMutual"));
									mode.setPublishCount(item
											.optInt("publishCount"));
									mode.setReceiveCount(item
											.optInt("receiveCount"));
									mode.setId(item.optInt("id"));
									mode.setNickname(item
											.optString("nickname"));
									mode.setSex(item.optString("sex"));
									mode.setAge(item.optString("age"));
									mode.setPhone(item.optString("phone"));
									mode.setHeadImgUrl(item
											.optString("headImgUrl"));
									mode.setPublishListCredit(item
											.optInt("publishListCredit"));
									mode.setReciveListCredit(item
											.optInt("reciveListCredit"));
									list.add(mode);
								}
								adapter.notifyDataSetChanged();
								// With an empty array the placeholder image is shown; otherwise
								// any placeholder left from an earlier empty load is hidden.
								if (list.size() <= 0) {
									showEmptyMessage("", R.drawable.m4);
									return;
								} else {
									hideEmptyMessage();
								}
								return;
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void OnFail(VolleyError ve) {
						showTost("网络异常");

						LogHelper.e(ve.toString());
						// On failure the placeholder is shown only when there is no network and
						// nothing is listed yet; any other failure just shows the toast.
						T.NETSTATUS status = T.checkNetworkInfo(ct);
						if (status == T.NETSTATUS.NONE) {
							if (list.size() <= 0) {
								showEmptyMessage("", R.drawable.m4);
								return;
							}
						}
					}
				}, false, true);

	}

	@Override
	protected void setUI() {
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMenuClick(PopMenuMode menuname) {

	}

	private void addFrends(final UserInfoMode mode) {

		HashMap<String, String> params = new HashMap<String, String>();
		// requestUserId is the logged-in user and userId is the target, both sent as decimal
		// strings.
		params.put("requestUserId", CommLayout.getInstance().getUser().getId()
				+ "");
		params.put("userId", mode.getId() + "");
		((BaseFragmentActivity) getActivity()).showDialog();
		HttpTool.volleyPost(HttpPath.addFrends + "?", params,
				new OnSucNetCallback<String>() {

					@Override
					public void onSuc(String t) {
						LogHelper.e("addFrends=" + t);
						((BaseFragmentActivity) getActivity()).DismissDialog();
						try {
							JSONObject root = new JSONObject(t);
							String methodname = root
									.optString("methodCallStatus");
							boolean success = root.optBoolean("success");
							String message = root.optString("message");
							// The server message is shown on both success and refusal; only the
							// parsing path differs.
							if (success) {
								showTost("" + message);
							} else {
								showTost("" + message);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void OnFail(VolleyError ve) {
						showTost("网络异常");
						LogHelper.e(ve.toString());
						((BaseFragmentActivity) getActivity()).DismissDialog();
					}
				}, false, true);

	}

	@Override
	public void onclick(View view, int idx, String actionName) {

		// idx is the row position reported by the adapter, so the item comes from the same list
		// the row was drawn from.
		final UserInfoMode mode = adapter.getItem(idx);
		if (actionName.equals("clickacbutton")) {

			// a repeated request to the same user is refused for five minutes
			Long lasttime = timeout.get(mode.getId());
			// The window is 5*60*1000 = 300000 ms. If the last request to id 7 was at t, a click
			// at t+120000 is refused, and a click at t+300001 sends again.
			if (lasttime != null
					&& (System.currentTimeMillis() - lasttime.longValue()) <= 5 * 60 * 1000) {
				showTost("你已添加过了，请等待对方同意");
			} else {
				addFrends(mode);
				// The time is recorded as soon as the request is issued, not when it succeeds, so
				// even a failed request blocks retries for five minutes.
				timeout.put(mode.getId(), System.currentTimeMillis());
			}
		} else if (actionName.equals("clickhead")) {
			Intent intent = new Intent(ct, MyInfomationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("usrinfomode", mode);
			intent.putExtras(bundle);
			IntentTool.startActivity(ct, intent);
		}

	}

	@Override
	public void addFrendscalback(UserInfoMode user) {
		for (UserInfoMode ruser : list) {
			// Matching is by id, so a different object for the same user still matches.
			if (ruser.getId() == user.getId()) {
				// The loop breaks right after this remove; going on iterating after removing from
				// the ArrayList would throw ConcurrentModificationException.
				list.remove(ruser);
				// A stored time of 0 makes the elapsed time far larger than five minutes, so a
				// later click on this id is not throttled.
				timeout.put(ruser.getId(), 0l);
				setUI();
				break;
			}
		}
	}

}
