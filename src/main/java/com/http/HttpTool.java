/*
 * Sends HTTP requests through xUtils HttpUtils, with one Volley path, and shares a BitmapUtils
 * image loader. post and get wrap basePost and baseGet with the getHeader headers and a
 * MyAjaxCallBack that parses the JSON reply. That callback checks the object field with checkCode
 * and hands the caller either a parsed BaseMode or a failure message. Each request builds a new
 * HttpUtils, so finalBitmap is the only state shared between calls.
 */
package com.http;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.school.mode.BaseMode;
import com.util.BitmapHelp;
import com.util.GsonUtil;
import com.util.LogHelper;
import com.xhttp.NetWorkVolley;
import com.xhttp.OnSucNetCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTool {
	public static final String HTTPLOG = "httplog";

	/**
	 * Lazily created image loader shared by every caller of getBitmapInstance.
	 */
	public static  BitmapUtils finalBitmap;

	public static synchronized BitmapUtils getBitmapInstance(Context ct,int imgId) {
		if (finalBitmap == null)
			finalBitmap = BitmapHelp.getBitmapUtils(ct);
		// Runs on every call, so the shared loader's failure image is whatever the most recent
		// caller passed. Screens passing different imgId values overwrite each other's setting.
		finalBitmap.configDefaultLoadFailedImage(imgId);
		return finalBitmap;
	}

	/**
	 * 使用volley的Bytes请求方式
	 */
	public static void volleyPost(String url, Map<String, String> params, OnSucNetCallback<String> callback, boolean iscache, boolean needdecrypt) {
		// Hands the request straight to NetWorkVolley; the two flags choose caching and
		// decryption.
		NetWorkVolley.getInstance().requestBytes(url, params, callback, iscache, needdecrypt);
	}

	/**
	 *  post请求
	 * @param url  地址
	 * @param params  参数
	 * @param httpCallBack 自定义回调
	 */
	public static <T> void post(String url, Map<String, String> params,
			final HttpCallBack httpCallBack) {
		LogHelper.i(HTTPLOG, "请求接口" + url);
		// An empty or null URL sends nothing, and the callback is never invoked.
		if (!TextUtils.isEmpty(url)) {
			basePost(url, params, getHeader(), new MyAjaxCallBack() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					super.onSuccess(responseInfo);
					LogHelper.i(HTTPLOG, responseInfo.result);
					try {
//						{success:boolean,object:"错误信息"}

						JSONObject jsonObject = new JSONObject(responseInfo.result);
						// The success flag is read but not used; the outcome depends only on the
						// object field.
						boolean success = (boolean)jsonObject.get("success");
						String info = String.valueOf(jsonObject.get("object"));
						// checkCode returns success for anything except the listed codes, so any
						// other object value counts as success. For object c401 the caller gets
						// onFailure(null, "c401>>>>") followed by the unauthorized message.
						if (checkCode(info).equals("success")){
							BaseMode model = GsonUtil.toDomain(responseInfo.result,
									BaseMode.class);
							httpCallBack.onSuccess(model, responseInfo.result);
						}else {
							httpCallBack.onFailure(null, info + ">>>>" + checkCode(info));
						}
					}catch (JSONException e){
						e.printStackTrace();
					}

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// The super call logs msg before the transport error is passed on with its
					// HttpException.
					super.onFailure(error, msg);
					httpCallBack.onFailure(error, msg);
				}
			});
		}
	}

	/**
	 * get gson解析
	 * 
	 * @param url
	 * @param params
	 * @param httpcallBack
	 *            http请求CallBack
	 */
	public static <T> void get(String url, Map<String, String> params,
			final HttpCallBack httpcallBack) {
		LogHelper.i(HTTPLOG, "请求接口" + url);
		if (!TextUtils.isEmpty(url)) {
			baseGet(url, params, getHeader(), new MyAjaxCallBack() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					super.onSuccess(responseInfo);
					LogHelper.i(HTTPLOG, responseInfo.result);
					try {
//						{success:boolean,object:object}
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						boolean success = (boolean)jsonObject.get("success");
						String info = String.valueOf(jsonObject.get("object"));
						if (checkCode(info).equals("success")){
							BaseMode model = GsonUtil.toDomain(responseInfo.result,
									BaseMode.class);
							httpcallBack.onSuccess(model, responseInfo.result);
						}else{
							httpcallBack.onFailure(null,info + ">>>>" + checkCode(info));
						}
					}catch (JSONException e){
						e.printStackTrace();
					}

					
					
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);
					httpcallBack.onFailure(error, msg);
					LogHelper.i(msg);
				}

			});
		}

	}
	/**
	 * Maps the seven listed codes, c400 through c601, to readable messages and returns the literal
	 * success for every other string. The comparison is exact and case sensitive, so C401 counts
	 * as success.
	 */
	private static String checkCode(String code) {
		return code.equals("c400")?"错误请求 — 请求中有语法问题，或不能满足请求":
				code.equals("c401")?"未授权 — 未授权客户机访问数据。":
				code.equals("c403")?"禁止 — 即使有授权也不需要访问。":
				code.equals("c404")?"找不到 — 服务器找不到给定的资源；文档不存在。":
				code.equals("c500")?"内部错误 — 因为意外情况，服务器不能完成请求。":
				code.equals("c600")?"服务端未实现请求的服务":
				code.equals("c601")?"请求参数不正确":
				"success";

	}

	/**
	 * 底层使用xUtils HttpUtils post请求
	 *
	 * @param url
	 *            访问接口地址
	 * @param params
	 * @param headers
	 */

	public static void basePost(String url, Map<String, String> params,
								 Map<String, String> headers, MyAjaxCallBack ajaxCallBack) {
		StringBuilder sb_log = new StringBuilder(url);
		// The built string is only logged. The loop appends key=value& per entry and the trailing
		// & is cut, so x=1 and y=2 log as url?x=1&y=2, in map iteration order.
		if (params != null && params.size() > 0) {
			sb_log.append("?");
			for (String key : params.keySet()) {
				sb_log.append(key + "=" + params.get(key) + "&");
			}
			sb_log = new StringBuilder(sb_log.subSequence(0,
					sb_log.length() - 1));
		} else {
			// A null or empty map is replaced so that setBodyBaseBody can iterate it without a
			// null check.
			params = new HashMap<String, String>();
		}
		LogHelper.i(HTTPLOG, "POST");
		LogHelper.i(HTTPLOG, sb_log.toString());

		HttpUtils httpUtils = new HttpUtils();
		// Expiry 0 turns off xUtils caching of the reply for this request.
		httpUtils.configCurrentHttpCacheExpiry(0);
		RequestParams requestParams = new RequestParams();
		setBodyBaseBody(requestParams, params);
		setBaseHeader(requestParams, headers);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams,
				ajaxCallBack);
	}

	/**
	 * json基类 baseGet，url中的查询参数会并入params
	 *
	 * @param url
	 *            访问接口地址
	 * @param params
	 * @param headers
	 */
	public static <T> void baseGet(String url, Map<String, String> params,
			 Map<String, String> headers,
			MyAjaxCallBack ajaxCallBack) {
		if (TextUtils.isEmpty(url)) {
			// Unlike post, an empty URL here reports failure to the callback instead of silently
			// sending nothing.
			ajaxCallBack.onFailure(new HttpException("url为空"), "url为空");
		} else {
			if (params == null) {
				params = new HashMap<String, String>();
			}
			// Parameters already in the URL move into params. For example, a/b?x=1&y=2 becomes url
			// a/b with x=1 and y=2, and a URL key overwrites a caller key of the same name.
			if (url.contains("?")) {
				String[] str_params = url.split("\\?");
				// A URL with more than one ? returns without sending and without calling the
				// callback.
				if (str_params.length != 2)
					return;

				url = str_params[0];
				String[] temp_value = str_params[1].split("&+");
				if (temp_value != null && temp_value.length > 0) {
					for (String s : temp_value) {
						String[] temp_map = s.split("=");
						// Pieces without = are dropped. For k=a=b only a is kept as the value,
						// because split cuts at every =.
						if (temp_map != null && temp_map.length >= 2)
							params.put(temp_map[0], temp_map[1]);
					}
				}
			}
			StringBuilder sb_log = new StringBuilder(url);
			if (params != null && params.size() > 0) {
				sb_log.append("?");
				for (String key : params.keySet()) {
					sb_log.append(key + "=" + params.get(key) + "&");
				}
				sb_log = new StringBuilder(sb_log.subSequence(0,
						sb_log.length() - 1));
			} else {
				params = new HashMap<String, String>();
			}
			LogHelper.i(HTTPLOG, "GET");
			LogHelper.i(HTTPLOG, sb_log.toString());
			HttpUtils httpUtils = new HttpUtils();
			httpUtils.configCurrentHttpCacheExpiry(0);
			RequestParams requestParams = new RequestParams();
			setQueryBaseBody(requestParams, params);
			setBaseHeader(requestParams, headers);
			httpUtils.send(HttpRequest.HttpMethod.GET, url, requestParams,
					ajaxCallBack);
		}
	}

	/**
	 * Sends caller-prepared RequestParams as they are, adding only headers. Unlike basePost, it
	 * neither logs parameters nor disables caching.
	 */
	public static void uploadFile(String url, RequestParams params,
								  Map<String, String> headers, MyAjaxCallBack ajaxCallBack) {
		LogHelper.i(HTTPLOG, "POST_UPLOADFILE");
		HttpUtils httpUtils = new HttpUtils();
		if (params == null)
			params = new RequestParams();
		setBaseHeader(params, headers);
		httpUtils.send(HttpRequest.HttpMethod.POST, url, params,
				ajaxCallBack);
	}
	
	/**
	 * 上传文件通用
	 * @param filePath 图片的绝对路径
	 * @param callbacklistener 回调方法
	 */
	public static void UploadFile(String filePath, RequestCallBack<String> callbacklistener){
		// Posts one file to uploadHeadImage as the multipart part named file, together with a
		// fixed name=value field. An empty path returns without calling back, and any exception is
		// only printed.
		try {
			if (filePath == null || filePath.length() <= 0) {
				return;
			}
			String uploadHost = HttpPath.uploadHeadImage;
			RequestParams params = new RequestParams();
			params.addBodyParameter("name", "value");
			// 文件路径
			LogHelper.e("upload file ="+filePath);
			params.addBodyParameter("file", new File(filePath));

			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, uploadHost, params,
					callbacklistener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void setQueryBaseBody(RequestParams params,
			Map<String, String> map_data) {
		for (Map.Entry<String, String> entry : map_data.entrySet()) {
			params.addQueryStringParameter(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * 参数添加到BODY
	 * 
	 * @param params
	 * @param map_data
	 */
	private static void setBodyBaseBody(RequestParams params,
			Map<String, String> map_data) {
		for (Map.Entry<String, String> entry : map_data.entrySet()) {
			params.addBodyParameter(entry.getKey(), entry.getValue());
		}
	}

	private static void setBaseHeader(RequestParams params,
			Map<String, String> headers) {
		// Null headers add nothing; otherwise each header is added and all of them are logged as
		// one header: line.
		if (headers != null) {
			StringBuilder head_sb = new StringBuilder("header:");
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				params.addHeader(entry.getKey(), entry.getValue());
				head_sb.append("&" + entry.getKey() + "=" + entry.getValue());
			}
			LogHelper.i(HTTPLOG, head_sb.toString());
		}
	}

	/**
	 * 请求头
	 * @return
	 */
	public static Map<String, String> getHeader(){
		// Builds a new map on each call, so callers may change it. These two entries are the
		// headers that post and get send.
		Map<String, String> map = new HashMap<String,String>();
		map.put("Content-Type",  "application/json");
		map.put("charset", "UTF-8");
		return map;
	}
	
	
	
}
