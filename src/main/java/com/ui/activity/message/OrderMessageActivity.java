/*
 * Shows saved order messages in a pull-to-refresh list and adds new ones pushed while the screen
 * is open. initUI reads the stored messages through FileTool, sorts them, binds them to the inner
 * adapter and registers with CommLayout; onDestroy unregisters. The adapter and the push callback
 * share one list object, so an insert at index 0 puts a message on top and setUI redraws it. Each
 * row opens order details on tap, order tracking through its tv_catch link, and a confirm dialog
 * that deletes the message from both the list and the file store.
 */
package com.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.school.mode.OrderMessageMode;
import com.school.mode.jpush.JpushMode;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.BaseListFragmentActivity;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.activity.fragment.message.MessageFragment;
import com.ui.activity.myorder.OrderTrackActivity;
import com.ui.activity.order.OrderInfoActivity;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.CommLayout;
import com.util.FileTool;
import com.util.IntentTool;
import com.util.T;
import com.util.ViewTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderMessageActivity extends BaseListFragmentActivity implements CommLayout.OrderMessageCallback{
	
	@ViewInject(R.id.iv_back) ImageView iv_back;
	@ViewInject(R.id.tv_title) TextView tv_title;
	OrderMessageAdapter adapter;
	private View itemView;
	
	private void initTitle() {
		ViewTool.setTitileInfo(this, "订单消息", 		
				new OnClickListener(){
					@Override
					public void onClick(View arg0) {
						finish();
						
					}},R.id.tv_title,R.id.iv_back);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
	}
	
	//上拉加载
	@Override
	protected void loadMoreData() {
		// Loading more reads no further data; new rows come only from the stored messages at start
		// and from OrderMessagecallback.
		onPullDownToRefresh();
	}

	//下拉刷新
	@Override
	protected void loadNewData() {
        
		// Pulling down loads nothing; it only calls onPullDownUpRefreshComplete.
		onPullDownUpRefreshComplete();
	}

	@Override
	protected boolean intentData() {
		return true;
	}
  
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_order_message);
		ViewUtils.inject(this);
	}
	
	/**
	 * Read by getView to decide whether each row shows iv_select.
	 */
	private boolean type_isDelete = false;
	
	@Override
	protected void initUI() {
		T.resetOrderMessage(ct);
		initTitle();
		initListView(R.id.empty, R.id.listView);
		list.addAll(FileTool.getOrderMessage(ct));
		// Needs OrderMessageMode to be Comparable; its compareTo decides the row order.
		Collections.sort(list);
		// The adapter gets this same list object, so later inserts and removals on either side are
		// seen by both.
		adapter = new OrderMessageAdapter(this,list);
		actualListView.setAdapter(adapter);
		actualListView.setDividerHeight(0);
		// From here pushed order messages can reach OrderMessagecallback until onDestroy removes
		// the registration.
		CommLayout.getInstance().addOrderMsgCallback(this);
	}

	@Override
	protected void loadInitData() {
	
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CommLayout.getInstance().removeOrderMsgCallback(this);
        T.resetOrderMessage(ct);
	}
	
	/**
	 * 适配器
	 *
	 */
	class OrderMessageAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		List<OrderMessageMode> list;
		BitmapUtils finalbitmap;

		public OrderMessageAdapter(Context context, List<OrderMessageMode> list) {
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.list = list;
			finalbitmap = HttpTool.getBitmapInstance(context,
					R.drawable.default_head);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public OrderMessageMode getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public class ViewHolder {
			@ViewInject(R.id.order_message) TextView order_message;
			@ViewInject(R.id.tv_delete) TextView tv_delete;
			@ViewInject(R.id.order_type) TextView order_type;
			@ViewInject(R.id.order_status) TextView order_status;
			@ViewInject(R.id.order_times) TextView order_times;
			@ViewInject(R.id.headimage) CircleImageView headimage;
			@ViewInject(R.id.btn_order_now) Button btn_order_now;
			@ViewInject(R.id.tv_catch) TextView tv_catch;
			@ViewInject(R.id.view_line) View view_line;
			@ViewInject(R.id.iv_select) ImageView iv_select;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
        
			// Captured as final so the click listeners below act on this row's message.
			final OrderMessageMode mode = list.get(position);
			ViewHolder holder;
			// Rows are recycled: a new view is inflated and its holder stored in the tag once, and
			// later calls reuse that holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.item_lv_ordermessge, null);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// Both branches set visibility and background because a recycled row would otherwise
			// keep the previous row's state.
			if (type_isDelete) {
				holder.iv_select.setVisibility(View.VISIBLE);
				holder.iv_select.setBackgroundResource(R.drawable.btn_delete);
			} else {
				holder.iv_select.setVisibility(View.GONE);
				holder.iv_select.setBackgroundResource(R.drawable.cb_item_unselect);
			}
	
			holder.order_message.setText(""+mode.getContent());
			// Only "PURCHASE" gets the first label; any other type, including an unknown one, gets
			// the delivery label.
			if(mode.getOrderType().equals("PURCHASE")){
				holder.order_type.setText("(代买订单)");
			}else{
				holder.order_type.setText("(派送订单)");
			}
			holder.order_status.setText(""+mode.getOrderStatus());
			holder.order_times.setText(""+T.conLongtimeToStingMDHHMM(mode.getTimes()));
			// Only a non-null URL longer than seven characters is passed to the image loader.
			if (mode.getPublisheruser().getHeadImgUrl() != null&& mode.getPublisheruser().getHeadImgUrl().length() > 7) {
				finalbitmap.display(holder.headimage, mode.getPublisheruser().getHeadImgUrl());
			}
			holder.headimage.setImageResource(R.drawable.ordermsg_icon);
			// Type 2 hides the tracking link and its divider; every other type shows them, again
			// setting both ways for recycled rows.
			if(mode.getMsgType()==2){
		        holder.tv_catch.setVisibility(View.GONE);
		        holder.view_line.setVisibility(View.GONE);
			}else{
				holder.tv_catch.setVisibility(View.VISIBLE);
		        holder.view_line.setVisibility(View.VISIBLE);
		        
			}
			
			holder.iv_select.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					adapter.notifyDataSetChanged();
				}
			});
			
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
						// The order id goes out both as the "taskId" string extra and inside a
						// CommentsMode bundle, whose replied user is the publisher's id.
						Intent it = new Intent(context,
								OrderInfoActivity.class);
								it.putExtra("taskId", "" +mode.getOrderId());
						CommentsMode commentsMode = new CommentsMode();
						commentsMode.setTaskId(mode.getOrderId()
								+ "");
						commentsMode.setReplyedUserId("" + mode.getPublisheruser().getId());
						Bundle bundle = new Bundle();
						bundle.putSerializable("comment", commentsMode);
						it.putExtra("comment", bundle);
						IntentTool.startActivity(context, it);
						activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
					}
			});
			//删除
			holder.tv_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					DialogHelper.getDialogWithBtnDialog(ct, "",
			                "确定删除?删除后将无法恢复", null,

			                new OnClickListener() {

			                    @Override
			                    public void onClick(View v) {
			                    	// Removes by equality from the shared list and from the file
			                    	// store, then redraws; the dialog's null handler leaves cancel
			                    	// with no action here.
			                    	list.remove(mode);
			                    	FileTool.delOrderMessage(ct, mode);
			                    	adapter.notifyDataSetChanged();
			                    }
			                }, true).show();
					
				}
			});
			
			holder.tv_catch.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					TaskResp tmode=new TaskResp();
					tmode.setNUserBySenderIdResp(mode.getReceiveuser());
					tmode.setId(mode.getOrderId());
					tmode.setOrderId(""+mode.getOrderId_s());
					tmode.setTaskType(mode.getOrderType());
					Intent it=new Intent(ct,OrderTrackActivity.class);
					// Maps the task type to the extra: "PURCHASE" gives 2, "DELIVER" gives 1, any
					// other value stays 0.
					int TYPE_ORDER=0;
					if(tmode.getTaskType().equals("PURCHASE"))
					{
						TYPE_ORDER =2;
					}else if(tmode.getTaskType().equals("DELIVER"))
					{
						TYPE_ORDER =1;
					}
					it.putExtra("order", tmode);
					it.putExtra("taskType", TYPE_ORDER );
					IntentTool.startActivity(ct, it);
					activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
				}
			});
			
		   return convertView;
		}
	}

	/**
	 * Built at construction, so it exists before initUI fills it and before any push arrives.
	 */
	List<OrderMessageMode> list=new ArrayList<OrderMessageMode>();

	@Override
	protected void setUI() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OrderMessagecallback(JpushMode jmode) {
		try {
			OrderMessageMode mode=MessageFragment.parseOrderMsg(ct, jmode);
			// Type 1 messages are added only when the logged-in user's id equals the publisher's
			// id; every other type is added at the top unconditionally.
			if(mode.getMsgType() == 1)
			{
				//主动 判断是否是自己发布的 是就加到列表
				if(CommLayout.getInstance().getUser().getId() == mode.getPublisheruser().getId())
				{
					 list.add(0, mode);
					 setUI();
					 T.resetOrderMessage(ct);
				}
			}else
			{
				 list.add(0, mode);
				 setUI();
				 T.resetOrderMessage(ct);
			}
	   } catch (Exception  e) {
			e.printStackTrace();
		}
	}
}
