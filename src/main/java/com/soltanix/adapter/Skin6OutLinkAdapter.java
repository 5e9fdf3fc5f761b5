package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.Link;
import com.zaltatec.R;

import java.util.List;

/**
 * Skin-6 link rows: Skin5OutLinkAdapter with the skin6_outlink_item layout.
 */
public class Skin6OutLinkAdapter extends Skin5OutLinkAdapter {

	public Skin6OutLinkAdapter(Context context, List<Link> links) {
		super(context, links);
		itemLayout = R.layout.skin6_outlink_item;
	}
}
