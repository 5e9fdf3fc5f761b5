/*
 * Drives the online-service screen of each skin, opened with menu 6. The first test waits for the
 * company's phone number from the server and checks the title and address, except under skin 6. It
 * then checks that onTel starts an ACTION_CALL to that number, and that onNav without Google Maps
 * asks whether to install it. The second test makes the maps package appear installed and sets a
 * last known GPS location. It then picks the walking route and checks the maps intent's start,
 * destination and mode.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.soltanix.base.BaseOnlineServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/** Online service in the three skins: the company's contact from the server, call and navigation. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest extends Harness {

	@Test
	public void serviceShowsTheCompanyCallsAndOffersNavigation() {
		for (Class<? extends BaseOnlineServiceActivity> type : Arrays.asList(OnlineServiceActivity.class,
				Skin5OnlineServiceActivity.class, Skin6OnlineServiceActivity.class)) {
			BaseOnlineServiceActivity service = start(type, "navigate", menu(6, "在线客服"));
			final View screen = service.getWindow().getDecorView();
			waitFor(() -> texts(screen).contains("400-800-1234"));
			// Only the phone number is checked for skin 6; the title and address are checked for
			// the other two.
			if (!(service instanceof Skin6OnlineServiceActivity)) {
				assertTrue(texts(screen).containsAll(Arrays.asList("在线客服", "上海市黄浦区人民大道200号")));
			}

			CompanyTest.invoke(service, "onTel");
			Intent call = shadowOf(service).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel:400-800-1234", call.getDataString());

			// Nothing installs the maps package in this test, so onNav shows the install prompt
			// instead of a route.
			service.onNav(null);
			assertEquals("导航需要谷歌地图，是否安装？",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
	}

	@Test
	public void navigationWithGoogleMapsAsksTheWayAndRoutesToTheCompany() {
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.google.android.apps.maps";
		// Registering the package with the shadow package manager is what makes the maps app count
		// as installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(121.48);
		here.setLatitude(31.24);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		final OnlineServiceActivity service = start(OnlineServiceActivity.class, "navigate", menu(6, "在线客服"));
		// onNav needs the company from the server for the destination, so the test waits for it
		// first.
		waitFor(() -> service.company != null);

		service.onNav(null);
		AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(choose).clickOnItem(1); // 步行
		Intent route = shadowOf(service).getNextStartedActivity();
		assertEquals("com.google.android.apps.maps", route.getComponent().getPackageName());
		String url = route.getDataString();
		// saddr is the device fix set above, latitude first (31.24,121.48), and daddr is the
		// company's point. dirflg=w is the walking mode picked at item 1.
		assertTrue(url, url.contains("saddr=31.24,121.48&daddr=31.2304,121.4737&") && url.endsWith("&dirflg=w"));
	}
}
