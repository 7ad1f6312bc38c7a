/*
 * Lets a list view ask for fresh data or another page.
 */
package com.ui.listener;

public interface ListViewLoadListener {

	public void loadNew(Object params);
	
	public void loadMore(Object params);
}
