/*
 * One step of an order's tracking: latitude and longitude, a time kept as text, and the
 * description. The coordinates can be set but have no getters here.
 */
package com.school.mode;

/**
 * 订单跟踪的一条记录
 */
public class OrderTrackMode {

	private double latitude;
	private double longitude;
	private String times;
	private String trackinfo;

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	public String getTrackinfo() {
		return trackinfo;
	}
	public void setTrackinfo(String trackinfo) {
		this.trackinfo = trackinfo;
	}
}
