/*
 * Describes a user profile: identity, avatar, credit values, counts, registration and last-message
 * times, friend type and distance, plus a flag for showing a remove-friend button. Getters and
 * setters store values as given, and toString prints a subset of fields for logging. compareTo
 * orders users by last received message time, newest first, so sorting a list puts the most recent
 * conversation at the top.
 */
package com.school.mode;

import java.io.Serializable;

public class UserInfoMode extends BaseMode implements Serializable,Comparable<UserInfoMode> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Values meant for frend_type; setFrend_type accepts any int, so other values are stored
	 * unchanged.
	 */
	public static final int TYPE_FRIEND=1;// 常用联系人
	public static final int TYPE_RELATION=2;// 可能认识的人
	
	/**
	 * Starts as an empty string rather than null, as do nickname and sex, so these can be read
	 * without a null check unless a setter later stores null.
	 */
	private String headImgUrl = "";
	/**
	 * Stays -1 until setId is called, which lets callers tell an unset user apart from one with a
	 * real id.
	 */
	private int id = -1;
	private String nickname = "";
	private int publishListCredit;//发单人信誉值
	private int reciveListCredit;//接单人信誉值
	private int publishCount,receiveCount;//发单接单数量
	/**
	 * The sort key for compareTo; it defaults to 0, so users with no stored time sort after
	 * everyone with a positive time.
	 */
	private long lastreceiveMessageTime;
	private int messageCount;
	private String sex = "";
	private long registTime;//注册时间
	/**
	 * Reached through getAddress and setAddress despite the trailing underscore.
	 */
	private String address_;//地址
	private String age;
	private int fansCount,focusCount;
	private int score;//用户成长值
	private int continueLoginDay;//持续登录天数
	private int distance;//好友距离
	private boolean showCancel = false;//删除好友按钮
	private int frend_type;//好友类型 1 常用联系人  2 可能认识的人
	private String phone;
	private String phonenum;
	/**
	 * Public and also reachable through isMutual and setMutual, so a direct write and the setter
	 * change the same value.
	 */
	public boolean Mutual= false;//互为好友
	private double totalCredit;
	
	public double getTotalCredit() {
		return totalCredit;
	}
	public void setTotalCredit(double totalCredit) {
		this.totalCredit = totalCredit;
	}
	public boolean isMutual() {
		return Mutual;
	}
	public void setMutual(boolean mutual) {
		Mutual = mutual;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public int getFrend_type() {
		return frend_type;
	}
	public void setFrend_type(int frend_type) {
		this.frend_type = frend_type;
	}
	public String getAddress() {
		return address_;
	}
	public void setAddress(String address) {
		this.address_ = address;
	}
	public long getRegistTime() {
		return registTime;
	}
	public void setRegistTime(long registTime) {
		this.registTime = registTime;
	}
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public String getAge() {
		return age;
	}
	public void setAge(String age) {
		this.age = age;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public int getPublishListCredit() {
		return publishListCredit;
	}
	public void setPublishListCredit(int publishListCredit) {
		this.publishListCredit = publishListCredit;
	}
	public int getReciveListCredit() {
		return reciveListCredit;
	}
	public void setReciveListCredit(int reciveListCredit) {
		this.reciveListCredit = reciveListCredit;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public int getPublishCount() {
		return publishCount;
	}
	public void setPublishCount(int publishCount) {
		this.publishCount = publishCount;
	}
	public int getFansCount() {
		return fansCount;
	}
	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
	public int getScore() {
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public int getContinueLoginDay() {
		return continueLoginDay;
	}
	public void setContinueLoginDay(int continueLoginDay) {
		this.continueLoginDay = continueLoginDay;
	}
	public int getFocusCount() {
		return focusCount;
	}
	public void setFocusCount(int focusCount) {
		this.focusCount = focusCount;
	}
	public int getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	public int getReceiveCount() {
		return receiveCount;
	}
	public void setReceiveCount(int receiveCount) {
		this.receiveCount = receiveCount;
	}
	public int getMessageCount() {
		return messageCount;
	}
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}
	public boolean isShowCancel() {
		return showCancel;
	}
	public void setShowCancel(boolean showCancel) {
		this.showCancel = showCancel;
	}
	
	public long getLastreceiveMessageTime() {
		return lastreceiveMessageTime;
	}
	public void setLastreceiveMessageTime(long lastreceiveMessageTime) {
		this.lastreceiveMessageTime = lastreceiveMessageTime;
	}
	
	/**
	 * Prints only six fields. Because distance is appended with no separating comma, sex "m" and
	 * distance 5 come out as "sex=mdistance=5 ]".
	 */
	@Override
	public String toString() {
		return "UserInfoMode [headImgUrl=" + headImgUrl + ", id=" + id
				+ ", nickname=" + nickname + ", publishListCredit="
				+ publishListCredit + ", reciveListCredit=" + reciveListCredit
				+ ", sex=" + sex + "distance=" +distance+ " ]";
	}
	/**
	 * The arguments to Long.compare are swapped to give descending order. For this at 100 and
	 * another at 200, Long.compare(200, 100) is positive, so this sorts after the newer user.
	 * Equal times give 0, and Long.compare cannot overflow the way subtracting two longs can.
	 */
	@Override
	public int compareTo(UserInfoMode another) {
		// newest message first
		return Long.compare(another.getLastreceiveMessageTime(), this.getLastreceiveMessageTime());
	}
}
