/*
 * Mirrors the friendly-link list between a server request and a local ORM table. The type read
 * from the launching intent is sent as the request filter. On error code 0, the table is emptied
 * and refilled from the received list, and initOutLinkUI is called. getAllLink reloads the same
 * links field from the table without redrawing.
 */
package com.soltanix.base;

import android.os.Bundle;

import com.soltanix.http.Client;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.json.JSONParse;
import com.soltanix.pojo.Link;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.utils.SystemUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * 友情链接页面，以及友情链接导航栏的抽象类
 * */
public abstract class BaseOutLinkActivity extends BaseActivity{
	public List<Link> links = new ArrayList<Link>(); // 所有友情链接
	/**
	 * Defaults to 0 when the intent carries no type extra. It is sent with every requestOutLinks
	 * call.
	 */
	public int type = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
	}
	public void getAllLink(){
		try {
			links.clear();
			// Unlike the navigation loader, this does not call initOutLinkUI, so the caller must
			// redraw after it.
			links.addAll(getHelper().getLinkDataDao().queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public void saveLink(Link link){
		try {
			getHelper().getLinkDataDao().create(link);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public void delAllLink(){
		try {
			getHelper().getLinkDataDao().deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	public abstract void initOutLinkUI();
	/**
	 * 请求友情链接
	 */
	public void requestOutLinks() {
		RequestParams params = new RequestParams();
		params.put("type", String.valueOf(type));
		new Client().request(this, DodoInterface.OUT_LINK, params,
				new AsyncHttpResponseHandler(this, false) {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String json = new String(responseBody);
						HashMap<String, Object> map = JSONParse
								.decodeAllLink(json, 0);
						Integer errorCode = (Integer) map.get("errorCode");
						String errorMsg = (String) map.get("errorMsg");
						// links is overwritten with the decoded items before the error code is
						// looked at.
						links.clear();
						links.addAll((ArrayList<Link>) map.get("items"));
						if (errorCode == 0) {
							// 删除原有数据
							delAllLink();
							// 添加新数据
							for (Link link : links) {
								saveLink(link);
							}

							initOutLinkUI();
						} else {
							SystemUtil.toast(BaseOutLinkActivity.this, errorMsg);
						}
					}

					// On transport failure nothing is cleared or redrawn.
					@Override
					public void onFailure(int statusCode) {
					}
				});
	}
}
