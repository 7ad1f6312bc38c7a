// Stand-in for Umeng social (com.umeng.socialize): the sign-in listener.
package com.umeng.socialize.controller.listener;

import java.util.Map;

public class SocializeListeners {

	public interface UMDataListener {
		void onStart();

		/** status 200 and the user's info on success. */
		void onComplete(int status, Map<String, Object> info);
	}
}
