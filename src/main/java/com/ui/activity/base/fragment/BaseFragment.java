/*
 * Abstract base for fragments. It sets up shared helpers, wires views and offers loading feedback.
 * onCreate stores the host activity as the context, a bitmap utility and an inflater. onCreateView
 * takes the subclass's root view from initView, injects annotated fields into it and keeps the
 * soft keyboard hidden. onActivityCreated then calls initUI, so views exist before UI setup runs.
 * Helpers cover one lazily created progress dialog, an inline loading panel whose failure state
 * reruns loadInitData on tap, toasts and a title string.
 */
package com.ui.activity.base.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.third.baidu.MLocationProvider;
import com.util.BitmapHelp;

public abstract class BaseFragment extends Fragment  {

	protected String TAG = BaseFragment.class.getName();

	/**
	 * Host activity set in onCreate. It is null before that, so showTost needs onCreate to have
	 * run.
	 */
	protected Context ct;

	protected LayoutInflater inflater;

	protected View viewRoot;

	protected MLocationProvider baiduProvider;

	protected BitmapUtils finalBitmap;

	/**
	 * Starts true; nothing in this class changes it.
	 */
	protected boolean isFirstLoad = true; // 是否第一次加载
	
	private String title = "彩学网啊";

	@ViewInject(R.id.tv_message)
	protected TextView tv_message;

	@ViewInject(R.id.progressBar_View)
	protected View progressBar_View;

	@ViewInject(R.id.iv_progress)
	protected ImageView iv_progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ct = getActivity();

		finalBitmap = BitmapHelp.getBitmapUtils(ct);
		inflater = LayoutInflater.from(ct);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("-BaseFragment-onCreateView-");
		// Injection must follow initView, because the annotated views are looked up inside
		// viewRoot.
		viewRoot = initView(inflater, container, savedInstanceState);
		ViewUtils.inject(this, viewRoot);

		//始终隐藏软键盘
		getActivity().getWindow().setSoftInputMode(
		      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	
		return viewRoot;
	}

	@Override
	public void onResume() {                
		super.onResume();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		System.out.println("-BaseFragment-onActivityCreated-");
		
		// Runs after onCreateView, so subclasses can rely on injected views here.
		initUI();
	}

	/**
	 * Reuses a single dialog. If it is already showing, the new message is ignored:
	 * showDialog("A") then showDialog("B") still shows "A".
	 */
	protected void showDialog(final String content) {

		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(getActivity());
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setMessage(content);
			mProgressDialog.show();
		}

	}
	
	protected void showDialog() {

		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(getActivity());
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.setMessage("请稍后..");
			mProgressDialog.show();
		}

	}
	
	protected void dismissDialog(){
		// Safe to call before any dialog exists.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * No-op by default; subclasses override it to react when shown.
	 */
	public void onFragmentVisible(boolean isUpdate) {

	}

	protected void showTost(String content) {
		Toast.makeText(ct, content, Toast.LENGTH_SHORT).show();
	}

	protected ProgressDialog mProgressDialog;


	protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	protected abstract void initUI();
	
	protected abstract void setUI();
	//控件的监听，数据的加载
	protected abstract void loadInitData();
	

	/**
	 * If injection did not bind the panel, the views are looked up in viewRoot by hand. This needs
	 * iv_progress's drawable to be an AnimationDrawable. With load true the spinner animates and
	 * taps are cleared. With false the spinner hides and a tap calls loadInitData to retry.
	 */
	protected void setLoadProgerss(boolean load) {

		if (progressBar_View == null) {
			progressBar_View = viewRoot.findViewById(R.id.progressBar_View);
			iv_progress = (ImageView) viewRoot.findViewById(R.id.iv_progress);
			AnimationDrawable animationDrawable = (AnimationDrawable) iv_progress.getDrawable();
			animationDrawable.start();
			tv_message = (TextView) viewRoot.findViewById(R.id.tv_message);
		}
		progressBar_View.setVisibility(View.VISIBLE);
		iv_progress.setVisibility(View.VISIBLE);
		if(load){
			AnimationDrawable animationDrawable = (AnimationDrawable) iv_progress.getDrawable();
			animationDrawable.start();
			tv_message.setText("加载中,请稍候...");
			progressBar_View.setOnClickListener(null);
		}else{
			iv_progress.setVisibility(View.GONE);
			tv_message.setText("加载失败,重新加载");
			progressBar_View.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadInitData();
				}
			});
		}
		
		
	}

	protected void setProgerssDismiss() {
		// Does nothing if the panel was never bound or looked up.
		if (progressBar_View != null){
			progressBar_View.setVisibility(View.GONE);
			
		}
	} 

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
