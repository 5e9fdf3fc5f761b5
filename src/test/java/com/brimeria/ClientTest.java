/*
 * Sends three login-style requests through Client and records every handler callback in one shared
 * list, with the body text on success and the status code on failure. Harness.waitFor pumps the
 * main looper until all three have arrived, and the assertions then read the replies by position.
 * The three requests cover the stub server's login reply, an unknown path and a port with no
 * listener.
 */
package com.brimeria;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltanix.http.Client;
import com.soltanix.http.DodoInterface;
import com.soltanix.http.core.AsyncHttpResponseHandler;
import com.soltanix.http.core.RequestParams;
import com.soltanix.utils.Const;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** The client posts the params and answers on the main thread, in request order, with the server's status on failure. */
@RunWith(RobolectricTestRunner.class)
public class ClientTest extends Harness {
	/**
	 * Holds both reply kinds, String bodies and Integer statuses, so it is typed as Object and
	 * compared by index.
	 */
	private final List<Object> replies = new ArrayList<Object>();

	@Test
	public void paramsReachTheServerAndFailuresTellTheStatus() throws Exception {
		Client client = new Client();
		RequestParams right = new RequestParams();
		right.put("userName", "test");
		right.put("password", "123456");
		// Binding port 0 takes a free port, and closing it leaves nothing listening there, so the
		// third request cannot connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();

		client.request(RuntimeEnvironment.getApplication(), DodoInterface.LOGIN, right, handler());
		client.request(RuntimeEnvironment.getApplication(), Const.HOST + "/nowhere", new RequestParams(), handler());
		client.request(RuntimeEnvironment.getApplication(), "http://localhost:" + closed.getLocalPort() + "/user/login",
				right, handler());
		// Callbacks come through the main looper, so the test has to keep idling it rather than
		// just sleep.
		waitFor(() -> replies.size() == 3);
		assertTrue(replies.get(0).toString(), replies.get(0).toString().contains("\"errorCode\":0"));
		assertEquals(404, replies.get(1));
		// A connection that never opens has no HTTP status, and onFailure reports 0 for it.
		assertEquals(0, replies.get(2));
	}

	private AsyncHttpResponseHandler handler() {
		return new AsyncHttpResponseHandler(RuntimeEnvironment.getApplication(), false) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				replies.add(new String(body, UTF_8));
			}

			@Override
			public void onFailure(int statusCode) {
				replies.add(statusCode);
			}
		};
	}
}
