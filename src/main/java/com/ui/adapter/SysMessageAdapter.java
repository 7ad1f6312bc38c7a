/*
 * Shows system messages in a list, with accept and reject buttons on add-friend requests. Either
 * button posts the reply to the server. A successful reply removes the message from the list and
 * from stored messages, and an accepted one also adds the requester to the current user's friends.
 * The public type_isDelete flag toggles a selection marker on every row. The context must be a
 * BaseFragmentActivity because its dialog methods bracket each request.
 */
package com.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.SystemMessageMode;
import com.school.mode.UserInfoMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.CircleImageView;
import com.util.CommLayout;
import com.util.FileTool;
import com.util.LogHelper;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SysMessageAdapter extends BaseAdapter{
	LayoutInflater inflater;
	BaseFragmentActivity context;
	private List<SystemMessageMode> list=new ArrayList<>();
	
	public SysMessageAdapter(BaseFragmentActivity context,List<SystemMessageMode> list) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SystemMessageMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Read only in getView, so callers must call notifyDataSetChanged after changing it.
	 */
	public boolean type_isDelete=false;
	/**
	 * The dialog is shown first and dismissed in both callbacks. On success an accepted requester
	 * becomes a friend and the message leaves both the list and stored messages. A failed reply only shows
	 * its message. mode.getUserinfo() must not be null.
	 */
	private void isacceptFrends(final SystemMessageMode mode,boolean isaccept) {
		context.showDialog();
		
		final UserInfoMode user=mode.getUserinfo();
		// Sends the requester's id, the current user's id, and the choice as "true" or "false" as
		// form parameters.
		HashMap<String, String> params=new HashMap<>();
		params.put("requestUserId", ""+user.getId());
		params.put("userId", ""+CommLayout.getInstance().getUser().getId());
		params.put("agree", ""+isaccept);
		
		HttpTool.volleyPost(HttpPath.acceptAddFrends+"?", params, 
				new OnSucNetCallback<String>() {
					public void onSuc(String t) {
						LogHelper.e("addFrends="+t);
						try {
							// Dismissed before parsing, so a malformed reply, which the catch only
							// prints, cannot leave the dialog open.
							context.DismissDialog();
							JSONObject root=new JSONObject(t);
							// optBoolean gives false when the key is missing, so a reply without
							// "success" takes the failure branch. Both branches toast the server's
							// message.
							boolean success=root.optBoolean("success");
							String message=root.optString("message");
							if(success){
								Toast.makeText(context, ""+message,Toast.LENGTH_LONG).show();
								// Only an accept adds a friend. A successful reject still removes
								// the message.
								if(isaccept)
								CommLayout.getInstance().addFriends(user);
								delMode(mode);
								FileTool.delSystemMsg(context,mode);
							}else{
								Toast.makeText(context, ""+message,Toast.LENGTH_LONG).show();
							}
						}catch (Exception e) {
							e.printStackTrace();
						}					
					}
					public void OnFail(VolleyError ve) {
						// On network failure a fixed toast is shown and the dialog is closed. The
						// message stays in the list.
						Toast.makeText(context, "网络异常",Toast.LENGTH_LONG).show();
						context.DismissDialog();
					}
				}, false, true);		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SystemMessageMode mode=list.get(position);				
		if (convertView == null) {			
			ViewHolder holder=new ViewHolder();
			convertView = inflater.inflate(R.layout.item_system_message, null);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder=(ViewHolder) convertView.getTag();
		// The marker's visibility follows the shared flag on every bind.
		if(type_isDelete){
			holder.iv_select.setVisibility(View.VISIBLE);
		}else{
			holder.iv_select.setVisibility(View.GONE);
		}
		// Add-friend rows show their head image and the button bar. Other rows get the system icon
		// and hide the buttons.
		if(mode.getMsgtype()==SystemMessageMode.TYPE_ADDFRIEND){
			holder.headimage.setVisibility(View.VISIBLE);
			holder.butlayout.setVisibility(View.VISIBLE);
		}else{
			holder.headimage.setImageResource(R.drawable.system_msg_icon);
			holder.butlayout.setVisibility(View.GONE);
		}
		holder.content.setText(""+mode.getContent());
		holder.times.setText(""+mode.getTime_s());
		// Listeners are set on each bind, so the buttons act on this row's mode.
		holder.ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isacceptFrends(mode,true);
			}
		});
		holder.reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isacceptFrends(mode,false);
			}
		});
		return convertView;
	}
	/**
	 * Removes the first entry whose id equals the message's id, then refreshes. Ids of zero or
	 * less never match, so such messages stay in the list.
	 */
	private void delMode(SystemMessageMode mode) {	
		for(SystemMessageMode msMode:list){
			if(mode.getId()==msMode.getId()&&mode.getId()>0){
				list.remove(msMode);
				notifyDataSetChanged();
				// Leaving the loop right after remove keeps the for-each from advancing over the
				// changed list.
				break;
			}
		}
		
	}
	/**
	 * ViewUtils.inject fills these fields from the IDs in their annotations.
	 */
	public class ViewHolder{
		@ViewInject(value=R.id.title)
		public TextView title;
		
		@ViewInject(value=R.id.content)
		public TextView content;
		
		@ViewInject(value=R.id.times)
		public TextView times;
		
		@ViewInject(value=R.id.headimage)
		public CircleImageView headimage;
		
		@ViewInject(value=R.id.butlayout)
		public LinearLayout butlayout;
		
		@ViewInject(value=R.id.iv_select)
		public ImageView iv_select;
		
		@ViewInject(value=R.id.ok)
		public Button ok;
		
		@ViewInject(value=R.id.reject)
		public Button reject;
	}

}
