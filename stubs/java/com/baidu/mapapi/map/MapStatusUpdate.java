// Stand-in for the Baidu map SDK (com.baidu.mapapi): a change of the map's centre and/or zoom.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
	final MapStatus change;

	MapStatusUpdate(MapStatus change) {
		this.change = change;
	}
}
