/*
 * Comment composer screen: it takes the CommentsMode from the launching intent, and on send
 * URL-encodes the typed text and posts it along with the task id, the current user id and the
 * replied-to user id. A successful response closes the screen; cancel closes it without posting.
 */
package com.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garmevan.tschool.R;
import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.school.mode.CommentsMode;
import com.ui.activity.base.BaseFragmentActivity;
import com.util.CommLayout;
import com.xhttp.OnSucNetCallback;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCommnetActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	@ViewInject(R.id.et_content)
	private EditText et_content;
	@ViewInject(R.id.tx_cancel)
	private TextView tx_cancel;
	@ViewInject(R.id.tx_send)
	private TextView tx_send;
	private CommentsMode mode;
	String content;

	@Override
	protected boolean intentData() {
		// Expects the Bundle that OrderCommentsFragment stores under "comment", with the
		// CommentsMode inside it under the same key.
		Bundle b = getIntent().getBundleExtra("comment");
		mode = (CommentsMode) b.get("comment");
		return true;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ordercomment);

	}

	@Override
	protected void initUI() {
		tx_cancel.setOnClickListener(this);
		tx_send.setOnClickListener(this);
	}

	@Override
	protected void loadInitData() {

	}

	@Override
	protected void setUI() {

	}

	@Override
	public void onClick(View v) {
		if (tx_cancel == v) {
			finishActivity();
		} else if (tx_send == v) {
			content = et_content.getText().toString();
			// Empty input only shows a prompt; whitespace-only text passes this check and is sent.
			if (content == null || content.length() <= 0) {
				showTost("请输入评论内容");
			} else {
				try {
					// Encoded before doComments reads the field, so the posted content is already
					// form-encoded, e.g. "a b" becomes "a+b".
					content = URLEncoder.encode(content, "UTF-8");
					doComments();
				} catch (Exception e) {
					
					e.printStackTrace();
				}
			}
		}

	}

	private void doComments() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("taskId",mode.getTaskId());
		params.put("userId",CommLayout.getInstance().getUser().getId() + "");
		// The reply target comes from the forwarded mode, not from the text the user entered.
		params.put("replyedUserId",mode.getReplyedUserId());
		params.put("content",content);
		HttpTool.volleyPost(HttpPath.comment + "?", params,
				new OnSucNetCallback<String>() {
					@Override
					public void onSuc(String t) {
						try {
							JSONObject js = new JSONObject(t);
							boolean success = js.getBoolean("success");
							// Only a success flag closes the screen; any other response shows a
							// toast and keeps the typed text for another try.
							if (success) {
								showTost("评论成功");
								finish();
							} else {
								showTost("操作失败,请检查网络设置");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void OnFail(VolleyError ve) {

					}
				}, false, true);
	}
}
