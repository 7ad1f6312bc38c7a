/*
 * Shows chat messages as rows whose side depends on isMe: the signed-in user's messages appear on
 * the right with their own avatar, others on the left with the sender's avatar. Rows reuse a
 * ViewHolder built with findViewById, and each bind sets the time, both sides' visibility and the
 * message text.
 */
package com.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.school.mode.MessageMode;
import com.ui.activity.base.widgets.CircleImageView;
import com.util.CommLayout;
import com.util.T;

import java.util.List;

public class FragmentChatListAdapter extends BaseAdapter {
	private Context con;
	private List<MessageMode> list; 
	
	BitmapUtils finalbitmap;

	public FragmentChatListAdapter(Context con,List<MessageMode> list){
		this.con=con;
		this.list=list;
		finalbitmap = HttpTool.getBitmapInstance(con,R.drawable.default_head);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public MessageMode getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	static class ViewHolder{
		public CircleImageView lefthead;			//左边头像
		public CircleImageView righthead; 		//右边头像
		public TextView text_time;          //发送时间
		public TextView left_message;			//左边消息
		public TextView right_message;		//右边消息	
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageMode mode=list.get(position);
		// Only the first inflation builds and tags the holder; both new and recycled rows then
		// read it back from the tag.
		if(convertView==null){
			convertView=View.inflate(con, R.layout.item_chatmessage, null);
			ViewHolder holder=new ViewHolder();
			holder.lefthead=(CircleImageView) convertView.findViewById(R.id.lefthead);
			holder.righthead=(CircleImageView) convertView.findViewById(R.id.righthead);
			holder.text_time=(TextView) convertView.findViewById(R.id.text_time);
			holder.left_message=(TextView) convertView.findViewById(R.id.left_message);
			holder.right_message=(TextView) convertView.findViewById(R.id.right_message);
			convertView.setTag(holder);
		}
		ViewHolder holder=(ViewHolder) convertView.getTag();
		holder.text_time.setText(T.conLongtimeToStingHM(mode.getSendtime()));
		if(mode.isMe()){//是我发的
			// Heads use INVISIBLE so the hidden side keeps its space, while the unused message
			// bubble uses GONE and takes none.
			holder.lefthead.setVisibility(View.INVISIBLE);
			holder.righthead.setVisibility(View.VISIBLE);
			
			holder.left_message.setVisibility(View.GONE);
			holder.right_message.setVisibility(View.VISIBLE);
			holder.right_message.setText(""+mode.getContent());
			// The right-hand avatar comes from CommLayout's current user on every bind, not from
			// the message.
			String myheadurl=CommLayout.getInstance().getUser().getHeadImgUrl();
			// A URL must be longer than seven characters to load, so null, empty or a
			// seven-character string such as a bare scheme is skipped.
			if(myheadurl!=null&&myheadurl.length()>7){
				finalbitmap.display(holder.righthead, myheadurl);
			}
		}else{
			holder.lefthead.setVisibility(View.VISIBLE);
			holder.righthead.setVisibility(View.INVISIBLE);
			
			holder.left_message.setVisibility(View.VISIBLE);
			holder.right_message.setVisibility(View.GONE);
			holder.left_message.setText(""+mode.getContent());
			if(mode.getFromuserheadurl()!=null&&mode.getFromuserheadurl().length()>7){
				finalbitmap.display(holder.lefthead, mode.getFromuserheadurl());
			}
		}
		
		return convertView;
	}

}
