/*
 * Runs the version check as an event tied to one activity. It shows the activity's progress
 * dialog, posts the installed version and hides the dialog when the reply arrives. A failed reply
 * shows the server message, a matching version shows a toast, and any other version shows the
 * download dialog.
 */
package com.school.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.http.HttpPath;
import com.http.HttpTool;
import com.ui.activity.base.BaseFragmentActivity;
import com.ui.base.activity.widgets.DialogHelper;
import com.util.Const;
import com.xhttp.OnSucNetCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the server for the newest version. The reply fills Const's update fields (so the main screen
 * offers the update too) and, when that version is not the installed one, the update dialog opens
 * the download address; a version that may not be skipped gives a dialog without "later".
 */
public class CheckUpdate extends AbsEvent {
	private BaseFragmentActivity activity;

	public CheckUpdate(String name, Context con, BaseFragmentActivity activity) {
		super(name, con);
		this.activity = activity;
	}

	@Override
	public void doEvent() {
		// The progress dialog is dismissed at the start of both callbacks, so every path out of
		// the request closes it.
		activity.showDialog();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("version", "" + Const.Version);
		HttpTool.volleyPost(HttpPath.updateUrl + "?", params, new OnSucNetCallback<String>() {
			@Override
			public void onSuc(String t) {
				activity.DismissDialog();
				try {
					JSONObject root = new JSONObject(t);
					if (!root.optBoolean("success")) {
						Toast.makeText(con, root.optString("message"), Toast.LENGTH_SHORT).show();
						return;
					}
					JSONObject object = root.getJSONObject("object");
					// Each optString keeps the value already in Const when the key is missing, so
					// a partial reply leaves earlier data in place. cancelAble alone falls back to
					// true instead.
					Const.CurVersion = object.optString("version", Const.CurVersion);
					Const.updateUrl = object.optString("updateUrl", Const.updateUrl);
					Const.updateInfo = object.optString("updateInfo", Const.updateInfo);
					Const.cancelAble = object.optBoolean("cancelAble", true);
					// The installed version is turned into text before comparing, so an installed
					// 12 equals a reply of "12" but not "12.0".
					if (Const.CurVersion.equals("" + Const.Version)) {
						Toast.makeText(con, "已是最新版本", Toast.LENGTH_SHORT).show();
						return;
					}
					DialogHelper.getDialogUploadApkDialog(activity, "提示", Const.updateInfo, null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try {
								activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const.updateUrl)));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, !Const.cancelAble);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void OnFail(VolleyError ve) {
				activity.DismissDialog();
				Toast.makeText(con, "网络异常", Toast.LENGTH_SHORT).show();
			}
		}, false, true);
	}
}
