package com.brimeria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zaltatec.R;

import java.io.IOException;
import java.util.Collections;

/** Harness plus taps by the words shown, the load-more footer and the skin-5/6 variant of a started screen. */
abstract class ModuleHarness extends Harness {

	/**
	 * Under skin 4 the app starts the skin-4 screen; checks that, and starts the given skin's screen
	 * with the very same intent (extras) instead.
	 */
	<T extends Activity> T nextAs(Activity from, Class<?> started, Class<T> skin) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !started.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + started.getSimpleName() + " to start, got " + intent);
		}
		return start(skin, intent.setClass(from, skin));
	}

	/** Taps the visible row of the list (or grid) that shows the text. */
	static void row(AbsListView list, String text) {
		idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (texts(child).contains(text)) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				idle();
				return;
			}
		}
		fail("no row shows " + text + ": " + texts(list));
	}

	/** Whether the list offers its load-more footer. */
	static boolean offersMore(View list) {
		return list.findViewById(R.id.xlistview_footer_content).getVisibility() == View.VISIBLE;
	}

	/**
	 * Taps the load-more footer first with no network, which fails and offers it again (for the same page), then
	 * for real, and waits until the list has handled the reply.
	 */
	static void loadMore(final View list) throws IOException {
		final TextView hint = (TextView) list.findViewById(R.id.xlistview_footer_hint_textview);
		waitFor(() -> offersMore(list));
		offline(true);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> !"正在加载...".equals(hint.getText().toString()) && offersMore(list));
		offline(false);
		list.findViewById(R.id.xlistview_footer_content).performClick();
		waitFor(() -> !"正在加载...".equals(hint.getText().toString()));
	}

	/** Drags the list down by a finger from its top, far enough for the refresh header, and lets go. */
	static void pullDown(View list) {
		long now = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(now, now + i * 20, actions[i], 100, 10 + Math.min(i, 2) * 300, 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** How often the text shows in the view. */
	static int count(View view, String text) {
		return Collections.frequency(texts(view), text);
	}
}
