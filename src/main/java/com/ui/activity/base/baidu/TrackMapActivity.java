/*
 * Shows a Baidu map centred on a coordinate passed in the launching intent, with one draggable
 * marker whose icon is a round head image set under a pin background. intentData reads the
 * coordinate and initUI builds the icon. initUI then zooms the map and calls initOverlay, which
 * places the marker and centres the map on it. The lifecycle callbacks forward to the MapView. The
 * icon must exist before initOverlay runs, because the marker options read the userA field.
 */
package com.ui.activity.base.baidu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.Const;
import com.util.ImageUtil;

public class TrackMapActivity extends BaseFragmentActivity {
	
	@ViewInject(R.id.bmapView)
	private MapView bmapView;
	/**
	 * Obtained from bmapView in initUI, so it stays null until then.
	 */
	private BaiduMap mBaiduMap = null;
	
	/**
	 * Filled by intentData and later read by initOverlay as the marker position and map centre.
	 */
	private double lat;
	private double lon;
	
	/**
	 * Handle returned by addOverlay for the one marker this activity places.
	 */
	private Marker mMarkerA;
	private InfoWindow mInfoWindow;
	/**
	 * Marker icon built in initUI; it has to be set before initOverlay reads it.
	 */
	BitmapDescriptor userA = null;
	/**
	 * Shared by the zoom set in initUI and the MapStatus built in initOverlay, so both show the
	 * same scale.
	 */
	private int ZoomLevel=13;
	@Override
	protected boolean intentData() {
		// A missing extra falls back to the defaults in Const, so the map always has a centre.
		lat = getIntent().getDoubleExtra("lat", Const.Lat);
		lon = getIntent().getDoubleExtra("lon", Const.lon);
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_trackmap);
	}

	
	/**
	 * Masks the source to a rounded rectangle at its own size, then scales the result to neww by
	 * newh. Scaling comes after masking, so the mask is computed at source resolution, and
	 * filtering is off.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int neww, int newh) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		// 圆角半径取宽度的一半
		float roundPx = (bitmap.getWidth() / 2);

		paint.setAntiAlias(true);
		// Starts from fully transparent pixels, so everything outside the mask stays see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		// With a 100x100 source the radius is 50, so the rounded rect becomes a full circle. The
		// grey colour only acts as an opaque mask.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the mask was drawn, which cuts off the corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return Bitmap.createScaledBitmap(output, neww, newh, false);
	}

	/**
	 * Builds the marker bitmap at the size of the background drawable. The head is cropped round
	 * and scaled to a square as wide as the background, then drawn at the top-left corner.
	 */
	private Bitmap createUserHead(int drawableid, String info){
		Bitmap bm_bg = ImageUtil.drawable2bitmap(getResources().getDrawable(R.drawable.map_point_bg));
		Bitmap output = Bitmap.createBitmap(bm_bg.getWidth(), bm_bg.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		Bitmap dufaultbitmap = ImageUtil.drawable2bitmap(getResources().getDrawable(drawableid));
		Bitmap roundbm = getRoundedCornerBitmap(dufaultbitmap, bm_bg.getWidth(), bm_bg.getWidth());
		Canvas canvas = new Canvas(output);
		
		paint.setAntiAlias(true);
		canvas.drawBitmap(roundbm, 0, 0, paint);
		
		// Drawn second, so the background's opaque pixels sit over the head image.
		canvas.drawBitmap(bm_bg, 0, 0, paint);
		// The intermediates are recycled once drawn into output. Output is returned and must stay
		// alive as the icon source.
		if (!bm_bg.isRecycled()) {
			bm_bg.recycle();
		}
		if (!roundbm.isRecycled()) {
			roundbm.recycle();
		}
		return output;
	}
	@Override
	protected void initUI() {
		
		// Built before initOverlay because the marker options read userA.
		userA = BitmapDescriptorFactory.fromBitmap(createUserHead(R.drawable.caixue, "发送者"));
		Bitmap	end = ImageUtil.drawable2bitmap(getResources().getDrawable(R.drawable.map_end));
		mBaiduMap = bmapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(ZoomLevel);
		mBaiduMap.setMapStatus(msu);
		initOverlay();
		// Returning true marks the click as handled by this listener.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			
			public boolean onMarkerClick(final Marker marker) {
				Toast.makeText(getApplicationContext(), "click", Toast.LENGTH_SHORT).show();
				
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				button.setText("哈哈哈测试");
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
					}
				};
				return true;
			}
		});
	}


	private void initOverlay() {
		// add marker overlay
		LatLng llA = new LatLng(lat, lon);
		LatLng llB = new LatLng(39.942821, 116.369199);
		LatLng llC = new LatLng(39.939723, 116.425541);
		LatLng llD = new LatLng(39.906965, 116.401394);
		// zIndex 9 and draggable. The drag listener below only shows toasts at start, during and
		// end of a drag.
		OverlayOptions ooA = new MarkerOptions().position(llA).icon(userA).zIndex(9).draggable(true);
		mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
		mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			public void onMarkerDrag(Marker marker) {
				Toast.makeText(getApplicationContext(), "拖拽中", Toast.LENGTH_SHORT).show();
			}

			public void onMarkerDragEnd(Marker marker) {
				Toast.makeText(getApplicationContext(), "拖拽结束", Toast.LENGTH_SHORT).show();
			}

			public void onMarkerDragStart(Marker marker) {
				Toast.makeText(getApplicationContext(), "开始拖拽", Toast.LENGTH_SHORT).show();
			}
		});
		LatLng llE = new LatLng(29.806651, 121.606983);
		// 1:描述地图状态将要发生的变化,通过当前经纬度来使地图显示到该位置（描述地图状态将要发生的变化）
		MapStatus mMapStatus = new MapStatus.Builder().target(llA).zoom(ZoomLevel).build();
		// 2:描述地图状态将要发生的变化（描述地图状态将要发生的变化）
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		// 3:改变地图状态
		mBaiduMap.setMapStatus(mMapStatusUpdate);
	}
	
	
	@Override
	protected void setUI() {

	}
	
	@Override
	protected void loadInitData() {

	}
	
	@Override
	protected void onPause() {                
		// Forwarding lifecycle events keeps the MapView's rendering in step with the activity.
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
		// The map view is destroyed before the base class finishes teardown.
		bmapView.onDestroy();
		super.onDestroy();
	}

}
