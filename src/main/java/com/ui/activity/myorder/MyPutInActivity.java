/*
 * Lists the current user's taken orders in three tabs: intentData reads the user and posts a
 * request, initUI builds the pending, finished and cancelled fragments in a TabFragment, and the
 * success callback sorts each returned order by status into one of three lists and hands them to
 * those fragments. The callback needs the fragments from initUI, so the reply must arrive after
 * initUI has run.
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

/**
 * 我的接单
 * 
 *待处理
 *已完成
 *取消
 */
public class MyPutInActivity extends BaseFragmentActivity {
	
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	private TabFragment tabfragment;
	private FragmentManager fragmentmanager;
	private ProssFragment pross;//进行
	private FinishFragment finish;//完成
	private CancelFragment cancel;//取消

	private UserInfoMode usermode ;
	/**
	 * Lists are only appended to, never cleared, so a second request would add its orders after
	 * the first set.
	 */
	List<OrderMode> prosslist =new  ArrayList<OrderMode>();//进行
	List<OrderMode> finishlist =new  ArrayList<OrderMode>();//完成
	List<OrderMode> cancellist =new  ArrayList<OrderMode>();//取消
	
	@Override
	protected boolean intentData() {
		usermode = CommLayout.getInstance().getUser();
		getMyPuclish();
		
		return true;
	}

	private void getMyPuclish() {
		boolean iscanche=false;
		boolean isneeddecrypt=true;
		Map<String, String> params =new HashMap<String, String>();
		params.put("userId", usermode.getId()+"");
		params.put("needdecrypt", isneeddecrypt+"");
		
		HttpTool.volleyPost(HttpPath.myReceiveList+"?", params, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String message) {
				LogHelper.e(message+"");
				try {
					JSONObject root_obj =new JSONObject(message);
					String methodCallStatus = root_obj.optString("methodCallStatus");
					boolean success = root_obj.optBoolean("success");
					String message2 = root_obj.optString("message");
					// Only a true success flag leads to parsing, otherwise the server message is
					// toasted; a missing object array throws from getJSONArray and the catch below
					// prints it.
					if (success) {
						JSONArray object_array = root_obj.getJSONArray("object");
						for (int i = 0; i < object_array.length(); i++) {
							JSONObject object = object_array.getJSONObject(i);
							OrderMode mode =new OrderMode();
							mode.setMytype(2);//领取
							String id = object.optString("id");
							mode.setId(id);
							String title = object.optString("title");
							String taskType = object.optString("taskType");
							// DELIVER maps to 2 and PURCHASE to 1; any other taskType leaves
							// ordertype unset.
							if (taskType.equals("DELIVER")) {
								mode.setOrdertype(2);//2快递
							}else if (taskType.equals("PURCHASE")) {
								mode.setOrdertype(1);//1外卖
							}
							
							
							String orderId = object.optString("orderId");
							mode.setOrderid(orderId);
							String reward = object.optString("reward");
							mode.setMoney(reward);
							// One reward string fills both money and pay_money.
							mode.setPay_money(reward);
							
							
							// optLong and optInt give 0 for a missing key, so an absent createTime
							// or lookCount reads as zero.
							long cureatetime = object.optLong("createTime");
							mode.setTime(cureatetime);
							int lookCount = object.optInt("lookCount");//关注
							mode.setAttention(lookCount);
							
							
							
//							5 = WAIT_ORDER
//							4 = 已完成-已评论 status = "FINISH_JUDGE" 
//							3 = 已完成-未评论 status = "FINISH_NOJUDGE" 
//							2 = 已取消 status = "CANCEL" 
//							1 = 派件中 status = "HANDLE" 
							String status = object.optString("status");
							//待处理,已完成,取消
							if (status.equals("WAIT_ORDER")) {
								// Status sets both code and list, e.g. FINISH_NOJUDGE gives 3 in
								// finishlist, and WAIT_ORDER and HANDLE both land in prosslist; a
								// status outside the five is put in no list and so dropped.
								mode.setOrderstatus(5);
								prosslist.add(mode);
							}else if (status.equals("HANDLE")) {
								mode.setOrderstatus(1);//1=派送中
								prosslist.add(mode);
							}else if (status.equals("FINISH_JUDGE")) {
								mode.setOrderstatus(4);
								finishlist.add(mode);
							}else if (status.equals("FINISH_NOJUDGE")) {
								mode.setOrderstatus(3);
								finishlist.add(mode);
							}else if (status.equals("CANCEL")) {
								mode.setOrderstatus(2);
								cancellist.add(mode);
							}
						}
						// Lists are handed over once the whole array is parsed; a null fragment
						// here would throw, be caught and printed, and leave the tabs unfilled.
						pross.setList(prosslist); 
						finish.setList(finishlist); 
						cancel.setList(cancellist); 
					}else {
						showTost("" + message2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void OnFail(VolleyError error) {
				
			}
		}, iscanche, isneeddecrypt);
	}

	@Override
	protected void loadInitData() {
		
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		fragmentmanager=getSupportFragmentManager();
		setContentView(R.layout.activity_myputout);
	}

	@Override
	protected void initUI() {
		ViewTool.setTitileInfo(this, "我的接单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This calls Activity.finish and closes the screen; Java keeps method and field
                // names apart, so the fragment field named finish does not clash.
                finish();
            }
        }, R.id.tv_title, R.id.iv_back);
		
		tabfragment = new TabFragment();
		tabfragment.setLeft_right_offsetw(0);

		 pross = new ProssFragment();
		 finish = new FinishFragment();
		 cancel = new CancelFragment();

		pross.setTitle("待处理");
		finish.setTitle("已完成");
		cancel.setTitle("取消");

		Bundle prossbundle =new Bundle();
		// Only the pending tab gets this argument, set before the fragment is added as Android
		// requires.
		prossbundle.putString("type", "myputin");
		pross.setArguments(prossbundle);
		
		tabfragment.addTab(pross);
		tabfragment.addTab(finish);
		tabfragment.addTab(cancel);
		tabfragment.setFullWidthNum(3);
		

		addFragment(tabfragment,"tabfragment01");
	}

	@Override
	protected void setUI() {		
	}
	
	/**
	 * Adds rather than replaces, committing even after state is saved; any failure is printed and
	 * nothing is added.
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
}
