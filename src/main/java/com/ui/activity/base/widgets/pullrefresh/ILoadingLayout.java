package com.ui.activity.base.widgets.pullrefresh;

/**
 * Contract for a pull-to-refresh header or footer: it holds a State and redraws itself as the pull
 * scale changes.
 */
public interface ILoadingLayout {

	public void setState(State state);

	public State getState();

	/**
	 * Call when pull event, this allows you to update view's UI base on pull
	 * scale provided
	 * 
	 * @param scale
	 *            The current pull scale
	 *            <p/>
	 *            当用户位移时候调用这里
	 */
	public void onPull(float scale);

	/**
	 * Get the content view's size
	 * 
	 * @return The content view's size
	 */
	public int getContentSize();

	public enum State {
		/**
		 * 用默认值作为默认状态 ---Init
		 */
		NONE,
		/**
		 * Reset
		 */
		RESET,
		/**
		 * Pull to Refresh
		 */
		PULL_TO_REFRESH, // 按下还没松开

		/**
		 * Release to Refresh
		 */
		RELEASE_TO_REFRESH, // 已经松开

		/**
		 * Refreshing
		 */
		REFRESHING,
		/**
		 * Loading
		 */
		@Deprecated
		LOADING,

		/**
		 * No more data
		 */
		NO_MORE_DATA

	}

}
