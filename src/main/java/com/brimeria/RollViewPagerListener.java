/*
 * Single-method callback that receives an int page number.
 */
package com.brimeria;

public interface RollViewPagerListener {
	public abstract void onPageChange(int page);
}
