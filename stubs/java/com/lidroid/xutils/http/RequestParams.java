// Stand-in for xUtils 2 (com.lidroid.xutils): query, body, file and header parameters of a request.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
	public final List<String[]> queryParams = new ArrayList<String[]>();
	public final List<String[]> bodyParams = new ArrayList<String[]>();
	/**
	 * xUtils keeps these private; its file parts sit in a map, so names replace.
	 */
	public final List<Object[]> fileParams = new ArrayList<Object[]>();
	public final List<String[]> headers = new ArrayList<String[]>();

	public void addQueryStringParameter(String name, String value) {
		queryParams.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	public void addBodyParameter(String name, File file) {
		fileParams.add(new Object[] { name, file });
	}

	public void addHeader(String name, String value) {
		headers.add(new String[] { name, value });
	}
}
