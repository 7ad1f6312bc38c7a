/*
 * Two-way result of an HTTP call: onSuccess gets a BaseMode along with the raw reply text, and
 * onFailure gets the error and a message.
 */
package com.http;

import com.lidroid.xutils.exception.HttpException;
import com.school.mode.BaseMode;

/**
 * Result of HttpTool.post and HttpTool.get; error is null when the server answered with an error
 * code.
 */
public interface HttpCallBack {

	public void onSuccess(BaseMode model, String result);

	public void onFailure(HttpException error, String msg);
}
