/*
 * Holds one item as plain String fields: a title, a goods type and its id, a goods name, a price
 * and a type value. The getters and setters store values as given with no checks. Every field
 * starts null and the price is kept as text, so a caller that computes with it must parse it
 * first.
 */
package com.school.mode;

import java.io.Serializable;

public class ToBuyFirstMode  extends BaseMode implements Serializable,Comparable<ToBuyFirstMode>{

	private static final long serialVersionUID = 1L;
	private String ordertitle;//标题
	private String goostype;//货品类型
	private String goodsname;//货品名称
	private String goosprice;//货品价格
	private String goostypeid;
	private String typeValue;
	
	
	public String getTypeValue() {
		return typeValue;
	}
	public void setTypeValue(String typeValue) {
		this.typeValue = typeValue;
	}
	public String getOrdertitle() {
		return ordertitle;
	}
	public void setOrdertitle(String ordertitle) {
		this.ordertitle = ordertitle;
	}
	public String getGoostype() {
		return goostype;
	}
	public void setGoostype(String goostype) {
		this.goostype = goostype;
	}
	public String getGoostypeid() {
		return goostypeid;
	}
	public void setGoostypeid(String goostypeid) {
		this.goostypeid = goostypeid;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public String getGoosprice() {
		return goosprice;
	}
	public void setGoosprice(String goosprice) {
		this.goosprice = goosprice;
	}
	/**
	 * Returns 0 for every pair, so a stable sort such as Collections.sort leaves elements in their
	 * original order.
	 */
	@Override
	public int compareTo(ToBuyFirstMode another) {
		return 0;
	}
}
