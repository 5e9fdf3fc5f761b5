/*
 * Collects a new account's details and passes them to the inherited register call. setAvatar lets
 * the user pick an image from the album or the camera. The chosen path comes back through
 * selectedImagePath, which shows a circular preview and keeps the path for the account's icon.
 * register submits only if the user name and password are not blank, and onComplete moves to the
 * navigation screen and closes this one.
 */
package com.brimeria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaltatec.R;
import com.soltanix.base.BaseRegisterActivity;
import com.soltanix.pojo.User;
import com.soltanix.utils.Const;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;

public class RegisterActivity extends BaseRegisterActivity {

	ImageView avatar;
	EditText user_name, password, repassword, nick, phone, email;
	/**
	 * This stays null until an image is picked, so an account registered without one carries a
	 * null icon.
	 */
	String icon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		super.onCreate(savedInstanceState);

		avatar = (ImageView) findViewById(R.id.avatar);
		password = (EditText) findViewById(R.id.password);
		nick = (EditText) findViewById(R.id.nick);
		user_name = (EditText) findViewById(R.id.user_name);
		phone = (EditText) findViewById(R.id.phone);
		email = (EditText) findViewById(R.id.email);

	}

	public void setAvatar(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择图片来源");
		builder.setItems(R.array.image_from,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						// Item index 0 picks from the album and index 1 from the camera; any other
						// index does nothing.
						switch (which) {
						case 0:
							selectImageFromAlbum();
							break;
						case 1:
							selectImageFromCamera();
							break;
						default:
							break;
						}
					}
				});
		builder.create().show();
	}

	public void register(View view) {
		User user = new User();
		String userNameStr = user_name.getText().toString();
		String passwordStr = password.getText().toString();
		String nickNameStr = nick.getText().toString();
		String phoneStr = phone.getText().toString();
		String emailStr = email.getText().toString();
		user.setUserName(userNameStr);
		user.setEmail(emailStr);
		user.setPassword(passwordStr);
		user.setNickName(nickNameStr);
		user.setPhone(phoneStr);
		user.setIcon(icon);

		// Values are trimmed only for this check, so "  " counts as empty but "  bob " is stored
		// with its spaces.
		if (user.getUserName().trim().length() == 0) {
			Toast.makeText(this, "用户名必须填写", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (user.getPassword().trim().length() == 0) {
			Toast.makeText(this, "密码必须填写", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Nick, phone and email are passed as typed, with no checks here.
		super.register(user);
	}

	@Override
	public void onComplete() {
		Intent intent = new Intent(this, DoDoIntent.INTENT.get(DoDoIntent.NAVIGATEACTIVITY));
		startActivity(intent);
		// finish removes this screen, so pressing back on the navigation screen does not return to
		// the form.
		finish();
	}

	@Override
	public void selectedImagePath(String path) {
		Bitmap avatarBitmap = BitmapFactory.decodeFile(path);
		Bitmap bg = BitmapFactory.decodeResource(getResources(),
				R.drawable.avatar_circle_bg);
		// The circle is cut two pixels smaller than the background image in each dimension, so a
		// 100×100 background gives 98×98.
		Bitmap circleBitmap = SystemUtil.cutCircle(avatarBitmap,
				bg.getWidth() - 2, bg.getHeight() - 2);
		avatar.setImageBitmap(circleBitmap);
		icon = path;
	}

	@Override
	public int[] setCropScale() {
		// Both entries use the same constant, so width and height share one scale value.
		return new int[] { Const.AVATAR_SCALE, Const.AVATAR_SCALE };
	}
}
