package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.AlbumCategory;
import com.zaltatec.R;

import java.util.ArrayList;

/** Skin-6 album grid cells: AlbumAdapter with the skin6_album_item layout. */
public class Skin6AlbumAdapter extends AlbumAdapter{
	
	public Skin6AlbumAdapter(Context context,ArrayList<AlbumCategory> albums){
		super(context, albums);
	}
	
	@Override
	protected int getItemLayout(){
		return R.layout.skin6_album_item;
	}
}
