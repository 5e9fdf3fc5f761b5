/*
 * Attaches the shared XListViewPull header and footer to a plain ListView, both as non-selectable
 * rows. Every touch is first passed to the pull with whether the first row and the last row are on
 * screen, then dispatched normally. Its callbacks go straight to the listener, which therefore
 * must be set before the first pull.
 */
package com.soltanix.widget.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView with a pull-down refresh header and a load-more footer (tap or pull up).
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	private final XListViewPull pull;
	private IXListViewListener listener;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pull = new XListViewPull(context) {
			protected void refresh() {
				listener.onRefresh();
			}

			protected void loadMore() {
				listener.onLoadMore();
			}
		};
		// Not selectable, so item clicks only ever report adapter rows (position - header count).
		addHeaderView(pull.header, null, false);
		// The footer is non-selectable for the same reason as the header.
		addFooterView(pull.footer, null, false);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// getCount includes the header and footer rows, so atBottom means the footer row itself is
		// on screen.
		pull.onTouch(ev, getFirstVisiblePosition() == 0, getLastVisiblePosition() == getCount() - 1);
		return super.dispatchTouchEvent(ev);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pull.setPullRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		pull.setPullLoadEnable(enable);
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	public void stopLoadMore() {
		pull.stopLoadMore();
	}

	public void setRefreshTime(String time) {
		pull.setRefreshTime(time);
	}
}
