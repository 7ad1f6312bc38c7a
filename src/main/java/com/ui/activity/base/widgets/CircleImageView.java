/*
 * ImageView that clips what it draws to a circle and can report each bitmap drawable it is given.
 * setImageDrawable does the normal set first and then passes any BitmapDrawable's bitmap to the
 * optional SetBitmapCallback. onDraw clips the canvas and then lets ImageView draw inside the
 * clip.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: the image is clipped to the largest centred circle.
 */
public class CircleImageView extends ImageView {

	private SetBitmapCallback setbmcallback;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The callback gets every bitmap set on this view afterwards.
	 */
	public void setSetbmcallback(SetBitmapCallback setbmcallback) {
		this.setbmcallback = setbmcallback;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Other drawable types are shown but not reported. A null drawable is skipped too, because
		// instanceof is false for null.
		if (setbmcallback != null && drawable instanceof BitmapDrawable)
			setbmcallback.setbitmapCallback(((BitmapDrawable) drawable).getBitmap());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Path path = new Path();
		// The radius is half the shorter side: a 100x60 view gets a circle of radius 30 centred at
		// (50, 30).
		path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// save and restore keep the clip from affecting anything drawn on this canvas after the
		// image.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
	}

	public interface SetBitmapCallback {
		void setbitmapCallback(Bitmap bm);
	}
}
