/*
 * Binds a list of albums to rows showing a cover, the name and a photo count. getView reuses
 * recycled rows through a ViewHolder kept in the row tag, and subclasses change only the row
 * layout through getItemLayout.
 */
package com.soltanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanix.pojo.AlbumCategory;
import com.soltanix.utils.Const;
import com.zaltatec.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** Album rows: cover (first image), name and photo count. */
public class AlbumAdapter extends BaseAdapter{
	Context context;
	ArrayList<AlbumCategory> albums;
	
	public AlbumAdapter(Context context,ArrayList<AlbumCategory> albums){
		this.context = context;
		// Keeps the caller's list, not a copy; the caller must call notifyDataSetChanged after
		// changing it.
		this.albums = albums;
	}
	
	/** The row layout; the skin-5/6 adapters give their own. */
	protected int getItemLayout(){
		return R.layout.album_item;
	}
	
	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int pos) {
		return albums.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View cvt, ViewGroup parent) {
		AlbumCategory album = albums.get(pos);
		ViewHolder holder;
		if(cvt == null){
			cvt = LayoutInflater.from(context).inflate(getItemLayout(), null);
			holder = new ViewHolder();
			holder.icon = (ImageView) cvt.findViewById(R.id.icon);
			holder.name = (TextView) cvt.findViewById(R.id.name);
			holder.desc = (TextView) cvt.findViewById(R.id.desc);
			cvt.setTag(holder);
		}else{
			holder = (ViewHolder) cvt.getTag();
		}
		// Each album needs at least one image URL, since the first one is used as the cover.
		ImageLoader.getInstance().displayImage(album.getImgURL()[0], holder.icon, Const.IMAGE_OPTION);
		holder.name.setText(album.getName());
		// The text is rebuilt on every bind, so a count of 12 shows 共12张 even in a recycled row.
		holder.desc.setText("共" + album.getCount() + "张");
		return cvt;
	}
	
	class ViewHolder{
		ImageView icon;
		TextView name;
		TextView desc;
	}
}
