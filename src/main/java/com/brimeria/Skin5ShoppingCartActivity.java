/*
 * Shows the products stored in the local cart table and keeps a running total of the selected
 * ones. getCart reads every row into productes, and onComplete then marks them all selected. The
 * adapter reaches onChange through the ShoppingCartListener registration. onChange rebuilds
 * selectedProductes and the total from the adapter's selection map. onPay hands that list to the
 * payment screen, so it carries whatever onChange last computed.
 */
package com.brimeria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.adapter.Skin5ProductAdapter;
import com.soltanix.base.BaseActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.Product;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;
import com.soltanix.widget.xlist.XListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Skin5ShoppingCartActivity extends BaseActivity implements
		XListView.IXListViewListener,ShoppingCartListener {
	Skin5ProductAdapter adapter;
	XListView xlist;
	ProgressBar loading;
	ArrayList<Product> productes = new ArrayList<Product>();
	ArrayList<Product> selectedProductes = new ArrayList<Product>();
	CheckBox select;
	TextView totalText;
	TextView select_tip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_shoppingcart);
		xlist = (XListView) findViewById(R.id.xlist);
		adapter = new Skin5ProductAdapter(this, productes,true);
		totalText = (TextView) findViewById(R.id.total_txt);
		select_tip = (TextView) findViewById(R.id.select_tip);
		loading = (ProgressBar)findViewById(R.id.loading);
		xlist.setAdapter(adapter);
		// Registers this activity as the adapter's ShoppingCartListener; onChange below is that
		// interface's callback.
		adapter.registerShoppingCartListener(this);
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		xlist.setXListViewListener(this);
		super.onCreate(savedInstanceState);
		getCart();
		select = (CheckBox) findViewById(R.id.select);
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header views come before the products in list positions, so the header count is
				// subtracted.
				Product product = productes.get(position - xlist.getHeaderViewsCount());
    			Intent intent = new Intent(Skin5ShoppingCartActivity.this,DoDoIntent.INTENT.get(DoDoIntent.PRODUCTDETAIACTIVITY));
    			// navigate is not declared here; it is inherited from BaseActivity.
    			intent.putExtra("navigate", navigate);
    			intent.putExtra("product", product);
    			startActivity(intent);
			}
		});
		
		// Checking the box selects every product and unchecking it clears every selection, and the
		// tip text is swapped to match each state.
		select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
            @Override  
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
            	if(isChecked){
            		select_tip.setText("全不选");
            		adapter.selectedAll();
            	}else{
            		select_tip.setText("全选");
            		adapter.unSelectedAll();
            	}
            }  
        });
	}
	
	/**
	 * If the query throws SQLException, the list is left as it was and onComplete is not reached,
	 * so the spinner stays visible.
	 */
	public void getCart() {
		try {
			List<Product> newproductes = getHelper().getProductDataDao().queryForAll();
			productes.clear();
			productes.addAll(newproductes);
			adapter.notifyDataSetChanged();
			onComplete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * selectedProductes is empty if onChange has never run or nothing is selected.
	 */
	public void onPay(View view){
		Intent intent = new Intent(this,DoDoIntent.INTENT.get(DoDoIntent.PAYACTIVITY));
    	Navigate navigate = new Navigate();
    	navigate.setTitle("支付详情");
    	intent.putExtra("navigate", navigate);
    	intent.putExtra("products", selectedProductes);
		startActivity(intent);
	}


	public void onClickRightButton(View view) {
		finish();
	}
	
	@Override
	public void onRefresh() {
		getCart();
	}

	/**
	 * Load-more is switched off in onCreate and never switched back on, so this callback has
	 * nothing to do.
	 */
	@Override
	public void onLoadMore() {

	}

	/**
	 * Every load ends with all products selected, so a refresh discards any earlier deselection.
	 */
	public void onComplete(){
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		xlist.setRefreshTime(SystemUtil.getNowTime());
		xlist.setPullRefreshEnable(true);
		adapter.selectedAll();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onChange() {
		double total = 0;
		// selectedProductes is rebuilt from scratch on each change, in the map's iteration order,
		// so removed selections do not linger.
		selectedProductes.clear();
		Map<Integer,Product> map = adapter.getSelected();
		for (Map.Entry<Integer,Product> entry: map.entrySet()) {  
			Product product = entry.getValue();
			total += product.getPrice();
			selectedProductes.add(product);
		}
		// rounded to the cent, so 0.1 + 0.2 shows "0.3"
		totalText.setText(String.valueOf(Math.round(total * 100) / 100.0));
	}

}
