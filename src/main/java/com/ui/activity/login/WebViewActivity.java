/*
 * Loads a web page from the "url" extra with JavaScript on and shows the base class loading dialog
 * until the page has finished. GogoWebViewClient gets a Handler built on this activity and the
 * PAGE_FINISHED code. When that message arrives, handleMessage dismisses the dialog and puts the
 * page's own title in the title bar. initUI sets up the title bar and client first and then starts
 * the load.
 */
package com.ui.activity.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;

import com.garmevan.tschool.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.widgets.pullrefresh.GogoWebViewClient;
import com.util.ViewTool;

/**
 * 显示extra "url"的网页，标题取网页标题
 */
public class WebViewActivity extends BaseFragmentActivity {
	// 不与基类对话框的消息(1、2)重复
	private static final int PAGE_FINISHED = 100;
	@ViewInject(R.id.webView1)
	private WebView webView;
	private String url;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_webview);
	}

	@Override
	protected boolean intentData() {
		url = getIntent().getStringExtra("url");
		return true;
	}

	@Override
	protected void initUI() {
		// The title starts empty and is filled from the page in handleMessage; the back arrow
		// closes the activity.
		ViewTool.setTitileInfo(this, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		}, R.id.tv_title, R.id.iv_back);
		webView.getSettings().setJavaScriptEnabled(true);
		// The Handler is built with this activity as its callback, so the client's PAGE_FINISHED
		// message comes back to handleMessage below.
		webView.setWebViewClient(new GogoWebViewClient(new Handler(this), PAGE_FINISHED));
		loadInitData();
	}

	@Override
	protected void loadInitData() {
		showDialog();
		webView.loadUrl(url);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == PAGE_FINISHED) {
			DismissDialog();
			ViewTool.setTitileInfo(this, webView.getTitle(), R.id.tv_title);
			return true;
		}
		// Any other code, such as the base class dialog messages, goes to the base class.
		return super.handleMessage(msg);
	}

	@Override
	protected void setUI() {
	}
}
