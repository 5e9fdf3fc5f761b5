/*
 * Starts the launcher activity named in the manifest, runs the main looper for three seconds so
 * the screen can fill in, and prints the texts it shows. It then lays the window out at 480x800
 * and tries to save a drawing of it as a PNG; if drawing fails, it only prints why.
 */
package com.brimeria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: launches the manifest's launcher activity against the server at dodo.host,
 * waits for its replies and prints the texts the screen shows (and saves target/screen.png).
 * Run with: mvn -B test -Dtest=AppStart -Ddodo.host=http://localhost:8080
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends Harness {

	@Test
	public void start() throws Exception {
		// The launcher intent comes from the package manager, so the class to start is read from
		// its component name.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = start(type, launch);
		final View screen = home.getWindow().getDecorView();
		// Idles the main looper in 50 ms steps until three seconds pass, so late replies reach the
		// screen before it is read.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			idle();
			Thread.sleep(50);
		}
		System.out.println("Screen of " + type.getSimpleName() + ": " + texts(screen));
		try {
			// The window has no size under the test runner, so it is measured and laid out at a
			// fixed 480x800 before drawing.
			screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			screen.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/screen.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Saved target/screen.png");
		} catch (Throwable e) {
			System.out.println("No picture here: " + e);
		}
	}
}
