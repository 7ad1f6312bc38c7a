// Stand-in for xUtils 2 (com.lidroid.xutils): HTTP requests with HttpURLConnection on a worker thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HttpUtils {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private long cacheExpiry = 60 * 1000;

	/**
	 * Only whether the expiry is above zero matters in this stub, since it just turns the
	 * connection's own caching on or off; xUtils keeps GET results in its own cache for that long.
	 */
	public void configCurrentHttpCacheExpiry(long expiry) {
		cacheExpiry = expiry;
	}

	/**
	 * Sends the request off the main thread; onStart, onLoading, onSuccess and onFailure are
	 * posted to the main thread. The result is the body as a String.
	 */
	public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<T> callBack) {
		final RequestParams p = params == null ? new RequestParams() : params;
		MAIN.post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
		// Each request gets a new daemon thread and nothing is returned to cancel it with, whereas
		// xUtils' send returns an HttpHandler that can cancel the request.
		Thread worker = new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			public void run() {
				try {
					final String body = execute(method, url, p, callBack);
					MAIN.post(new Runnable() {
						public void run() {
							callBack.onSuccess(new ResponseInfo<T>((T) body));
						}
					});
				} catch (final Exception e) {
					MAIN.post(new Runnable() {
						public void run() {
							callBack.onFailure(e instanceof HttpException ? (HttpException) e
									: (HttpException) new HttpException(e.toString()).initCause(e), e.getMessage());
						}
					});
				}
			}
		}, "HttpUtils");
		worker.setDaemon(true);
		worker.start();
	}

	private String execute(HttpRequest.HttpMethod method, String url, RequestParams p, final RequestCallBack<?> callBack)
			throws IOException, HttpException {
		String query = encode(p.queryParams);
		if (query.length() > 0)
			url += (url.indexOf('?') < 0 ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&") + query;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setUseCaches(cacheExpiry > 0);
		conn.setRequestMethod(method.name());
		for (String[] h : p.headers)
			conn.setRequestProperty(h[0], h[1]);
		if (method == HttpRequest.HttpMethod.POST) {
			byte[] head;
			byte[] tail = new byte[0];
			String boundary = "----xutils" + System.nanoTime();
			if (p.fileParams.isEmpty()) {
				head = encode(p.bodyParams).getBytes("UTF-8");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			} else {
				StringBuilder sb = new StringBuilder();
				for (String[] b : p.bodyParams)
					sb.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(b[0])
							.append("\"\r\n\r\n").append(b[1]).append("\r\n");
				head = sb.toString().getBytes("UTF-8");
				tail = ("--" + boundary + "--\r\n").getBytes("UTF-8");
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			}
			long total = head.length + tail.length;
			for (Object[] f : p.fileParams)
				total += partHeader(boundary, f).length + ((File) f[1]).length() + 2;
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(total);
			OutputStream out = conn.getOutputStream();
			out.write(head);
			for (Object[] f : p.fileParams) {
				out.write(partHeader(boundary, f));
				InputStream in = new FileInputStream((File) f[1]);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.write("\r\n".getBytes("UTF-8"));
			}
			out.write(tail);
			out.close();
			final long sent = total;
			// onLoading is called only once, after the whole POST body is written, with total and
			// current equal, and never for GET or the download; xUtils reports progress repeatedly
			// during both upload and download.
			MAIN.post(new Runnable() {
				public void run() {
					callBack.onLoading(sent, sent, true);
				}
			});
		}
		int code = conn.getResponseCode();
		String status = code + " " + conn.getResponseMessage();
		InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			copy(in, bytes);
			in.close();
		}
		conn.disconnect();
		String body = bytes.toString("UTF-8");
		if (code >= 300)
			throw new HttpException(status + " " + body);
		return body;
	}

	private static byte[] partHeader(String boundary, Object[] f) throws IOException {
		return ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"; filename=\""
				+ ((File) f[1]).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
	}

	private static String encode(List<String[]> pairs) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] kv : pairs) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(kv[0], "UTF-8")).append('=')
					.append(kv[1] == null ? "" : URLEncoder.encode(kv[1], "UTF-8"));
		}
		return sb.toString();
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
	}
}
