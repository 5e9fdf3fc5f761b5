/*
 * Base for request callbacks. Client calls onStart before queuing and onFinish on the main thread,
 * and onFinish turns the reply into exactly one call of onSuccess or onFailure. The optional
 * progress dialog lives from onStart until onFinish.
 */
package com.soltanix.http.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import org.apache.http.Header;

/**
 * 请求回调，在主线程收到结果；showProgress 为 true 时请求期间显示进度框
 */
public abstract class AsyncHttpResponseHandler {
	private final Context context;
	private final boolean showProgress;
	private ProgressDialog dialog;

	public AsyncHttpResponseHandler(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	public abstract void onSuccess(int statusCode, Header[] headers, byte[] body);

	/** statusCode 为 0 表示没有收到回复 */
	public abstract void onFailure(int statusCode);

	/** Client 发出请求前在主线程调用 */
	public void onStart() {
		if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
			// 可取消：取消只关掉进度框，结果照常回调
			dialog = ProgressDialog.show(context, null, "请稍候...", true, true);
		}
	}

	/** Client 在主线程交回结果；body 为 null 表示没有读到回复 */
	public void onFinish(int statusCode, Header[] headers, byte[] body) {
		// 页面已关闭（数据库帮助类已释放）时不再回调
		if (context instanceof Activity && ((Activity) context).isDestroyed()) {
			return;
		}
		// The cast holds because dialog is only ever created when context is an Activity.
		if (dialog != null && dialog.isShowing() && !((Activity) context).isFinishing()) {
			dialog.dismiss();
		}
		// A 2xx status with a null body, as after a failed read, still counts as a failure.
		if (body != null && statusCode >= 200 && statusCode < 300) {
			onSuccess(statusCode, headers, body);
		} else {
			onFailure(statusCode);
		}
	}
}
