/*
 * Builds an HTTP request body from text fields and files. The encoding depends only on whether any
 * file was added: URL-encoded text when there is none, multipart otherwise. Put every parameter
 * first, then read getContentType() for the header and call writeTo() for the body. Both read the
 * same maps and the same per-instance boundary, so adding a file between the two calls makes the
 * header and the body disagree.
 */
package com.soltanix.http.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：文字参数按表单提交，放入文件时改为 multipart/form-data
 */
public class RequestParams {
	/**
	 * LinkedHashMap keeps put order in the body, and putting an existing key again replaces its
	 * value but keeps its first position.
	 */
	private final Map<String, String> values = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();
	/**
	 * Set once per instance so that the header and every part delimiter use the same value.
	 */
	private final String boundary = "----dodo" + System.currentTimeMillis();

	/** 同名参数会被覆盖；null 值不提交 */
	public void put(String key, String value) {
		if (value != null) {
			values.put(key, value);
		}
	}

	public void put(String key, File file) throws FileNotFoundException {
		// Rejects directories and missing paths at once; a null file throws NullPointerException
		// here.
		if (!file.isFile()) {
			throw new FileNotFoundException(file.getPath());
		}
		files.put(key, file);
	}

	public String getContentType() {
		return files.isEmpty() ? "application/x-www-form-urlencoded; charset=UTF-8"
				: "multipart/form-data; boundary=" + boundary;
	}

	/** 写出请求体，格式与 getContentType() 一致 */
	public void writeTo(OutputStream out) throws IOException {
		if (files.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> e : values.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Example: a="x y" and b="1" give a=x+y&b=1; with no fields and no files nothing
				// is written.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			out.write(sb.toString().getBytes("UTF-8"));
			return;
		}
		// Every text part goes before every file part, whatever order the puts came in; values are
		// written as raw UTF-8 with no escaping.
		for (Map.Entry<String, String> e : values.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(e.getValue());
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing delimiter carries two trailing dashes, and the output stream is left open
		// for the caller.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
	}
}
