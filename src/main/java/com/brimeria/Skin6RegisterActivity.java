/*
 * Registers a new user from a form of user name, password, nickname, phone and email, plus an
 * optional avatar image. The avatar is picked from the album or the camera through the base class,
 * which returns the chosen file path to selectedImagePath; that path is kept in `icon` and sent
 * with the user. register checks only that the user name and password are not blank before handing
 * the User to the base class. When the base class reports success through onComplete, the
 * navigation menu screen is opened and this screen is closed.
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
import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.User;
import com.soltanix.utils.Const;
import com.soltanix.utils.DoDoIntent;
import com.soltanix.utils.SystemUtil;

public class Skin6RegisterActivity extends BaseRegisterActivity {
	
	ImageView avatar;
	EditText user_name;
	EditText password;
	EditText repassword;
	EditText nick;
	EditText phone;
	EditText email;
	String icon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.skin6_register);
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
		builder.setItems(R.array.image_from, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The choice index follows the order of the R.array.image_from items: 0 opens the
				// album and 1 opens the camera; any other index does nothing.
				switch (which) {
				case 0:
					selectImageFromAlbum();
					break;
				case 1:
					selectImageFromCamera();
					break;
				}
			}
		});
		builder.create().show();
	}
	
	public void register(View view ) {
		User user = new User();
		String userNameStr = user_name.getText().toString();
		String passwordStr = password.getText().toString();
		String nickNameStr = nick.getText().toString();
		String phoneStr = phone.getText().toString();
		String emailStr =email.getText().toString();
		user.setUserName(userNameStr);
		user.setEmail(emailStr);
		user.setPassword(passwordStr);
		user.setNickName(nickNameStr);
		user.setPhone(phoneStr);
		// If no avatar was chosen, `icon` is still null and the user is sent without one.
		user.setIcon(icon);
		// Trimming makes a whitespace-only name count as empty, for example "  " gives length 0;
		// the name is checked before the password, so at most one toast appears.
		if (user.getUserName().trim().length()==0) {
			Toast.makeText(this, "用户名必须填写", Toast.LENGTH_SHORT).show();
		} else if (user.getPassword().trim().length()==0) {
			Toast.makeText(this, "密码必须填写", Toast.LENGTH_SHORT).show();
		} else {
			super.register(user);
		}
	}

	@Override
	public void onComplete() {
		Intent intent = new Intent(this,DoDoIntent.INTENT.get(DoDoIntent.NAVIGATEACTIVITY));
		Navigate navigate = new Navigate();
		navigate.setTitle("导航菜单");
		intent.putExtra("navigate", navigate);
		startActivity(intent);
		// finish removes the form from the back stack, so Back from the menu does not return to
		// it.
		finish();
	}
	
	@Override
	public void selectedImagePath(String path) {
		Bitmap avatarBitmap = BitmapFactory.decodeFile(path);
		Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.avatar_circle_bg);
		// The circle is cut 2 pixels smaller than the background in each dimension, so a 100 by
		// 100 background gives a 98 by 98 avatar.
		Bitmap circleBitmap = SystemUtil.cutCircle(avatarBitmap, bg.getWidth()-2, bg.getHeight()-2);
		avatar.setImageBitmap(circleBitmap);
		icon = path;
	}

	@Override
	public int[] setCropScale() {
		// Both values are the same constant, so crops are square.
		return new int[]{Const.AVATAR_SCALE,Const.AVATAR_SCALE};
	}

	public void onClickRightButton(View view) {
		finish();
	}
	
}
