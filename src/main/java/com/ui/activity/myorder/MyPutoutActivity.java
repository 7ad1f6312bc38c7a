/*
 * Shows the current user's published tasks in three tabs: pending, finished and cancelled.
 * intentData reads the user and posts a single list request. The response handler turns each JSON
 * item into an OrderMode, sorts it into one of three lists by its status string, and hands each
 * list to its tab fragment. initUI builds the TabFragment with the three fragments and adds it to
 * R.id.content. The fragments created in initUI must exist by the time the response arrives,
 * because the handler calls setList on them.
 */
package com.ui.activity.myorder;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.OrderMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.TabFragment;
import com.ui.listener.ListViewLoadListener;
import com.util.CommLayout;
import com.util.LogHelper;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPutoutActivity extends BaseFragmentActivity implements
		ListViewLoadListener{
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	private FragmentManager fragmentmanager;
	ProssFragment pross;
	FinishFragment finish;
	CancelFragment cancel;
	private UserInfoMode usermode;
	
	@Override
	protected boolean intentData() {
		// usermode must be non-null here, because getMyPuclish reads its id straight away.
		usermode = CommLayout.getInstance().getUser();
		getMyPuclish();
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		fragmentmanager=this.getSupportFragmentManager();
		setContentView(R.layout.activity_myputout);
	}

	@Override
	protected void initUI() {
		// Inside this listener, finish() is the Activity method that closes the screen, not the
		// FinishFragment field of the same name; Java keeps fields and methods in separate
		// namespaces.
		ViewTool.setTitileInfo(this, "我的发布", new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		}, R.id.tv_title, R.id.iv_back);
		
		 tabfragment=new TabFragment();
		tabfragment.setLeft_right_offsetw(0);
		
		 pross=new ProssFragment();
		 finish=new FinishFragment();
		 cancel=new CancelFragment();
		// Each tab reports its load requests back to this activity through loadNew and loadMore.
		pross.setLoadlistener(this);
		finish.setLoadlistener(this);
		cancel.setLoadlistener(this);
		
		pross.setTitle("待处理");
		finish.setTitle("已完成");
		cancel.setTitle("取消");
		tabfragment.addTab(pross);
		tabfragment.addTab(finish);
		tabfragment.addTab(cancel);
		tabfragment.setFullWidthNum(3);
		addFragment(tabfragment,"tabfragment01");	
	}
	private TabFragment tabfragment;
	/**
	 * One bucket per tab, filled only by the response handler below.
	 */
	List<OrderMode> prosslist=new ArrayList<OrderMode>();
	List<OrderMode> finishlist=new ArrayList<OrderMode>();
	List<OrderMode> cancellist=new ArrayList<OrderMode>();
	private void getMyPuclish(){
		//查询我的发布列表
		boolean iscanche = true;
		boolean isneeddecrypt =true;
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "" + usermode.getId());
		// The decrypt flag is sent both as the string parameter "true" and as the last argument of
		// volleyPost.
		params.put("needdecrypt", "" + isneeddecrypt);
		HttpTool.volleyPost(HttpPath.myPublishList+"?", params,
				new OnSucNetCallback<String>() {
			
					@Override
					public void onSuc(String t) {
						LogHelper.e("" + t);
						try {
							JSONObject root = new JSONObject(t); 
							String method = root.optString("methodCallStatus");
							boolean success = root.optBoolean("success");
							String message = root.optString("message");

							if (success) {
								// getJSONArray throws if object is missing or is not an array. The
								// catch below then only prints the trace, and no tab receives a
								// list.
								JSONArray object_array=root.getJSONArray("object");
								for (int i = 0; i < object_array.length(); i++) {
									JSONObject item=object_array.getJSONObject(i);
									OrderMode mode=new OrderMode();
									mode.setMytype(1);
									String id=item.optString("id");
									mode.setId(id);
									String title=item.optString("title");
									String taskType=item.optString("taskType");
									// DELIVER maps to ordertype 2 and PURCHASE to 1. Any other
									// taskType leaves ordertype at whatever a new OrderMode starts
									// with.
									if(taskType.equals("DELIVER")){
										mode.setOrdertype(2);
									}else if(taskType.equals("PURCHASE")){
										mode.setOrdertype(1);
									}
									
									String orderId=item.optString("orderId");
									mode.setOrderid(orderId);
									String reward=item.optString("reward");
									mode.setMoney(reward);
									// The same reward string is used for both the shown amount and
									// the paid amount.
									mode.setPay_money(reward);
									long cureatetime=item.optLong("createTime");
									mode.setTime(cureatetime);
									int lookCount=item.optInt("lookCount");
									mode.setAttention(lookCount);
									String status=item.optString("status");
									// The status picks both the code and the tab. WAIT_ORDER gives
									// 5 and HANDLE gives 1, both pending; FINISH_JUDGE gives 4 and
									// FINISH_NOJUDGE gives 3, both finished; CANCEL gives 2. An
									// item with any other status is built but added to no list.
									if(status.equals("WAIT_ORDER")){
										mode.setOrderstatus(5);
										prosslist.add(mode);
									}else if(status.equals("HANDLE")){
										mode.setOrderstatus(1);
										prosslist.add(mode);
									}else if(status.equals("FINISH_JUDGE")){//已完成已评价
										mode.setOrderstatus(4);
										finishlist.add(mode);
									}else if(status.equals("FINISH_NOJUDGE")){
										mode.setOrderstatus(3);
										finishlist.add(mode);
									}else if(status.equals("CANCEL")){//已取消
										mode.setOrderstatus(2);
										cancellist.add(mode);
									}
								}
								// Lists are handed over only after the whole array is parsed. If
								// an exception hits mid-array, the tabs get none of the rows
								// parsed so far.
								pross.setList(prosslist);
								finish.setList(finishlist);
								cancel.setList(cancellist);
							} else {
								showTost(""+message);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
			
					@Override
					public void OnFail(VolleyError ve) {
						
					}
				}, iscanche,isneeddecrypt);

		
	}
	/**
	 * Empty; the list request is started from intentData instead.
	 */
	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected void setUI() {
		
		
	}
	/**
	 * commitAllowingStateLoss lets the transaction run even after the activity has saved its
	 * state, where commit would throw; the cost is that this add can be lost when the activity is
	 * restored. Any other exception is printed and swallowed.
	 */
	public void addFragment(BaseFragment fragment, String tag) {
		try {
			FragmentTransaction mFragmentTransaction = fragmentmanager
					.beginTransaction();
			mFragmentTransaction.add(R.id.content, fragment, tag);
			mFragmentTransaction.commitAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Both listener callbacks are empty, so scroll or refresh requests from the tabs start no new
	 * request.
	 */
	@Override
	public void loadMore(Object obj) {
		
		
	}
	@Override
	public void loadNew(Object obj) {
		
	}

}
