/*
 * One row of the user's order list, with its kind, order number, amounts as text, time, attention
 * count and numeric status. It is neither Serializable nor a BaseMode, so unlike the other models
 * it cannot be put in an Intent as a Serializable.
 */
package com.school.mode;

/**
 * 我的订单列表的一行(我的发布 / 我的接单)
 */
public class OrderMode implements Comparable<OrderMode> {

	private int mytype;// 1 我的发布 2 我的接单
	private String id;
	private int ordertype;// 1 代买 2 派送
	private String orderid;
	private String money;
	private String pay_money;
	private long time;
	private int attention;
	private int orderstatus;// 5 未接 1 派送中 3 未评价 4 已评价 2 取消

	public void setMytype(int mytype) {
		this.mytype = mytype;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public int getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(int ordertype) {
		this.ordertype = ordertype;
	}
	public String getOrderid() {
		return orderid;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public int getAttention() {
		return attention;
	}
	public void setAttention(int attention) {
		this.attention = attention;
	}
	public int getOrderstatus() {
		return orderstatus;
	}
	public void setOrderstatus(int orderstatus) {
		this.orderstatus = orderstatus;
	}

	/**
	 * 新的订单在前
	 */
	@Override
	public int compareTo(OrderMode another) {
		// Swapping the operands puts the larger time first. An order at 500 against one at 300
		// gives -1, so the 500 order lists above.
		return Long.compare(another.time, time);
	}
}
