// Stand-in for the Baidu location SDK (com.baidu.location): reports the position of the tschool.location setting when started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	/**
	 * Reports, on the main thread, the position that the system property tschool.location gives as
	 * "lat,lng[,city[,address]]" (default "30.6586,104.0648").
	 */
	public void start() {
		started = true;
		// The position comes from a system property instead of being measured, unlike the real
		// client, which locates the device.
		String[] parts = System.getProperty("tschool.location", "30.6586,104.0648").split(",");
		final BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
				parts.length > 2 ? parts[2].trim() : null, parts.length > 3 ? parts[3].trim() : null);
		main.post(new Runnable() {
			public void run() {
				if (!started)
					return;
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					listener.onReceiveLocation(location);
			}
		});
	}

	public void stop() {
		started = false;
	}
}
