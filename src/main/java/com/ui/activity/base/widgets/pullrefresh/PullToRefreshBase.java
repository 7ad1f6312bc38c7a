/*
 * Subclasses supply the middle view and report when it is at its top. This class owns the header
 * and footer LoadingLayouts, the OnRefreshListener and the enable flags. A refresh lasts from the
 * moment a layout enters REFRESHING until the owner calls onPullDownRefreshComplete or
 * onPullUpRefreshComplete. While the header is refreshing, no new pull down can start.
 * setHasMoreData(false) blocks further load-more calls until it is set to true again.
 */
package com.ui.activity.base.widgets.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout of a header, the refreshable view and a footer. Dragging down while the view
 * is at its top pulls the header out; releasing it past its full height refreshes. The subclass
 * starts the pull up (load more) by calling startPullUp.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener {
		void onPullDownToRefresh();

		void onPullUpToRefresh();
	}

	T mRefreshableView;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	private OnRefreshListener mRefreshListener;
	private boolean mPullRefreshEnabled = true;
	private boolean mPullLoadEnabled = false;
	private boolean mHasMoreData = true;
	private float mDownY;
	private final int mTouchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeaderLayout = new LoadingLayout(context);
		// createRefreshableView is called from this constructor, before the subclass's own field
		// initialisers run, so implementations must not depend on subclass fields.
		mRefreshableView = createRefreshableView(context);
		mFooterLayout = new LoadingLayout(context);
		addView(mHeaderLayout, LayoutParams.MATCH_PARENT, mHeaderLayout.getContentSize());
		// A height of 0 with weight 1 lets the middle view take all the space left over by the
		// header and the footer.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(mFooterLayout, LayoutParams.MATCH_PARENT, mFooterLayout.getContentSize());
	}

	protected abstract T createRefreshableView(Context context);

	/** True when the refreshable view shows its first row at the top. */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	public void setHasMoreData(boolean hasMoreData) {
		mHasMoreData = hasMoreData;
	}

	public void setLastUpdatedLabel(CharSequence label) {
		// Only stored here; it appears the next time a pull prompt text is set.
		mHeaderLayout.lastUpdatedLabel = label;
	}

	public void onPullDownRefreshComplete() {
		// Only a refreshing header is reset, so a call made during a pull does nothing.
		if (mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING)
			mHeaderLayout.setState(ILoadingLayout.State.RESET);
	}

	public void onPullUpRefreshComplete() {
		if (mFooterLayout.getState() == ILoadingLayout.State.REFRESHING)
			mFooterLayout.setState(ILoadingLayout.State.RESET);
	}

	protected void startPullUp() {
		// Prevents a duplicate load: another idle stop at the bottom while the footer is still
		// REFRESHING is ignored.
		if (mPullLoadEnabled && mHasMoreData && mRefreshListener != null
				&& mFooterLayout.getState() != ILoadingLayout.State.REFRESHING) {
			mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
			mRefreshListener.onPullUpToRefresh();
		}
	}

	private boolean canPullDown() {
		// Also false while the header is refreshing, so both touch methods return false then and
		// the events go elsewhere.
		return mPullRefreshEnabled && mHeaderLayout.getState() != ILoadingLayout.State.REFRESHING;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canPullDown())
			return false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			mDownY = ev.getY();
		// Intercepts only a downward move past the touch slop from the press point, and only while
		// the view is at its top. Upward moves stay with the child.
		return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - mDownY > mTouchSlop
				&& isReadyForPullDown();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canPullDown())
			return false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (isReadyForPullDown())
				mHeaderLayout.onPull(Math.max(0, ev.getY() - mDownY) / 2 / mHeaderLayout.getContentSize());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A refresh starts only if the last pull reached full height and a listener is set;
			// otherwise the header is hidden again.
			if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH && mRefreshListener != null) {
				mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
				mRefreshListener.onPullDownToRefresh();
			} else {
				mHeaderLayout.setState(ILoadingLayout.State.RESET);
			}
			break;
		}
		return true;
	}

	/**
	 * Header or footer line: hidden when reset, otherwise the text of its state. A pull sets its
	 * height; a full height (scale 1) means release to refresh.
	 */
	static class LoadingLayout extends TextView implements ILoadingLayout {
		private State mState = State.NONE;
		CharSequence lastUpdatedLabel;

		LoadingLayout(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			setVisibility(GONE);
		}

		@Override
		public void setState(State state) {
			mState = state;
			// RESET and NONE hide the line; every other state shows it.
			setVisibility(state == State.RESET || state == State.NONE ? GONE : VISIBLE);
			switch (state) {
			case PULL_TO_REFRESH:
				setText(withLabel("下拉可以刷新"));
				break;
			case RELEASE_TO_REFRESH:
				setText(withLabel("松开后刷新"));
				break;
			case REFRESHING:
				// Fixes the height at one content size, undoing any overshoot left from the pull,
				// which can reach 1.5 times that size.
				getLayoutParams().height = getContentSize();
				setText("正在加载...");
				break;
			default:
				break;
			}
		}

		private CharSequence withLabel(String text) {
			// Adds the stored last-update label on a second line when one has been set.
			return lastUpdatedLabel == null ? text : text + "\n最后更新: " + lastUpdatedLabel;
		}

		@Override
		public State getState() {
			return mState;
		}

		@Override
		public void onPull(float scale) {
			// The height follows the pull but stops at 1.5 content sizes: scale 2 gives 1.5 times
			// the size, and scale 0.5 gives half.
			getLayoutParams().height = (int) (Math.min(scale, 1.5f) * getContentSize());
			setState(scale >= 1 ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
			requestLayout();
		}

		@Override
		public int getContentSize() {
			// 60 dp converted to pixels, for example 120px on a density-2 screen.
			return (int) (60 * getResources().getDisplayMetrics().density);
		}
	}
}
