/*
 * Nearby task row built field by field through setters rather than by Gson. It holds the order and
 * poster ids, the poster's name and avatar, the task type and text, the time, the street and the
 * coordinates. Through BaseMode it is Serializable too.
 */
package com.school.mode;

/**
 * 附近的跑腿任务 (parsed by hand from TaskAction/getTaskForRuning and ADD_TASK pushes)
 */
public class RunnerMode extends BaseMode {

	private int orderId;
	private int userid;
	private String nickname;
	private String headurl;
	private String type;
	private String taskinfo;
	private long createtime;
	private String publishStreet;
	/**
	 * Latitude and longitude default to 0. PushAddTaskEvent treats 0 as an unknown position and so
	 * never filters such a task by distance.
	 */
	private double latitude;
	private double longitude;

	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public int getUserid() {
		return userid;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getHeadurl() {
		return headurl;
	}
	public void setHeadurl(String headurl) {
		this.headurl = headurl;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getTaskinfo() {
		return taskinfo;
	}
	public void setTaskinfo(String taskinfo) {
		this.taskinfo = taskinfo;
	}
	public long getCreatetime() {
		return createtime;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public String getPublishStreet() {
		return publishStreet;
	}
	public void setPublishStreet(String publishStreet) {
		this.publishStreet = publishStreet;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
