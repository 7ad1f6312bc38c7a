/*
 * Vertical LinearLayout that puts a header before its existing children and a footer after them,
 * and moves the whole stack by changing the header's top margin. At rest the margin is
 * -headerHeight, which hides the header. Pulling down raises the margin toward 0; pulling up
 * lowers it so the footer comes into view. onInterceptTouchEvent takes a drag only when the
 * wrapped AdapterView is at its top or bottom. onTouchEvent moves the margin and, on release,
 * either starts a refresh and calls the matching listener or snaps back. The owner must call
 * onHeaderRefreshComplete or onFooterRefreshComplete to end a refresh; until then every touch is
 * swallowed.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmevan.tschool.R;

/**
 * 包着一个GridView(或其他AdapterView)的下拉刷新/上拉加载布局。
 * 头部和尾部在onFinishInflate时加入, 通过头部的topMargin整体移动。
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private View headerView, footerView;
	private TextView headerText, footerText;
	private View headerImage, footerImage, headerProgress, footerProgress;
	private int headerHeight, footerHeight;
	private AdapterView<?> adapterView;
	private int touchSlop;
	private int lastY;
	/**
	 * Holds PULL_DOWN or PULL_UP, set by canPull when a drag is taken. It is 0 before any drag and
	 * is never cleared afterwards.
	 */
	private int pullState;
	/**
	 * True from a qualifying release until a complete call. While true, new drags are blocked and
	 * onTouchEvent consumes every event.
	 */
	private boolean refreshing;
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterRefreshListener onFooterRefreshListener;

	public PullToRefreshView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// If several AdapterView children exist, the last one wins. With none, canPull always
		// refuses, so no pull ever starts.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) getChildAt(i);
			}
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerImage = headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = headerView.findViewById(R.id.pull_to_refresh_progress);
		// Measured with no constraints, because layout has not run yet and the view has no size.
		headerHeight = measureHeight(headerView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A negative margin equal to the header height keeps the header just above the visible
		// area.
		params.topMargin = -headerHeight;
		addView(headerView, 0, params);

		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerText = (TextView) footerView.findViewById(R.id.pull_to_load_text);
		footerImage = footerView.findViewById(R.id.pull_to_load_image);
		footerProgress = footerView.findViewById(R.id.pull_to_load_progress);
		footerHeight = measureHeight(footerView);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		// Sets the resting margin and the default icons and texts for both the header and the
		// footer.
		resetHeader();
	}

	private int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = y - lastY;
			// A drag is taken only after it passes the touch slop in a direction the list allows.
			// lastY is reset here so that onTouchEvent's first move starts from this point.
			if (!refreshing && Math.abs(dy) > touchSlop && canPull(dy)) {
				lastY = y;
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * 列表在顶部时可以下拉, 在底部时可以上拉
	 */
	private boolean canPull(int dy) {
		if (adapterView == null) {
			return false;
		}
		int count = adapterView.getChildCount();
		if (dy > 0 && onHeaderRefreshListener != null) {
			// An empty list, or a first row whose top is not above the list's top padding, counts
			// as at the top. For example, with padding 0 a row top of 0 passes and -5 fails.
			if (count == 0 || (adapterView.getFirstVisiblePosition() == 0
					&& adapterView.getChildAt(0).getTop() >= adapterView.getPaddingTop())) {
				pullState = PULL_DOWN;
				return true;
			}
		} else if (dy < 0 && onFooterRefreshListener != null && count > 0) {
			if (adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
					&& adapterView.getChildAt(count - 1).getBottom() <= adapterView.getHeight()) {
				pullState = PULL_UP;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (refreshing) {
			return true;
		}
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Only half the finger movement is applied, so a 100px drag moves the content 50px.
			int margin = moveHeader((y - lastY) / 2);
			lastY = y;
			if (pullState == PULL_DOWN) {
				// The prompt switches to release once the whole header is out, that is, once the
				// margin reaches 0.
				headerText.setText(margin >= 0 ? "松开刷新" : "下拉刷新");
			} else if (pullState == PULL_UP) {
				// During a pull up the margin stays at or below -headerHeight. Release is armed
				// once the margin reaches -(headerHeight + footerHeight); with a header of 80 and
				// a footer of 60, that means -140 or lower.
				footerText.setText(-margin >= headerHeight + footerHeight ? "松开加载更多" : "上拉加载更多");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int top = getHeaderTopMargin();
			if (pullState == PULL_DOWN && top >= 0) {
				refreshing = true;
				// Holds the header fully shown for the whole refresh.
				setHeaderTopMargin(0);
				headerImage.setVisibility(View.GONE);
				headerProgress.setVisibility(View.VISIBLE);
				headerText.setText("正在刷新...");
				onHeaderRefreshListener.onHeaderRefresh(this);
			} else if (pullState == PULL_UP && -top >= headerHeight + footerHeight) {
				refreshing = true;
				// Keeps the content raised by exactly the footer's height, so the footer stays
				// fully visible while loading.
				setHeaderTopMargin(-(headerHeight + footerHeight));
				footerImage.setVisibility(View.GONE);
				footerProgress.setVisibility(View.VISIBLE);
				footerText.setText("正在加载...");
				onFooterRefreshListener.onFooterRefresh(this);
			} else {
				// Not pulled far enough, so everything snaps back to the rest position.
				resetHeader();
			}
			break;
		}
		// Always consumes the event, so once a drag is taken it stays with this view until
		// release.
		return true;
	}

	/**
	 * Clamps the margin so a pull down never goes above the rest position (-headerHeight) and a
	 * pull up never goes below it. Pulling down and then back up past rest therefore stops at
	 * rest. Returns the margin actually applied.
	 */
	private int moveHeader(int delta) {
		int margin = getHeaderTopMargin() + delta;
		if (pullState == PULL_DOWN) {
			margin = Math.max(margin, -headerHeight);
		} else if (pullState == PULL_UP) {
			margin = Math.min(margin, -headerHeight);
		}
		setHeaderTopMargin(margin);
		return margin;
	}

	private int getHeaderTopMargin() {
		return ((LayoutParams) headerView.getLayoutParams()).topMargin;
	}

	private void setHeaderTopMargin(int margin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = margin;
		// Setting the params again requests a new layout, so the move is drawn.
		headerView.setLayoutParams(params);
	}

	private void resetHeader() {
		// Also clears refreshing, so either complete method reopens touch handling and resets the
		// header and the footer alike.
		refreshing = false;
		setHeaderTopMargin(-headerHeight);
		headerImage.setVisibility(View.VISIBLE);
		headerProgress.setVisibility(View.GONE);
		headerText.setText("下拉刷新");
		footerImage.setVisibility(View.VISIBLE);
		footerProgress.setVisibility(View.GONE);
		footerText.setText("上拉加载更多");
	}

	public void onHeaderRefreshComplete() {
		resetHeader();
	}

	public void onFooterRefreshComplete() {
		resetHeader();
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		onFooterRefreshListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}
}
