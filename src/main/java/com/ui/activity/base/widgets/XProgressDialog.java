/*
 * Shows a shared loading dialog with a message and a frame animation, closing it automatically
 * after a timeout. getInstance keeps one static instance, reapplies the text, cancelability and
 * timeout from a DialogMode on each call, and queues a delayed message on the instance's handler.
 * When that message arrives handleMessage dismisses the dialog and toasts the timeout text, while
 * any dismissal removes pending timeout messages. destroy drops the static instance so the next
 * getInstance builds a new one.
 */
package com.ui.activity.base.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmevan.tschool.R;
import com.school.mode.DialogMode;
import com.util.Const;

public class XProgressDialog extends DialogFragment implements
		View.OnClickListener,Handler.Callback {

	private View view;
	private TextView textView;// 进度框中的文字
	private String context;// 进度框中的文字
	private long timeouts;// 超时 毫秒。
	private String timeoutInfo;//超时提示语
	/**
	 * Created with the fragment, so it posts to the looper of the constructing thread, and this
	 * fragment handles its own messages.
	 */
	private Handler handler = new Handler(this);
	private static final int TIMEOUT_FLAT = 900;
	private static XProgressDialog dialogfragment;

	public static synchronized XProgressDialog getInstance(DialogMode dd) {

		if (dialogfragment == null) {
			dialogfragment = new XProgressDialog();
		}

		// A null mode is replaced by a default DialogMode, whose values then apply.
		if (dd == null) {
			dd = new DialogMode();
		}

		dialogfragment.setContext(dd.getCon());
		dialogfragment.setCancelable(dd.isIscancel());
		dialogfragment.setTimeouts(dd.getTimeouts());
		dialogfragment.setTimeoutInfo(dd.getTimeoutInfo());
		// Each call queues one more timeout message without removing earlier ones; all of them are
		// cleared only when the dialog is dismissed.
		dialogfragment.setTimeoutCloseDia(dialogfragment.getTimeouts());

		dialogfragment.setStyle(STYLE_NO_TITLE, R.style.processDialog);

		return dialogfragment;
	}

	public void  destroy(){
		dialogfragment = null;
	}
	
	
	/**
	 * Reads a DialogMode under the "dialogmode" argument key and applies it to the static instance
	 * rather than to this one, queuing another timeout.
	 */
	public void setDialogData() {

		DialogMode dd = (DialogMode)getArguments().getSerializable("dialogmode");
		
		if (dd != null) {

			dialogfragment.setContext(dd.getCon());
			dialogfragment.setCancelable(dd.isIscancel());
			dialogfragment.setTimeouts(dd.getTimeouts());
			dialogfragment.setTimeoutInfo(dd.getTimeoutInfo());
			dialogfragment.setTimeoutCloseDia(dialogfragment
					.getTimeouts());
		
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// Width is nine tenths of Const.SW with the division done first: for 1080 that is 108
			// * 9 = 972 px; the height stays as already set.
			getDialog().getWindow().setLayout(Const.SW / 10 * 9,
					getDialog().getWindow().getAttributes().height);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTimeoutCloseDia(long times) {
		handler.sendEmptyMessageDelayed(TIMEOUT_FLAT, times);
	}

	public String getTimeoutInfo() {
		return timeoutInfo;
	}

	public void setTimeoutInfo(String timeoutInfo) {
		this.timeoutInfo = timeoutInfo;
	}

	public void clearHandler() {
		if (handler.hasMessages(TIMEOUT_FLAT)) {
			handler.removeMessages(TIMEOUT_FLAT);
		}
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public long getTimeouts() {
		return timeouts;
	}

	public void setTimeouts(long timeouts) {
		this.timeouts = timeouts;
	}

	public XProgressDialog() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.dialog_progress, container, false);
		initView();
		return view;
	}

	private void initView() {

		textView = (TextView) view.findViewById(R.id.diacon);
		textView.setText("" + getContext());

		ImageView imageView = (ImageView) view
				.findViewById(R.id.loadingImageView);
		final AnimationDrawable animationDrawable = (AnimationDrawable) imageView
				.getBackground();

		// The animation is started from the pre-draw callback, when the image is about to be
		// drawn, and start is called again on each pass; returning true lets the draw go ahead.
		imageView.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						animationDrawable.start();
						return true;
					}
				});
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Removing pending timeouts here keeps a later message from dismissing again or showing
		// the timeout toast after a normal close.
		clearHandler();

	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		return super.onCreateDialog(savedInstanceState);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		try {
			// dismissAllowingStateLoss lets the timeout close the dialog even after the host has
			// saved its state; the toast shows only for non-empty text while attached to an
			// activity.
			dismissAllowingStateLoss();
			if(getTimeoutInfo()!=null && getTimeoutInfo().length()>0 && getActivity()!=null)
				Toast.makeText(getActivity(), ""+getTimeoutInfo(),Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


}
