// Stand-in for the JPush Android SDK (cn.jpush.android.api): delivers the pushes the backend stand-in queued for the alias.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";
	public static final String EXTRA_RICHPUSH_FILE_PATH = "cn.jpush.android.FILE_PATH";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
	public static final String EXTRA_APP_KEY = "cn.jpush.android.APPKEY";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	private static final String TAG = "JPushInterface";
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static Context appContext;
	private static boolean debug;
	private static volatile String alias;
	private static Thread poller;

	/**
	 * Only keeps the application context here; the real SDK also starts its push service.
	 */
	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void setDebugMode(boolean debugMode) {
		debug = debugMode;
	}

	/**
	 * Only logs here; the real SDK uses these calls for its usage statistics.
	 */
	public static void onResume(Activity activity) {
		log("onResume " + activity.getClass().getSimpleName());
	}

	public static void onPause(Activity activity) {
		log("onPause " + activity.getClass().getSimpleName());
	}

	/**
	 * Binds this device to alias and from then on fetches the alias's pushes about every second.
	 */
	public static synchronized void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
		if (appContext == null)
			init(context);
		alias = newAlias;
		// Pushes come from polling a local HTTP endpoint once a second on one daemon thread, not
		// from the JPush cloud; the thread runs for the rest of the process.
		if (poller == null) {
			poller = new Thread(new Runnable() {
				public void run() {
					while (true) {
						try {
							fetch();
						} catch (Exception e) {
							log("fetch failed: " + e);
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}, "JPush");
			poller.setDaemon(true);
			poller.start();
		}
		// The callback always gets code 0 here; the real SDK passes its server's result, with
		// non-zero codes on failure.
		MAIN.post(new Runnable() {
			public void run() {
				if (callback != null)
					callback.gotResult(0, newAlias, null);
			}
		});
	}

	private static void fetch() throws Exception {
		URL url = new URL(System.getProperty("tschool.server", "http://127.0.0.1") + ":8080/jpush/fetch?alias="
				+ URLEncoder.encode(alias, "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		try {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
		} finally {
			in.close();
			conn.disconnect();
		}
		JSONArray pushes = new JSONArray(bytes.toString("UTF-8"));
		for (int i = 0; i < pushes.length(); i++) {
			JSONObject push = pushes.getJSONObject(i);
			// Every push becomes a custom-message broadcast; this stub never sends the
			// notification broadcasts that the real SDK sends.
			final Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
			intent.setPackage(appContext.getPackageName());
			intent.putExtra(EXTRA_TITLE, push.optString("title"));
			intent.putExtra(EXTRA_MESSAGE, push.optString("message"));
			intent.putExtra(EXTRA_EXTRA, push.optString("extra"));
			intent.putExtra(EXTRA_CONTENT_TYPE, push.optString("contentType"));
			intent.putExtra(EXTRA_MSG_ID, push.optString("msgId"));
			log("push " + push);
			MAIN.post(new Runnable() {
				public void run() {
					appContext.sendBroadcast(intent);
				}
			});
		}
	}

	private static void log(String msg) {
		if (debug)
			Log.d(TAG, msg);
	}
}
