/*
 * Follows a vertical drag to reveal the header by raising its negative top padding, and counts an
 * upward drag at the list's end as a pull on the footer. On release, a header shown past its full
 * height starts a refresh, and a footer pull past half that height starts a load-more, as does
 * tapping the footer. The refreshing and loading flags stay set until stopRefresh and
 * stopLoadMore, so repeated pulls or taps do nothing meanwhile. The owning list must pass it every
 * touch event, and subclasses supply refresh() and loadMore().
 */
package com.soltanix.widget.xlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltatec.R;

/**
 * Pull-down refresh header and load-more footer shared by the two XListViews.
 */
public abstract class XListViewPull {
	private static final float OFFSET_RATIO = 1.8f; // 手指移动距离与下拉距离之比

	public final View header;
	public final View footer;
	private final View footerContent;
	private final TextView headerHint, headerTime, footerHint;
	/**
	 * Read from the content view's layout height, so that view needs a fixed pixel height; it is
	 * the refresh threshold, and half of it is the load-more threshold.
	 */
	private final int headerHeight;

	private boolean refreshEnable = true, loadEnable, refreshing, loading;
	/**
	 * lastY is the raw Y of the previous event, headerShown the header pixels now visible,
	 * footerPulled the upward pull summed since the last release.
	 */
	private float lastY, headerShown, footerPulled;

	public XListViewPull(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.xlistview_header, null);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		headerHeight = header.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
		// Starts fully hidden, with a top padding of -headerHeight.
		setHeader(0, R.string.xlistview_header_hint_normal);

		footer = inflater.inflate(R.layout.xlistview_footer, null);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerHint.setText(R.string.xlistview_footer_hint_normal);
		footerContent.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer content stays gone until load-more is turned on.
		setPullLoadEnable(false);
	}

	protected abstract void refresh();

	protected abstract void loadMore();

	/** Follows the finger; atTop / atBottom say whether the list shows its first / last row. */
	public void onTouch(MotionEvent ev, boolean atTop, boolean atBottom) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen Y, so the list scrolling under the finger does not move the reference
			// point.
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Damps the finger's travel: moving 90 px down gives dy = 50.
			float dy = (ev.getRawY() - lastY) / OFFSET_RATIO;
			lastY = ev.getRawY();
			// Runs when pulling down or when the header is already partly shown, so moving back up
			// shrinks it, clamped at 0.
			if (atTop && refreshEnable && !refreshing && (headerShown > 0 || dy > 0)) {
				float shown = Math.max(0, headerShown + dy);
				// With headerHeight 60, showing 61 px switches to the release-to-refresh hint.
				setHeader(shown, shown > headerHeight ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
			} else if (atBottom && loadEnable && !loading && (footerPulled > 0 || dy < 0)) {
				// dy is negative when the finger moves up, so subtracting grows the pull; 54 px up
				// gives dy = -30, and with headerHeight 60 a pull of 30 is not yet over the
				// half-height threshold.
				footerPulled = Math.max(0, footerPulled - dy);
				footerHint.setText(footerPulled > headerHeight / 2 ? R.string.xlistview_footer_hint_ready
						: R.string.xlistview_footer_hint_normal);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release during a refresh is ignored entirely, footer included.
			if (refreshing) {
				break;
			}
			if (headerShown > headerHeight) {
				refreshing = true;
				// Snaps the header to exactly its full height while the refresh runs.
				setHeader(headerHeight, R.string.xlistview_header_hint_loading);
				refresh();
			} else if (headerShown > 0) {
				setHeader(0, R.string.xlistview_header_hint_normal);
			}
			// startLoadMore itself ignores the call if a load is already running.
			if (footerPulled > headerHeight / 2) {
				startLoadMore();
			}
			footerPulled = 0;
			break;
		}
	}

	/** Shows the bottom `shown` pixels of the header; the negative top padding hides the rest. */
	private void setHeader(float shown, int hint) {
		headerShown = shown;
		// With headerHeight 60 and shown 20, the top padding is -40, so only the bottom 20 px
		// show.
		header.setPadding(0, (int) shown - headerHeight, 0, 0);
		headerHint.setText(hint);
	}

	private void startLoadMore() {
		// Both the footer tap and the pull-up come through here, and the flag keeps them from
		// starting a second load.
		if (!loading) {
			loading = true;
			footerHint.setText(R.string.xlistview_footer_hint_loading);
			loadMore();
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		// Leaves the header alone when no refresh is running.
		if (refreshing) {
			refreshing = false;
			setHeader(0, R.string.xlistview_header_hint_normal);
		}
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		// Prepends the last-refresh label resource to the given text.
		headerTime.setText(headerTime.getContext().getString(R.string.xlistview_header_last_time) + time);
	}
}
