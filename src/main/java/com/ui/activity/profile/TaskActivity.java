/*
 * Shows the HttpPath.task page in a WebView with JavaScript on, under the fixed title "任务"; the
 * back arrow closes it. No intent extras are read, so intentData always returns true.
 */
package com.ui.activity.profile;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garmevan.tschool.R;
import com.http.HttpPath;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.ViewTool;

/**
 * 任务页面(HttpPath.task)
 */
public class TaskActivity extends BaseFragmentActivity {
	@ViewInject(R.id.webview)
	private WebView webview;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_task);
	}

	@Override
	protected boolean intentData() {
		return true;
	}

	@Override
	protected void initUI() {
		ViewTool.setTitileInfo(this, "任务", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		}, R.id.tv_title, R.id.iv_back);
		webview.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webview.setWebViewClient(new WebViewClient());
		loadInitData();
	}

	@Override
	protected void loadInitData() {
		webview.loadUrl(HttpPath.task);
	}

	@Override
	protected void setUI() {
	}
}
