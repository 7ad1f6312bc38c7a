/*
 * Empty Serializable model that adds nothing to BaseMode.
 */
package com.school.mode;

import java.io.Serializable;

/**
 * 运费计算的返回 {success, object: 运费}
 */
public class PaiMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
}
