package com.soltanix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.ProductCategory;
import com.soltanix.utils.DoDoIntent;
import com.zaltatec.R;

import java.util.ArrayList;

/** Cells of the child grid in a skin-5 category row; a tap opens the child's products (leaf) or its own categories. */
public class Skin5CategoryChildAdapter extends CategoryAdapter{
	
	public Skin5CategoryChildAdapter(Context context,ArrayList<ProductCategory> categories){
		super(context, categories);
	}
	
	@Override
	protected int getItemLayout(){
		return R.layout.skin5_product_child_category_item;
	}
	
	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		cvt = super.getView(pos, cvt, parent);
		final ProductCategory category = categories.get(pos);
		cvt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// isLeaf 0 has children of its own, as in the category screens
				if(category.getIsLeaf() == 0){
					intent = new Intent(context, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTCATEGORYACTIVITY));
					intent.putExtra("parentId", category.getCategoryId());
				}else{
					intent = new Intent(context, DoDoIntent.INTENT.get(DoDoIntent.PRODUCTACTIVITY));
				}
				intent.putExtra("category", category);
				Navigate navigate = new Navigate();
				navigate.setTitle(category.getCategoryName());
				intent.putExtra("navigate", navigate);
				context.startActivity(intent);
			}
		});
		return cvt;
	}
}
