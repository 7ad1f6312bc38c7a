// Stand-in for the Baidu map SDK (com.baidu.mapapi): makes marker icons from a drawable resource or a Bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromResource(int resId) {
		Drawable d = SDKInitializer.getContext().getDrawable(resId);
		int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : 48;
		int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : 48;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, w, h);
		d.draw(new Canvas(bitmap));
		return new BitmapDescriptor(bitmap);
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor(bitmap);
	}
}
