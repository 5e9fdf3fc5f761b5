package com.soltanix.adapter;

import android.content.Context;

import com.soltanix.pojo.AlbumCategory;
import com.zaltatec.R;

import java.util.ArrayList;

/** Skin-5 album grid cells: AlbumAdapter with the skin5_album_item layout. */
public class Skin5AlbumAdapter extends AlbumAdapter{
	
	public Skin5AlbumAdapter(Context context,ArrayList<AlbumCategory> albums){
		super(context, albums);
	}
	
	@Override
	protected int getItemLayout(){
		return R.layout.skin5_album_item;
	}
}
