package com.school.mode;

import java.io.Serializable;

/**
 * Common base of the app's models, so any of them can travel in an Intent or a file.
 */
public class BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;
}
