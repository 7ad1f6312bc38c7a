/*
 * Base xUtils string callback that only logs the reply or the failure message under the httplog
 * tag. HttpTool subclasses it anonymously and calls super before its own handling.
 */
package com.http;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.util.LogHelper;

public abstract class MyAjaxCallBack extends RequestCallBack<String> {

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogHelper.i(HttpTool.HTTPLOG, responseInfo.result);
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogHelper.i(HttpTool.HTTPLOG, msg);

	}

}
