// Stand-in for the Baidu map SDK (com.baidu.mapapi): an info window over a marker.
package com.baidu.mapapi.map;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}
}
