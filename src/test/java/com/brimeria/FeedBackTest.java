/*
 * Drives feedback screens through submit, which fills EditTexts by id and taps the 提交 text. It
 * then reads the stub server's stored messages by reflection to see what actually arrived. Because
 * the server is static in Harness and outlives each test, the tests take the list size before
 * sending and read the new entry at that index. Negative cases wait briefly and then check that
 * the list size and the screen's finishing state are unchanged.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.soltanix.base.BaseFeedBackActivity;
import com.soltanix.pojo.User;
import com.zaltatec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Feedback in the three skins: the checks of the form, the message the server stores, the screen closing. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest extends ModuleHarness {

	@Test
	public void skin4MessageStoredAndScreenCloses() throws Exception {
		messageSent(FeedBackActivity.class);
	}

	@Test
	public void skin5MessageStoredAndScreenCloses() throws Exception {
		messageSent(Skin5FeedBackActivity.class);
	}

	private void messageSent(Class<? extends BaseFeedBackActivity> type) throws Exception {
		BaseFeedBackActivity screen = start(type, "navigate", menu(7, "意见反馈"));
		// The list already holds messages from earlier tests, so the new one is expected at index
		// before.
		int before = messages().size();
		submit(screen, R.id.tel, "13912345678", R.id.email, "li@example.com", R.id.body, "希望增加夜间配送");
		// The reply arrives on a background thread; the screen finishing is taken as the sign the
		// send completed.
		waitFor(screen::isFinishing);
		assertEquals(before + 1, messages().size());
		// Reads the stored message at index before, right after the earlier entries, and checks
		// its phone, email and message keys.
		Map<String, String> message = messages().get(before);
		assertEquals(Arrays.asList("13912345678", "li@example.com", "希望增加夜间配送"),
				Arrays.asList(message.get("phone"), message.get("email"), message.get("message")));
	}

	/** Phone, then email, then body are checked, and only the first fault is told; nothing is sent. */
	@Test
	public void checksInOrderSendNothing() throws Exception {
		for (Class<? extends BaseFeedBackActivity> type : Arrays.asList(FeedBackActivity.class, Skin5FeedBackActivity.class)) {
			BaseFeedBackActivity screen = start(type, "navigate", menu(7, "意见反馈"));
			assertEquals("意见反馈", ((TextView) screen.findViewById(R.id.title)).getText().toString());
			// A 10-digit phone fails first; the empty email and body are then not reported, as
			// only the latest toast is checked.
			submit(screen, R.id.tel, "1391234567", R.id.email, "", R.id.body, "");
			assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
			// An email of a single space counts as missing, so blank input is trimmed before the
			// check.
			submit(screen, R.id.tel, "13912345678", R.id.email, " ", R.id.body, "");
			assertEquals("邮箱必须填写", ShadowToast.getTextOfLatestToast());
			// A body of only spaces is likewise rejected once phone and email pass.
			submit(screen, R.id.tel, "13912345678", R.id.email, "li@example.com", R.id.body, "  ");
			assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
			// The pause and idle give any stray request time to finish; an unchanged toast and a
			// screen still open show nothing was sent.
			Thread.sleep(200);
			idle();
			assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
			assertFalse(screen.isFinishing());
		}
	}

	/** Skin 6 asks for a title, sends nothing without a stored user, and sends with the user's phone and email. */
	@Test
	public void skin6SendsForTheStoredUserOnly() throws Exception {
		Skin6FeedBackActivity screen = start(Skin6FeedBackActivity.class, "navigate", menu(7, "意见反馈"));
		int before = messages().size();
		// A title of one space is refused before the message is looked at.
		submit(screen, R.id.feedback_title, " ", R.id.feedback_message, "希望增加夜间配送");
		assertEquals("标题必须填写", ShadowToast.getTextOfLatestToast());
		// No user is stored yet, so this valid form must not reach the server.
		submit(screen, R.id.feedback_title, "配送", R.id.feedback_message, "希望增加夜间配送");
		Thread.sleep(200);
		idle();
		assertEquals(before, messages().size());
		assertFalse(screen.isFinishing());

		User user = new User();
		user.setUserName("test");
		user.setPhone("13800000000");
		user.setEmail("test@example.com");
		// Stores the user through the screen's own DataHelper, so the next submit finds it.
		screen.getHelper().getUserDataDao().create(user);
		submit(screen, R.id.feedback_title, "配送", R.id.feedback_message, "希望增加夜间配送");
		waitFor(screen::isFinishing);
		Map<String, String> message = messages().get(before);
		// Phone and email come from the stored user, since this form has no fields for them.
		assertEquals(Arrays.asList("配送", "13800000000", "test@example.com", "希望增加夜间配送"), Arrays.asList(
				message.get("title"), message.get("phone"), message.get("email"), message.get("message")));
	}

	/** Fills the fields (id, text pairs) and taps 提交. */
	private static void submit(Activity screen, Object... fields) {
		// Arguments alternate an Integer view id and its String text; an odd count would overrun
		// the array at fields[i + 1].
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		// Harness.tap clicks the first visible 提交 text that has a click listener on itself or a
		// parent.
		tap(screen.getWindow().getDecorView(), "提交");
	}

	/** The messages the server has stored. */
	@SuppressWarnings("unchecked")
	private static List<Map<String, String>> messages() throws Exception {
		// messages is a private field of the server's runtime class, so it is opened by
		// reflection.
		Field messages = server.getClass().getDeclaredField("messages");
		messages.setAccessible(true);
		// Returns the server's own list, so later calls see messages added after this one.
		return (List<Map<String, String>>) messages.get(server);
	}
}
