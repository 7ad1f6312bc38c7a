/*
 * Result hook for the network managers: Netcallback carries success data, and NetFail carries the
 * failure cause or null.
 */
package com.http.manager;

public interface Callback {
	void Netcallback(Object data, Object http);

	void NetFail(Object http);
}
