/*
 * Shows the products stored in the local cart database and lets the user tick some or all of them.
 * It keeps a running price total and passes the ticked products to the payment screen. getCart
 * reloads every stored product and then calls onComplete, which ticks all of them, so the cart
 * opens fully selected. The adapter calls onChange when the selection changes; onChange rebuilds
 * selectedProductes and the total, and onPay sends whatever onChange last collected.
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
import com.soltanix.adapter.ProductAdapter;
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

public class ShoppingCartActivity extends BaseActivity implements
		XListView.IXListViewListener,ShoppingCartListener {

	ProgressBar loading;
	XListView xlist;
	/**
	 * Backs the adapter and is refilled from the database by getCart.
	 */
	ArrayList<Product> productes = new ArrayList<Product>();
	/**
	 * Snapshot of the selection taken by onChange; this is the list onPay hands to the payment
	 * screen.
	 */
	ArrayList<Product> selectedProductes=new ArrayList<Product>();
	ProductAdapter adapter;
	TextView totalText;
	CheckBox select;
	TextView select_tip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoppingcart);
		xlist = (XListView) findViewById(R.id.xlist);
		adapter = new ProductAdapter(this, productes,true);
		totalText = (TextView) findViewById(R.id.total_txt);
		select_tip=(TextView) findViewById(R.id.select_tip);
		loading = (ProgressBar) findViewById(R.id.loading);
		xlist.setAdapter(adapter);
		// Registering here routes the adapter's selection changes to onChange.
		adapter.registerShoppingCartListener(this);
		xlist.setPullLoadEnable(false);
		xlist.setPullRefreshEnable(false);
		xlist.setXListViewListener(this);
		super.onCreate(savedInstanceState);
		getCart();
		select = (CheckBox) findViewById(R.id.select);
		
		xlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Product product = productes.get(position - xlist.getHeaderViewsCount());
				Intent intent = new Intent(ShoppingCartActivity.this,
						DoDoIntent.INTENT
								.get(DoDoIntent.PRODUCTDETAIACTIVITY));
				intent.putExtra("navigate", navigate);
				intent.putExtra("product", product);
				startActivity(intent);
			}
		});

		// The tip names the action of the next tap: "全不选" (deselect all) while ticked and "全选"
		// (select all) while cleared.
		select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					select_tip.setText("全不选");
					adapter.selectedAll();
				}
				else{
					select_tip.setText("全选");
					adapter.unSelectedAll();
				}
			}
		});
	}

	/**
	 * The whole cart is re-read on each call, so a refresh shows rows added or removed elsewhere.
	 * On a database error the exception is only printed and the list keeps its previous contents.
	 */
	public void getCart() {
		try {
			List<Product> newproductes = getHelper()
					.getProductDataDao().queryForAll();
			productes.clear();
			productes.addAll(newproductes);
			adapter.notifyDataSetChanged();
			onComplete();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	public void onPay(View v) {
		Intent intent=new Intent(this,DoDoIntent.INTENT.get(DoDoIntent.PAYACTIVITY));
		Navigate navigate=new Navigate();
		navigate.setTitle("支付详情");
		intent.putExtra("navigate", navigate);
		intent.putExtra("products", selectedProductes);
		startActivity(intent);
	}
	
	@Override
	public void onRefresh() {
		getCart();
	}

	/**
	 * The cart is read in one query, so there is no further page to load.
	 */
	@Override
	public void onLoadMore() {
	}

	
	public void onComplete() {
		loading.setVisibility(View.GONE);
		xlist.stopLoadMore();
		xlist.stopRefresh();
		xlist.setRefreshTime(SystemUtil.getNowTime());
		xlist.setPullRefreshEnable(true);
		// Because every load selects all, a refresh brings back any ticks the user had cleared.
		adapter.selectedAll();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onChange() {
		// With one selected product priced 19.999, the rounding below gives 2000 / 100.0 and shows
		// "20.0"; an empty selection shows "0.0".
		double total=0;
		selectedProductes.clear();
		Map<Integer,Product> map= adapter.getSelected();
		for (Map.Entry<Integer, Product> entry : map.entrySet()) {  
			Product product=entry.getValue();
			// Each selected entry adds its price once.
			total+=product.getPrice();
			selectedProductes.add(product);
		}
		// rounded to the cent, so 0.1 + 0.2 shows "0.3"
		totalText.setText(String.valueOf(Math.round(total * 100) / 100.0));
	}

}
