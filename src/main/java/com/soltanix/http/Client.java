/*
 * Sends POST requests on one shared background thread, so queued requests run one after another.
 * It hands the status, headers and body back on the main thread through the handler. An
 * IOException becomes a status of 0 or a null body, so the handler sees a failure rather than an
 * exception.
 */
package com.soltanix.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 在后台线程依次 POST 请求（回复按请求的顺序到达），再把结果交回主线程的回调
 */
public class Client {
	/**
	 * Static, so every Client instance shares this one worker, and being a daemon it does not keep
	 * the process alive.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "dodo-http");
			thread.setDaemon(true);
			return thread;
		}
	});

	public void request(Context context, final String url, final RequestParams params,
			final AsyncHttpResponseHandler handler) {
		// Runs on the calling thread before queuing, so request has to be called where the
		// handler's progress dialog can be shown.
		handler.onStart();
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				Header[] headers = null;
				byte[] body = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", params.getContentType());
					OutputStream out = conn.getOutputStream();
					params.writeTo(out);
					out.close();
					status = conn.getResponseCode();
					List<Header> list = new ArrayList<Header>();
					for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
						// The status line comes back under a null key and is skipped, and a header
						// with several values becomes several Header entries.
						if (e.getKey() != null) {
							for (String value : e.getValue()) {
								list.add(new BasicHeader(e.getKey(), value));
							}
						}
					}
					headers = list.toArray(new Header[list.size()]);
					// Only a 2xx reply has its body read. For any other status the body stays null
					// and the handler reports a failure with that status.
					if (status >= 200 && status < 300) {
						body = read(conn.getInputStream());
					}
					conn.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Copied into finals so the main-thread runnable can capture them.
				final int statusCode = status;
				final Header[] replyHeaders = headers;
				final byte[] replyBody = body;
				main.post(new Runnable() {
					@Override
					public void run() {
						handler.onFinish(statusCode, replyHeaders, replyBody);
					}
				});
			}
		});
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
