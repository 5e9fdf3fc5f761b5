/*
 * Static helpers for UI feedback, device and app checks, file viewing, bitmap shaping, the locally
 * stored user and screen navigation. Navigation is the main path: initArcMenu builds Navigate
 * items from two parallel arrays and hands them to goNavigate. goNavigate turns a menu id into an
 * activity class through DoDoIntent.INTENT and sends the item along. The user helpers read and
 * clear the ORMLite user table through the DataHelper the caller passes in.
 */
package com.soltanix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.soltanix.pojo.Navigate;
import com.soltanix.pojo.User;
import com.soltanix.sqlite.DataHelper;
import com.soltanix.widget.arc.ArcMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 公用工具方法
 */
public class SystemUtil {
	/**
	 * Package names checked through PackageManager; the maps one also forms the store link.
	 */
	private static final String GOOGLE_MAPS = "com.google.android.apps.maps";
	private static final String ES_FILE_EXPLORER = "com.estrongs.android.pop";

	/** 弧形菜单各项对应的菜单编号（0 为首页）和标题，顺序同 Const.ITEM_DRAWABLES */
	private static final int[] ARC_MENU_IDS = { 0, 1, 10, 9, 6, 7 };
	/**
	 * Must be at least as long as Const.ITEM_DRAWABLES, like ARC_MENU_IDS, because initArcMenu
	 * indexes all three with the same i; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private static final String[] ARC_MENU_TITLES = { "首页", "产品中心", "购物车", "搜索", "在线客服", "意见反馈" };

	public static void initImageLoader(Context context) {
		// Default configuration; it must run before any displayImage call, such as the ones
		// RollViewPager makes.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void toast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static String getNowTime() {
		// HH is the 24-hour clock, so 3:05 pm prints as 15:05; the default locale and time zone
		// are used.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	/**
	 * 最近一次定位，{经度, 纬度}；没有定位时为 0
	 */
	public static String[] getLocal(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// Tries the cached GPS fix first, then the network one; neither requests fresh updates,
		// and without location permission the call throws SecurityException.
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			return new String[] { "0", "0" };
		}
		// Longitude comes first, as Double text such as "116.4".
		return new String[] { String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()) };
	}

	private static boolean isInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for an absent package, which becomes
			// false; flag 0 asks for no extra details.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean isGoogleMapsInstalled(Context context) {
		return isInstalled(context, GOOGLE_MAPS);
	}

	/** 提示安装谷歌地图 */
	public static void checkGoogleMapInstalled(final Context context) {
		// Only shows the prompt; it does not test whether the app is installed.
		new AlertDialog.Builder(context).setTitle("提示").setMessage("导航需要谷歌地图，是否安装？")
				.setPositiveButton("安装", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_MAPS)));
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 没有文件管理器时提示安装 */
	public static boolean isESInstalled(Context context) {
		// A missing package also triggers a toast as a side effect.
		boolean installed = isInstalled(context, ES_FILE_EXPLORER);
		if (!installed) {
			toast(context, "建议安装ES文件浏览器查看下载的文件");
		}
		return installed;
	}

	private static Intent getFileIntent(String path, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Wraps path as a file URI with the given MIME type so the system can offer a matching
		// viewer.
		intent.setDataAndType(Uri.fromFile(new File(path)), type);
		return intent;
	}

	public static Intent getWordFileIntent(String path) {
		return getFileIntent(path, "application/msword");
	}

	public static Intent getExcelFileIntent(String path) {
		return getFileIntent(path, "application/vnd.ms-excel");
	}

	public static Intent getPdfFileIntent(String path) {
		return getFileIntent(path, "application/pdf");
	}

	public static Intent getTextFileIntent(String path) {
		return getFileIntent(path, "text/plain");
	}

	/** 11 位手机号 */
	public static boolean isMobile(String mobile) {
		// Example: 13812345678 matches (1, then 3–9, then nine more digits), while 12812345678 and
		// any 10-digit number do not; null gives false.
		return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
	}

	/** 系统分享 */
	public static void doShare(Context context, String text, String imageUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text and the image URL go in one text extra on two lines, with no image data
		// attached; a null imageUrl appends the word null.
		intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + imageUrl);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}

	/** 当前登录用户，未登录为 null */
	public static User getUser(Context context, DataHelper helper) {
		try {
			List<User> users = helper.getUserDataDao().queryForAll();
			// The last row in query order counts as the current user, and an empty table means
			// signed out; a query failure is logged and also returns null.
			return users.isEmpty() ? null : users.get(users.size() - 1);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 注销 */
	public static void delUser(Context context, DataHelper helper) {
		try {
			// Removes every row of the user table, so getUser returns null afterwards; failures
			// are only logged.
			helper.getUserDataDao().deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** 把图片缩放到 width × height 并裁成圆形 */
	public static Bitmap cutCircle(Bitmap bitmap, int width, int height) {
		// ARGB_8888 keeps the alpha channel the transparent corners need.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Draws the mask first as an opaque circle whose radius is half the smaller side; for
		// example, 100×60 gives radius 30 centred at (50, 30).
		canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
		// SRC_IN keeps bitmap pixels only where the circle was drawn; drawing the bitmap before
		// the mask would leave it square.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The source is stretched to width × height, so its aspect ratio is not kept.
		canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), 0, 0, paint);
		return output;
	}

	/** 按宽度等比缩放 */
	public static Bitmap getEqualScaleMap(Bitmap bitmap, int width) {
		// Multiplies before dividing in integer math: a 400×300 bitmap scaled to width 200 gets
		// height 300*200/400 = 150.
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** skin 5 弧形菜单：首页、产品中心、购物车、搜索、在线客服、意见反馈 */
	public static void initArcMenu(final Activity activity, ArcMenu arcMenu) {
		// The length of Const.ITEM_DRAWABLES sets the number of items.
		for (int i = 0; i < Const.ITEM_DRAWABLES.length; i++) {
			ImageView item = new ImageView(activity);
			item.setImageResource(Const.ITEM_DRAWABLES[i]);
			// A fresh item carrying only id and title, with icons and sort left unset.
			final Navigate navigate = new Navigate();
			navigate.setMenuId(ARC_MENU_IDS[i]);
			navigate.setTitle(ARC_MENU_TITLES[i]);
			arcMenu.addItem(item, new View.OnClickListener() {
				public void onClick(View v) {
					// Id 0 goes straight back to home instead of through goNavigate, whose switch
					// would send 0 to the news list.
					if (navigate.getMenuId() == 0) {
						Intent intent = new Intent(activity, DoDoIntent.INTENT.get(DoDoIntent.HOMEACTIVITY));
						// If home is already in the task, the activities above it are closed
						// rather than a new home being stacked on top.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						activity.startActivity(intent);
					} else {
						// The title set above already keeps goNavigate from looking the item up,
						// so no helper is needed.
						goNavigate(activity, navigate, null);
					}
				}
			});
		}
	}

	/**
	 * 视图从 (fromX, fromY) 移动到布局位置 (toX, toY)
	 */
	public static void intAnimation(boolean fillAfter, View view, int fromX, int toX, int fromY, int toY,
			int duration, int interpolator) {
		// Offsets are relative to the laid-out position: the view starts at (fromX-toX, fromY-toY)
		// and ends at its own place; for example, fromX 100 and toX 40 start it 60 px to the
		// right.
		TranslateAnimation animation = new TranslateAnimation(fromX - toX, 0, fromY - toY, 0);
		animation.setDuration(duration);
		animation.setFillAfter(fillAfter);
		// interpolator is an animation resource id.
		animation.setInterpolator(AnimationUtils.loadInterpolator(view.getContext(), interpolator));
		view.startAnimation(animation);
	}

	/**
	 * 打开菜单对应的模块；只有菜单编号时（搜索结果）先从本地菜单补全
	 */
	public static void goNavigate(Context context, Navigate navigate, DataHelper helper) {
		// Only items without a title are looked up; with no stored match, or on a query error, the
		// bare item is sent on.
		if (navigate.getTitle() == null && helper != null) {
			try {
				for (Navigate stored : helper.getNavigateDataDao().queryForAll()) {
					if (stored.getMenuId() == navigate.getMenuId()) {
						// Swaps the local reference for the stored row, so the activity gets the
						// stored title and icons while the caller's object stays unchanged.
						navigate = stored;
						break;
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		String key;
		// Ids 1 to 10 each select one activity key; 0 and any other id fall back to the news list,
		// the same as 2.
		switch (navigate.getMenuId()) {
		case 1:
			key = DoDoIntent.PRODUCTCATEGORYACTIVITY;
			break;
		case 2:
			key = DoDoIntent.LATESTNEWSACTIVITY;
			break;
		case 3:
			key = DoDoIntent.ALBUMCATEGORYACTIVITY;
			break;
		case 4:
			key = DoDoIntent.DOWNLOADACTIVITY;
			break;
		case 5:
			key = DoDoIntent.SHOPACTIVITY;
			break;
		case 6:
			key = DoDoIntent.ONLINESERVICEACTIVITY;
			break;
		case 7:
			key = DoDoIntent.FEEDBACKACTIVITY;
			break;
		case 8:
			key = DoDoIntent.LINKACTIVITY;
			break;
		case 9:
			key = DoDoIntent.SEARCHACTIVITY;
			break;
		case 10:
			key = DoDoIntent.SHOPPINGCARTACTIVITY;
			break;
		default:
			key = DoDoIntent.LATESTNEWSACTIVITY;
			break;
		}
		// Resolves the activity class from DoDoIntent.INTENT by key.
		Intent intent = new Intent(context, DoDoIntent.INTENT.get(key));
		// Sends the whole item as a Serializable extra, which the target screen receives under
		// "navigate".
		intent.putExtra("navigate", navigate);
		context.startActivity(intent);
	}
}
