/*
 * Robolectric tests that walk from the album list to the photo waterfall and on to the viewer for
 * the three skins, using the ModuleHarness helpers. Each walk checks that the viewer opens at the
 * tapped photo's index, with its title at that index, and that tapping the page hides and then
 * shows the caption. The paging test opens album 1 directly, reloads in pages of two and checks
 * that load-more brings the last photo exactly once and then offers no more.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.soltanix.base.BaseAlbumCategoryActivity;
import com.soltanix.pojo.AlbumCategory;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Albums → photo waterfall → photo viewer at the tapped photo with its caption toggle, in the three skins; paging. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends ModuleHarness {

	@Test
	public void skin4AlbumPhotosAndViewer() {
		PhotoActivity photos = next(albums(AlbumCategoryActivity.class, "产品展示"), PhotoActivity.class);
		viewerAt(next(tapPhoto(photos, "轻薄笔记本S13"), PhotoViewerActivity.class), 1, "轻薄笔记本S13");
	}

	@Test
	public void skin5AlbumPhotosAndViewer() {
		PhotoActivity photos = nextAs(albums(Skin5AlbumCategoryActivity.class, "活动现场"), PhotoActivity.class,
				Skin5PhotoActivity.class);
		viewerAt(nextAs(tapPhoto(photos, "新店开业"), PhotoViewerActivity.class, Skin5PhotoViewerActivity.class),
				1, "新店开业");
	}

	@Test
	public void skin6AlbumPhotosAndViewer() {
		PhotoActivity photos = nextAs(albums(Skin6AlbumCategoryActivity.class, "公司环境"), PhotoActivity.class,
				Skin6PhotoActivity.class);
		// Skin 6 opens the skin 5 viewer.
		viewerAt(nextAs(tapPhoto(photos, "会议室"), PhotoViewerActivity.class, Skin5PhotoViewerActivity.class),
				2, "会议室");
	}

	/** Opens the album screen, waits for the three albums and taps one. */
	private BaseAlbumCategoryActivity albums(Class<? extends BaseAlbumCategoryActivity> type, String album) {
		// Opened as if chosen from the navigation menu's entry 3.
		BaseAlbumCategoryActivity screen = start(type, "navigate", menu(3, "图片展示"));
		// The skin 4 album screen shows albums in the xlist list; the skinned ones use the grid.
		final AbsListView list = (AbsListView) screen.findViewById(type == AlbumCategoryActivity.class ? R.id.xlist : R.id.grid);
		waitFor(() -> texts(list).containsAll(Arrays.asList("公司环境", "产品展示", "活动现场")));
		if (type == AlbumCategoryActivity.class) {
			List<String> rows = texts(list);
			// Only skin 4 shows photo counts, as the row right after each album's name.
			assertEquals("共3张", rows.get(rows.indexOf("公司环境") + 1));
			assertEquals("共2张", rows.get(rows.indexOf("产品展示") + 1));
		}
		row(list, album);
		return screen;
	}

	private PhotoActivity tapPhoto(final PhotoActivity photos, String title) {
		waitFor(() -> texts(photos.water).contains(title));
		tap(photos.water, title);
		return photos;
	}

	private void viewerAt(PhotoViewerActivity viewer, int position, String title) {
		// The viewer must open at the index of the tapped photo.
		assertEquals(position, viewer.pager.getCurrentItem());
		assertEquals(title, viewer.photos.get(position).getTitle());
		TextView caption = find(viewer.pager, title);
		View page = taker(caption);
		// One tap on the page hides the caption and a second one shows it again.
		page.performClick();
		assertEquals(View.GONE, caption.getVisibility());
		page.performClick();
		assertEquals(View.VISIBLE, caption.getVisibility());
	}

	/** Album 1 holds three photos: in pages of two, load-more brings the third once, then offers no more. */
	@Test
	public void loadMoreBringsTheNextPageUntilTheLast() throws Exception {
		AlbumCategory album = new AlbumCategory();
		album.setAlbumId(1);
		final PhotoActivity photos = start(PhotoActivity.class, "album", album, "navigate", menu(3, "图片展示"));
		waitFor(() -> texts(photos.water).contains("会议室"));
		// The first load with the default page size covers all three photos, so load-more is not
		// offered.
		assertFalse(offersMore(photos.water));
		// Page size is changed after the first load, so the refresh that follows reloads from the
		// start in pages of two.
		photos.pageSize = 2;
		pullDown(photos.water);
		loadMore(photos.water);
		assertEquals(Arrays.asList(1, 1, 1, false), Arrays.asList(count(photos.water, "公司大门"),
				count(photos.water, "办公区"), count(photos.water, "会议室"), offersMore(photos.water)));
	}
}
