package com.brimeria;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltanix.pojo.Navigate;
import com.soltanix.utils.Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stub.DodoServer;

/**
 * Shared test support: the server stand-in (one per JVM, unless dodo.host already names a running one),
 * a temporary download folder, activity start/stop and waiting for the server's replies.
 */
public abstract class Harness {
	static DodoServer server;

	static {
		if (System.getProperty("dodo.host") == null) {
			try {
				server = DodoServer.start(0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			System.setProperty("dodo.host", "http://localhost:" + server.getPort());
		}
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	private static final ProxySelector NETWORK = ProxySelector.getDefault();

	@Before
	public void folders() throws Exception {
		Const.FILE_CACHE = folder.newFolder("download").getPath() + "/";
		Const.IMAGE_TEMP = folder.newFolder("temp").getPath();
	}

	@After
	public void stopActivities() throws IOException {
		offline(false);
		for (ActivityController<?> c : controllers) {
			if (!c.get().isDestroyed()) {
				c.pause().stop().destroy();
			}
		}
		idle();
	}

	/** Starts an activity with extras given as name, value pairs. */
	<T extends Activity> T start(Class<T> type, Object... extras) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
		}
		return start(type, intent);
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent);
		controllers.add(c);
		c.setup();
		idle();
		return c.get();
	}

	/** Recreates a started activity as Android does after a configuration change; returns the new one. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T recreate(T activity) {
		for (ActivityController<?> c : controllers) {
			if (c.get() == activity) {
				c.recreate();
				idle();
				return (T) c.get();
			}
		}
		throw new AssertionError("not started here: " + activity);
	}

	/** While offline, the app's requests fail to connect, as with no network (through a proxy that is not there). */
	static void offline(boolean offline) throws IOException {
		if (!offline) {
			ProxySelector.setDefault(NETWORK);
			return;
		}
		final int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
			}

			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	/** Starts the activity that the given one asked to start, and checks its class. */
	<T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return start(type, intent);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (replies come from background threads). */
	static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					fail("timed out waiting");
				}
				Thread.sleep(10);
			}
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Navigate menu(int menuId, String title) {
		Navigate navigate = new Navigate();
		navigate.setMenuId(menuId);
		navigate.setTitle(title);
		return navigate;
	}

	/** The "navigate" extra an activity was started with. */
	static Navigate menu(Activity activity) {
		return (Navigate) activity.getIntent().getSerializableExtra("navigate");
	}

	/** Taps the first shown text that takes taps itself or through a parent. */
	static void tap(View root, String text) {
		TextView view = find(root, text);
		if (view == null) {
			fail("nothing to tap shows " + text + ": " + texts(root));
		}
		taker(view).performClick();
		idle();
	}

	/** The view or nearest parent that takes clicks, or null. */
	static View taker(View v) {
		while (v != null && !v.hasOnClickListeners()) {
			v = v.getParent() instanceof View ? (View) v.getParent() : null;
		}
		return v;
	}

	/** The first visible TextView showing the text that takes taps itself or through a parent. */
	static TextView find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && taker(view) != null) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The visible texts of a view tree, in order. */
	static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
