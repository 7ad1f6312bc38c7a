// Stand-in for xUtils 2 (com.lidroid.xutils): shows a local file or URL image in a View, loaded off the main thread.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BitmapUtils {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "BitmapUtils");
			t.setDaemon(true);
			return t;
		}
	});
	private final Context context;
	private final File diskCache;
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/** The uri each view waits for, so a reused view shows only its latest request. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();
	private int loadingImage;
	private int loadFailedImage;

	public BitmapUtils(Context context) {
		this(context, new File(context.getCacheDir(), "xBitmapCache").getPath());
	}

	public BitmapUtils(Context context, String diskCachePath) {
		this.context = context.getApplicationContext();
		diskCache = new File(diskCachePath);
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
	}

	public void clearMemoryCache() {
		memoryCache.evictAll();
	}

	/**
	 * Shows the image at uri (a file path, file:// or http(s) URL) in an ImageView, or as the
	 * background of any other View; the loading image meanwhile and the failed image on failure.
	 */
	public void display(final View view, final String uri) {
		final int failed = loadFailedImage;
		pending.put(view, uri);
		if (TextUtils.isEmpty(uri)) {
			show(view, null, failed);
			return;
		}
		Bitmap cached = memoryCache.get(uri);
		if (cached != null) {
			show(view, cached, failed);
			return;
		}
		if (loadingImage > 0)
			show(view, null, loadingImage);
		POOL.execute(new Runnable() {
			public void run() {
				Bitmap loaded = null;
				try {
					loaded = decode(uri.startsWith("http://") || uri.startsWith("https://") ? download(uri)
							: new File(uri.startsWith("file://") ? uri.substring(7) : uri));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (loaded != null)
					memoryCache.put(uri, loaded);
				final Bitmap bitmap = loaded;
				MAIN.post(new Runnable() {
					public void run() {
						if (uri.equals(pending.get(view))) {
							pending.remove(view);
							show(view, bitmap, failed);
						}
					}
				});
			}
		});
	}

	private void show(View view, Bitmap bitmap, int resId) {
		if (bitmap != null) {
			if (view instanceof ImageView)
				((ImageView) view).setImageBitmap(bitmap);
			else
				view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		} else if (resId > 0) {
			if (view instanceof ImageView)
				((ImageView) view).setImageResource(resId);
			else
				view.setBackgroundResource(resId);
		}
	}

	private File download(String url) throws Exception {
		String name = new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16);
		File file = new File(diskCache, name);
		// A downloaded file is reused for as long as it exists, because the folder has no size
		// limit or expiry here; xUtils keeps downloads in a size-limited LRU disk cache instead.
		if (file.exists())
			return file;
		diskCache.mkdirs();
		File part = new File(diskCache, name + ".tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		if (conn.getResponseCode() >= 300)
			throw new Exception("HTTP " + conn.getResponseCode() + " " + url);
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(part);
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		part.renameTo(file);
		return file;
	}

	/** Decodes the file scaled down by powers of two to about the screen's size. */
	private Bitmap decode(File file) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), opts);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int max = Math.max(1, Math.max(dm.widthPixels, dm.heightPixels));
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= max || opts.outHeight / (sample * 2) >= max)
			sample *= 2;
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), opts);
	}
}
