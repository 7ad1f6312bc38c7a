/*
 * Shows a task's publisher header above a paged list of comments, and lets the user like the task
 * or open the comment composer. setCommentsMode should be called before initUI, because initUI
 * immediately posts taskId and the comment button forwards mode. Each list response is parsed
 * once: its comment page is appended to list_show, then setUI refreshes the header from the same
 * response and binds a new adapter over list_show. Initial load, pull-down refresh, load-more and
 * the onStop/onResume reload differ only in which pageNumber they send and whether list_show is
 * emptied first.
 */
package com.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.school.mode.CommentsObjectMode;
import com.school.mode.OrderItemMode;
import com.school.mode.RespMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.adapter.OrderCommtesAdapter;
import com.util.CommLayout;
import com.util.Const;
import com.util.GsonUtil;
import com.util.IntentTool;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommentsFragment extends BaseListFragment implements
		View.OnClickListener {

	/**
	 * 评论
	 */
	public static final int COMMENT = 1;
	@ViewInject(R.id.bottom_layout)
	private LinearLayout bottom_layout;
	View headerView;

	private TextView nickname, infos, text_good, text_comment, text_brower,
			times;
	private CircleImageView iv_head;

	private int pageNumber = 1;
	private int pageSize = 10;
	/**
	 * Holds only the most recent page from the server; list_show accumulates every page shown so
	 * far.
	 */
	private List<RespMode> list;
	private ArrayList<RespMode> list_show;
	private String taskId;
	OrderItemMode Itemmode;
	/**
	 * Guards addHeaderView so that running initUI again on this instance does not add a second
	 * header row.
	 */
	private boolean isFirstAdd = true;
	private CommentsMode mode;
	private UserInfoMode publisher;
	CommentsObjectMode objectMode;
	OrderCommtesAdapter adapter;
	@ViewInject(R.id.action_good)
	TextView action_good;
	@ViewInject(R.id.action_comment)
	TextView action_comment;

	@Override
	protected void initUI() {
		super.initUI();
		list_show = new ArrayList<RespMode>();
		list_show.clear();
		// Inflated with no parent because the list attaches it as a header.
		headerView = inflater.inflate(R.layout.fragment_order_comment, null);
		if (isFirstAdd) {
			actualListView.addHeaderView(headerView);
			isFirstAdd = false;
		}

		iv_head = (CircleImageView) headerView.findViewById(R.id.iv_head);
		nickname = (TextView) headerView.findViewById(R.id.nickname);
		infos = (TextView) headerView.findViewById(R.id.infos);
		text_good = (TextView) headerView.findViewById(R.id.text_good);
		text_comment = (TextView) headerView.findViewById(R.id.text_comment);
		text_brower = (TextView) headerView.findViewById(R.id.text_brower);
		times = (TextView) headerView.findViewById(R.id.times);
		initOnclic();
		bottom_layout.setVisibility(View.VISIBLE);
		action_good.setOnClickListener(this);
		action_comment.setOnClickListener(this);
		text_good.setOnClickListener(this);
		// Runs last because the response callback writes into the header views looked up above.
		loadInitData();
	}

	/**
	 * Stores what the comment button forwards (mode) and what every list and like request sends
	 * (taskId).
	 */
	public void setCommentsMode(CommentsMode mode, String taskId) {
		this.mode = mode;
		this.taskId = taskId;
	}

	private void initOnclic() {

	}

	/**
	 * Set in onStop so that onResume refetches from the first page, for example after returning
	 * from the comment screen. onResume clears list_show first because each response appends to it.
	 */
	private boolean needToLoad = false;

	@Override
	public void onStop() {
		super.onStop();
		needToLoad = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needToLoad) {
			if (list_show != null) {
				list_show.clear();
			}
			pageNumber = 1;
			loadInitData();
		}
	}

	@Override
	protected void loadMoreData() {
		// Pages are numbered from 1; loadNewData and onResume start again at 1.
		pageNumber++;
		loadInitData();
	}

	@Override
	protected void loadNewData() {
		// Restarts at page 1 and empties the accumulated rows so the refreshed first page replaces
		// them instead of being appended.
		pageNumber = 1;
		loadInitData();
		list_show.clear();
	}

	@Override
	protected void loadInitData() {
		// Numbers go out as strings; the taskId value is the one given to setCommentsMode.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("taskId", taskId);
		params.put("pageSize", pageSize + "");
		params.put("pageNumber", pageNumber + "");
		HttpTool.volleyPost(HttpPath.CommtentsList + "?", params,
				new OnSucNetCallback<String>() {
					@Override
					public void onSuc(String t) {
						// Called on both success and failure so the pull indicator stops either
						// way.
						onPullDownUpRefreshComplete();
						try {
							JSONObject js = new JSONObject(t);
							// A missing "success" key throws JSONException, which is only printed;
							// the list stays unchanged.
							boolean success = js.getBoolean("success");
							if (success) {
								// The whole response maps onto CommentsObjectMode, whose object
								// carries the task's publisher, title, counters and this page's
								// comments.
								objectMode = GsonUtil.toDomain(t,
										CommentsObjectMode.class);
								Itemmode = objectMode.getObject();
								list = (ArrayList<RespMode>) Itemmode
										.getTaskOrderCommentRespList();
								// Appending builds the full list: a 10-item page 1 followed by a
								// 10-item page 2 leaves 20 rows.
								list_show.addAll(list);
								setUI();
							} else {
								showTost("加载失败");
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(VolleyError ve) {
						onPullDownUpRefreshComplete();
						showTost("网络错误,请检查网络设置");
					}
				}, false, true);
	}

	@Override
	protected void setUI() {
		// 加载到界面
		if (!TextUtils.isEmpty(Itemmode.getBaseUserRespPublisher()
				.getHeadImgUrl())) {
			finalBitmap.display(iv_head, Itemmode.getBaseUserRespPublisher()
					.getHeadImgUrl());
		}
		nickname.setText("" + Itemmode.getBaseUserRespPublisher().getNickname());
		infos.setText("" + Itemmode.getTitle());
		text_comment.setText("" + Itemmode.getCommentCount());
		text_good.setText("" + Itemmode.getAgreeCount());
		text_brower.setText("" + Itemmode.getLookCount());
		times.setText("" + Const.getTime(Itemmode.getCreateTime()));
		// A fresh adapter over the whole list_show is bound after every page, so the list redraws
		// every accumulated row.
		adapter = new OrderCommtesAdapter(ct, list_show);
		actualListView.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		if (v == action_comment) {
			Intent it = new Intent(ct, OrderCommnetActivity.class);
			Bundle bundle = new Bundle();
			// The mode travels inside a Bundle stored under "comment"; OrderCommnetActivity reads
			// the Bundle and then the mode, both under that key.
			bundle.putSerializable("comment", mode);
			it.putExtra("comment", bundle);
			IntentTool.startActivity(getActivity(), it);
			((BaseFragmentActivity) getActivity()).activitySwitch(
					R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
		} else if (v == action_good) {
			// The like request identifies the task and the signed-in user.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("taskId", taskId + "");
			params.put("userId",
					"" + CommLayout.getInstance().getUser().getId());
			HttpTool.volleyPost(HttpPath.like + "?", params,
					new OnSucNetCallback<String>() {

						@Override
						public void onSuc(String t) {
							try {
								JSONObject js = new JSONObject(t);
								boolean success = js.getBoolean("success");
								// The server's message is shown either way; only on success does
								// the label switch to the liked state.
								if (success) {
									Toast.makeText(ct, js.getString("message"),
											Toast.LENGTH_LONG).show();
									action_good.setText("已赞");
								} else {
									Toast.makeText(ct,
											"" + js.getString("message"),
											Toast.LENGTH_LONG).show();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void OnFail(VolleyError ve) {
							Toast.makeText(ct, "操作失败,请检查网络设置",
									Toast.LENGTH_LONG).show();
						}
					}, false, true);
		}
	}

}
