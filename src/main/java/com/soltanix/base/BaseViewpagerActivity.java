/*
 * Hosts a ViewPager of subclass-built fragments, with a thumb bar that slides under the selected
 * tab. initWidget must run after the layout is set, because it looks up the pager and thumb views.
 * It sizes pos from getSize, calls initFragment to fill fragments, attaches the adapter and
 * computes the thumb positions from the screen width. onPageSelected animates the thumb from the
 * old page's x to the new page's x, then calls onPageChange.
 */
package com.soltanix.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.soltanix.adapter.DoDoFragmentPagerAdapter;
import com.zaltatec.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewpagerActivity extends FragmentActivity implements
		ViewPager.OnPageChangeListener {
	public ViewPager viewpager;
	public DoDoFragmentPagerAdapter adapter;
	public LinearLayout sliding_thumb;
	/**
	 * Thumb x positions indexed by page, filled by initWidget.
	 */
	public int[] pos;
	public int bottomLineWidth;
	/**
	 * Holds the previously selected page, so onPageSelected knows where the thumb starts.
	 */
	public int currIndex = 0;// 当前页卡编号
	/**
	 * Half the gap between a tab's width and the thumb width, the margin that would centre the
	 * thumb. No other code in this class reads it.
	 */
	public int offset = 0;
	public List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initFragment builds the pages anew with their request parameters, so the saved pages are
		// not restored (they can't be made without those parameters)
		super.onCreate(null);
	}

	/**
	 * Number of pages. It must be at least 1, because initWidget divides the screen width by it
	 * and writes pos[0].
	 */
	public abstract int getSize();

	/*
	 * 初始化控件
	 */
	public void initWidget() {
		int size = getSize();
		pos = new int[size];
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// initFragment runs before the adapter is built, because the adapter is given the
		// fragments list that initFragment fills.
		initFragment();
		adapter = new DoDoFragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewpager.setAdapter(adapter);
		viewpager.setOnPageChangeListener(this);

		sliding_thumb = ((LinearLayout) findViewById(R.id.sliding_thumb));
		bottomLineWidth = sliding_thumb.getLayoutParams().width;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Example: a 1080 px screen, 4 pages and a 100 px thumb give a tab width of 270, an offset
		// of 85 and pos values of 270, 540, 810 and 1080.
		offset = (screenW / size - bottomLineWidth) / 2;
		pos[0] = screenW / size;
		for (int i = 1; i < size; i++) {
			// pos[i] is pos[0] times (i+1), which is the right edge of tab i. The animations below
			// use pos[k-1] as the x of tab k.
			pos[i] = pos[0] * (i + 1);
		}
	}

	public abstract void initFragment();

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public abstract void onPageChange(int position);

	@Override
	public void onPageSelected(int position) {
		Animation animation = null;
		// Only pages 0 to 3 are handled. Page k sits at x 0 when k is 0 and at pos[k-1] otherwise,
		// and the start x comes from currIndex the same way.
		switch (position) {
		case 0:
			if (currIndex == 1) {
				animation = new TranslateAnimation(pos[0], 0, 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(pos[1], 0, 0, 0);
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(pos[2], 0, 0, 0);
			}
			break;
		case 1:
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, pos[0], 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(pos[1], pos[0], 0, 0);
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(pos[2], pos[0], 0, 0);
			}
			break;
		case 2:
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, pos[1], 0, 0);
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(pos[0], pos[1], 0, 0);
			} else if (currIndex == 3) {
				animation = new TranslateAnimation(pos[2], pos[1], 0, 0);
			}
			break;
		case 3:
			if (currIndex == 0) {
				animation = new TranslateAnimation(0, pos[2], 0, 0);
			} else if (currIndex == 1) {
				animation = new TranslateAnimation(pos[0], pos[2], 0, 0);
			} else if (currIndex == 2) {
				animation = new TranslateAnimation(pos[1], pos[2], 0, 0);
			}
			break;
		}
		// Updated before onPageChange, so the subclass sees the new index.
		currIndex = position;
		// setFillAfter keeps the thumb at the end x after the 300 ms run, because a
		// TranslateAnimation does not move the view itself.
		animation.setFillAfter(true);
		animation.setDuration(300);
		sliding_thumb.startAnimation(animation);
		onPageChange(currIndex);
	}

}
