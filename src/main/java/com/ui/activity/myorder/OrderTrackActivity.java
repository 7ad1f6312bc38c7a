/*
 * Shows the tracking history of one task: a header with the sender's avatar, name, order number
 * and time, a list of tracking steps, and a map marker at the last known position. intentData
 * takes the task from the order extra. initUI sets up the map, the list and the gesture handling,
 * then calls loadInitData, which posts the track request. The response handler fills list,
 * receiveuserMode, lat, lon and lastUpdateTime, and setUI then draws all of them. A vertical swipe
 * on the list collapses or restores the map area.
 */
package com.ui.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.OrderTrackMode;
import com.school.mode.UserInfoMode;
import com.school.mode.order.TaskResp;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.baidu.TrackMapActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.base.widgets.CircleImageView;
import com.ui.adapter.OrderTrackAdapter;
import com.util.CommLayout;
import com.util.IntentTool;
import com.util.LogHelper;
import com.util.T;
import com.xhttp.OnSucNetCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单跟踪
 */
public class OrderTrackActivity extends BaseFragmentActivity implements
		View.OnClickListener {
public static final int MAIL_MAN_LOOK_UNRECEIVE=1;//快递员端  没有接单
public static final int MAIL_MAN_LOOK_ALREADY_RECEIVE=2;//已经接单，

	@ViewInject(R.id.headimage)
	CircleImageView headimage;
	@ViewInject(R.id.left_head_text)
	TextView left_head_text;
	@ViewInject(R.id.orderId)
	TextView orderId;
	@ViewInject(R.id.orderTime)
	TextView orderTime;

	private UserInfoMode usermode;
	private TaskResp taskrespmode;
	private UserInfoMode receiveuserMode;
	/**
	 * Read from the taskType extra, which defaults to 1 when it is absent.
	 */
	private int taskType;//1购物，2代拿
	@ViewInject(R.id.bmapView)
	private MapView bmapView;
	private BaiduMap mBaiduMap = null;
	@ViewInject(R.id.listview_track)
	private ListView listview_track;
	@ViewInject(R.id.baidumaprelativelayout)
	private RelativeLayout baidumaprelativelayout;
	private int baidumaprelativelayout_tempH;//地图下拉收缩的布局
	@ViewInject(R.id.map_bottom_layout)
	private RelativeLayout map_bottom_layout;
	@ViewInject(R.id.map_top_layout)
	private RelativeLayout maptoplayout;
	private int maptoplayout_tempH;//地图上拉收缩的布局
	/**
	 * Index of the first visible list row, rewritten on every scroll callback.
	 */
	private int fristItemIdx = 0;
	private double lon;//最后更新的经度
	private double lat;//最新更新的纬度
	/**
	 * Taken from the last parsed track item; it drives both the row times and the header time.
	 */
	private long lastUpdateTime;//时间

	private List<OrderTrackMode> list = new ArrayList<OrderTrackMode>();
	private OrderTrackAdapter adapter;
	BitmapDescriptor userA = null;
	private OrderTrackFragment ordertrackfragment;
	private Marker mMarkerA;
	private FragmentManager fragmentmanager;
	private BitmapUtils finalbitmap;
	/**
	 * Status string of the most recently parsed item.
	 */
	private String curStatus="";

	@Override
	protected boolean intentData() {
		// Any exception here, such as an intent with no extras, is printed and leaves the fields
		// unset. loadInitData then dereferences taskrespmode and usermode, so both must be set by
		// this point.
		try {
			usermode = CommLayout.getInstance().getUser();

			taskrespmode = (TaskResp) this.getIntent().getExtras().get("order");
			taskType=getIntent().getIntExtra("taskType", 1);//1购物，2代拿
			// Starts empty; the response handler fills it with the sender of each track item.
			receiveuserMode = new UserInfoMode();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		fragmentmanager = this.getSupportFragmentManager();

		setContentView(R.layout.activity_ordertrack);

	}

	@Override
	protected void initUI() {
		finalbitmap = HttpTool.getBitmapInstance(ct, R.drawable.girl);
		adapter = new OrderTrackAdapter(ct, list);
		listview_track.setAdapter(adapter);
		mBaiduMap = bmapView.getMap();
		// Zoom level 14 is set once here, before any marker exists; setUI later only pans the map.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);

		bmapView.showScaleControl(false);// 设置是否显示比例尺控件
		bmapView.showZoomControls(false);

		// Tapping the marker opens TrackMapActivity with the stored lat and lon. Returning true
		// marks the click as handled.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				Intent it = new Intent(OrderTrackActivity.this,
						TrackMapActivity.class);
				it.putExtra("lat", lat);
				it.putExtra("lon", lon);
				IntentTool.startActivity(ct, it);
				activitySwitch(R.anim.activity_open_anim_y,
						R.anim.activity_close_anim_y);
				return true;
			}
		});

		listview_track.setOnScrollListener(onScrollListener);

		listview_track.setOnTouchListener(touchlistener);

		// Heights are captured once from the layout params, before the touch listener starts
		// rewriting the map container height, so they stay the values to restore to.
		baidumaprelativelayout_tempH = baidumaprelativelayout.getLayoutParams().height;
		maptoplayout_tempH = maptoplayout.getLayoutParams().height;

		// The request is sent only after the adapter and map exist, because setUI uses both.
		loadInitData();
	}

	/**
	 * Decides between collapse and expand only on ACTION_UP, by comparing the release y with the
	 * press y. For example, a press at y 400 and a release at y 250 gives -150, so the map and
	 * bottom bar are hidden and the container shrinks to the top bar's height. A release at 520
	 * gives +120 and restores both. An equal y changes nothing.
	 */
	private View.OnTouchListener touchlistener = new View.OnTouchListener() {
		private int downx;
		private int downy;
		private int upx;
		private int upy;
		private int movex;
		private int movey;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			int x = (int) event.getX();
			int y = (int) event.getY();

			switch (action) {
			case MotionEvent.ACTION_DOWN://按下
				downx = x;
				downy = y;
				break;
			case MotionEvent.ACTION_MOVE:
				movex = x;
				movey = y;
				int distance = movey - downy;
				break;
			case MotionEvent.ACTION_UP:
				upx = x;
				upy = y;
				int distance1 = upy - downy;
				if (distance1 < 0) {
					bmapView.setVisibility(View.GONE);
					map_bottom_layout.setVisibility(View.GONE);
					baidumaprelativelayout.getLayoutParams().height = maptoplayout_tempH;
				} else if (distance1 > 0 ) {
					bmapView.setVisibility(View.VISIBLE);
					map_bottom_layout.setVisibility(View.VISIBLE);
					baidumaprelativelayout.getLayoutParams().height = baidumaprelativelayout_tempH;
				}
				break;
			default:
				break;
			}
			// Returning false passes the event on to the ListView, so the list still scrolls
			// during the gesture.
			return false;
		}
	};

	private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			fristItemIdx = firstVisibleItem;
		}
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void loadInitData() {
		boolean iscache = false;
		boolean needdecrypt = true;
		Map<String, String> fastparams = new HashMap<String, String>();
		fastparams.put("needdecrypt", "" + needdecrypt);
		// taskId comes from the task passed in the intent.
		fastparams.put("taskId", "" + taskrespmode.getId());
		fastparams.put("userId","" + usermode.getId());
		// The dialog is dismissed in OnFail and at the end of onSuc, after the try block, so it
		// also closes on a parse error.
		showDialog();
		HttpTool.volleyPost(HttpPath.getOrderTrack+"?", fastparams,
				new OnSucNetCallback<String>() {
					
					@Override
					public void onSuc(String t) {
						LogHelper.e("getTrack=", t);
						try {
							JSONObject root = new JSONObject(t); 
							String method = root.optString("methodCallStatus");
							String message = root.optString("message");
							
							boolean success = root.optBoolean("success");
							// optJSONArray returns null when "object" is absent. The loop then
							// adds no rows, and the message check below still runs.
							JSONArray object_array=root.optJSONArray("object");
							for (int i = 0; object_array != null && i < object_array.length(); i++) {
								OrderTrackMode trackMode=new OrderTrackMode();
								JSONObject object=object_array.getJSONObject(i);
								
								// getJSONObject throws if an item has no userInfoRespBySender,
								// which stops parsing of the remaining items. receiveuserMode is
								// overwritten for each item, so the header shows the sender of the
								// last one.
								JSONObject receiveUser=object.getJSONObject("userInfoRespBySender");
								receiveuserMode.setId(receiveUser.optInt("id"));
								receiveuserMode.setSex(receiveUser.optString("sex"));
								receiveuserMode.setPhone(receiveUser.optString("phone"));
								receiveuserMode.setNickname(receiveUser.optString("nickname"));
								receiveuserMode.setHeadImgUrl(receiveUser.optString("headImgUrl"));
								double t_lon=object.optDouble("longitude");
								double t_lat=object.optDouble("latitude");
								// Only strictly positive coordinates replace the stored ones.
								// optDouble yields NaN for a missing key, and NaN > 0.0 is false.
								// Items without a position therefore reuse the previous lat and
								// lon, or 0.0 before any position has been seen.
								if(t_lon>0.0 && t_lat>0.0){
									lon=t_lon;
									lat=t_lat;
								}
								curStatus=object.optString("status");

								lastUpdateTime=object.optLong("lastUpdateTime");
								
								trackMode.setLatitude(lat);
								trackMode.setLongitude(lon);
								trackMode.setTimes(""+T.conLongtimeToStingHM(lastUpdateTime));
								// WAIT_ORDER adds one row. HANDLE drops trackMode and adds two new
								// rows with the same time and no coordinates. Any FINISH status
								// adds a single completion row, skipped when the list already
								// holds one. Other statuses add nothing.
								if(curStatus.equals("WAIT_ORDER")){
									trackMode.setTrackinfo("发布订单");
									list.add(trackMode);
								}else if(curStatus.equals("HANDLE")){
									OrderTrackMode trackMode1=new OrderTrackMode();
									trackMode1.setTrackinfo("接单完毕");
									trackMode1.setTimes(""+T.conLongtimeToStingHM(lastUpdateTime));
									OrderTrackMode trackMode2=new OrderTrackMode();
									trackMode2.setTrackinfo("派送中");
									trackMode2.setTimes(""+T.conLongtimeToStingHM(lastUpdateTime));
									list.add(trackMode1);
									list.add(trackMode2);
								}else if(curStatus.startsWith("FINISH")){
									trackMode.setTrackinfo("完成");
									boolean isadd=true;
									for(OrderTrackMode tmode:list){
										if(tmode.getTrackinfo().equals("完成")){
											isadd=false;
										}
									}
									if(isadd){
										list.add(trackMode);
									}
								}
								
							 
							}
	
							// Rows are already in list even when success is false, but the adapter
							// is notified only through setUI, which runs only on success.
							if (success) {
								setUI();
							} else {
								showTost(""+message);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						
						DismissDialog();
					}
					
					@Override
					public void OnFail(VolleyError ve) {
						showTost("网络异常");
						LogHelper.d(ve.toString());
						DismissDialog();
					}
				}, iscache, needdecrypt);
	}

	@Override
	protected void setUI() {
		try {
			UserInfoMode receuser=receiveuserMode;
			// Uses whatever the last parsed item left in receiveuserMode and lastUpdateTime.
			finalbitmap.display(headimage, receuser.getHeadImgUrl());
			left_head_text.setText(""+receuser.getNickname());
			orderId.setText("订单号:"+taskrespmode.getOrderId());
			orderTime.setText("出发时间："+T.conLongtimeToStingYMDHM(lastUpdateTime));
			adapter.notifyDataSetChanged();

			// Each call adds a new overlay, and mMarkerA keeps only the latest. If no positive
			// coordinate was received, lat and lon are still 0.0 and the marker is placed at that
			// point.
			userA = BitmapDescriptorFactory.fromResource(R.drawable.place);
			LatLng llA = new LatLng(lat, lon);
			OverlayOptions ooA = new MarkerOptions().position(llA).icon(userA)
					.zIndex(9).draggable(true);
			mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

			// 平滑移动到指定位置
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(llA));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same add-and-commitAllowingStateLoss routine as in MyPutoutActivity; errors are printed and
	 * swallowed.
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
	 * The MapView must receive the activity's pause and resume so the map stops and restarts along
	 * with the screen.
	 */
	@Override
	protected void onPause() {
		bmapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		bmapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		bmapView.onDestroy();
		super.onDestroy();
	}
}
