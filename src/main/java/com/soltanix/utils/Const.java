/*
 * Holds app-wide constants: the server host, paths on external storage, a broadcast action,
 * request codes, two Universal Image Loader option sets, and tables of colour and drawable
 * resource ids. DoDoIntent reads Const.SKIN to choose which set of activity classes it registers.
 */
package com.soltanix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaltatec.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class Const {
    /**
     * Read once when the class loads; a JVM system property named dodo.host overrides the default
     * URL.
     */
    public static final String HOST = System.getProperty("dodo.host", "http://server.example");
    public static final String CACHE = "/mnt/sdcard/soltanix/";
    /**
     * Unlike CACHE, this path and FILE_CACHE are not final, so other code can reassign them at run
     * time.
     */
    public static String IMAGE_TEMP = "/mnt/sdcard/soltanix/temp";
    public static String FILE_CACHE = "/mnt/sdcard/soltanix/download/";

    public static final String LOGOUT = "com.soltanix.logout";

    public static final String ACTIVATE_CODE = "YOUR_ACTIVATE_CODE";

    public static final int SELECT_IMAGE_FROM_CAPTURE = 1;

    public static final int SELECT_IMAGE_FROM_ALBUM = 2;

    public static DisplayImageOptions IMAGE_OPTION = new DisplayImageOptions.Builder()
            .cacheOnDisc(true)
            .build();

    /**
     * Its displayer asks the WindowManager for the current display width and passes the bitmap and
     * that width to SystemUtil.getEqualScaleMap; the view shows, and the loader gets back, the
     * returned bitmap rather than the original.
     */
    public static DisplayImageOptions ALUMB_IMAGESHOWOPTION = new DisplayImageOptions.Builder()
            .displayer(new BitmapDisplayer() {
                @Override
                public Bitmap display(Bitmap bitmap, ImageView imageView,
                                      LoadedFrom from) {
                    Display display = ((WindowManager) imageView.getContext()
                            .getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay();
                    int width = display.getWidth();

                    Bitmap scaled = SystemUtil.getEqualScaleMap(bitmap, width);
                    imageView.setImageBitmap(scaled);
                    return scaled;
                }
            })
            .cacheOnDisc(true)
            .build();
    public static final String MESSAGE_REFRESH = "refresh_message";

    public static final int AVATAR_SCALE = 200;

    public static final int CROP = 3;

    public static final int SCAN = 4;

    /**
     * DoDoIntent switches on this value: 4, 5 and 6 each select a different activity table, and
     * any other value leaves that table empty.
     */
    public static final int SKIN = 4;

    /**
     * Twelve colour resource ids, followed by six menu drawable ids.
     */
    public static final int[] COLORS = {R.color.c1, R.color.c2, R.color.c3, R.color.c4, R.color.c5, R.color.c6, R.color.c7, R.color.c8, R.color.c9, R.color.c10, R.color.c11, R.color.c12};

    public static final int[] ITEM_DRAWABLES = {R.drawable.skin5_arc_menu0, R.drawable.skin5_arc_menu1, R.drawable.skin5_arc_menu2, R.drawable.skin5_arc_menu3, R.drawable.skin5_arc_menu4, R.drawable.skin5_arc_menu5};

}
