/*
 * Receives either the decoded reply or the Volley error of one request.
 */
package com.xhttp;

import com.android.volley.VolleyError;

/**
 * Result of a NetWorkVolley request, delivered on the main thread.
 */
public interface OnSucNetCallback<T> {

	public void onSuc(T t);

	public void OnFail(VolleyError ve);
}
