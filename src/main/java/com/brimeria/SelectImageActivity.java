/*
 * Gets an image from the gallery or the camera, crops it, and gives the cropped file's path to a
 * subclass. onActivityResult sends gallery and camera results to crop, and sends the crop result
 * to selectedImagePath. The camera and crop outputs go to fixed files in Const.IMAGE_TEMP, so each
 * new pick overwrites the last one.
 */
package com.brimeria;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.soltanix.base.BaseActivity;
import com.soltanix.utils.Const;

import java.io.File;

/**
 * 选择图片的基类：从相册或相机取图，裁剪后把文件路径交给 selectedImagePath。
 */
public abstract class SelectImageActivity extends BaseActivity {

	/** 图片的文件路径（裁剪后的图片） */
	public abstract void selectedImagePath(String path);

	/** 裁剪的宽和高 {x, y} */
	public abstract int[] setCropScale();

	/** 从相册选择 */
	public void selectImageFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, Const.SELECT_IMAGE_FROM_ALBUM);
	}

	/** 拍照 */
	public void selectImageFromCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo is written to capture.jpg, so onActivityResult reads that file instead of the
		// returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile("capture.jpg")));
		startActivityForResult(intent, Const.SELECT_IMAGE_FROM_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, camera shot or crop ends here without calling the subclass.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case Const.SELECT_IMAGE_FROM_ALBUM:
			// getPath returns null when the gallery row is not found, and crop needs a real path.
			crop(getPath(data.getData()));
			break;
		case Const.SELECT_IMAGE_FROM_CAPTURE:
			crop(tempFile("capture.jpg").getPath());
			break;
		case Const.CROP:
			selectedImagePath(tempFile("crop.jpg").getPath());
			break;
		}
	}

	/** 裁剪图片，输出到临时目录 */
	private void crop(String path) {
		int[] scale = setCropScale();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		// Both the aspect and the output size come from setCropScale, so {200, 200} gives a 200 by
		// 200 square.
		intent.putExtra("aspectX", scale[0]);
		intent.putExtra("aspectY", scale[1]);
		intent.putExtra("outputX", scale[0]);
		intent.putExtra("outputY", scale[1]);
		intent.putExtra("scale", true);
		// The cropped image is saved to crop.jpg rather than returned in the intent.
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile("crop.jpg")));
		startActivityForResult(intent, Const.CROP);
	}

	/** 相册返回的 Uri 转成文件路径 */
	private String getPath(Uri uri) {
		String path = null;
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	private File tempFile(String name) {
		File dir = new File(Const.IMAGE_TEMP);
		dir.mkdirs();
		return new File(dir, name);
	}
}
