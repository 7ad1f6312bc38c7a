/*
 * Keeps one xUtils BitmapUtils image loader, built lazily by whichever getter runs first. That
 * first call's cache path and placeholder images then apply to every caller.
 */
package com.util;

import android.content.Context;

import com.garmevan.tschool.R;
import com.lidroid.xutils.BitmapUtils;

public class BitmapHelp {

	private BitmapHelp(){};

	private static BitmapUtils bitmapUtils;

	/**
	 * The arguments count only on first use. A resId of zero or less leaves the library's default
	 * loading and failure images.
	 */
	public static BitmapUtils getBitmapUtils(Context appContext, String diskCachePath,int resId) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(appContext,diskCachePath);
			if(resId>0){
				bitmapUtils.configDefaultLoadingImage(resId);
			    bitmapUtils.configDefaultLoadFailedImage(resId);
			}
		}
		return bitmapUtils;
	}
	
	public static BitmapUtils getBitmapUtils(Context appContext) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(appContext);
			bitmapUtils.configDefaultLoadingImage(R.drawable.ic_launcher);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_launcher);
		}
		return bitmapUtils;
	}
}
