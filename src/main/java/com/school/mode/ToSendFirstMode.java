/*
 * Carries one send request as String fields: a title, goods type, id, name, weight, price, start
 * and destination addresses with their ids, a time and an over-volume value. Every value starts
 * null and is stored as given, so weight and price must be parsed by whoever computes with them.
 * Two accessor pairs share the weight field, and compareTo treats all instances as equal.
 */
package com.school.mode;

import java.io.Serializable;

public class ToSendFirstMode extends BaseMode implements Serializable,Comparable<ToSendFirstMode> {

	private static final long serialVersionUID = 1L;
	private String ordertitle;//标题
	private String goodstype;//货品类型
	private String goodsid;//货品ID
	private String goodsname;//货品名称
	private String goodsweight;//货品重量
	private String goodsprice;//货品价格
	private String goodsstartaddress;//货品寄出地址
	private String goodsgetaddress;//货品送达地址
	/**
	 * Reached through getGetGoosTime and setGetGoosTime.
	 */
	private String getGoosTime;//送达时间
	private String goodsstartid;//货品寄出地址ID
	private String goodsendid;//货品送达地址ID
	/**
	 * Kept as text; this class does not check which values it holds.
	 */
	private String isOverVolume;

	public String getIsOverVolume() {
		return isOverVolume;
	}
	public void setIsOverVolume(String isOverVolume) {
		this.isOverVolume = isOverVolume;
	}
	/**
	 * Shares goodsweight with getGoodswidget and setGoodswidget, so a write through either pair is
	 * visible through both.
	 */
	public String getGoodsweight() {
		return goodsweight;
	}
	public void setGoodsweight(String goodsweight) {
		this.goodsweight = goodsweight;
	}
	public String getGoodsstartid() {
		return goodsstartid;
	}
	public void setGoodsstartid(String goodsstartid) {
		this.goodsstartid = goodsstartid;
	}
	public String getGoodsendid() {
		return goodsendid;
	}
	public void setGoodsendid(String goodsendid) {
		this.goodsendid = goodsendid;
	}
	public String getOrdertitle() {
		return ordertitle;
	}
	public void setOrdertitle(String ordertitle) {
		this.ordertitle = ordertitle;
	}
	public String getGetGoosTime() {
		return getGoosTime;
	}
	public void setGetGoosTime(String getGoosTime) {
		this.getGoosTime = getGoosTime;
	}
	public String getGoodstype() {
		return goodstype;
	}
	public void setGoodstype(String goodstype) {
		this.goodstype = goodstype;
	}
	public String getGoodsid() {
		return goodsid;
	}
	public void setGoodsid(String goodsid) {
		this.goodsid = goodsid;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	/**
	 * Reads and writes the same goodsweight field as getGoodsweight and setGoodsweight.
	 */
	public String getGoodswidget() {
		return goodsweight;
	}
	public void setGoodswidget(String goodswidget) {
		this.goodsweight = goodswidget;
	}
	public String getGoodsprice() {
		return goodsprice;
	}
	public void setGoodsprice(String goodsprice) {
		this.goodsprice = goodsprice;
	}
	public String getGoodsstartaddress() {
		return goodsstartaddress;
	}
	public void setGoodsstartaddress(String goodsstartaddress) {
		this.goodsstartaddress = goodsstartaddress;
	}
	public String getGoodsgetaddress() {
		return goodsgetaddress;
	}
	public void setGoodsgetaddress(String goodsgetaddress) {
		this.goodsgetaddress = goodsgetaddress;
	}

	/**
	 * Always 0, so sorting a list of these with a stable sort keeps the input order.
	 */
	@Override
	public int compareTo(ToSendFirstMode another) {
		return 0;
	}
}
