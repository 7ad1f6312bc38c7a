package com.ui.activity.myorder.fragment;

import android.graphics.Bitmap;

/**
 * Receives the bitmap and the uploaded picture's url once a photo has been taken.
 */
public abstract class PhotoCallBack {
    public abstract void OnTakePhotoFinish(Bitmap bitmap, String path);
}
