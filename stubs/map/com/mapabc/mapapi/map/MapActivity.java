// Stand-in for the unavailable map SDK com.mapabc.mapapi: only what the app uses.
package com.mapabc.mapapi.map;

import android.app.Activity;

/**
 * Activity that shows a MapView.
 */
public class MapActivity extends Activity {
}
