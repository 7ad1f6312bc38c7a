// Stand-in for the Baidu map SDK (com.baidu.mapapi): a marker placed on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Has no public getters or setters, unlike the SDK's Marker, which offers getPosition and
 * setPosition among others.
 */
public class Marker {
	LatLng position;
	final BitmapDescriptor icon;
	final int zIndex;
	final boolean draggable;

	Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable) {
		this.position = position;
		this.icon = icon;
		this.zIndex = zIndex;
		this.draggable = draggable;
	}
}
