/*
 * Binds a list of Link items to rows of an icon and a title. The icon is fetched by URL through
 * the shared image loader. No click handler is set on the rows here, and a skin-6 subclass reuses
 * all of this with only a different itemLayout.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.pojo.Link;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Link rows (icon, title); the activity opens the link on a row click.
 */
public class Skin5OutLinkAdapter extends BaseAdapter {
	Context context;
	List<Link> links;
	/**
	 * Replaced in a subclass constructor. It is read each time a row is inflated, so a later
	 * change reaches only newly inflated rows.
	 */
	int itemLayout = R.layout.skin5_outlink_item;

	public Skin5OutLinkAdapter(Context context, List<Link> links) {
		this.context = context;
		this.links = links;
	}

	@Override
	public int getCount() {
		return links.size();
	}

	@Override
	public Object getItem(int pos) {
		return links.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		Link link = links.get(pos);
		ViewHolder holder;
		if (cvt == null) {
			holder = new ViewHolder();
			cvt = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.link_name = (TextView) cvt.findViewById(R.id.link_name);
			cvt.setTag(holder);
		} else {
			holder = (ViewHolder) cvt.getTag();
		}
		ImageLoader.getInstance().displayImage(link.getItemIcon(), holder.icon, Const.IMAGE_OPTION);
		holder.link_name.setText(link.getItemTitle());
		return cvt;
	}

	class ViewHolder {
		ImageView icon;
		TextView link_name;
	}
}
