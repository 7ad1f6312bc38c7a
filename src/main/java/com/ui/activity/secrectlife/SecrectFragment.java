/*
 * Sends the same first-page friendsTask request as SecrectActivity, but with the user id fixed at
 * 1, and only logs the reply. Because setUI is empty and no adapter is set, nothing from the
 * response is shown.
 */
package com.ui.activity.secrectlife;

import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.adapter.DynamicAdapter;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

public class SecrectFragment extends BaseListFragment {

	DynamicAdapter adapter = null;

	public SecrectFragment() {
		// initUI runs from the constructor, before the fragment is attached to any activity.
		initUI();
	}

	
	@Override
	protected void initUI() {
		super.initUI();
	}

	@Override
	protected void loadNewData() {
		onPullDownUpRefreshComplete();

	}

	@Override
	protected void loadMoreData() {

	}

	@Override
	protected void loadInitData() {
		
		HashMap<String,String> p = new HashMap<String,String>();
		p.put("userId", 1+"");
		p.put("pageNumber", 1+"");
		p.put("pageSize", 10+"");
		
		
		HttpTool.volleyPost(HttpPath.friendsTask + "?", p, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String t) {
				LogHelper.i(t);
			}


			@Override
			public void OnFail(VolleyError ve) {
				showTost("网络异常");
			}
		}, false, true);

	}

	@Override
	protected void setUI() {
		

	}

}
