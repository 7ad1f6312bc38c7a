/*
 * Reply wrapper for the user's own ratings: object is the list of comment records, null when the
 * reply lacks it.
 */
package com.school.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评价 {success, object: [CommentsMode]}
 */
public class MyCommentsMode extends BaseMode implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CommentsMode> object;

	public List<CommentsMode> getObject() {
		return object;
	}
}
