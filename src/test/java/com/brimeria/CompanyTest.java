/*
 * Starts each company detail activity class with the same Company and navigate extras, then checks
 * the texts the screen shows. It also draws the map's first overlay onto a recording Canvas to
 * check where the label and marker land. Finally it triggers the onNav and onTel button handlers
 * by reflection and checks the dialog and the intents they produce. Recorder keeps only the last
 * drawText call and counts drawBitmap calls.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mapabc.mapapi.map.MapView;
import com.soltanix.pojo.Company;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** Company detail in the three skins: fields, the map centred on the company with its marker, navigation, call. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends Harness {

	/** Keeps where the overlay puts its label and how many bitmaps it draws. */
	static class Recorder extends Canvas {
		/**
		 * Overwritten on each drawText, so only the last label drawn is kept.
		 */
		String text;
		float x, y;
		/**
		 * Counts drawBitmap calls; the test expects exactly one marker.
		 */
		int bitmaps;

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			this.text = text;
			this.x = x;
			this.y = y;
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			bitmaps++;
		}
	}

	static Company company() {
		Company company = new Company();
		company.setName("示例公司人民广场店");
		company.setAddress("上海市黄浦区人民大道201号");
		company.setPhone("021-63210001");
		company.setShopInfo("人民广场店，营业时间 9:00-21:00");
		company.setLongitude("121.4737");
		company.setLatitude("31.233098");
		return company;
	}

	@Test
	public void detailShowsTheCompanyOnTheMapNavigatesAndCalls() {
		// Each row pairs an activity class with texts that only that skin shows; the address and
		// phone are checked for all skins below.
		Object[][] skins = {
				{ CompanyDetailActivity.class, Arrays.asList("示例公司人民广场店", "商户名 : 示例公司人民广场店", "商户简介 : 人民广场店，营业时间 9:00-21:00") },
				{ Skin5CompanyDetailActivity.class, Arrays.asList("示例公司人民广场店", "商户名 : 示例公司人民广场店") },
				{ Skin6CompanyDetailActivity.class, Arrays.asList("商户详情", "示例公司人民广场店", "人民广场店，营业时间 9:00-21:00") } };
		for (Object[] skin : skins) {
			// The unchecked cast relies on every first cell of skins being an Activity class.
			Activity detail = start((Class<? extends Activity>) skin[0], "company", company(), "navigate",
					menu(0, "商户详情"));
			List<String> shown = texts(detail.getWindow().getDecorView());
			assertTrue(skin[0] + " " + shown, shown.containsAll((List<String>) skin[1]));
			assertTrue(shown.containsAll(Arrays.asList("上海市黄浦区人民大道201号", "021-63210001")));

			MapView map = (MapView) detail.findViewById(R.id.map);
			assertTrue(map.getWidth() > 0);
			Recorder canvas = new Recorder();
			// Draws with the shadow flag false, so only the normal pass is recorded.
			map.getOverlays().get(0).draw(canvas, map, false);
			assertEquals("公司", canvas.text);
			// Tolerance is half a pixel: a map 480 wide must put the label between 239.5 and
			// 240.5.
			assertEquals("label at the centre", map.getWidth() / 2, canvas.x, 0.5);
			assertEquals(map.getHeight() / 2, canvas.y, 0.5);
			assertEquals("marker", 1, canvas.bitmaps);

			invoke(detail, "onNav");
			AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("导航需要谷歌地图，是否安装？", shadowOf(install).getMessage().toString());
			// Accepting the dialog should start a market intent, checked after idle lets the
			// click's work run.
			install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle();
			// getNextStartedActivity takes the intent off the queue, so the onTel check below sees
			// only the call intent.
			assertEquals("market://details?id=com.google.android.apps.maps",
					shadowOf(detail).getNextStartedActivity().getDataString());

			invoke(detail, "onTel");
			Intent call = shadowOf(detail).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:021-63210001", call.getDataString());
		}
	}

	/** Calls a button handler the layout names (android:onClick). */
	static void invoke(Activity activity, String handler) {
		try {
			// getMethod finds only public methods with a single View parameter, matching
			// android:onClick handlers; a null View is passed.
			activity.getClass().getMethod(handler, View.class).invoke(activity, (View) null);
		} catch (Exception e) {
			// Wraps reflection failures, including an exception the handler itself throws, which
			// arrives inside InvocationTargetException.
			throw new RuntimeException(e);
		}
		// Runs work the handler posted to the main looper before the caller checks its effects.
		idle();
	}
}
