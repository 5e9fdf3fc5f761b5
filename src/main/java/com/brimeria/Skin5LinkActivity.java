/*
 * Shows the base class's list of outside links and opens a tapped link's url in the in-app browser
 * screen. Stored links are shown first through getAllLink. requestOutLinks then fetches fresh
 * ones, and the base class calls initOutLinkUI to redraw.
 */
package com.brimeria;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5OutLinkAdapter;
import com.soltanix.base.BaseOutLinkActivity;
import com.soltanix.pojo.Link;
import com.soltanix.utils.DoDoIntent;

public class Skin5LinkActivity extends BaseOutLinkActivity {

	Skin5OutLinkAdapter adapter;
	ListView list;
	RelativeLayout list_parent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_listview_layout);
		
		list = (ListView)findViewById(R.id.list);
		list.setDivider(new ColorDrawable(getResources().getColor(android.R.color.transparent)));  //设置分隔线
		// links belongs to the base class; the adapter is built before super.onCreate, so it is
		// ready when the links load.
		adapter = new Skin5OutLinkAdapter(this, links);
		list.setAdapter(adapter);   //启用适配器
		// The top padding of 20 is in pixels and keeps the first row off the list's upper edge.
		list.setPadding(0, 20, 0, 0);
		
		super.onCreate(savedInstanceState);
		
		super.getAllLink();
		// Redraws right after the stored links load, before the network request returns.
		dispatchLink();
		super.requestOutLinks();
		
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //启用监听器
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows are subtracted from the position to get the link's index; the link's
				// url, its title and the current navigate are passed as extras.
				Link link = links.get(position - list.getHeaderViewsCount());
				Intent intent = new Intent(Skin5LinkActivity.this,DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
				intent.putExtra("url",link.getItemUrl());
				intent.putExtra("title",link.getItemTitle());
				intent.putExtra("navigate",navigate);
				startActivity(intent);
			}
		});
		
		arcMenu.setVisibility(View.VISIBLE);
	}
	
	public void onClickRightButton(View view){
		finish();
	}
	
	public void dispatchLink(){
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initOutLinkUI() {
		dispatchLink();
	}
}
