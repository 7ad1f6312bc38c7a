// Stand-in for the android-wheel widget (kankan.wheel): a vertical list of items around the current one, moved by dragging.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends View {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ArrayWheelAdapter<?> viewAdapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean drawShadows = true;
	private float lastY;
	private float dragged;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * getResources().getDisplayMetrics().density);
	}

	/**
	 * Only an ArrayWheelAdapter is accepted, whereas the widget's setViewAdapter takes any
	 * WheelViewAdapter.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		viewAdapter = adapter;
		invalidate();
	}

	public ArrayWheelAdapter<?> getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** An index outside the adapter is ignored; a change is told to the changing listeners. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners))
			listener.onChanged(this, old, index);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setDrawShadows(boolean draw) {
		drawShadows = draw;
		invalidate();
	}

	private int itemHeight() {
		return (int) (paint.getTextSize() * 2.2f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int h = itemHeight();
		float cy = getHeight() / 2f;
		paint.setColor(0x33000000);
		canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, paint);
		canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, paint);
		if (viewAdapter == null)
			return;
		int half = visibleItems / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= viewAdapter.getItemsCount())
				continue;
			paint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			float y = cy + (i - currentItem) * h + dragged;
			canvas.drawText(viewAdapter.getItemText(i).toString(), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
		if (drawShadows) {
			paint.setColor(0x66FFFFFF);
			canvas.drawRect(0, 0, getWidth(), cy - h / 2f, paint);
			canvas.drawRect(0, cy + h / 2f, getWidth(), getHeight(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = e.getY();
			dragged = 0;
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			dragged += e.getY() - lastY;
			lastY = e.getY();
			int h = itemHeight();
			while (dragged > h / 2f && currentItem > 0) {
				dragged -= h;
				setCurrentItem(currentItem - 1);
			}
			while (dragged < -h / 2f && viewAdapter != null && currentItem < viewAdapter.getItemsCount() - 1) {
				dragged += h;
				setCurrentItem(currentItem + 1);
			}
			dragged = Math.max(-h / 2f, Math.min(h / 2f, dragged));
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release the offset just snaps back to the current item, with no fling or justify
			// animation and no scrolling listeners as in the widget.
			dragged = 0;
			invalidate();
			return true;
		}
		return super.onTouchEvent(e);
	}
}
