/*
 * Sends an empty message with the stored what code to the given Handler each time a WebView page
 * finishes loading, and only then runs the default handling.
 */
package com.ui.activity.base.widgets.pullrefresh;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GogoWebViewClient extends WebViewClient {

	public Handler handler;
	public int what;

	public GogoWebViewClient(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// A null handler would throw here before the superclass callback runs.
		handler.sendEmptyMessage(what);
		super.onPageFinished(view, url);
	}
}
