/*
 * Turns a list of Company records into rows showing a picture, name, address and phone. Finished
 * rows keep their child views in a holder, so a recycled row skips the lookups. Subclasses change
 * only the row layout through getItemLayout. Every such layout needs views with the ids icon,
 * name, address and tel, because they are used unchecked.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.pojo.Company;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** Shop rows: picture, name, address and phone. */
public class ShopAdapter extends BaseAdapter{
	Context context;
	ArrayList<Company> shops;
	
	public ShopAdapter(Context context,ArrayList<Company> shops){
		this.context = context;
		this.shops = shops;
	}
	
	/** The row layout; the skin-5/6 adapters give their own. */
	protected int getItemLayout(){
		return R.layout.shop_item;
	}
	
	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int pos) {
		return shops.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so an id stays tied to a shop only while the list is not
		// reordered.
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		Company shop = shops.get(pos);
		ViewHolder holder;
		if(cvt == null){
			cvt = LayoutInflater.from(context).inflate(getItemLayout(), null);
			holder = new ViewHolder();
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			holder.address = (TextView) cvt.findViewById(R.id.address);
			holder.tel = (TextView) cvt.findViewById(R.id.tel);
			cvt.setTag(holder);
		}else{
			holder = (ViewHolder) cvt.getTag();
		}
		ImageLoader.getInstance().displayImage(shop.getImageURL(), holder.icon, Const.IMAGE_OPTION);
		holder.name.setText(shop.getName());
		// Java string concatenation turns a null address or phone into the text null after the
		// prefix, and an empty one leaves the prefix alone.
		holder.address.setText("地址：" + shop.getAddress());
		holder.tel.setText("电话：" + shop.getPhone());
		return cvt;
	}
	
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView address;
		TextView tel;
	}
}
