package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.soltanix.base.BaseNavigateActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.SystemUtil;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The menu screens: menus fetched and stored, a menu opens its module by menuId. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends Harness {

	/** Module each server menu opens, by menuId 1..11 (11 is a news menu of its own). */
	static final Class<?>[] MODULES = { ProductCategoryActivity.class, LatestNewsActivity.class,
			AlbumCategoryActivity.class, DownloadActivity.class, ShopActivity.class, OnlineServiceActivity.class,
			FeedBackActivity.class, LinkActivity.class, SearchActivity.class, ShoppingCartActivity.class,
			LatestNewsActivity.class };

	static final String[] TITLES = { "产品中心", "最新资讯", "图片展示", "文件下载", "附近商铺", "在线客服", "意见反馈",
			"友情链接", "站内搜索", "购物车", "公司动态" };

	/** Waits for the menus to be stored and shown, then clicks each and checks the module it opens. */
	private Activity opensEveryModule(BaseNavigateActivity screen, int list) throws Exception {
		Activity module = null;
		final DataHelper helper = screen.getHelper();
		final AbsListView menus = (AbsListView) screen.findViewById(list);
		waitFor(() -> helper.getNavigateDataDao().countOf() == 11 && menus.getAdapter().getCount() == 11);
		for (int i = 0; i < TITLES.length; i++) {
			View row = menus.getAdapter().getView(i, null, menus);
			assertEquals(TITLES[i], texts(row).get(0));
			row.performClick();
			module = next(screen, MODULES[i].asSubclass(Activity.class));
			Navigate navigate = menu(module);
			assertEquals(i + 1, navigate.getMenuId());
			assertEquals(TITLES[i], navigate.getTitle());
		}
		return module;
	}

	@Test
	public void navigateListsServerMenusAndOpensTheirModules() throws Exception {
		NavigateActivity menus = start(NavigateActivity.class);
		// the last menu has news of its own
		final View news = opensEveryModule(menus, R.id.list).getWindow().getDecorView();
		waitFor(() -> texts(news).contains("公司乔迁新址公告"));
		assertFalse(texts(news).contains("智能手机A1正式上市"));
		menus.findViewById(R.id.left_button).performClick();
		assertEquals(true, menus.isFinishing());
	}

	@Test
	public void skin6NavigateOpensModulesAndTogglesLogin() throws Exception {
		Skin6NavigateActivity menus = start(Skin6NavigateActivity.class, "navigate", menu(0, "菜单导航"));
		assertEquals("菜单导航", ((TextView) menus.findViewById(R.id.title)).getText().toString());
		opensEveryModule(menus, R.id.gridview);

		TextView state = (TextView) menus.findViewById(R.id.user_state_desc);
		assertEquals("登录", state.getText().toString());
		tap(menus.getWindow().getDecorView(), "登录");
		logIn(next(menus, LoginActivity.class));
		comeBack(menus);
		assertEquals("注销", state.getText().toString());
		tap(menus.getWindow().getDecorView(), "注销");
		assertNull(SystemUtil.getUser(menus, menus.getHelper()));
		assertEquals("登录", state.getText().toString());
	}

	/** The user leaves the menu before the server answers: the late reply must not crash the app. */
	@Test
	public void lateReplyToAClosedScreenIsDropped() throws Exception {
		Robolectric.buildActivity(NavigateActivity.class).create().destroy();
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (long end = System.currentTimeMillis() + 10000; main.isIdle() && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		idle();
	}

	/** Logs in as the server's user on the login screen. */
	static void logIn(final Activity login) {
		((EditText) login.findViewById(R.id.user_name)).setText("test");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		tap(login.getWindow().getDecorView(), "登录");
		waitFor(() -> login.isFinishing());
	}

	/** Comes back to the screen (as from the login screen). */
	static void comeBack(Activity activity) {
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		idle();
	}
}
