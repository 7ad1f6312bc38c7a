/*
 * Loads the current user's orders from the home endpoint ten at a time and shows only those whose
 * status is not CANCEL. Each successful response adds its page to list_show, and setUI filters
 * that into list_actural and builds a new adapter. A refresh clears list_show and reloads page 1,
 * while load-more asks for the next page. After onStop, the next onResume reloads from page 1 with
 * the progress view shown again.
 */
package com.ui.activity.fragment.home;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.school.DynamicMode;
import com.school.mode.OrderItemMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.adapter.DynamicAdapter;
import com.util.CommLayout;
import com.util.GsonUtil;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

 public class DynamicFragment extends BaseListFragment {
	/**
	 * One-based page number sent to the server: refreshes and resumes reset it to 1, and load-more
	 * increments it.
	 */
	private int pageNum=1;
	DynamicAdapter adapter;
	UserInfoMode mode;
	ArrayList<OrderItemMode> list;
	ArrayList<OrderItemMode> list_show;
	/**
	 * Non-cancelled subset of list_show, rebuilt from scratch on every setUI call and handed to a
	 * new adapter.
	 */
	private ArrayList<OrderItemMode> list_actural = new ArrayList<OrderItemMode>();
	/**
	 * Set by onStop and never cleared, so every resume after the first stop reloads page 1.
	 */
	private boolean needToLoad=false;

	public void onResume() {
		super.onResume();
		if(needToLoad==true){
			pageNum=1;
			loadInitData();
			list_show.clear();
		}
		LogHelper.e("onResume"+needToLoad);
	}

	public void onStop() {
		super.onStop();
		// Makes the reload that follows the next onResume show the progress view again.
		isFirstLoad=true;
		needToLoad=true;
		LogHelper.e("onStop"+needToLoad);
	}

	@Override
	protected void initUI() {
		super.initUI();
		mode=CommLayout.getInstance().getUser();
		list_show=new ArrayList<OrderItemMode>();
		 loadInitData();
		
	}

	@Override
	protected void loadMoreData() {
		pageNum+=1;
		 loadInitData();
		 // Row count before the new page arrives; setUI later scrolls back to this point.
		 loadModeIdx=list_actural.size();
		 isLoadMode=true;
	}
	private boolean isLoadMode=false;
	private int loadModeIdx=0;
	int i;
	@Override
	protected void loadNewData() {
		pageNum=1;
		 loadInitData();
		 list_show.clear();
		 LogHelper.e(i+"<<<<");
	}

	@Override
	protected void loadInitData() {
		// The progress view appears only while isFirstLoad is true; onSuc clears it after the
		// first successful page.
		if(isFirstLoad)
		setLoadProgerss(true);
    	i++;
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("pageNumber", ""+pageNum);
		params.put("pageSize", "10");
		// mode is fetched in initUI, so this request can only be built after initUI has run.
		params.put("userId", mode.getId()+"");
		HttpTool.volleyPost(HttpPath.home +"?", params,  new OnSucNetCallback<String>(){
			@Override
			public void onSuc(String t) {
				     onPullDownUpRefreshComplete();
					 try {
						boolean success = new JSONObject(t).getBoolean("success");
						 if(success){
					      LogHelper.i(t);
						    DynamicMode mode = GsonUtil.toDomain(t, DynamicMode.class);
						    list = (ArrayList<OrderItemMode>) mode.getObject();
						    // list holds only the latest page; list_show collects every page.
						    list_show.addAll(list);
						    setProgerssDismiss();
						    isFirstLoad = false;
						    setUI();
						}else{
							setProgerssDismiss();
							showTost("网络异常");
						}
					} catch (JSONException e) {
						
						e.printStackTrace();
					}			
			}
			@Override
			public void OnFail(VolleyError ve) {
				onPullDownUpRefreshComplete();
				setProgerssDismiss();
				dismissDialog();
				showTost("网络异常");
				setLoadProgerss(false);
			}}, false, true);
	}

	@Override
  protected void setUI(){
		list_actural = new ArrayList<OrderItemMode>();
		if (list_show.size()!=0) {
			//取消的订单，不显示在列表中
			LogHelper.e(list_show.size() + "个数据>>>>>>>>>>");
			for (int i = 0; i < list_show.size(); i++) {
				if (!list_show.get(i).getStatus().equals("CANCEL")) {
					list_actural.add(list_show.get(i));
				}
			}
			LogHelper.e(list_show.size() + "个数据>>>>>>>>>>");
			adapter = new DynamicAdapter((BaseFragmentActivity) getActivity(),
					list_actural);
			actualListView.setBackgroundColor(getResources().getColor(
					R.color.lv_bg));
			actualListView.setAdapter(adapter);
			// Example: the first page leaves 10 visible rows, so loadModeIdx is 10 and
			// setSelection(9) keeps the previous last row in view once the adapter is replaced.
			if (isLoadMode == true && loadModeIdx > 1) {
				actualListView.setSelection(loadModeIdx - 1);
				isLoadMode = false;
			}
		} else {
			showEmptyMessage("暂无该项数据");
		}
	}
}
