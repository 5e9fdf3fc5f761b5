/*
 * Binds product categories to rows or grid cells showing an image and the name. Views are reused
 * through a ViewHolder kept in the tag. getItemLayout lets a subclass supply another layout, as
 * the anonymous one in the skin 6 category grid does.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.pojo.ProductCategory;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** Product category rows: image and name. */
public class CategoryAdapter extends BaseAdapter{
	Context context;
	ArrayList<ProductCategory> categories;
	
	public CategoryAdapter(Context context,ArrayList<ProductCategory> categories){
		this.context = context;
		this.categories = categories;
	}
	
	/** The row layout; the skin-5/6 adapters give their own. */
	protected int getItemLayout(){
		// Any layout returned here must contain views with the icon and name ids.
		return R.layout.product_category_item;
	}
	
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int pos) {
		return categories.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The id is just the position.
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		ProductCategory category = categories.get(pos);
		ViewHolder holder;
		if(cvt == null){
			cvt = LayoutInflater.from(context).inflate(getItemLayout(), null);
			holder = new ViewHolder();
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			cvt.setTag(holder);
		}else{
			holder = (ViewHolder) cvt.getTag();
		}
		// Both fields are set on every bind, so a recycled view shows the current category.
		ImageLoader.getInstance().displayImage(category.getCategoryImage(), holder.icon, Const.IMAGE_OPTION);
		holder.name.setText(category.getCategoryName());
		return cvt;
	}
	
	class ViewHolder{
		ImageView icon;
		TextView name;
	}
}
