/*
 * Robolectric tests that drive the login and register screens of the three skins through the
 * Harness helpers. Login is checked field by field: a missing name, a missing password, a wrong
 * password that stores no user, then a right one that finishes the screen and stores the user
 * without a password. Register first picks an avatar from the album or the camera, through the
 * crop step, before the same field checks and a rejected name. The nested Media provider,
 * registered under the "media" authority, answers the album query with a file path the test sets
 * and answers scan calls with a file address.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.soltanix.base.BaseLoginActivity;
import com.soltanix.base.BaseRegisterActivity;
import com.soltanix.pojo.User;
import com.soltanix.utils.Const;
import com.soltanix.utils.SystemUtil;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Login and register (with the avatar picked through SelectImageActivity) in the three skins. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends Harness {

	/**
	 * Sets the field's text directly; no key events are sent.
	 */
	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Empty fields, a wrong password, then the right one; the register link. */
	private void login(Class<? extends BaseLoginActivity> type, String registerLink) {
		// Buttons are found by their visible text on the whole window.
		final BaseLoginActivity login = start(type);
		tap(login.getWindow().getDecorView(), "登录");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		type(login, R.id.user_name, "test");
		tap(login.getWindow().getDecorView(), "登录");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		type(login, R.id.password, "654321");
		tap(login.getWindow().getDecorView(), "登录");
		// Polled, as the answer to a login comes after the tap has returned.
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login must leave no stored user and keep the screen open.
		assertNull(SystemUtil.getUser(login, login.getHelper()));
		assertFalse(login.isFinishing());

		type(login, R.id.password, "123456");
		tap(login.getWindow().getDecorView(), "登录");
		// A successful login finishes the screen, and only then is the stored user checked.
		waitFor(() -> login.isFinishing());
		User user = SystemUtil.getUser(login, login.getHelper());
		assertEquals("测试用户", user.getNickName());
		assertNull("no plain password stored", user.getPassword());

		// The register link's text differs between skins, so each test passes its own.
		tap(login.getWindow().getDecorView(), registerLink);
		next(login, RegisterActivity.class);
	}

	@Test
	public void loginStoresTheUser() {
		login(LoginActivity.class, "注册");
	}

	@Test
	public void skin5LoginStoresTheUser() {
		login(Skin5LoginActivity.class, "注册");
	}

	@Test
	public void skin6LoginStoresTheUser() {
		login(Skin6LoginActivity.class, "没有账号？立即注册");
	}

	/**
	 * The device's media provider, which Robolectric lacks: gives the file of a gallery picture, and scans
	 * an old app's file:// camera output (answering with the file's own address).
	 */
	public static class Media extends ContentProvider {
		/**
		 * Static so the test can set it before the screen's query reaches this provider instance.
		 */
		static String picture;

		/**
		 * Ignores the method name and answers with a file address built from arg under
		 * EXTRA_STREAM.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return scanned;
		}

		/**
		 * Returns a single row with one value whatever the Uri, so the query must ask for exactly
		 * one column.
		 */
		public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
			MatrixCursor cursor = new MatrixCursor(columns);
			cursor.addRow(new Object[] { picture });
			return cursor;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/** Writes a small picture where the camera or crop screen was asked to put it. */
	private static void picture(File file) throws Exception {
		// Creates the folder first, as the camera and crop targets may sit in folders not yet
		// made.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Picks the avatar from the album (0) or camera (1), crops it, and checks it is shown. */
	private void avatar(BaseRegisterActivity register, int from) throws Exception {
		// Tapping the avatar opens the source choice dialog.
		taker(register.findViewById(R.id.avatar)).performClick();
		// Registered before choosing, so the album result's content Uri can be resolved by this
		// provider.
		Robolectric.buildContentProvider(Media.class).create("media");
		// Item 0 of the choice dialog is the album and item 1 the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(from);
		IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
		File source;
		Intent result = null;
		if (from == 0) {
			assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
			source = folder.newFile("album.png");
			Media.picture = source.getPath();
			// A content Uri whose query this provider answers with Media.picture.
			result = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
		} else {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
			// For the camera the screen picks the output file itself, so the test writes the
			// picture where it asked.
			source = new File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		}
		picture(source);
		// The album result carries the picked Uri; the camera result has no data because the
		// picture is already at EXTRA_OUTPUT.
		shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, result);

		IntentForResult crop = shadowOf(register).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop request must point at the file the picture was written to.
		assertEquals(source.getPath(), crop.intent.getData().getPath());
		File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The cropped output must land under Const.IMAGE_TEMP.
		assertTrue(cropped.getPath().startsWith(Const.IMAGE_TEMP));
		picture(cropped);
		// No data comes back from crop; the screen reads the cropped file it named.
		shadowOf(register).receiveResult(crop.intent, Activity.RESULT_OK, null);
		// the cropped picture cut to a circle 2 px inside the avatar frame
		Bitmap shown = ((BitmapDrawable) ((ImageView) register.findViewById(R.id.avatar)).getDrawable()).getBitmap();
		assertEquals(BitmapFactory.decodeResource(register.getResources(), R.drawable.avatar_circle_bg).getWidth() - 2,
				shown.getWidth());
	}

	/** Empty name and password, a taken name, then a new user with an avatar. */
	private void register(Class<? extends BaseRegisterActivity> type, String name, int avatarFrom) throws Exception {
		// The avatar is picked first, so the later successful registration includes it.
		final BaseRegisterActivity register = start(type);
		avatar(register, avatarFrom);
		tap(register.getWindow().getDecorView(), "注册");
		assertEquals("用户名必须填写", ShadowToast.getTextOfLatestToast());
		type(register, R.id.user_name, "test");
		tap(register.getWindow().getDecorView(), "注册");
		assertEquals("密码必须填写", ShadowToast.getTextOfLatestToast());

		// Filled in before the full submit; with the name still "test" the server must reject it
		// as taken.
		type(register, R.id.password, "secret");
		type(register, R.id.nick, "小李");
		type(register, R.id.phone, "13900000000");
		type(register, R.id.email, name + "@example.com");
		tap(register.getWindow().getDecorView(), "注册");
		waitFor(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
		// A rejected registration stores no user.
		assertNull(SystemUtil.getUser(register, register.getHelper()));

		type(register, R.id.user_name, name);
		tap(register.getWindow().getDecorView(), "注册");
		waitFor(() -> register.isFinishing());
		User user = SystemUtil.getUser(register, register.getHelper());
		assertEquals(name, user.getUserName());
		assertNull("no plain password stored", user.getPassword());
		assertEquals("小李", user.getNickName());
		// The stored icon must be an address ending in /icons/ and digits, given after the avatar
		// upload.
		assertTrue(user.getIcon(), user.getIcon().matches("http://.*/icons/\\d+"));
		next(register, NavigateActivity.class);
	}

	@Test
	public void registerFromAlbum() throws Exception {
		// Each test registers a different name, so every run creates a new account.
		register(RegisterActivity.class, "account4", 0);
	}

	@Test
	public void skin5RegisterFromCamera() throws Exception {
		register(Skin5RegisterActivity.class, "account5", 1);
	}

	@Test
	public void skin6RegisterFromAlbum() throws Exception {
		register(Skin6RegisterActivity.class, "account6", 0);
	}
}
