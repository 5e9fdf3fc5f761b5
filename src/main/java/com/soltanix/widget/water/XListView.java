/*
 * Lays the adapter's items out as a waterfall of equal-width columns and adds the shared pull-down
 * header and load-more footer. Each layoutItems call empties every column, then places items one
 * at a time into the column whose summed measured height is smallest. The pull header goes in
 * through addHeaderView, so item clicks report position i + 1. Every touch reaches the
 * XListViewPull before normal dispatch, together with whether the scroll is at the top or bottom.
 * The pull callbacks call the listener directly, so setXListViewListener must come before the
 * first completed pull or footer tap.
 */
package com.soltanix.widget.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.soltanix.widget.xlist.XListViewPull;

/**
 * Waterfall list of Constants.COLUMN_COUNT columns (each item goes to the shorter column) with the pull-down refresh
 * header and load-more footer of the xlist XListView.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * One vertical LinearLayout per column, side by side in a single row under the headers.
	 */
	private final LinearLayout[] columns = new LinearLayout[Constants.COLUMN_COUNT];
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
		// Going through addHeaderView puts the header at index 0 of the body and counts it in
		// getHeaderViewsCount, which obtainView adds to every clicked position.
		addHeaderView(pull.header);
		LinearLayout row = new LinearLayout(context);
		for (int i = 0; i < Constants.COLUMN_COUNT; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			// A width of 0 with weight 1 gives each column an equal share of the row's width.
			row.addView(columns[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		body.addView(row);
		// Added after the row, so the footer stays below the longest column.
		body.addView(pull.footer);
	}

	@Override
	protected void layoutItems() {
		// Before the first layout getWidth() is 0, so the screen width is used instead; e.g. 1080
		// px over two columns gives 540 px per item.
		int width = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) / Constants.COLUMN_COUNT;
		int[] heights = new int[Constants.COLUMN_COUNT];
		for (LinearLayout column : columns) {
			column.removeAllViews();
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// Ties go to the lowest index, so the first items fill the columns left to right while
			// all heights are still 0; with heights {300, 200} the next item goes to column 1.
			int shortest = 0;
			for (int c = 1; c < Constants.COLUMN_COUNT; c++) {
				if (heights[c] < heights[shortest]) {
					shortest = c;
				}
			}
			View item = obtainView(i, columns[shortest]);
			// Measuring before adding, at the exact column width and unbounded height, gives the
			// item's natural height now, so the next item's choice already counts it.
			item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			heights[shortest] += item.getMeasuredHeight();
			columns[shortest].addView(item);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// atBottom holds once the scroll position plus the visible height reaches the body's full
		// height.
		pull.onTouch(ev, getScrollY() == 0, getScrollY() + getHeight() >= body.getHeight());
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
