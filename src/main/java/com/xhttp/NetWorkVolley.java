/*
 * Keeps one Volley RequestQueue for the process and sends every call through requestBytes as a
 * form POST. On Volley's worker thread the reply bytes become text, decrypted first when asked,
 * and that text goes to the caller's OnSucNetCallback.onSuc. Any network or decoding failure
 * reaches OnFail instead.
 */
package com.xhttp;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.school.encrypt.EnManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's Volley queue. Requests are POSTed as form fields and the reply is handed back as text.
 */
public class NetWorkVolley {
	private static NetWorkVolley instance;
	private RequestQueue queue;

	private NetWorkVolley(Context ct) {
		queue = Volley.newRequestQueue(ct);
	}

	/**
	 * The first call's context creates the queue; later calls return the same instance and ignore
	 * their argument.
	 */
	public static synchronized NetWorkVolley newInstance(Context ct) {
		if (instance == null) {
			instance = new NetWorkVolley(ct);
		}
		return instance;
	}

	/**
	 * Null until MyApplication has called newInstance.
	 */
	public static NetWorkVolley getInstance() {
		return instance;
	}

	/**
	 * The server encrypts its reply unless the request carries needdecrypt=false, so the flag is
	 * always sent as that field and an encrypted reply is decoded with EnManager. With iscache the
	 * reply is kept in Volley's cache as the server's headers allow. A POST is not repeated on a
	 * timeout.
	 */
	public void requestBytes(String url, Map<String, String> params, final OnSucNetCallback<String> callback,
			boolean iscache, final boolean needdecrypt) {
		final Map<String, String> body = new HashMap<String, String>();
		if (params != null) {
			// Volley cannot encode a null value; a field without a value is left out
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() != null) {
					body.put(e.getKey(), e.getValue());
				}
			}
		}
		// It is put after the caller's fields, so it overrides any needdecrypt the caller passed.
		body.put("needdecrypt", "" + needdecrypt);
		Request<String> request = new Request<String>(Request.Method.POST, url, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callback.OnFail(error);
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley form-encodes this map as the POST body.
				return body;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				try {
					String result;
					if (needdecrypt) {
						// decrypting works in place; the cache keeps response.data as received
						result = EnManager.getInstance().decryptToString(response.data.clone());
					} else {
						result = new String(response.data, "UTF-8");
					}
					// The cache entry is built from the reply headers; with setShouldCache(false)
					// it is not stored.
					return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
				} catch (Exception e) {
					// Any decoding failure becomes a ParseError, which Volley passes to the error
					// listener and so to OnFail.
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(String response) {
				callback.onSuc(response);
			}
		};
		request.setShouldCache(iscache);
		// 10000 ms is the socket timeout; with 0 retries the backoff multiplier has no effect.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);
	}
}
