/*
 * Choice entry for the start-configuration lists. value has a getter only, so outside Gson it
 * stays null. name starts as empty text for display.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * One choice of a start-configuration list (goods type, pick-up or delivery time): name is shown,
 * value is sent to the server. Filled by Gson from the keys id, name and value.
 */
public class BaseListMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name = "";
	private String value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}
}
