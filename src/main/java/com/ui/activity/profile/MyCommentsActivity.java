/*
 * Shows the signed-in user's received judgements as a list, with that user's head image above it.
 * initUI reads the user from CommLayout, starts loadInitData, sets the title and loads the avatar.
 * loadInitData posts the user's id to HttpPath.myJudge. On a success flag it parses the whole
 * reply with GsonUtil into MyCommentsMode and keeps its object list. setUI then wraps that list in
 * a new adapter.
 */
package com.ui.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.school.mode.MyCommentsMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.adapter.MyCommtentsAdapter;
import com.util.CommLayout;
import com.util.GsonUtil;
import com.util.ViewTool;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentsActivity extends BaseFragmentActivity{
	@ViewInject(R.id.lv_comments)
	ListView  lv_commtents;	

	/**
	 * Stays null until a reply with a true success flag has been parsed; setUI does nothing while
	 * it is null.
	 */
	private List<CommentsMode> list;
	private MyCommtentsAdapter adapter;
	@ViewInject(R.id.civ_my_head)
	CircleImageView civ_my_head;
	private UserInfoMode user;
	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mycomments);
	}

	@Override
	protected void initUI() {
		// Must be read before loadInitData, because the request parameters take this user's id.
		user = CommLayout.getInstance().getUser();
		loadInitData();
        initTitle();
           
		try {
			// A null or empty URL starts no image load.
			if(user.getHeadImgUrl()!=null&&user.getHeadImgUrl().length()>0)
			HttpTool.getBitmapInstance(ct,R.drawable.default_head).display(civ_my_head,user.getHeadImgUrl());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initTitle(){
		ViewTool.setTitileInfo(this, "我的评价", new View.OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				finishActivity();
			}
		}, R.id.tv_title,R.id.iv_back ); 
		

	}
	@Override
	protected void loadInitData() {
		showDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", ""+user.getId());
    	
		// The reply arrives as a raw string and is read twice: once with JSONObject for the
		// success flag, then whole with Gson for the list.
		HttpTool.volleyPost(HttpPath.myJudge+"?", params, new OnSucNetCallback<String>() {
		

			@Override
			public void onSuc(String t) {
				DismissDialog();
				try {
					JSONObject root = new JSONObject(t);
					boolean success = root.getBoolean("success");
					// When the flag is false or parsing throws, list keeps whatever value it had
					// before.
					if(success){
						MyCommentsMode mode = GsonUtil.toDomain(t, MyCommentsMode.class);
						list = mode.getObject(); 
						setUI();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}	
				setUI();
			}
			@Override
			public void OnFail(VolleyError ve) {
				DismissDialog();
				// A failed request only hides the dialog and shows a toast; the list is left
				// unchanged.
				showTost("网络异常");
			}
		}, false, true);	
	}

	@Override
	protected void setUI() {
		if(list!=null){
			adapter = new MyCommtentsAdapter(ct, list);
			lv_commtents.setAdapter(adapter);		
		}
		

	}

}
