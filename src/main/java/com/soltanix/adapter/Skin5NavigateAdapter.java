/*
 * Turns a list of Navigate menu entries into tiles with an icon and a title, recycling tile views
 * through a holder. Each bind gives the tile the click listener its Navigate builds from the
 * database helper. The entry, not the adapter, decides where a tap leads.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.pojo.Navigate;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Skin-5 home menu tiles; a tile opens its module through Navigate.getListener.
 */
public class Skin5NavigateAdapter extends BaseAdapter {
	private List<Navigate> navigates;
	private Context context;
	/**
	 * Kept only to hand to each Navigate when its click listener is built.
	 */
	private DataHelper helper;

	public Skin5NavigateAdapter(Context context, List<Navigate> navigates, DataHelper helper) {
		this.context = context;
		this.navigates = navigates;
		this.helper = helper;
	}

	@Override
	public int getCount() {
		return navigates.size();
	}

	@Override
	public Object getItem(int pos) {
		return navigates.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		Navigate navigate = navigates.get(pos);
		ViewHolder holder;
		if (cvt == null) {
			cvt = LayoutInflater.from(context).inflate(R.layout.skin5_navigate_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			cvt.setTag(holder);
		} else {
			holder = (ViewHolder) cvt.getTag();
		}
		ImageLoader.getInstance().displayImage(navigate.getIcon(), holder.icon, Const.IMAGE_OPTION);
		holder.name.setText(navigate.getTitle());
		// Set on every bind, not just at inflation, because a recycled tile must open the entry
		// now at its position.
		cvt.setOnClickListener(navigate.getListener(helper));
		return cvt;
	}

	class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
