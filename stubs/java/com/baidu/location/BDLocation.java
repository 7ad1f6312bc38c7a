// Stand-in for the Baidu location SDK (com.baidu.location): a reported position.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String city;
	private final String addrStr;

	BDLocation(double latitude, double longitude, String city, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Null unless the setting names a city. */
	public String getCity() {
		return city;
	}

	/** Null unless the setting names an address. */
	public String getAddrStr() {
		return addrStr;
	}
}
