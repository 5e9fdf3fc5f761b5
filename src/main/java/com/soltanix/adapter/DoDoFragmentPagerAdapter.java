/*
 * Feeds a ViewPager one page per fragment in the given list, in list order.
 */
package com.soltanix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** Pages of a ViewPager, one per fragment of the list. */
public class DoDoFragmentPagerAdapter extends FragmentPagerAdapter{
	List<Fragment> fragments;
	
	public DoDoFragmentPagerAdapter(FragmentManager fm,List<Fragment> fragments){
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public Fragment getItem(int pos) {
		// FragmentPagerAdapter calls this only when its fragment manager has no fragment for the
		// position yet.
		return fragments.get(pos);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
