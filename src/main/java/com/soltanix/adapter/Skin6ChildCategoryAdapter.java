/*
 * Shows child categories in the skin-6 row layout. CategoryAdapter does the binding, and only the
 * layout id returned by getItemLayout differs.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.ProductCategory;
import com.zaltatec.R;

import java.util.ArrayList;

/** Skin-6 child category rows: CategoryAdapter with the skin6_product_child_category_item layout. */
public class Skin6ChildCategoryAdapter extends CategoryAdapter{
	
	public Skin6ChildCategoryAdapter(Context context,ArrayList<ProductCategory> categories){
		super(context, categories);
	}
	
	@Override
	protected int getItemLayout(){
		return R.layout.skin6_product_child_category_item;
	}
}
