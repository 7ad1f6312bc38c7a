/*
 * Loads the first page of tasks from the friendsTask endpoint for the logged-in user and shows
 * them in a list. When a reply arrives, it is parsed with Gson into a DynamicMode, its object is
 * stored as the list, and setUI wraps that list in a new DynamicAdapter on the list view.
 * Pull-down refresh sends the same request again, loading more does nothing, and row clicks are
 * ignored.
 */
package com.ui.activity.secrectlife;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.school.DynamicMode;
import com.school.mode.OrderItemMode;
import com.ui.activity.base.BaseListFragmentActivity;
import com.ui.adapter.DynamicAdapter;
import com.util.CommLayout;
import com.util.GsonUtil;
import com.util.LogHelper;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class SecrectActivity extends BaseListFragmentActivity {

	DynamicAdapter adapter = null;
	ArrayList<OrderItemMode> list = null;



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_secrectlife);
	}

	@Override
	protected void initUI() {
		initListView(R.id.empty, R.id.listView);
		initTitle();
	}


	private void initTitle() {
		ViewTool.setTitileInfo(this, "好友发的任务", new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}}, R.id.tv_title,R.id.iv_back);
	}

	@Override
	protected void loadInitData() {
		HashMap<String,String> p = new HashMap<String,String>();
		// First page, 10 items; a pull-down refresh repeats this same request.
		p.put("userId", CommLayout.getInstance().getUser().getId()+"");
		p.put("pageNumber", 1+"");
		p.put("pageSize", 10+"");
		HttpTool.volleyPost(HttpPath.friendsTask + "?", p, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String t) {
				LogHelper.i(t);
				DynamicMode dm = GsonUtil.toDomain(t, DynamicMode.class);
				
				// The object field is cast to ArrayList<OrderItemMode> without a check. If it is
				// null, list becomes null and is passed to the adapter as it is.
				list = (ArrayList<OrderItemMode>)dm.getObject();

				setUI();
			}

			@Override
			public void OnFail(VolleyError ve) {
				showTost("网络异常");

			}
		}, false, true);

	}

	@Override
	protected void setUI() {
		// Each successful load replaces the adapter instead of updating the old one, so a refresh
		// rebuilds the whole list.
		adapter = new DynamicAdapter(this, list);
		actualListView.setAdapter(adapter);
	}

	@Override
	protected void loadNewData() {

		loadInitData();
		// This runs as soon as loadInitData returns, not from the response callback, so the
		// refresh indicator is released without waiting for the reply.
		onPullDownUpRefreshComplete();

	}

	@Override
	protected void loadMoreData() {

	}

}
