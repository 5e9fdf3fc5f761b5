/*
 * Home screen tests start an activity, then use banner to wait until three ads are stored in the
 * database and shown as three page dots. clickPage lays the banner out at a fixed size, turns it
 * to a page and clicks the child that is on screen. Each tap is followed by next, which checks the
 * class of the activity the screen asked for and starts it so its extras can be read. The skin 5
 * steps run for two home classes, and another test checks that fetching ads and menus again
 * replaces the stored rows.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltanix.base.BaseNavigateActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.RollViewPager;
import com.soltanix.widget.arc.ArcMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app start and the three home screens: ads from the server, their links and the home buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Harness {

	/** Waits until the server's three ads are stored and shown as three dots; returns the banner. */
	static RollViewPager banner(final Activity home, final DataHelper helper) {
		// pageno gets one dot child per ad, so its child count shows how many ads are displayed.
		final LinearLayout pageno = (LinearLayout) home.getWindow().getDecorView().findViewById(com.zaltatec.R.id.pageno);
		// Waits for both conditions: the ads are stored and they are drawn.
		waitFor(() -> helper.getAdvertismentDataDao().countOf() == 3 && pageno.getChildCount() == 3);
		LinearLayout viewpager = (LinearLayout) home.getWindow().getDecorView().findViewById(com.zaltatec.R.id.viewpager);
		// The viewpager container must hold exactly one child, the RollViewPager returned.
		assertEquals(1, viewpager.getChildCount());
		return (RollViewPager) viewpager.getChildAt(0);
	}

	/** Turns the banner to the page and clicks it. */
	static void clickPage(RollViewPager pager, int page) {
		// Measure, layout and page change run twice at 480 by 200, so that page views added during
		// the first pass are laid out at their positions too.
		for (int i = 0; i < 2; i++) {
			pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
			pager.layout(0, 0, 480, 200);
			pager.setCurrentItem(page, false);
		}
		idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page on screen is the child whose left edge equals the scroll offset; for page 1
			// at width 480 both are 480.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
				return;
			}
		}
		// Reached only when no child lines up with the scroll position.
		throw new AssertionError("no page shown");
	}

	@Test
	public void launcherHomeShowsServerAdsAndOpensThem() {
		// The application instance comes from the manifest, so this checks its declared
		// application class.
		assertTrue(RuntimeEnvironment.getApplication() instanceof DoDoApplication);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		// Starts home with the launcher intent itself, as the system would.
		HomeActivity home = start(HomeActivity.class, launch);
		RollViewPager pager = banner(home, home.getHelper());

		// Page 1 is the 夏季促销 ad, whose rich text should be handed to the browser screen.
		clickPage(pager, 1);
		WebBrowserActivity ad = next(home, WebBrowserActivity.class);
		assertEquals("夏季促销", ad.getIntent().getStringExtra("title"));
		assertTrue(ad.getIntent().getStringExtra("rich").contains("全场八折"));

		View screen = home.getWindow().getDecorView();
		tap(screen, "产品中心");
		assertEquals("产品中心", menu(next(home, ProductCategoryActivity.class)).getTitle());
		tap(screen, "在线客服");
		assertEquals("在线客服", menu(next(home, OnlineServiceActivity.class)).getTitle());
		// left_button opens the navigation menu screen.
		home.findViewById(com.zaltatec.R.id.left_button).performClick();
		next(home, NavigateActivity.class);
	}

	/** Fetching again replaces the stored ads and menus instead of adding to them. */
	@Test
	public void fetchingAgainReplacesStoredAdsAndMenus() throws Exception {
		HomeActivity first = start(HomeActivity.class);
		final DataHelper helper = first.getHelper();
		banner(first, helper);
		// This first NavigateActivity only triggers the menu fetch; the count 11 comes from the
		// server's menus.
		start(NavigateActivity.class);
		waitFor(() -> helper.getNavigateDataDao().countOf() == 11);
		// A second NavigateActivity started after storage must list all 11 stored menus.
		NavigateActivity menus = start(NavigateActivity.class);
		assertEquals(11, menus.navigates.size());
		// A fresh home shows three dots right after start, before any new fetch has been waited
		// for.
		HomeActivity home = start(HomeActivity.class);
		assertEquals(3, ((LinearLayout) home.findViewById(com.zaltatec.R.id.pageno)).getChildCount());
		// rows get new ids once stored again
		waitFor(() -> helper.getNavigateDataDao().queryRawValue("select max(id) from navigate") == 22
				&& helper.getAdvertismentDataDao().queryRawValue("select max(id) from advertisment") == 6);
		// Max id 22 with 11 rows means ids 1 to 11 were replaced by 12 to 22 rather than added;
		// ads likewise went from 1 to 3 to 4 to 6.
		assertEquals(11, helper.getNavigateDataDao().countOf());
		assertEquals(3, helper.getAdvertismentDataDao().countOf());
		// The menus screen opened earlier still lists 11 entries after the refetch.
		assertEquals(11, menus.navigates.size());
	}

	/** Skin 5 home and its variant: menus, ads header, login/logout, QR button, arc menu. */
	private void skin5Home(Class<? extends BaseNavigateActivity> type) {
		BaseNavigateActivity home = start(type);
		banner(home, home.getHelper());
		final View screen = home.getWindow().getDecorView();
		// Menus arrive from the server after the ads, so the test waits for a menu title to show.
		waitFor(() -> texts(screen).contains("公司动态"));
		assertEquals(11, home.navigates.size());

		tap(screen, "最新资讯");
		// 最新资讯 must pass on the menu whose id is 2.
		assertEquals(2, menu(next(home, LatestNewsActivity.class)).getMenuId());

		// Logged out, right_button opens the login screen.
		home.findViewById(com.zaltatec.R.id.right_button).performClick();
		LoginActivity login = next(home, LoginActivity.class);
		assertEquals("登录", menu(login).getTitle());
		MenuTest.logIn(login);
		DataHelper helper = home.getHelper();
		assertNotNull(SystemUtil.getUser(home, helper));
		// A new home instance reads the stored user and shows the logout icon.
		BaseNavigateActivity again = start(type); // home shown again, the user stored
		ImageView account = (ImageView) again.findViewById(com.zaltatec.R.id.right_button);
		assertEquals("logged in", com.zaltatec.R.drawable.logout, shadowOf(account.getDrawable()).getCreatedFromResId());
		// Tapping while logged in removes the user, swaps the icon back and starts no screen.
		account.performClick();
		assertNull(SystemUtil.getUser(home, helper));
		assertEquals(com.zaltatec.R.drawable.skin5_login_icon, shadowOf(account.getDrawable()).getCreatedFromResId());
		assertNull(shadowOf(again).getNextStartedActivity());

		home.findViewById(com.zaltatec.R.id.right_button2).performClick();
		next(home, MipcaActivityCapture.class);

		ArcMenu arc = (ArcMenu) home.findViewById(com.zaltatec.R.id.arc_menu);
		assertEquals(View.VISIBLE, arc.getVisibility());
		// items in order home, product centre, cart, search, online service, feedback (each added under the earlier ones)
		Class<?>[] opens = { HomeActivity.class, ProductCategoryActivity.class, ShoppingCartActivity.class,
				SearchActivity.class, OnlineServiceActivity.class, FeedBackActivity.class };
		// Besides the six items the ArcMenu holds one more child.
		assertEquals(opens.length + 1, arc.getChildCount());
		for (int i = 0; i < opens.length; i++) {
			// Items are added under earlier ones, so the order is reversed: i = 0 clicks child 5,
			// which opens HomeActivity.
			arc.getChildAt(opens.length - 1 - i).performClick();
			Activity opened = next(home, opens[i].asSubclass(Activity.class));
			// Only items after home are checked for a navigate title.
			if (i > 0) {
				assertNotNull(menu(opened).getTitle());
			}
		}
	}

	@Test
	public void skin5Home() {
		skin5Home(Skin5HomeActivity.class);
	}

	@Test
	public void skin5VariantHome() {
		skin5Home(Skin5_1_HomeActivity.class);
	}

	@Test
	public void skin6HomeShowsAdsAndOpensItsScreens() throws Exception {
		Skin6HomeActivity home = start(Skin6HomeActivity.class);
		RollViewPager pager = banner(home, home.getHelper());
		TextView title = (TextView) home.findViewById(com.zaltatec.R.id.adview_title);
		// Before any paging, the title shows the first ad, 新品上市.
		assertEquals("新品上市", title.getText().toString());
		clickPage(pager, 2);
		assertEquals("门店开业", next(home, WebBrowserActivity.class).getIntent().getStringExtra("title"));
		// Turning to page 2 also changes the title to that ad's name, 门店开业.
		assertEquals("门店开业", title.getText().toString());
		home.findViewById(com.zaltatec.R.id.adview_show).performClick();
		WebBrowserActivity ad = next(home, WebBrowserActivity.class);
		assertEquals("门店开业", ad.getIntent().getStringExtra("title"));
		assertTrue(ad.getIntent().getStringExtra("rich").contains("新店开业"));
		// Deletes every stored ad; loadAdFromLocation then reloads from the empty table, so
		// adview_show has nothing to open.
		home.getHelper().getAdvertismentDataDao().deleteBuilder().delete();
		home.loadAdFromLocation();
		home.findViewById(com.zaltatec.R.id.adview_show).performClick();
		assertNull("no ad to open", shadowOf(home).getNextStartedActivity());

		View screen = home.getWindow().getDecorView();
		// navigate_menu and search_menu are image controls, clicked by id; the remaining buttons
		// are found by their text.
		home.findViewById(com.zaltatec.R.id.navigate_menu).performClick();
		next(home, NavigateActivity.class);
		home.findViewById(com.zaltatec.R.id.search_menu).performClick();
		assertEquals("站内搜索", menu(next(home, SearchActivity.class)).getTitle());
		tap(screen, "最新动态");
		assertEquals("最新动态", menu(next(home, LatestNewsActivity.class)).getTitle());
		tap(screen, "扫一扫");
		next(home, MipcaActivityCapture.class);
	}
}
