package com.soltanix.widget.arc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Floating menu: a "菜单" button in the bottom-left corner that fans its items out on a quarter
 * arc (from straight up to straight right) and folds them back.
 */
public class ArcMenu extends FrameLayout {
	private static final int DURATION = 300;

	private final ArrayList<View> items = new ArrayList<View>();
	private final int toggleSize, itemSize, radius;
	private boolean expanded;

	public ArcMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		toggleSize = (int) (48 * density);
		itemSize = (int) (40 * density);
		radius = (int) (120 * density);

		TextView toggle = new TextView(context);
		toggle.setText("菜单");
		toggle.setGravity(Gravity.CENTER);
		toggle.setTextColor(Color.WHITE);
		toggle.setBackgroundColor(0xFF3366CC);
		toggle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setExpanded(!expanded);
			}
		});
		addView(toggle, new LayoutParams(toggleSize, toggleSize, Gravity.BOTTOM | Gravity.LEFT));
	}

	/** Adds an item to the arc; tapping it folds the menu and then calls l. */
	public void addItem(View item, final View.OnClickListener l) {
		item.setVisibility(INVISIBLE);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setExpanded(false);
				l.onClick(v);
			}
		});
		// Under the toggle, so folded items slide in behind it.
		addView(item, 0, new LayoutParams(itemSize, itemSize, Gravity.BOTTOM | Gravity.LEFT));
		items.add(item);
		// Spread all items evenly over the quarter arc around the toggle's centre.
		int offset = (toggleSize - itemSize) / 2;
		for (int i = 0; i < items.size(); i++) {
			double angle = items.size() == 1 ? 0 : Math.PI / 2 * i / (items.size() - 1);
			LayoutParams lp = (LayoutParams) items.get(i).getLayoutParams();
			lp.leftMargin = offset + (int) (radius * Math.sin(angle));
			lp.bottomMargin = offset + (int) (radius * Math.cos(angle));
		}
		requestLayout();
	}

	private void setExpanded(boolean expand) {
		expanded = expand;
		int offset = (toggleSize - itemSize) / 2;
		for (View item : items) {
			LayoutParams lp = (LayoutParams) item.getLayoutParams();
			// From the item's place on the arc to the toggle.
			float dx = offset - lp.leftMargin;
			float dy = lp.bottomMargin - offset;
			Animation animation = expand ? new TranslateAnimation(dx, 0, dy, 0) : new TranslateAnimation(0, dx, 0, dy);
			animation.setDuration(DURATION);
			item.startAnimation(animation);
			item.setVisibility(expand ? VISIBLE : INVISIBLE);
		}
	}
}
