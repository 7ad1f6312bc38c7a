/*
 * Wraps one OrderDetailMode as its object; getObject returns null until setObject stores a detail.
 */
package com.school.mode.order;

import com.school.mode.BaseMode;

import java.io.Serializable;

public class OrderMode extends BaseMode implements Serializable {
	private static final long serialVersionUID = 1L;
	private OrderDetailMode object;

	public OrderDetailMode getObject() {
		return object;
	}

	public void setObject(OrderDetailMode object) {
		this.object = object;
	}	
	
}
