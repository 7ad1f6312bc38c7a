// Stand-in for the Baidu map SDK (com.baidu.mapapi): a plain View showing the markers around the centre; tap and drag reach the marker listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean scaleControl = true;
	private boolean zoomControls = true;
	private Marker touched;
	private boolean dragging;
	private float downX, downY;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showScaleControl(boolean show) {
		scaleControl = show;
		invalidate();
	}

	public void showZoomControls(boolean show) {
		zoomControls = show;
		invalidate();
	}

	// No tiles or threads are held, so there is nothing to pause or resume.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		map.markers.clear();
	}

	/** Pixels per degree at the current zoom (256-pixel world at zoom 0). */
	private double scale() {
		return 256 * Math.pow(2, map.getMapStatus().zoom) / 360;
	}

	private float screenX(LatLng p) {
		return (float) (getWidth() / 2 + (p.longitude - map.getMapStatus().target.longitude) * scale());
	}

	private float screenY(LatLng p) {
		return (float) (getHeight() / 2 - (p.latitude - map.getMapStatus().target.latitude) * scale());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFEFEBE2);
		for (Marker m : map.markers) {
			if (m.icon != null && m.position != null)
				canvas.drawBitmap(m.icon.bitmap, screenX(m.position) - m.icon.bitmap.getWidth() / 2,
						screenY(m.position) - m.icon.bitmap.getHeight(), paint);
		}
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(14 * getResources().getDisplayMetrics().density);
		if (scaleControl)
			canvas.drawText(Math.round(getWidth() / 4 / scale() * 111000) + " m", 10, getHeight() - 10, paint);
		if (zoomControls) {
			canvas.drawText("+", getWidth() - 40, getHeight() - 60, paint);
			canvas.drawText("-", getWidth() - 40, getHeight() - 20, paint);
		}
	}

	private Marker markerAt(float x, float y) {
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker m = map.markers.get(i);
			if (m.icon == null || m.position == null)
				continue;
			float mx = screenX(m.position), my = screenY(m.position);
			if (Math.abs(x - mx) <= m.icon.bitmap.getWidth() / 2 && y <= my && y >= my - m.icon.bitmap.getHeight())
				return m;
		}
		return null;
	}

	/**
	 * Unlike the real map, dragging the empty map does not pan it, and there is no pinch zoom.
	 * Only draggable markers move, and a tap on the drawn + or - in the lower right corner changes
	 * the zoom by one level.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = e.getX();
			downY = e.getY();
			touched = markerAt(downX, downY);
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (touched != null && touched.draggable && !dragging
					&& Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
				if (map.markerDragListener != null)
					map.markerDragListener.onMarkerDragStart(touched);
			}
			if (dragging) {
				LatLng t = map.getMapStatus().target;
				touched.position = new LatLng(t.latitude - (e.getY() - getHeight() / 2) / scale(),
						t.longitude + (e.getX() - getWidth() / 2) / scale());
				invalidate();
				if (map.markerDragListener != null)
					map.markerDragListener.onMarkerDrag(touched);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (map.markerDragListener != null)
					map.markerDragListener.onMarkerDragEnd(touched);
			} else if (touched != null) {
				if (map.markerClickListener != null)
					map.markerClickListener.onMarkerClick(touched);
			} else if (zoomControls && e.getX() > getWidth() - 60 && e.getY() > getHeight() - 90) {
				map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + (e.getY() < getHeight() - 45 ? 1 : -1)));
			}
			touched = null;
			dragging = false;
			return true;
		}
		return super.onTouchEvent(e);
	}
}
