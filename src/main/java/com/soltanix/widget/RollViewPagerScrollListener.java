package com.soltanix.widget;

import com.brimeria.RollViewPagerListener;

/**
 * Page-change listener of RollViewPager.
 */
public interface RollViewPagerScrollListener extends RollViewPagerListener {
}
