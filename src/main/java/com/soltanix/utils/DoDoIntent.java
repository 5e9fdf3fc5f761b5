/*
 * Maps screen keys to the activity classes that implement them for the current skin, so callers
 * look up a class by key instead of naming a skin-specific activity. The keys are the public
 * String fields; a static initialiser runs once when the class loads, reads Const.SKIN, fills
 * INTENT with one of three tables and, for skin 6 only, changes ERCODE_LAYOUT. With Const.SKIN at
 * 4, the plain unprefixed activities are registered. The choice is fixed once the class has
 * loaded.
 */
package com.soltanix.utils;

import com.zaltatec.R;
import com.brimeria.AlbumCategoryActivity;
import com.brimeria.CompanyDetailActivity;
import com.brimeria.DownloadActivity;
import com.brimeria.DownloadTaskActivity;
import com.brimeria.FeedBackActivity;
import com.brimeria.HomeActivity;
import com.brimeria.LatestNewsActivity;
import com.brimeria.LinkActivity;
import com.brimeria.LoginActivity;
import com.brimeria.MipcaActivityCapture;
import com.brimeria.NavigateActivity;
import com.brimeria.OnlineServiceActivity;
import com.brimeria.PayActivity;
import com.brimeria.PhotoActivity;
import com.brimeria.PhotoViewerActivity;
import com.brimeria.ProductActivity;
import com.brimeria.ProductCategoryActivity;
import com.brimeria.ProductDetaiActivity;
import com.brimeria.RegisterActivity;
import com.brimeria.SearchActivity;
import com.brimeria.SelectImageActivity;
import com.brimeria.ShopActivity;
import com.brimeria.ShoppingCartActivity;
import com.brimeria.Skin5AlbumCategoryActivity;
import com.brimeria.Skin5CompanyDetailActivity;
import com.brimeria.Skin5DownloadActivity;
import com.brimeria.Skin5DownloadTaskActivity;
import com.brimeria.Skin5FeedBackActivity;
import com.brimeria.Skin5HomeActivity;
import com.brimeria.Skin5LatestNewsActivity;
import com.brimeria.Skin5LinkActivity;
import com.brimeria.Skin5LoginActivity;
import com.brimeria.Skin5OnlineServiceActivity;
import com.brimeria.Skin5PayActivity;
import com.brimeria.Skin5PhotoActivity;
import com.brimeria.Skin5PhotoViewerActivity;
import com.brimeria.Skin5ProductActivity;
import com.brimeria.Skin5ProductCategoryActivity;
import com.brimeria.Skin5ProductDetaiActivity;
import com.brimeria.Skin5RegisterActivity;
import com.brimeria.Skin5SearchActivity;
import com.brimeria.Skin5ShopActivity;
import com.brimeria.Skin5ShoppingCartActivity;
import com.brimeria.Skin5WebBrowserActivity;
import com.brimeria.Skin6AlbumCategoryActivity;
import com.brimeria.Skin6CompanyDetailActivity;
import com.brimeria.Skin6DownloadActivity;
import com.brimeria.Skin6DownloadTaskActivity;
import com.brimeria.Skin6FeedBackActivity;
import com.brimeria.Skin6HomeActivity;
import com.brimeria.Skin6LatestNewsActivity;
import com.brimeria.Skin6LinkActivity;
import com.brimeria.Skin6LoginActivity;
import com.brimeria.Skin6NavigateActivity;
import com.brimeria.Skin6OnlineServiceActivity;
import com.brimeria.Skin6OrderformConfirmActivity;
import com.brimeria.Skin6PayActivity;
import com.brimeria.Skin6PhotoActivity;
import com.brimeria.Skin6ProductActivity;
import com.brimeria.Skin6ProductCategoryActivity;
import com.brimeria.Skin6ProductChildCategoryActivity;
import com.brimeria.Skin6ProductDetaiActivity;
import com.brimeria.Skin6RegisterActivity;
import com.brimeria.Skin6SearchActivity;
import com.brimeria.Skin6ShopActivity;
import com.brimeria.Skin6ShoppingCartActivity;
import com.brimeria.Skin6WebBrowserActivity;
import com.brimeria.WebBrowserActivity;

import java.util.HashMap;

public class DoDoIntent {

    /**
     * Filled only by the static block below; a key that is not put for the active skin, such as
     * the two Skin6 keys under skin 4, makes HashMap.get return null. The map and the key strings
     * are public and not final, so any code can change them after loading.
     */
    public static HashMap<String, Class> INTENT = new HashMap<String, Class>();

    /**
     * Most keys hold the plain activity name and serve only as map keys; the class each resolves
     * to comes from the switch below.
     */
    public static String ALBUMCATEGORYACTIVITY = "AlbumCategoryActivity";

    public static String COMPANYDETAILACTIVITY = "CompanyDetailActivity";

    public static String DOWNLOADACTIVITY = "DownloadActivity";

    /**
     * This key's text carries the Skin5 prefix, but it is only a map key: under skin 4 it resolves
     * to DownloadTaskActivity and under skin 6 to Skin6DownloadTaskActivity.
     */
    public static String DOWNLOADTASKACTIVITY = "Skin5DownloadTaskActivity";

    public static String HOMEACTIVITY = "HomeActivity";

    public static String LATESTNEWSACTIVITY = "LatestNewsActivity";

    public static String LINKACTIVITY = "LinkActivity";

    public static String LOGINACTIVITY = "LoginActivity";

    public static String MIPCAACTIVITYCAPTURE = "MipcaActivityCapture";

    public static String NAVIGATEACTIVITY = "NavigateActivity";

    public static String ONLINESERVICEACTIVITY = "OnlineServiceActivity";

    public static String PAYACTIVITY = "PayActivity";

    public static String PHOTOACTIVITY = "PhotoActivity";

    public static String PHOTOVIEWERACTIVITY = "PhotoViewerActivity";

    public static String PRODUCTACTIVITY = "ProductActivity";

    public static String PRODUCTCATEGORYACTIVITY = "ProductCategoryActivity";

    public static String PRODUCTDETAIACTIVITY = "ProductDetaiActivity";

    public static String REGISTERACTIVITY = "RegisterActivity";

    public static String SEARCHACTIVITY = "SearchActivity";

    public static String SELECTIMAGEACTIVITY = "SelectImageActivity";

    public static String SHOPACTIVITY = "ShopActivity";

    public static String SHOPPINGCARTACTIVITY = "ShoppingCartActivity";

    public static String WEBBROWSERACTIVITY = "WebBrowserActivity";

    public static String FEEDBACKACTIVITY = "FeedBackActivity";

    /**
     * This key and the next are registered only in the skin 6 branch, so under skins 4 and 5 a
     * lookup of either finds no entry.
     */
    public static String SKIN6PRODUCTCHILDCATEGORYACTIVITY = "Skin6ProductChildCategoryActivity";

    public static String SKIN6ORDERFORMCONFIRMACTIVITY = "Skin6OrderformConfirmActivity";

    /**
     * Layout id for the capture screen; it stays activity_capture for every skin except 6, which
     * swaps in skin6_activity_capture during class load.
     */
    public static int ERCODE_LAYOUT = R.layout.activity_capture;

    static {
        // Const.SKIN is a compile-time constant, so the branch is fixed per build; with its
        // current value of 4, only the case 4 table is registered. The order of the cases does not
        // matter, because each one ends in break.
        switch (Const.SKIN) {
            case 5:
                // Skin 5 registers 24 keys; MipcaActivityCapture and SelectImageActivity have no
                // Skin5 variant and are shared with the other skins.
                INTENT.put(ALBUMCATEGORYACTIVITY, Skin5AlbumCategoryActivity.class);
                INTENT.put(COMPANYDETAILACTIVITY, Skin5CompanyDetailActivity.class);
                INTENT.put(DOWNLOADACTIVITY, Skin5DownloadActivity.class);
                INTENT.put(DOWNLOADTASKACTIVITY, Skin5DownloadTaskActivity.class);
                INTENT.put(HOMEACTIVITY, Skin5HomeActivity.class);
                INTENT.put(LATESTNEWSACTIVITY, Skin5LatestNewsActivity.class);
                INTENT.put(LINKACTIVITY, Skin5LinkActivity.class);
                INTENT.put(LOGINACTIVITY, Skin5LoginActivity.class);
                // The capture activity is the same class for all three skins; only its layout,
                // ERCODE_LAYOUT, differs under skin 6.
                INTENT.put(MIPCAACTIVITYCAPTURE, MipcaActivityCapture.class);
                // Skin 5 sends the navigate key to its home activity, so HOMEACTIVITY and
                // NAVIGATEACTIVITY both open Skin5HomeActivity.
                INTENT.put(NAVIGATEACTIVITY, Skin5HomeActivity.class);
                INTENT.put(ONLINESERVICEACTIVITY, Skin5OnlineServiceActivity.class);
                INTENT.put(PAYACTIVITY, Skin5PayActivity.class);
                INTENT.put(PHOTOACTIVITY, Skin5PhotoActivity.class);
                INTENT.put(PHOTOVIEWERACTIVITY, Skin5PhotoViewerActivity.class);
                INTENT.put(PRODUCTACTIVITY, Skin5ProductActivity.class);
                INTENT.put(PRODUCTCATEGORYACTIVITY, Skin5ProductCategoryActivity.class);
                INTENT.put(PRODUCTDETAIACTIVITY, Skin5ProductDetaiActivity.class);
                INTENT.put(REGISTERACTIVITY, Skin5RegisterActivity.class);
                INTENT.put(SEARCHACTIVITY, Skin5SearchActivity.class);
                INTENT.put(SELECTIMAGEACTIVITY, SelectImageActivity.class);
                INTENT.put(SHOPACTIVITY, Skin5ShopActivity.class);
                INTENT.put(SHOPPINGCARTACTIVITY, Skin5ShoppingCartActivity.class);
                INTENT.put(WEBBROWSERACTIVITY, Skin5WebBrowserActivity.class);
                INTENT.put(FEEDBACKACTIVITY, Skin5FeedBackActivity.class);
                break;
            case 6:
                // Skin 6 registers the same 24 keys plus its two own, 26 entries in all.
                INTENT.put(ALBUMCATEGORYACTIVITY, Skin6AlbumCategoryActivity.class);
                INTENT.put(COMPANYDETAILACTIVITY, Skin6CompanyDetailActivity.class);
                INTENT.put(DOWNLOADACTIVITY, Skin6DownloadActivity.class);
                INTENT.put(DOWNLOADTASKACTIVITY, Skin6DownloadTaskActivity.class);
                INTENT.put(HOMEACTIVITY, Skin6HomeActivity.class);
                INTENT.put(LATESTNEWSACTIVITY, Skin6LatestNewsActivity.class);
                INTENT.put(LINKACTIVITY, Skin6LinkActivity.class);
                INTENT.put(LOGINACTIVITY, Skin6LoginActivity.class);
                INTENT.put(MIPCAACTIVITYCAPTURE, MipcaActivityCapture.class);
                INTENT.put(NAVIGATEACTIVITY, Skin6NavigateActivity.class);
                INTENT.put(ONLINESERVICEACTIVITY, Skin6OnlineServiceActivity.class);
                INTENT.put(PAYACTIVITY, Skin6PayActivity.class);
                INTENT.put(PHOTOACTIVITY, Skin6PhotoActivity.class);
                // Under skin 6 the photo viewer key resolves to the Skin5 class, since no Skin6
                // viewer class is imported.
                INTENT.put(PHOTOVIEWERACTIVITY, Skin5PhotoViewerActivity.class);
                INTENT.put(PRODUCTACTIVITY, Skin6ProductActivity.class);
                INTENT.put(PRODUCTCATEGORYACTIVITY, Skin6ProductCategoryActivity.class);
                INTENT.put(PRODUCTDETAIACTIVITY, Skin6ProductDetaiActivity.class);
                INTENT.put(REGISTERACTIVITY, Skin6RegisterActivity.class);
                INTENT.put(SEARCHACTIVITY, Skin6SearchActivity.class);
                INTENT.put(SELECTIMAGEACTIVITY, SelectImageActivity.class);
                INTENT.put(SHOPACTIVITY, Skin6ShopActivity.class);
                INTENT.put(SHOPPINGCARTACTIVITY, Skin6ShoppingCartActivity.class);
                INTENT.put(WEBBROWSERACTIVITY, Skin6WebBrowserActivity.class);
                INTENT.put(FEEDBACKACTIVITY, Skin6FeedBackActivity.class);
                INTENT.put(SKIN6PRODUCTCHILDCATEGORYACTIVITY, Skin6ProductChildCategoryActivity.class);
                INTENT.put(SKIN6ORDERFORMCONFIRMACTIVITY, Skin6OrderformConfirmActivity.class);
                // Static initialisers run in source order, so this assignment runs after the
                // field's initial value is set and is the value callers see.
                ERCODE_LAYOUT = R.layout.skin6_activity_capture;
                break;
            case 4:

                // Skin 4, the active skin, maps each of the 24 keys to the unprefixed activity of
                // the same name; for example, HOMEACTIVITY maps to HomeActivity.
                INTENT.put(ALBUMCATEGORYACTIVITY, AlbumCategoryActivity.class);
                INTENT.put(COMPANYDETAILACTIVITY, CompanyDetailActivity.class);
                INTENT.put(DOWNLOADACTIVITY, DownloadActivity.class);
                INTENT.put(DOWNLOADTASKACTIVITY, DownloadTaskActivity.class);
                INTENT.put(HOMEACTIVITY, HomeActivity.class);
                INTENT.put(LATESTNEWSACTIVITY, LatestNewsActivity.class);
                INTENT.put(LINKACTIVITY, LinkActivity.class);
                INTENT.put(LOGINACTIVITY, LoginActivity.class);
                INTENT.put(MIPCAACTIVITYCAPTURE, MipcaActivityCapture.class);
                INTENT.put(NAVIGATEACTIVITY, NavigateActivity.class);
                INTENT.put(ONLINESERVICEACTIVITY, OnlineServiceActivity.class);
                INTENT.put(PAYACTIVITY, PayActivity.class);
                INTENT.put(PHOTOACTIVITY, PhotoActivity.class);
                INTENT.put(PHOTOVIEWERACTIVITY, PhotoViewerActivity.class);
                INTENT.put(PRODUCTACTIVITY, ProductActivity.class);
                INTENT.put(PRODUCTCATEGORYACTIVITY, ProductCategoryActivity.class);
                INTENT.put(PRODUCTDETAIACTIVITY, ProductDetaiActivity.class);
                INTENT.put(REGISTERACTIVITY, RegisterActivity.class);
                INTENT.put(SEARCHACTIVITY, SearchActivity.class);
                INTENT.put(SELECTIMAGEACTIVITY, SelectImageActivity.class);
                INTENT.put(SHOPACTIVITY, ShopActivity.class);
                INTENT.put(SHOPPINGCARTACTIVITY, ShoppingCartActivity.class);
                INTENT.put(WEBBROWSERACTIVITY, WebBrowserActivity.class);
                INTENT.put(FEEDBACKACTIVITY, FeedBackActivity.class);

                break;
            // Any other skin value leaves INTENT empty, so every lookup returns null and
            // ERCODE_LAYOUT keeps activity_capture.
            default:
                break;

        }
    }
}
