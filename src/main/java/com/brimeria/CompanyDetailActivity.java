/*
 * Shows one company, passed as the serializable "company" extra, with its details, a map centred
 * on its coordinates with a marker, and actions to call it or get directions. The latitude and
 * longitude strings are parsed once into the point field, which the inner overlay reads on every
 * draw. When the Google Maps app is installed, onNav asks for a travel mode and hands a directions
 * query to getMap, which opens that app with a route to the company; onTel dials the company
 * phone.
 */
package com.brimeria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zaltatec.R;
import com.soltanix.pojo.Company;
import com.soltanix.utils.SystemUtil;
import com.mapabc.mapapi.core.GeoPoint;
import com.mapabc.mapapi.map.MapActivity;
import com.mapabc.mapapi.map.MapController;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.Overlay;

public class CompanyDetailActivity extends MapActivity {
    TextView title, name, address, tel, desc;
    MapView map;
    MapController controller;
    Company company;
    GeoPoint point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.company_detail);
        super.onCreate(savedInstanceState);
        title = (TextView) findViewById(R.id.title);
        // The extra must be present and hold numeric latitude and longitude strings; otherwise the
        // parsing below fails with a NullPointerException or NumberFormatException.
        company = (Company) getIntent().getSerializableExtra("company");

        name = (TextView) findViewById(R.id.name);
        address = (TextView) findViewById(R.id.address);
        tel = (TextView) findViewById(R.id.tel);
        desc = (TextView) findViewById(R.id.desc);
        map = (MapView) findViewById(R.id.map);
        controller = map.getController();
        controller.setZoom(12);
        // GeoPoint takes integer microdegrees, so each degree value is scaled by 1e6 and
        // truncated: latitude "31.2304" becomes 31230400.
        point =
                new GeoPoint((int) (Double.valueOf(company.getLatitude())
                        .doubleValue() * 1e6), (int) (Double.valueOf(
                        company.getLongitude()).doubleValue() * 1e6));
        controller.setCenter(point);
        MyOverlay myOverlay = new MyOverlay();
        // The overlay is added only after point is set, because its draw method reads that field.
        map.getOverlays().add(myOverlay);

        name.setText("商户名 : " + company.getName());
        address.setText(company.getAddress());
        tel.setText(company.getPhone());
        desc.setText("商户简介 : " + company.getShopInfo());
        title.setText(company.getName());
    }

    public void onNav(View view) {
        boolean installed = SystemUtil.isGoogleMapsInstalled(this);

        if (installed) {
            final CharSequence[] items = { "乘车", "步行", "驾车" };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("选择交通方式");
            // Item indexes follow the items array: transit gives dirflg=r, walking gives w,
            // driving gives d.
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    StringBuilder params = new StringBuilder();
                    params.append("&dirflg=");
                    switch (item) {
                        case 0:
                            params.append("r");
                            break;
                        case 1:
                            params.append("w");
                            break;
                        case 2:
                            params.append("d");
                            break;
                    }
                    getMap(params.toString());
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        }
        else {
            // Without the maps app no dialog is shown; the installed check is passed to SystemUtil
            // instead.
            SystemUtil.checkGoogleMapInstalled(this);
        }

    }

    public void getMap(String params) {
        String[] local = SystemUtil.getLocal(this);
        // Start coordinates are written as local[1] then local[0] from SystemUtil.getLocal; the
        // destination is the company's latitude,longitude, and the caller's dirflg pair is
        // appended last.
        String urlString =
                "http://ditu.google.cn/maps?f=d&source=s_d&saddr=" + local[1]
                        + "," + local[0] + "&daddr=" + company.getLatitude()
                        + "," + company.getLongitude() + "&hl=zh&t=m&" + params;
        Log.e("OnlineServiceActivity", "urlString=" + urlString);
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        // Setting the class name sends the URL straight to the maps app's activity rather than
        // letting the user pick a handler.
        i.setClassName("com.google.android.apps.maps",
                "com.google.android.maps.MapsActivity");
        startActivity(i);
    }

    public void onTel(View view) {
        // ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
        // permission.
        Intent intent =
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + company.getPhone()));
        startActivity(intent);
    }

    public void onClickLeftButton(View view) {
        finish();
    }

    /**
     * Draws a marker image and a label at the company point; the projection is recomputed on each
     * draw so both follow panning and zoom.
     */
    public class MyOverlay extends Overlay {
        @Override
        public void draw(Canvas canvas, MapView mapView, boolean shadow) {
            super.draw(canvas, mapView, shadow);
            Point screenPts = new Point();
            mapView.getProjection().toPixels(point, screenPts);
            Bitmap bmp =
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.da_marker_red); // 准备图片
            // The bitmap's top-left corner goes 50 pixels above the point, and the label's
            // baseline sits on the point itself.
            canvas.drawBitmap(bmp, screenPts.x, screenPts.y - 50, null);// 在坐标位置上方画出图片
            Paint paintText = new Paint();
            paintText.setTextSize(18);
            paintText.setColor(Color.BLACK);
            canvas.drawText("公司", screenPts.x, screenPts.y, paintText);// 画出公司此文字
        }

    }
}
