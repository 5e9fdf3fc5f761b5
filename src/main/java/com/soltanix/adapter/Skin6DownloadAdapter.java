/*
 * File rows in the skin-6 layout: the constructor swaps itemLayout after the parent sets it, and
 * download clicks still need setDownloadService.
 */
package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.DownloadFile;
import com.zaltatec.R;

import java.util.ArrayList;

/**
 * Skin-6 file rows: Skin5DownloadAdapter with the skin6_download_item layout.
 */
public class Skin6DownloadAdapter extends Skin5DownloadAdapter {

	public Skin6DownloadAdapter(Context context, ArrayList<DownloadFile> files) {
		super(context, files);
		itemLayout = R.layout.skin6_download_item;
	}
}
