/*
 * Renders the lower list of profile rows and routes their clicks. Feedback, help, tasks and fans
 * open activities, help passes its page address as an extra, and the exchange row only shows a
 * toast. initUI also shows the consecutive-login day count with the number in red. uploadMethod
 * sends multipart parameters through xUtils and only logs progress and outcome. testUploadFile
 * builds such a request for a fixed file. execPost performs a blocking form-encoded POST and
 * returns the response text.
 */
package com.ui.activity.fragment.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.http.HttpPath;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.activity.base.fragment.BaseFragment;
import com.ui.activity.feedbackandhelp.FeedBackActivity;
import com.ui.activity.login.WebViewActivity;
import com.ui.activity.myfans.MyFansActivity;
import com.ui.activity.profile.TaskActivity;
import com.util.CommLayout;
import com.util.FileTool;
import com.util.IntentTool;
import com.util.LogHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class ProfileListViewFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.exchangelayout)
	private RelativeLayout exchangelayout;
	@ViewInject(R.id.myfanslayout)
	private RelativeLayout myfanslayout;
	@ViewInject(R.id.feedbacklayout)
	private RelativeLayout feedbacklayout;
	@ViewInject(R.id.helpsetlayout)
	private RelativeLayout helpsetlayout;
	@ViewInject(R.id.logininfolayout)
	private RelativeLayout logininfolayout;
	@ViewInject(R.id.logininfo)
	private TextView logininfo;
	@ViewInject(R.id.day_num)
	private TextView day_num;
	@ViewInject(R.id.rl_task)
	View rl_task;
	private View root;

	@Override
	protected void loadInitData() {
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.profilelistview, null);
		return root;
	}

	@Override
	protected void initUI() {
		exchangelayout.setOnClickListener(this);
		logininfolayout.setOnClickListener(this);
		myfanslayout.setOnClickListener(this);
		// The fans row gets a listener but is hidden, so its onClick branch runs only if the row
		// is made visible again.
		myfanslayout.setVisibility(View.GONE);
		feedbacklayout.setOnClickListener(this);
		helpsetlayout.setOnClickListener(this);
		rl_task.setOnClickListener(this);


		int day = CommLayout.getInstance().getUser().getContinueLoginDay();
		String con = day + "天";
		SpannableStringBuilder style = new SpannableStringBuilder(con);
		// Colors every character except the last, since the span end is exclusive: for day 12 the
		// text "12天" shows "12" in red and "天" plain.
		style.setSpan(new ForegroundColorSpan(Color.RED), 0, con.length() - 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		day_num.setText(style);
	}

	@Override
	protected void setUI() {
	}

	public void uploadMethod(final RequestParams params, final String uploadHost){
		// A new HttpUtils per call sends the request asynchronously; the callbacks only log, so
		// the caller gets no result or error back.
		final HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, uploadHost, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				LogHelper.e("onStart");

			}
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				// Logs the bytes sent against the total, e.g. "512/2048".
				LogHelper.e("上传进度="+current+"/"+total);
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				LogHelper.e("onSuccess="+responseInfo.result+"  "+responseInfo.toString());


			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogHelper.e("onFailure="+msg);


			}
		});


	}

	private void testUploadFile(){
		try{
			String uploadHost = HttpPath.uploadHeadImage;
			RequestParams params = new RequestParams();
			params.addBodyParameter("name","value");

			// getSdPath's result is joined directly to the file name, so it must end with a path
			// separator.
			final String filePath = FileTool.getSdPath()+"123.jpg";
			LogHelper.e("upload file len="+new File(filePath).getName());
			params.addBodyParameter("file", new File(filePath));
			uploadMethod(params,uploadHost);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v) {
		if (v == exchangelayout) {
			showTost("敬请期待");
		} else if (v == feedbacklayout) {
			IntentTool.startActivity(ct, FeedBackActivity.class);
			((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
		} else if (v == helpsetlayout) {
			Intent it = new Intent(ct, WebViewActivity.class);
			// The help page address is passed under the "url" extra.
			it.putExtra("url", HttpPath.helpPath);
			IntentTool.startActivity(ct, it);
			((BaseFragmentActivity) getActivity()).activitySwitch(R.anim.activity_open_anim_y, R.anim.activity_close_anim_y);
		} else if (v == myfanslayout) {
			IntentTool.startActivity(ct, MyFansActivity.class);
		}else if(v == rl_task){
			// The task and fans screens open without the slide animation used for the feedback and
			// help rows.
			IntentTool.startActivity(ct, TaskActivity.class);
		}
	}

	/**
	 * Blocks until the response is read, so it must run off Android's main thread, where network
	 * calls raise NetworkOnMainThreadException.
	 */
	public static String execPost(String url, Map<String, String> params) throws Exception {
		HttpURLConnection con = null;
		StringBuffer sb = new StringBuffer();
		OutputStreamWriter osw = null;
		BufferedReader br = null;
		try {
			URL u = new URL(url);
			con = (HttpURLConnection) u.openConnection();
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setDoInput(true);
			con.setUseCaches(false);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Builds key=value pairs joined by "&", each part URL-encoded as UTF-8: {a: "x y", b:
			// "1"} gives "a=x+y&b=1" in map order. A null value makes encode throw into the catch
			// below.
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append("&");
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			osw = new OutputStreamWriter(con.getOutputStream(), "UTF-8");
			osw.write(sb.toString());
			osw.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		StringBuffer buffer = new StringBuffer();
		try {
			br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			String temp;
			// readLine strips line endings, so each line is re-terminated with "\n"; any non-empty
			// result ends with a newline.
			while ((temp = br.readLine()) != null) {
				buffer.append(temp);
				buffer.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			// Closes the writer, then the reader, then the connection. An exception while closing
			// one skips the ones after it.
			try {
				if(osw!=null){
					osw.close();
				}
				if(br!=null){
					br.close();
				}
				if(con!=null){
					con.disconnect();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		LogHelper.e("RE=" + buffer.toString());
		// Read failures are swallowed, so callers get an empty or partial body rather than an
		// exception.
		return buffer.toString();
	}

}
