/*
 * Image carousel that creates one ImageView per URI on demand, highlights the current page in a
 * caller-supplied row of dot views, and reports taps and page changes through two callbacks.
 * setUriList installs the adapter and comes before startRoll, which schedules a self-reposting
 * runnable on the view's message queue. Detaching the view removes that runnable. The dots, the
 * click callback and the scroll listener are fixed at construction.
 */
package com.soltanix.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.soltanix.utils.Const;

import java.util.ArrayList;

/**
 * Image carousel: one page per image URI, rolls on by itself after startRoll() and keeps the dots
 * in step with the page shown.
 */
public class RollViewPager extends ViewPager {
	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final int ROLL_DELAY = 4000;

	/**
	 * Each dot must be an ImageView, since showDot casts it; dots beyond the page count simply
	 * stay unfocused.
	 */
	private final ArrayList<View> dots;
	private final int focusedDotRes, normalDotRes;
	private final OnPagerClickCallback clickCallback;
	private final RollViewPagerScrollListener scrollListener;
	/**
	 * Starts empty so startRoll does nothing before setUriList.
	 */
	private ArrayList<String> uriList = new ArrayList<String>();

	private final Runnable roll = new Runnable() {
		public void run() {
			// Wraps to page 0 after the last one: with 3 pages, page 2 becomes (2+1)%3 = 0. The
			// runnable then reposts itself until its callbacks are removed.
			setCurrentItem((getCurrentItem() + 1) % uriList.size());
			postDelayed(this, ROLL_DELAY);
		}
	};

	public interface OnPagerClickCallback {
		public void onPagerClick(int position);
	}

	public RollViewPager(Context context, ArrayList<View> dots, int focusedDotRes, int normalDotRes,
			OnPagerClickCallback clickCallback, final RollViewPagerScrollListener scrollListener) {
		super(context);
		this.dots = dots;
		this.focusedDotRes = focusedDotRes;
		this.normalDotRes = normalDotRes;
		this.clickCallback = clickCallback;
		this.scrollListener = scrollListener;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Every selection, whether from a swipe or from the roll, updates the dots and notifies
		// the listener.
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				showDot(position);
				scrollListener.onPageChange(position);
			}
		});
	}

	public void setUriList(ArrayList<String> uriList) {
		// Stores the list as passed rather than copying it.
		this.uriList = uriList;
		// A new adapter on each call, so the pager starts again at page 0.
		setAdapter(new PagerAdapter() {
			public int getCount() {
				return RollViewPager.this.uriList.size();
			}

			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so an identity
				// comparison is enough.
				return view == object;
			}

			public Object instantiateItem(ViewGroup container, final int position) {
				ImageView image = new ImageView(getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Loads asynchronously with the shared options; ImageLoader must already be
				// initialised, as SystemUtil.initImageLoader does.
				ImageLoader.getInstance().displayImage(RollViewPager.this.uriList.get(position), image,
						Const.IMAGE_OPTION);
				image.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// position is captured per page view, so the callback gets the index of
						// the image that was tapped.
						clickCallback.onPagerClick(position);
					}
				});
				container.addView(image);
				return image;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		showDot(0);
		// 第一页不经 onPageSelected，也告诉监听者
		scrollListener.onPageChange(0);
	}

	/** Rolls to the next page every few seconds (from when the pager is shown until it is removed). */
	public void startRoll() {
		// Clears any pending roll first, so repeated calls never run two rolls at once.
		removeCallbacks(roll);
		// An empty or single-image list never rolls, which also keeps the modulo in roll away from
		// zero.
		if (uriList.size() > 1) {
			postDelayed(roll, ROLL_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the roll when the view leaves the window; startRoll must be called again once it
		// returns.
		removeCallbacks(roll);
		super.onDetachedFromWindow();
	}

	private void showDot(int position) {
		// The dot at position gets the focused resource, and every other dot gets the normal one.
		for (int i = 0; i < dots.size(); i++) {
			((ImageView) dots.get(i)).setImageResource(i == position ? focusedDotRes : normalDotRes);
		}
	}
}
