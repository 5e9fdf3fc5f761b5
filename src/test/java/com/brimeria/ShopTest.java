/*
 * Drives the shop screen of each skin. The device's GPS location is set to the centre of the
 * server's shops before each test. Tab 0 lists shops in pages, and load-more takes it from 10 to
 * 12 with nothing more to offer. Tab 1 lists the two near shops, and a keyword search narrows that
 * tab to one. Tapping the shop opens its company detail. The screen is then recreated and must
 * load its first page again.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.soltanix.base.BaseViewpagerActivity;
import com.soltanix.pojo.Company;
import com.zaltatec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shops in the three skins: a tab per scope around the device, keyword search, paging, shop to company detail, the
 * screen recreated.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends ModuleHarness {

	/** The device stands at the centre of the server's shops. */
	@Before
	public void locate() {
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(121.4737);
		here.setLatitude(31.2304);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
	}

	static ListView tab(BaseViewpagerActivity shops, int index) {
		// Reads the list from the tab fragment's view, which exists only once the view pager has
		// created that fragment's view.
		return (ListView) shops.fragments.get(index).getView().findViewById(R.id.xlist);
	}

	/** The shop names a tab lists. */
	static List<String> names(ListView list) {
		// Unwraps the header adapter, so only shops are counted, not header or footer rows.
		ListAdapter shops = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < shops.getCount(); i++) {
			names.add(((Company) shops.getItem(i)).getName());
		}
		return names;
	}

	@Test
	public void tabsFilterByScopeSearchPageAndOpenTheCompany() throws Exception {
		for (Class<? extends BaseViewpagerActivity> type : Arrays.asList(ShopActivity.class, Skin5ShopActivity.class,
				Skin6ShopActivity.class)) {
			BaseViewpagerActivity shops = start(type, "navigate", menu(5, "附近商户"));
			final ListView all = tab(shops, 0);
			waitFor(() -> names(all).size() == 10);
			// loadMore first fails offline and then loads for real, so the second page is added
			// once.
			loadMore(all);
			// The second page holds two shops: 10 + 2 = 12.
			assertEquals(12, names(all).size());
			assertFalse("last page", offersMore(all));

			// Switches to the near tab without smooth scrolling, so the switch takes effect at
			// once.
			shops.viewpager.setCurrentItem(1, false);
			final ListView near = tab(shops, 1);
			waitFor(() -> names(near).size() == 2);
			assertEquals(type.getSimpleName(), Arrays.asList("示例公司人民广场店", "示例公司南京东路店"), names(near));

			((EditText) shops.findViewById(R.id.keyword)).setText("南京");
			// Calls the onSearch of whichever of the three shop types this is.
			if (shops instanceof ShopActivity) {
				((ShopActivity) shops).onSearch(null);
			} else if (shops instanceof Skin5ShopActivity) {
				((Skin5ShopActivity) shops).onSearch(null);
			} else {
				((Skin6ShopActivity) shops).onSearch(null);
			}
			waitFor(() -> names(near).size() == 1);
			assertEquals("示例公司南京东路店", names(near).get(0));

			// click adds the list's header count, so index 0 is the one remaining shop.
			ProductTest.click(near, 0);
			CompanyDetailActivity company = next(shops, CompanyDetailActivity.class);
			assertEquals("示例公司南京东路店", company.company.getName());

			// The recreated activity is a new instance, and its first tab must fetch its first
			// page of 10 again.
			final BaseViewpagerActivity again = recreate(shops);
			waitFor(() -> names(tab(again, 0)).size() == 10);
		}
	}
}
