/*
 * Shows the photos handed over in the launching intent as swipeable full-screen pages. onCreate
 * reads the "photos" list and the starting "position" (0 if absent), gives the list to a ViewPager
 * adapter and jumps to that page. The adapter inflates one page per photo and loads its image
 * asynchronously through the shared ImageLoader instance, showing a spinner while it loads. A tap
 * on a page shows or hides its caption.
 */
package com.brimeria;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltatec.R;
import com.soltanix.base.BaseActivity;
import com.soltanix.pojo.Photo;
import com.soltanix.utils.Const;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

public class PhotoViewerActivity extends BaseActivity {

	ViewPager pager;
	ArrayList<Photo> photos;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
		setContentView(getLayoutId());
		Intent intent = getIntent();
		// The cast is unchecked, so the extra must hold an ArrayList of Photo.
		photos = (ArrayList<Photo>) intent.getSerializableExtra("photos");
		int position = intent.getIntExtra("position", 0);
		pager = (ViewPager)findViewById(R.id.pager);
		pager.setAdapter(new ImagePagerAdapter(photos));
		// setCurrentItem runs after setAdapter because the pager needs the adapter's count to
		// select a page.
		pager.setCurrentItem(position);
		super.onCreate(savedInstanceState);
	}
	
	/** 页面与单页布局 id，换肤子类覆盖 */
	protected int getLayoutId() {
		return R.layout.image_pager;
	}

	protected int getItemLayoutId() {
		return R.layout.image_pager_item;
	}

	/**
	 * Each page is a plain view: instantiateItem returns the inflated layout itself,
	 * isViewFromObject compares by equality, and destroyItem removes that same view from the
	 * container.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<Photo> images;
		private LayoutInflater inflater;
		ImagePagerAdapter(ArrayList<Photo> images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public int getCount() {
			return images.size();
		}

		public Object instantiateItem(ViewGroup container, int position) {
			// The layout is inflated without attaching so that it can be added to the container
			// explicitly below.
			View imageLayout = inflater.inflate(getItemLayoutId(), container, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final TextView desc = (TextView) imageLayout.findViewById(R.id.desc);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			// The listener closes over this page's spinner, so each spinner tracks only its own
			// image.
			ImageLoader.getInstance().displayImage(images.get(position).getImageURL(), imageView,Const.ALUMB_IMAGESHOWOPTION,
					new SimpleImageLoadingListener() {
						
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							String message = null;
							// Each failure type maps to a short message, which is shown as a toast
							// before the spinner is hidden.
							switch (failReason.getType()) {
								case IO_ERROR:
									message = "Input/Output error";
									break;
								case DECODING_ERROR:
									message = "Image can't be decoded";
									break;
								case NETWORK_DENIED:
									message = "Downloads are denied";
									break;
								case OUT_OF_MEMORY:
									message = "Out Of Memory error";
									break;
								case UNKNOWN:
									message = "Unknown error";
									break;
							}
							Toast.makeText(PhotoViewerActivity.this, message, Toast.LENGTH_SHORT).show();
							spinner.setVisibility(View.GONE);
						}

						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					});
			// The page must be in the container before it is returned, because the pager only lays
			// out views it contains.
			container.addView(imageLayout, 0);
			desc.setText(images.get(position).getTitle());
			// A tap anywhere on the page hides the caption if it is shown and shows it if it is
			// hidden.
			imageLayout.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					if(desc.getVisibility() == View.VISIBLE) {
						desc.setVisibility(View.GONE);
					}else{
						desc.setVisibility(View.VISIBLE);
					}
				}
			});
			return imageLayout;
		}

		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}


		/**
		 * No adapter state is kept: saveState returns null, so recreated pages come only from the
		 * intent data read in onCreate.
		 */
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		public Parcelable saveState() {
			return null;
		}
	}
}
