/*
 * Binds mixed search results into one row layout, skin6_search_result_item, which holds a product
 * block and a simple title-and-date block. getView reads each SearchResult's type, shows one
 * block, fills it from the object getObj carries and sets a click action. Type 1 opens a menu
 * through SystemUtil.goNavigate, type 2 a product detail activity, type 3 a web browser activity
 * with the news content, and type 4 has no action. Activity classes are looked up in
 * DoDoIntent.INTENT by key.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanix.pojo.DownloadFile;
import com.soltanix.pojo.LatestNews;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.Product;
import com.soltanix.pojo.SearchResult;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.Const;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class Skin6SearchResultAdapter extends BaseAdapter {

	ArrayList<SearchResult> results;
	Context context;
	DataHelper helper;

	public Skin6SearchResultAdapter(Context context,
			ArrayList<SearchResult> results, DataHelper helper) {
		this.context = context;
		this.results = results;
		this.helper = helper;
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int pos) {
		return results.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		// Final because the click listeners below capture it.
		final SearchResult result = results.get(pos);
		int type = result.getType();
		ViewHolder holder;

		if (cvt == null) {
			holder = new ViewHolder();
			cvt = LayoutInflater.from(context).inflate(
					R.layout.skin6_search_result_item, null);
			holder.product_item = (RelativeLayout) cvt
					.findViewById(R.id.product_item);
			holder.simple_item = (RelativeLayout) cvt
					.findViewById(R.id.simple_item);
			holder.product_icon = (ImageView) cvt
					.findViewById(R.id.product_icon);
			holder.product_name = (TextView) cvt
					.findViewById(R.id.product_name);
			holder.product_price = (TextView) cvt
					.findViewById(R.id.product_price);
			holder.title = (TextView) cvt.findViewById(R.id.title);
			holder.create_date = (TextView) cvt.findViewById(R.id.create_date);

			cvt.setTag(holder);
		} else {
			holder = (ViewHolder) cvt.getTag();
		}

		// recycled rows may come from another result type, so the layout is chosen every time
		switch (type) {
		case 1:
			holder.product_item.setVisibility(View.GONE);
			holder.simple_item.setVisibility(View.VISIBLE);
			break;
		case 2:
			holder.product_item.setVisibility(View.VISIBLE);
			holder.simple_item.setVisibility(View.GONE);
			break;
		case 3:
			holder.product_item.setVisibility(View.GONE);
			holder.simple_item.setVisibility(View.VISIBLE);
			break;
		case 4:
			holder.product_item.setVisibility(View.GONE);
			holder.simple_item.setVisibility(View.VISIBLE);
			break;
		}

		// Each case casts getObj to the class its type implies, so a result whose type and object
		// disagree fails with a ClassCastException. A type outside 1 to 4 leaves the recycled
		// row's visibility and content as they were.
		switch (type) {
		case 1:
			holder.title.setText(Html.fromHtml(result.getTitle()));
			cvt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only the menu id is copied into a fresh Navigate, and goNavigate is handed
					// that bare Navigate together with the DataHelper.
					int menuId = result.getMenuId();
					Navigate navigate = new Navigate();
					navigate.setMenuId(menuId);
					SystemUtil.goNavigate(context, navigate, helper);
				}
			});

			break;
		case 2:
			final Product product = (Product) result.getObj();
			ImageLoader.getInstance().displayImage(product.getTitleImageURL(),
					holder.product_icon, Const.IMAGE_OPTION);
			holder.product_name.setText(Html.fromHtml(product.getName()));
			// The price is shown as String.valueOf of the raw value, with no currency or number
			// formatting.
			holder.product_price.setText(String.valueOf(product.getPrice()));

			cvt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This Navigate carries only a fixed title for the detail screen. It is passed
					// with the product as the "navigate" and "product" extras, so both classes
					// must be storable in an Intent.
					Navigate navigate = new Navigate();
					navigate.setTitle("产品详情");
					Intent intent = new Intent(context, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTDETAIACTIVITY));
					intent.putExtra("navigate", navigate);
					intent.putExtra("product", product);
					context.startActivity(intent);
				}
			});

			break;
		case 3:
			final LatestNews latestnews = (LatestNews) result.getObj();
			String title = latestnews.getTitle();
			if (title != null) {
				holder.title.setText(Html.fromHtml(title));
			}
			holder.create_date.setText(latestnews.getSaveDate());

			cvt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The browser activity gets the news HTML under "rich" and its title under
					// "title". Both come from the LatestNews object already held by the result, so
					// the click itself sends no request.
					Intent intent = new Intent(context, DoDoIntent.INTENT.get(DoDoIntent.WEBBROWSERACTIVITY));
			    	intent.putExtra("rich" , latestnews.getContent());
			    	intent.putExtra("title" , latestnews.getTitle());
			    	Navigate navigate = new Navigate();
			    	navigate.setTitle("详情");
			    	intent.putExtra("navigate", navigate);
					context.startActivity(intent);
				}
			});
			break;
		case 4:
			DownloadFile file = (DownloadFile) result.getObj();

			holder.create_date.setText(file.getCreateTime());
			holder.title.setText(file.getName());
			// Download files have no click action; clearing the listener stops a recycled row from
			// keeping its previous item's action.
			cvt.setOnClickListener(null);

			break;
		}

		return cvt;
	}

	class ViewHolder {
		RelativeLayout product_item;
		RelativeLayout simple_item;
		ImageView product_icon;
		TextView product_name;
		TextView product_price;
		TextView title;
		TextView create_date;
	}

}
