package com.soltanix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltanix.pojo.ProductCategory;
import com.zaltatec.R;

import java.util.ArrayList;

/** Skin-5 category rows: CategoryAdapter with an arrow and a hidden child grid that the activity fills on tap. */
public class Skin5CategoryAdapter extends CategoryAdapter{
	
	public Skin5CategoryAdapter(Context context,ArrayList<ProductCategory> categories){
		super(context, categories);
	}
	
	@Override
	protected int getItemLayout(){
		return R.layout.skin5_product_category_item;
	}
	
	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		cvt = super.getView(pos, cvt, parent);
		// a reused row may still show another category's children
		((ImageView) cvt.findViewById(R.id.arrow_icon)).setImageResource(R.drawable.skin5_arrow_right);
		cvt.findViewById(R.id.child_grid).setVisibility(View.GONE);
		return cvt;
	}
}
