package com.brimeria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.base.BaseNavigateActivity;
import com.soltanix.pojo.Navigate;
import com.soltanix.utils.Const;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * skin 4 菜单：列出所有模块，点一行打开该模块。
 */
public class NavigateActivity extends BaseNavigateActivity {
	ListView list;
	NavigateAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.listview_layout);
		super.onCreate(savedInstanceState);

		((TextView) findViewById(R.id.title)).setText("菜单");
		list = (ListView) findViewById(R.id.list);
		adapter = new NavigateAdapter();
		list.setAdapter(adapter);

		// 先显示本地保存的菜单，再向服务器请求最新的
		super.getAllNavigate();
		super.requestAllNavigate();
	}

	@Override
	public void initNavigateUI() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// 行的点击由各自 Navigate 的监听器处理
	}

	/** 菜单页上的菜单按钮：收起菜单 */
	public void onClickLeftButton(View view) {
		finish();
	}

	public void onClickRightButton(View view) {
		finish();
	}

	class NavigateAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return navigates.size();
		}

		@Override
		public Object getItem(int pos) {
			return navigates.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View cvt, ViewGroup parent) {
			if (cvt == null) {
				cvt = LayoutInflater.from(NavigateActivity.this).inflate(R.layout.navigate_item, parent, false);
			}
			Navigate navigate = navigates.get(pos);
			ImageLoader.getInstance().displayImage(navigate.getIcon(),
					(ImageView) cvt.findViewById(R.id.navigate_icon), Const.IMAGE_OPTION);
			((TextView) cvt.findViewById(R.id.navigate_text)).setText(navigate.getTitle());
			cvt.setOnClickListener(navigate.getListener(getHelper()));
			return cvt;
		}
	}
}
