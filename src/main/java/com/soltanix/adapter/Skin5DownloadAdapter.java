/*
 * Shows downloadable files as rows of name, creation time and a button whose click passes that
 * row's file to a DownloadService. The service is not given at construction. setDownloadService
 * must be called before a button is pressed, because the click handler reads the field at the
 * moment of the click.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.soltanix.download.DownloadService;
import com.soltanix.pojo.DownloadFile;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Downloadable file rows (name, date, a 下载 button that hands the file to the DownloadService).
 */
public class Skin5DownloadAdapter extends BaseAdapter {
	Context context;
	ArrayList<DownloadFile> files;
	DownloadService downloadService;
	/**
	 * Subclass constructors replace this to use another row layout, and it is read each time a new
	 * row is inflated.
	 */
	int itemLayout = R.layout.skin5_download_item;

	public Skin5DownloadAdapter(Context context, ArrayList<DownloadFile> files) {
		this.context = context;
		this.files = files;
	}

	public void setDownloadService(DownloadService downloadService) {
		this.downloadService = downloadService;
	}

	@Override
	public int getCount() {
		return files.size();
	}

	@Override
	public Object getItem(int pos) {
		return files.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		final DownloadFile file = files.get(pos);
		ViewHolder holder;
		if (cvt == null) {
			holder = new ViewHolder();
			cvt = LayoutInflater.from(context).inflate(itemLayout, null);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			holder.create_date = (TextView) cvt.findViewById(R.id.create_date);
			holder.download = (Button) cvt.findViewById(R.id.download);
			cvt.setTag(holder);
		} else {
			holder = (ViewHolder) cvt.getTag();
		}
		holder.name.setText(file.getName());
		holder.create_date.setText(file.getCreateTime());
		// A fresh listener is set on every bind so that a recycled row's button downloads the file
		// now at this position, not the one it showed before.
		holder.download.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadService.download(file);
			}
		});
		return cvt;
	}

	class ViewHolder {
		TextView name;
		TextView create_date;
		Button download;
	}
}
