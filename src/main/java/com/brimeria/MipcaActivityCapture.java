/*
 * Scans QR codes from the camera preview. onResume opens the camera and surfaceCreated marks the
 * surface ready; whichever of the two comes second starts the preview, and onPause stops and
 * releases the camera. Each preview frame is decoded with zxing in onPreviewFrame. The first
 * success turns frame delivery off and passes the text to showResult, which beeps, vibrates and
 * shows the text; for an http or https URL it also opens the browser and closes this page.
 */
package com.brimeria;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.DoDoIntent;
import com.zaltatec.R;

import java.io.IOException;

/**
 * 二维码扫描：相机预览的每一帧用 zxing 解码，网址用浏览器打开，其它内容显示在页面上。
 */
public class MipcaActivityCapture extends Activity implements
		SurfaceHolder.Callback, Camera.PreviewCallback {
	Camera camera;
	SurfaceHolder holder;
	/**
	 * Set by the surface callbacks; onResume only starts the preview when the surface already
	 * exists.
	 */
	boolean hasSurface;
	/**
	 * Size of the preview frames, read in onResume and used to read the frame bytes in
	 * onPreviewFrame.
	 */
	int previewWidth, previewHeight;
	TextView result_txt;
	QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(DoDoIntent.ERCODE_LAYOUT);

		SurfaceView preview_view = (SurfaceView) findViewById(R.id.preview_view);
		holder = preview_view.getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.addCallback(this);
		result_txt = (TextView) findViewById(R.id.result_txt);

		Navigate navigate = (Navigate) getIntent().getSerializableExtra("navigate");
		if (navigate != null) {
			((TextView) findViewById(R.id.title)).setText(navigate.getTitle());
		}
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Rotates only the displayed preview; the frame bytes given to onPreviewFrame keep the
			// sensor's orientation.
			camera.setDisplayOrientation(90);
		}
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before release, and camera is set to null so surfaceCreated
			// will not start a released camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** 预览帧（NV21）：亮度平面交给 zxing 解码 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The crop covers the whole frame: left and top are 0, width and height are the full size,
		// and the image is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				previewWidth, previewHeight, 0, 0, previewWidth, previewHeight, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 这一帧里没有二维码
			return;
		} finally {
			// Reset runs on both outcomes, so the reader starts fresh for the next frame.
			reader.reset();
		}
		// Stops further frames so one code is handled once; for a non-URL result scanning stays
		// off until the next onResume sets the callback again.
		camera.setPreviewCallback(null);
		showResult(result.getText());
	}

	private void showResult(String text) {
		MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
		if (beep != null) {
			beep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			beep.start();
		}
		((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
		result_txt.setText(text);
		if (URLUtil.isHttpUrl(text) || URLUtil.isHttpsUrl(text)) {
			Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
			intent.putExtra("url", text);
			intent.putExtra("title", "扫描结果");
			startActivity(intent);
			finish();
		}
	}
}
