package com.soltanix.widget.water;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Base of the waterfall list: a vertical scroll container holding the adapter, the item click
 * listener and the header views (on top of the body, in the order added).
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ScrollView {

	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}

	protected final LinearLayout body;
	protected T adapter;
	private final ArrayList<View> headers = new ArrayList<View>();
	private OnItemClickListener onItemClickListener;

	public PLA_AdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		addView(body);
	}

	/** Lays the adapter's items out again. */
	protected abstract void layoutItems();

	public void setAdapter(T adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				layoutItems();
			}
		});
		layoutItems();
	}

	public void addHeaderView(View v) {
		body.addView(v, headers.size());
		headers.add(v);
	}

	public int getHeaderViewsCount() {
		return headers.size();
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		onItemClickListener = l;
	}

	/** The adapter's view of item i; a tap on it reports position i + header count, unless the view handles its own clicks. */
	protected View obtainView(final int i, ViewGroup parent) {
		View view = adapter.getView(i, null, parent);
		if (!view.hasOnClickListeners()) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (onItemClickListener != null) {
						onItemClickListener.onItemClick(PLA_AdapterView.this, v, getHeaderViewsCount() + i,
								adapter.getItemId(i));
					}
				}
			});
		}
		return view;
	}
}
