/*
 * Keeps a navigation-menu list in step with a local ORM table and a server request, then hands it
 * to the subclass to draw. requestAllNavigate fetches the menus. When the decoded error code is 0,
 * it empties the table, stores each item and calls initNavigateUI. getAllNavigate fills the same
 * list from the table alone and also calls initNavigateUI.
 */
package com.soltanix.base;

import android.os.Bundle;
import android.view.View;

import com.soltanix.http.Client;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Navigate;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.SystemUtil;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public abstract class BaseNavigateActivity extends
		OrmLiteBaseActivity<DataHelper> implements View.OnClickListener {
	/**
	 * Shared by both load paths. Each path clears it before refilling, so table rows and server
	 * rows are never mixed in it.
	 */
	public List<Navigate> navigates = new ArrayList<Navigate>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public void getAllNavigate(){
		try {
			navigates.clear();
			// SQL errors are only printed. The list then stays empty and initNavigateUI is not
			// called.
			navigates.addAll(getHelper().getNavigateDataDao().queryForAll());
			initNavigateUI();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public void saveNavigate(Navigate navigate){
		try {
			getHelper().getNavigateDataDao().create(navigate);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public void delAllNavigate(){
		try {
			// The builder has no where clause, so every navigation row is deleted.
			getHelper().getNavigateDataDao().deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public abstract void initNavigateUI();
	/**
	 * 请求所有导航栏
	 */
	public void requestAllNavigate(){
		RequestParams params = new RequestParams();
		new Client().request(this, DodoInterface.GET_ALL_MENUS, params, new AsyncHttpResponseHandler(
				this,false){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String json = new String(responseBody);
				HashMap<String, Object> map = JSONParse
						.decodeAllNavigate(json);
				Integer errorCode = (Integer) map.get("errorCode");
				String errorMsg = (String) map.get("errorMsg");
				// The list is replaced with the decoded items before the error code is checked, so
				// it changes even when the toast branch runs.
				navigates.clear();
				ArrayList<Navigate> newnavigates = (ArrayList<Navigate>) map.get("items");
				navigates.addAll(newnavigates);
				// Deleting and then inserting one row per item leaves the table equal to the
				// latest server copy.
				if (errorCode == 0) {
					// 删除原有数据
					delAllNavigate();
					// 添加新数据
					for (Navigate navigate : newnavigates) {
						saveNavigate(navigate);
					}
					initNavigateUI();
				} else {
					SystemUtil.toast(BaseNavigateActivity.this, errorMsg);
				}
			
			}

			// A transport failure leaves both the list and the table as they were.
			@Override
			public void onFailure(int statusCode) {
			}
		});
	}
}
