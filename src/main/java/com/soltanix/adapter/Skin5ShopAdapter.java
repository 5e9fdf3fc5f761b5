/*
 * Shop rows in the skin-5 layout. All binding comes from ShopAdapter, which asks getItemLayout for
 * the layout whenever it inflates a row.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.Company;
import com.zaltatec.R;

import java.util.ArrayList;

/** Skin-5 shop rows: ShopAdapter with the skin5_shop_item layout. */
public class Skin5ShopAdapter extends ShopAdapter{
	
	public Skin5ShopAdapter(Context context,ArrayList<Company> shops){
		super(context, shops);
	}
	
	@Override
	protected int getItemLayout(){
		return R.layout.skin5_shop_item;
	}
}
