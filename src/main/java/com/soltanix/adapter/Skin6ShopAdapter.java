/*
 * Shop rows in the skin-6 layout. All binding comes from ShopAdapter, which asks getItemLayout for
 * the layout whenever it inflates a row.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.Company;
import com.zaltatec.R;

import java.util.ArrayList;

/** Skin-6 shop rows: ShopAdapter with the skin6_shop_item layout. */
public class Skin6ShopAdapter extends ShopAdapter{
	
	public Skin6ShopAdapter(Context context,ArrayList<Company> shops){
		super(context, shops);
	}
	
	@Override
	protected int getItemLayout(){
		return R.layout.skin6_shop_item;
	}
}
