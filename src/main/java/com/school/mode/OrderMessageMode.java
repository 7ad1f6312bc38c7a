/*
 * Order message for the message tab, one per task push. It carries the order id as a number and as
 * text, the time, title, content, status and both users. Strings start empty and both users start
 * as blank UserInfoMode objects, so screens can read them without null checks unless a setter
 * passes null.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * One order message of the message tab, made from a HANDLE_TASK (msgType 1), ADD_TASK (2) or
 * CONFIRM_TASK (3) push. Sorts newest first.
 */
public class OrderMessageMode extends BaseMode implements Serializable, Comparable<OrderMessageMode> {

	private static final long serialVersionUID = 1L;
	private int msgType;
	private int orderId;
	private String orderType = "";
	private String orderId_s = "";
	private long times;
	private String ordertitle = "";
	private String content = "";
	private String orderStatus = "";
	/**
	 * receiveuser has no setter, so callers fill the object returned by getReceiveuser instead of
	 * replacing it.
	 */
	private UserInfoMode publisheruser = new UserInfoMode();
	private UserInfoMode receiveuser = new UserInfoMode();

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderId_s() {
		return orderId_s;
	}

	public void setOrderId_s(String orderId_s) {
		this.orderId_s = orderId_s;
	}

	public long getTimes() {
		return times;
	}

	public void setTimes(long times) {
		this.times = times;
	}

	public String getOrdertitle() {
		return ordertitle;
	}

	public void setOrdertitle(String ordertitle) {
		this.ordertitle = ordertitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public UserInfoMode getPublisheruser() {
		return publisheruser;
	}

	public void setPublisheruser(UserInfoMode publisheruser) {
		this.publisheruser = publisheruser;
	}

	public UserInfoMode getReceiveuser() {
		return receiveuser;
	}

	/**
	 * Reversing the arguments of Long.compare sorts larger times first. With times 200 and 100,
	 * the 200 message compares as -1 and comes before the 100 one.
	 */
	@Override
	public int compareTo(OrderMessageMode another) {
		// newest first
		return Long.compare(another.getTimes(), this.getTimes());
	}
}
