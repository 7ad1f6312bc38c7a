/*
 * Draws a horizontal progress bar from five bitmaps: a background track, a left cap, a fill tiled
 * pixel by pixel, a right cap, and a marker above the bar labelled with the current value. The
 * value and maximum are volatile because setCurValueAnim changes the value from a worker thread
 * while onDraw reads it on the UI thread. setCurValue alone does not redraw; the animation path
 * calls postInvalidate on each tick.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garmevan.tschool.R;
import com.ui.activity.base.MyApplication;

public class XProgressBar extends View {

	private Bitmap bg, fg1, fg2, fg3, point;
	private Paint paint;
	private float barw, barh, pointh, pointw;
	/**
	 * Defaults: a value of 100 out of 10000.
	 */
	private volatile float CurValue = 100, Max = 10000;
	/**
	 * The newest animation thread; older threads compare themselves to it and stop once replaced.
	 */
	private volatile Thread anim;
	private int LeftValue = 100;
	private int sw, sh;
	private Context con;

	public XProgressBar(Context context) {
		super(context);
		con = context;
		init();
	}

	public XProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		con = context;
		init();
	}

	public XProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		con = context;
		init();
	}

	/**
	 * Each drawable is rendered into a bitmap once here, so onDraw only blits them.
	 */
	private void init() {
		sw = MyApplication.curentApp().getSW();
		sh = MyApplication.curentApp().getSH();
		paint = new Paint();
		point = drawable2bitmap(con.getResources().getDrawable(
				R.drawable.xpross_point));
		bg = drawable2bitmap(con.getResources().getDrawable(
				R.drawable.xpross_bg));
		fg1 = drawable2bitmap(con.getResources().getDrawable(
				R.drawable.xpross_fg1));
		fg2 = drawable2bitmap(con.getResources().getDrawable(
				R.drawable.xpross_fg2));
		fg3 = drawable2bitmap(con.getResources().getDrawable(
				R.drawable.xpross_fg3));
		pointh = point.getHeight();
		pointw = point.getWidth();

	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view takes exactly the track size plus the marker's width and height, whatever the
		// parent offers, leaving room for the marker above the track and past its right end at
		// full value.
		barw = bg.getWidth() + pointw;
		barh = bg.getHeight() + pointh;
		super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((int) barw),
					MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(MeasureSpec.getSize((int) barh),
							MeasureSpec.EXACTLY));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float offsetx, starty, bgaoffset, step;

		offsetx = fg1.getWidth();
		starty = pointh;
		bgaoffset = 4;

		// Fill length in pixels: the track width minus both caps and a 4 px allowance, scaled by
		// CurValue / Max. Example: a 300 px track with 10 px caps leaves 276 px; at 5000 of 10000
		// step is 138.
		step = CurValue
				* ((bg.getWidth() - fg3.getWidth() - fg1.getWidth() - bgaoffset) / getMax());
		if (CurValue > 0) {
			canvas.drawBitmap(bg, 0, starty, paint);
			canvas.drawBitmap(fg1, 0, starty, paint);
			// fg2 is drawn once per pixel from offsetx up to the step, tiling the fill.
			for (int i = 0; i < step; i++) {
				canvas.drawBitmap(fg2, i + offsetx, starty, paint);
			}
			canvas.drawBitmap(fg3, offsetx + step, starty, paint);
		} else {
			canvas.drawBitmap(bg, 0, starty, paint);
		}
		// The marker sits at y = 0 above the track, which starts at pointh, and the value text is
		// centred on it at half the marker's height.
		canvas.drawBitmap(point, offsetx + step, 0, paint);
		paint.setColor(0xff666666);
		paint.setTextAlign(Align.CENTER);
		canvas.drawText((int) CurValue + "", offsetx + step + pointw / 2, pointh / 2,
				paint);

	}

	public float getCurValue() {
		return CurValue;
	}

	public void setCurValue(float curValue) {
		CurValue = curValue;
	}

	public float getMax() {
		return Max;
	}

	public void setMax(int max) {
		Max = max;
	}

	/**
	 * Runs on its own thread, raising the value by 40 every 50ms and redrawing via postInvalidate.
	 * Once the value reaches or passes the target it snaps to it, so a lower target is applied on
	 * the first tick. A later call takes over: the earlier thread stops at its next tick.
	 */
	public void setCurValueAnim(final float value) {
		Thread t = new Thread() {
			public void run() {
				for (;;) {
					try {
						sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if (anim != this)
						break;
					postInvalidate();
					if (CurValue < value) {
						CurValue += 40;
						Log.e("aa", "xprogress .....update");
					} else {
						CurValue = value;
						break;
					}
				}
			}

		};
		anim = t;
		t.start();
	}

	/**
	 * Renders a drawable at its intrinsic size into a new ARGB_8888 bitmap.
	 */
	private static Bitmap drawable2bitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
