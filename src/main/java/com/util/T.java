/*
 * Gathers static helpers used across the app: network state, device and version strings,
 * unread-message counters kept per user, the area tree built from the cached start config, time
 * formatting, map distance, an input byte limit, credit stars and a two-pass box blur. The
 * counters use the same user-id key prefix as the message files, so they follow the stored user
 * id.
 */
package com.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.RatingBar;

import com.school.mode.AreMode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class T {

	public enum NETSTATUS {
		NONE, WIFI, MOBILE
	}

	public static NETSTATUS checkNetworkInfo(Context ct) {
		ConnectivityManager cm = (ConnectivityManager) ct.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETSTATUS.NONE;
		}
		// Any connected network other than Wi-Fi, Ethernet for example, is reported as MOBILE.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? NETSTATUS.WIFI : NETSTATUS.MOBILE;
	}

	public static String getVersionName(Context ct) {
		try {
			return ct.getPackageManager().getPackageInfo(ct.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 需要READ_PHONE_STATE，取不到时为空串
	 */
	public static String getIMEI(Context ct) {
		try {
			// Without the permission getDeviceId throws a SecurityException, which is caught
			// below, so the result is an empty string.
			String imei = ((TelephonyManager) ct.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUA(Context ct) {
		return "Android " + Build.VERSION.RELEASE + ";" + Build.MODEL;
	}

	public static boolean isRunningForeground(Context ct) {
		ActivityManager am = (ActivityManager) ct.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
		if (list != null) {
			for (ActivityManager.RunningAppProcessInfo info : list) {
				// Only the process named after the package counts; if it is absent or the list is
				// null, the app is treated as not in the foreground.
				if (info.processName.equals(ct.getPackageName())) {
					return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	// 未读消息数，键与JpushReceiver写入的一致：<用户id>orderMessageCount / <用户id>SysMessageCount
	private static String countKey(Context ct, String path) {
		// A missing user id gives 0, so before login the counts are kept under keys that begin
		// with 0.
		return SharedPreferencesTool.getIntValue(ct, Const.UserIdPath, 0) + path;
	}

	public static int getOrderMessageCount(Context ct) {
		return SharedPreferencesTool.getIntValue(ct, countKey(ct, Const.OrderMsgCountPath), 0);
	}

	public static int getSysMessageCount(Context ct) {
		return SharedPreferencesTool.getIntValue(ct, countKey(ct, Const.SysMsgCountPath), 0);
	}

	public static int getTotalMessageCount(Context ct) {
		return getOrderMessageCount(ct) + getSysMessageCount(ct);
	}

	public static void resetOrderMessage(Context ct) {
		SharedPreferencesTool.setIntValue(ct, countKey(ct, Const.OrderMsgCountPath), 0);
	}

	public static void resetSysMessageCount(Context ct) {
		SharedPreferencesTool.setIntValue(ct, countKey(ct, Const.SysMsgCountPath), 0);
	}

	/**
	 * 由缓存的启动配置(share_start)的AREA_RESP_LIST建地区树：根0级，省1级，市2级，区县3级
	 */
	public static void PraseJsonAddress(Context ct) {
		try {
			String json = SharedPreferencesTool.getSharedPreferences(ct, Const.SHARE_START, "");
			// A missing or malformed config throws here and is only printed, which leaves the area
			// root unchanged.
			JSONArray provinces = new JSONObject(json).getJSONObject("object").getJSONArray("AREA_RESP_LIST");
			AreMode root = new AreMode();
			addAreas(root, provinces, 1);
			CommLayout.getInstance().setAreaRoot(root);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void addAreas(AreMode parent, JSONArray array, int level) {
		// optJSONArray gives null for a node without children, which ends the recursion. Provinces
		// get level 1, their children level 2, and theirs level 3.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject object = array.optJSONObject(i);
			AreMode mode = new AreMode();
			mode.setId(object.optInt("id"));
			mode.setName(object.optString("name"));
			mode.setLevel(level);
			addAreas(mode, object.optJSONArray("children"), level + 1);
			parent.getSublist().add(mode);
		}
	}

	public static String conLongtimeToStingTime(long time) {
		return format("yyyy-MM-dd HH:mm:ss", time);
	}

	public static String conLongtimeToStingYMDHM(long time) {
		return format("yyyy-MM-dd HH:mm", time);
	}

	public static String conLongtimeToStingMDHHMM(long time) {
		return format("MM-dd HH:mm", time);
	}

	public static String conLongtimeToStingHM(long time) {
		return format("HH:mm", time);
	}

	private static String format(String pattern, long time) {
		// Creates a new SimpleDateFormat on each call, because the class is not thread-safe. It
		// uses the device's default time zone.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * 两点间球面距离，单位米
	 */
	public static double getDistanceWithLonLat(double lon1, double lat1, double lon2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lon1) - Math.toRadians(lon2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		// Scaling the central angle in radians by 6378137.0 gives metres; one degree of latitude
		// comes to about 111319 m.
		return s * 6378137.0;
	}

	/**
	 * 限制输入的字节数，中文等非ASCII字符按2个字节算
	 */
	public static void setByteMaxLength(EditText edit, final int max) {
		edit.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Counts the bytes of the text that stays: everything before the edit point and
				// after the replaced range, so a replacement frees the bytes it removes.
				int used = byteLength(dest.subSequence(0, dstart)) + byteLength(dest.subSequence(dend, dest.length()));
				int keep = start;
				// Accepts typed characters in order while they fit. With max 4, dest "ab" and
				// typed "中文", 中 brings the total to 4 and 文 would make 6, so only 中 is kept.
				while (keep < end && used + byteLength(source.subSequence(keep, keep + 1)) <= max) {
					used += byteLength(source.subSequence(keep, keep + 1));
					keep++;
				}
				// Returning null keeps the input as typed; otherwise the prefix that fits replaces
				// it.
				return keep == end ? null : source.subSequence(start, keep);
			}
		} });
	}

	private static int byteLength(CharSequence s) {
		int len = 0;
		for (int i = 0; i < s.length(); i++) {
			// Each char below 0x80 counts 1 and any other char counts 2, so "a中" counts 3.
			len += s.charAt(i) < 0x80 ? 1 : 2;
		}
		return len;
	}

	/**
	 * 信誉值每过一档(4、10、50、100、500、1000)亮一颗星
	 */
	public static void setRatingBar(RatingBar bar, int credit) {
		int[] levels = { 4, 10, 50, 100, 500, 1000 };
		int stars = 0;
		// Counts the thresholds reached, in order: credit 60 passes 4, 10 and 50, giving 3 stars,
		// and credit below 4 gives 0.
		while (stars < levels.length && credit >= levels[stars]) {
			stars++;
		}
		// A 5-star bar shows at most 5, even when all 6 thresholds are passed.
		bar.setRating(Math.min(stars, bar.getNumStars()));
	}

	/**
	 * 模糊：横向、纵向各做一次半径为radius的均值模糊，返回新图
	 */
	public static Bitmap stackblur(Bitmap src, int radius) {
		Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// The first pass runs along each row (step 1, rows w apart). The second runs along each
		// column (step w, columns 1 apart), over pixels the first pass already blurred.
		blurLines(pix, w, h, 1, w, radius);
		blurLines(pix, h, w, w, 1, radius);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static void blurLines(int[] pix, int len, int lines, int step, int lineStep, int r) {
		// Copying each line first means reads see the line's values before this pass, while the
		// line is overwritten in place.
		int[] line = new int[len];
		int div = 2 * r + 1;
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			for (int i = 0; i < len; i++) {
				line[i] = pix[base + i * step];
			}
			int[] sum = new int[4];
			// Seeds a window of 2r+1 samples around index 0, repeating the edge pixel for
			// positions outside the line. With r = 1 it holds line[0] twice and line[1] once.
			for (int j = -r; j <= r; j++) {
				add(sum, line[Math.min(Math.max(j, 0), len - 1)], 1);
			}
			for (int i = 0; i < len; i++) {
				// Each channel is its window average: with r = 1 and red values 30, 60 and 90, the
				// result is 180 / 3 = 60.
				pix[base + i * step] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | (sum[3] / div);
				// Slides the window one step: adds the sample that enters on the right and removes
				// the one that leaves on the left, both clamped to the ends of the line.
				add(sum, line[Math.min(i + r + 1, len - 1)], 1);
				add(sum, line[Math.max(i - r, 0)], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		// The unsigned shift keeps alpha between 0 and 255 instead of going negative for opaque
		// colours.
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * ((color >> 16) & 0xff);
		sum[2] += sign * ((color >> 8) & 0xff);
		sum[3] += sign * (color & 0xff);
	}
}
