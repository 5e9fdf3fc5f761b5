/*
 * Registration screen that collects account fields and an optional avatar. It checks that the user
 * name and password are not blank, then hands a User to the inherited register(user). The base
 * class reports back through selectedImagePath after an image is picked or captured, reads
 * setCropScale for the crop shape, and calls onComplete when registration finishes.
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

public class Skin5RegisterActivity extends BaseRegisterActivity {

	ImageView avatar;

	EditText password;
	EditText nick;
	EditText user_name;
	EditText phone;
	EditText email;
	/**
	 * Holds the chosen avatar's path. It stays null until selectedImagePath runs, so a user who
	 * skips the avatar is submitted with a null icon.
	 */
	String icon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin5_register);
		
		super.onCreate(savedInstanceState);
		
		avatar = (ImageView) findViewById(R.id.avatar);
		password = (EditText) findViewById(R.id.password);
		nick = (EditText) findViewById(R.id.nick);
		user_name = (EditText) findViewById(R.id.user_name);
		phone = (EditText) findViewById(R.id.phone);
		email = (EditText)findViewById(R.id.email);
		arcMenu.setVisibility(View.VISIBLE);
	}

	public void setAvatar(View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("选择图片来源");
		builder.setItems(R.array.image_from, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The index follows the order of the image_from array: 0 picks from the album and
				// 1 from the camera; any other index does nothing.
				switch (which) {
				case 0:
					Skin5RegisterActivity.this.selectImageFromAlbum();
					break;

				case 1:
					Skin5RegisterActivity.this.selectImageFromCamera();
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
		
		// Fields are trimmed only for this check, so "  " counts as empty while a padded name is
		// sent untrimmed; nick, phone and email may be left empty.
		if(user.getUserName().trim().length()==0){
			Toast.makeText(this, "用户名必须填写", Toast.LENGTH_SHORT).show();
		}else if(user.getPassword().trim().length()==0){
			Toast.makeText(this, "密码必须填写", Toast.LENGTH_SHORT).show();
		}else{
			super.register(user);
		}
		
	}

	@Override
	public void onComplete() {
		// finish() after starting the next screen keeps the registration form off the back stack.
		Intent intent = new Intent(this, DoDoIntent.INTENT
				.get(DoDoIntent.NAVIGATEACTIVITY));
		startActivity(intent);
		finish();
	}

	@Override
	public void selectedImagePath(String path) {
		
		Bitmap avatarBitmap = BitmapFactory.decodeFile(path);
		Bitmap bg = BitmapFactory.decodeResource(this.getResources(), R.drawable.avatar_circle_bg);
		// The circle is cut 2 pixels smaller than the background ring in each dimension, so a
		// 100×100 background gives a 98×98 avatar.
		Bitmap circleBitmap = SystemUtil.cutCircle(avatarBitmap, bg.getWidth()-2, bg.getHeight()-2);
		avatar.setImageBitmap(circleBitmap);
		this.icon = path;
		
	}

	@Override
	public int[] setCropScale() {
		// Equal values give a square crop.
		return new int[] { Const.AVATAR_SCALE, Const.AVATAR_SCALE };
	}

	public void onClickRightButton(View view) {
		finish();
	}
}
