/*
 * Wraps a Baidu LocationClient and registers itself as that client's listener. Each reported fix
 * is copied into the static Const fields and replaces the previous values.
 */
package com.third.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.util.Const;

/**
 * Holds the app's Baidu location client; every position it reports is kept in Const (lon, Lat,
 * city, addre) for distances and the area lookup.
 */
public class MLocationProvider implements BDLocationListener {
	public LocationClient mLocationClient;

	/**
	 * The constructor only creates the client and registers this listener; it does not start it.
	 * mLocationClient is public, so its holder can start and stop it.
	 */
	public MLocationProvider(Context ct) {
		mLocationClient = new LocationClient(ct);
		mLocationClient.registerLocationListener(this);
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		Const.Lat = location.getLatitude();
		Const.lon = location.getLongitude();
		Const.city = location.getCity();
		Const.addre = location.getAddrStr();
	}
}
