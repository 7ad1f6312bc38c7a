/*
 * Serializable model that holds a list of OrderItemMode entries on top of the BaseMode fields;
 * toString prints only that list, so inherited fields never appear in it.
 */
package com.school;

import com.school.mode.BaseMode;
import com.school.mode.OrderItemMode;

import java.io.Serializable;
import java.util.List;

/**
 * 动态信息
 */
public class DynamicMode extends BaseMode implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private List<OrderItemMode>	object;

	public List<OrderItemMode> getObject()
	{
		return object;
	}

	public void setObject(List<OrderItemMode> object)
	{
		this.object = object;
	}

	@Override
	public String toString()
	{
		return "DynamicMode [Object=" + object + "]";
	}

}
