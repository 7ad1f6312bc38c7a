/*
 * Reply wrapper whose object field carries one task with its comment list; Gson fills it and it
 * has no setter.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * 订单评论列表 {success, object: OrderItemMode}
 */
public class CommentsObjectMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;

	private OrderItemMode object;

	public OrderItemMode getObject() {
		return object;
	}
}
