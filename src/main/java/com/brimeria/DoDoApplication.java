/*
 * At process start, sets up the shared image loader, then starts the download service; setPackage
 * keeps that action intent inside this app.
 */
package com.brimeria;

import android.app.Application;
import android.content.Intent;

import com.soltanix.utils.SystemUtil;

public class DoDoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SystemUtil.initImageLoader(this);
        Intent intent = new Intent("com.soltanix.download");
        intent.setPackage(getPackageName());
        startService(intent);

    }

}
