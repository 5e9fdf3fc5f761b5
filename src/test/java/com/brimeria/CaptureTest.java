/*
 * Tests the QR scanner by feeding its camera's preview callback with made-up NV21 frames. A frame
 * is all white, with a zxing-drawn QR code in the middle when text is given. A scanned address
 * opens the browser with that address and closes the scanner. Plain text is shown in the result
 * view, and a frame without a code leaves the hint unchanged.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The QR scanner: camera preview frames (NV21 640x480) decoded with zxing. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest extends Harness {
	/**
	 * Frame size in pixels.
	 */
	static final int W = 640, H = 480;

	/** An NV21 frame: white, with the text's QR code in the middle when text is given. */
	static byte[] frame(String text) throws Exception {
		// NV21 holds a full luma plane of W*H bytes followed by interleaved chroma at quarter
		// resolution, 1.5 bytes per pixel in all.
		byte[] nv21 = new byte[W * H * 3 / 2];
		// Luma 255 makes every pixel white, and chroma 128 keeps it free of colour.
		Arrays.fill(nv21, 0, W * H, (byte) 255);
		Arrays.fill(nv21, W * H, nv21.length, (byte) 128);
		if (text != null) {
			// A 300x300 code fits inside the 480-pixel height, with a margin of 90 px above and
			// below.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			int left = (W - 300) / 2, top = (H - 300) / 2;
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					if (code.get(x, y)) {
						// Dark modules set only the luma byte, which is all that is needed for a
						// black pixel.
						nv21[(top + y) * W + left + x] = 0;
					}
				}
			}
		}
		return nv21;
	}

	@Test
	public void scannedAddressOpensTheBrowser() throws Exception {
		MipcaActivityCapture capture = start(MipcaActivityCapture.class);
		// The frame is decoded within this call, so the next screen can be checked at once.
		shadowOf(capture.camera).invokePreviewCallback(frame("http://localhost/files/a.html"));
		WebBrowserActivity browser = next(capture, WebBrowserActivity.class);
		assertEquals("http://localhost/files/a.html", browser.getIntent().getStringExtra("url"));
		assertEquals("扫描结果", browser.getIntent().getStringExtra("title"));
		assertEquals("http://localhost/files/a.html", shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
		// Handing over to the browser closes the scanner.
		assertTrue(capture.isFinishing());
	}

	@Test
	public void scannedTextIsShownAndEmptyFramesAreSkipped() throws Exception {
		MipcaActivityCapture capture = start(MipcaActivityCapture.class);
		TextView result = (TextView) capture.findViewById(R.id.result_txt);
		// A blank frame must leave the hint text as it was.
		shadowOf(capture.camera).invokePreviewCallback(frame(null));
		assertEquals("将二维码对准相机，即可自动扫描", result.getText().toString());
		shadowOf(capture.camera).invokePreviewCallback(frame("VIP 20140520"));
		assertEquals("VIP 20140520", result.getText().toString());
		// Plain text is only shown: nothing is started and the scanner stays open.
		assertNull(shadowOf(capture).getNextStartedActivity());
		assertFalse(capture.isFinishing());
	}
}
