/*
 * Keeps a paged list of open runner tasks fetched from the runner endpoint, plus live updates from
 * push callbacks registered with CommLayout. Each fetched page is parsed into RunnerMode items and
 * appended to one list that backs a single adapter, and setUI then refreshes the view. A pushed
 * runner is inserted at the top unless its order id is already present. A HANDLE_TASK order
 * message removes the task with the matching id. A failed fetch rolls back the page counter, so
 * the next load asks for the same page.
 */
package com.ui.activity.fragment.home;

import android.os.Handler;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.school.mode.OrderMessageMode;
import com.school.mode.RunnerMode;
import com.school.mode.UserInfoMode;
import com.school.mode.jpush.JpushMode;
import com.ui.activity.base.fragment.BaseListFragment;
import com.ui.adapter.RunnerAdapter;
import com.util.CommLayout;
import com.util.LogHelper;
import com.util.T;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RunnerFragment extends BaseListFragment implements CommLayout.RunnerAddCallback,CommLayout.OrderMessageCallback{
	private RunnerAdapter adapter;
	private List<RunnerMode> list = new ArrayList<RunnerMode>();
	private UserInfoMode mode;
	/**
	 * One-based page index. It goes up by one per load-more and resets to 1 on refresh, and
	 * pageSize stays 10.
	 */
	private int pageNumber=1;
	private int pageSize=10;
	@Override
	protected void initUI() {
		super.initUI();
		adapter = new RunnerAdapter(ct, list);
		actualListView.setAdapter(adapter);
		mode=CommLayout.getInstance().getUser();
		CommLayout.getInstance().addRunnerCallback(this);
		CommLayout.getInstance().addOrderMsgCallback(this);
		loadInitData();
	}

    private boolean isLoadMode=false;
    /**
     * Row count before a load-more request, used by setUI to scroll back to where the new rows
     * begin.
     */
    private int LoadMoreIdx=0;
	@Override
	protected void loadMoreData() {
		pageNumber+=1;
		loadInitData();
		isLoadMode=true;
		LoadMoreIdx=list.size();
	}

	@Override
	protected void loadNewData() {
		pageNumber=1;
		// The list is emptied before the request, so the response replaces what was shown rather
		// than adding to it.
		list.clear();
		loadInitData();
	}
	private OnSucNetCallback<String> netcallback=new OnSucNetCallback<String>() {
		@Override
		public void onSuc(String t) {
			   onPullDownUpRefreshComplete();
			   LogHelper.i(t+"-"+System.currentTimeMillis());
			   try {
				   // parseRunerMode catches its own errors, so a bad response adds nothing or only
				   // the items parsed before the error.
				   list.addAll(parseRunerMode(t));
				setUI();
			} catch (Exception e) {	
				e.printStackTrace();
			}
		
			
		}
		@Override
		public void OnFail(VolleyError ve) {
			onPullDownUpRefreshComplete();
			// A failed page is asked for again by the next load.
			if(pageNumber>1)
				pageNumber-=1;
			setProgerssDismiss();
			showTost("网络异常");
			LogHelper.e(ve.toString());
			T.NETSTATUS status = T.checkNetworkInfo(ct);
			// The no-network image is shown only when the device reports no connection and nothing
			// has been loaded.
			if(status==T.NETSTATUS.NONE&&list.size()<=0){
				showEmptyMessage("", R.drawable.m2);
			}
		}
	};
	@Override
	protected void loadInitData() {
		LogHelper.e("RunnerFragment is get ............>>>>>>>>");
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("pageSize", ""+pageSize);
		params.put("pageNumber",""+pageNumber);
		HttpTool.volleyPost(HttpPath.runner+"?", params, netcallback,false,true);
	}

	/**
	 * Builds RunnerMode items from the "object" array. Its try block wraps the whole loop, so the
	 * first failing item ends parsing and the items already built are returned.
	 */
	private List<RunnerMode> parseRunerMode(String json) {
		List<RunnerMode> templist = new ArrayList<RunnerMode>();
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray itemarray= jobj.getJSONArray("object");
			for(int i=0;i<itemarray.length();i++){
				RunnerMode runermode=new RunnerMode();
				JSONObject itemjObj = itemarray.getJSONObject(i);
				runermode.setOrderId(itemjObj.optInt("id"));
				runermode.setUserid(itemjObj.optInt("userId"));
				runermode.setNickname(itemjObj.optString("nickname"));
				runermode.setHeadurl(itemjObj.optString("headImgUrl"));
				runermode.setType(itemjObj.optString("taskType"));
				runermode.setTaskinfo(itemjObj.optString("title"));//任务
				runermode.setCreatetime(itemjObj.optLong("createTime"));
				runermode.setPublishStreet(itemjObj.optString("publishStreet"));
				runermode.setLatitude(itemjObj.optDouble("latitude"));
				// Unlike the other fields, longitude is read with getDouble, which throws when the
				// key is absent or not numeric and so ends the loop.
				runermode.setLongitude(itemjObj.getDouble("longitude"));
				templist.add(runermode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return templist;
	}

	/**
	 * Turns a count of seconds into the largest whole unit. For 7300: mm=121, hh=2, day=0, so the
	 * result is "2小时前". Zero or a negative count gives an empty string.
	 */
	private String getSteptime(int lms) {
		int ss = lms;
		int mm = ss / 60;
		int hh = mm / 60;
		int day = hh / 24;
		StringBuilder sb = new StringBuilder();
		if (day > 0) {
			sb.append(day+"天前");
		} else if (hh > 0) {
			sb.append(hh+"小时前");
		} else if (mm > 0) {
			sb.append(mm+"分钟前");
		} else if (ss > 0) {
			sb.append(ss+"秒钟前");
		}
		return ""+sb.toString();
	}

	@Override
	protected void setUI(){
		//开始数据为空
		if(list.size()<=0){
			showEmptyMessage("", R.drawable.m1);
		}else{
			hideEmptyMessage();
		}
		// The adapter refresh is posted to the current thread's message queue, so it runs after
		// this method returns, including after the setSelection below.
		new Handler().post(new Runnable() {
			
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
		// Example: LoadMoreIdx of 10 selects row 9, the last row shown before the new page.
		if(isLoadMode==true&&LoadMoreIdx>1){
			actualListView.setSelection(LoadMoreIdx-1);	
			isLoadMode=false;
		}
	}
	/**
	 * Returns null when the message or its "content" object cannot be read. If an error comes
	 * later, such as a missing longitude, it returns the partly filled item.
	 */
	public static RunnerMode parseRunner(JpushMode jmode) {
		RunnerMode runermode = null;
		String message;
		try {
			message = jmode.getMessage();
			JSONObject root = new JSONObject(message);
			JSONObject itemjObj = root.getJSONObject("content");
			runermode = new RunnerMode();
			runermode.setOrderId(itemjObj.optInt("id"));
			runermode.setUserid(itemjObj.optInt("userId"));
			runermode.setNickname(itemjObj.optString("nickname"));
			runermode.setHeadurl(itemjObj.optString("headImgUrl"));
			runermode.setType(itemjObj.optString("taskType"));
			runermode.setTaskinfo(""+itemjObj.optString("title"));//任务
			runermode.setCreatetime(itemjObj.optLong("createTime"));
			runermode.setPublishStreet(itemjObj.optString("publishStreet"));
			runermode.setLatitude(itemjObj.optDouble("latitude"));
			runermode.setLongitude(itemjObj.getDouble("longitude"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return runermode;
	}

	@Override
	public void addRunnerCallback(JpushMode runerjson) {
		RunnerMode parseRunner = parseRunner(runerjson);
	  // New pushes go to index 0, and checkHave skips any order id already listed.
	  if(parseRunner!=null&&checkHave(parseRunner)==false){
		  // 头部
		list.add(0, parseRunner);
		setUI();
	  }
		// The pending runner pushes held by CommLayout are cleared even when the pushed item was
		// not added.
		CommLayout.getInstance().getRunner().clear();
	}

	/**
	 * Linear scan comparing order ids and stopping at the first match.
	 */
	private boolean checkHave(RunnerMode parserunner) {
		boolean isHave=false;
		for(RunnerMode rmode:list){
			if(rmode.getOrderId() == parserunner.getOrderId()){
				isHave=true;
				
				break;
			}
		}
		return isHave;
	}

	@Override
		public void OrderMessagecallback(JpushMode jmode) {
			OrderMessageMode parseOrderMessage = null;
			try {
				// Other subtypes leave the list unchanged.
				if(jmode.getSubType().equals("HANDLE_TASK")){
					String message = jmode.getMessage();
					JSONObject root = new JSONObject(message);
					parseOrderMessage = new OrderMessageMode();
					JSONObject itemjObj = root.getJSONObject("content");
					JSONObject taskjObj = itemjObj.getJSONObject("baseTaskView");
					parseOrderMessage.setOrderId(taskjObj.optInt("id"));
				for(RunnerMode rmode:list){
					if(rmode.getOrderId() == parseOrderMessage.getOrderId()){
						// Breaking right after the removal ends the for-each loop before the
						// iterator sees the changed list.
						list.remove(rmode);
						this.setUI();
						break;
					}
				  }
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
}
