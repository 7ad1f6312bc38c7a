// Stand-in for the Baidu map SDK (com.baidu.mapapi): keeps the map's status, markers and listeners; no tiles are rendered.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final MapView view;
	/** Ordered by zIndex, lowest first. */
	final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
	OnMarkerClickListener markerClickListener;
	OnMarkerDragListener markerDragListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		MapStatus c = update.change;
		status = new MapStatus(c.target != null ? c.target : status.target, Float.isNaN(c.zoom) ? status.zoom : c.zoom);
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// Applied at once here, without the real map's animation.
		setMapStatus(update);
	}

	public Marker addOverlay(OverlayOptions options) {
		Marker marker = options.create();
		int i = markers.size();
		while (i > 0 && markers.get(i - 1).zIndex > marker.zIndex)
			i--;
		markers.add(i, marker);
		view.invalidate();
		return marker;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		markerDragListener = listener;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMarkerDragListener {
		void onMarkerDrag(Marker marker);

		void onMarkerDragEnd(Marker marker);

		void onMarkerDragStart(Marker marker);
	}
}
