/*
 * Resolves an image Uri from a picker to a file path. File Uris are used directly; other Uris are
 * looked up in the media store's data column.
 */
package com.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class PhotoPath {

	/**
	 * 相册返回的Uri转成文件路径，找不到时返回null
	 */
	public static String getPath(Context ct, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(ct, uri)) {
			// 媒体文档 "image:123"
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			// The part after the last colon must be a number, or parseLong throws; "image:123"
			// becomes the external images Uri with id 123.
			uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(split[split.length - 1]));
		}
		Cursor cursor = ct.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
