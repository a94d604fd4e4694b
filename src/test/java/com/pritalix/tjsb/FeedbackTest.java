/*
 * Checks the consultation and complaint screens that open from the More screen. Hotline buttons
 * start call intents. The feedback form inside a tab host checks the contact and the content, asks
 * for login before sending, and shows a success toast once sent. The helpers chain together:
 * zxts() reaches ZxtsActivity from MoreActivity, feedback() follows its button to
 * FeedbackActivity, and item() builds the current tab's FeedbackItemActivity. A test that wants
 * the complaint form must therefore switch tabs, as with rbt_ts, before calling item().
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class FeedbackTest extends AppTestCase {

	private static FeedbackActivity feedback(ZxtsActivity zxts) {
		click(zxts, R.id.btn_feedback);
		return next(zxts, FeedbackActivity.class);
	}

	private static ZxtsActivity zxts() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		click(more, R.id.ll_feedback);
		return next(more, ZxtsActivity.class);
	}

	/** The current tab's FeedbackItemActivity, built as a child of the tab host. */
	private static ActivityController<FeedbackItemActivity> item(FeedbackActivity host) {
		// The tab host does not run its child here. The content intent is read from the current
		// tab spec's shadow and asserted to target FeedbackItemActivity before it is built by
		// hand.
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(FeedbackItemActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<FeedbackItemActivity> c = Robolectric.buildActivity(FeedbackItemActivity.class, intent);
		// The parent is set before setup() so that the child's lifecycle callbacks already see the
		// tab host as their parent, as a real tab child would.
		shadowOf(c.get()).setParent(host);
		return c.setup();
	}

	@Test
	public void hotlinesDialAndSuggestionIsSentAfterLogin() {
		ZxtsActivity z = zxts();
		int[] buttons = { R.id.btn_tel_ts, R.id.btn_tel_gy, R.id.btn_tel_yw };
		String[] numbers = { "tel:022-12333", "tel:12333", "tel:4000000000" };
		// Index i pairs a hotline button with its expected tel: URI, so both arrays must keep the
		// same length and order.
		for (int i = 0; i < buttons.length; i++) {
			click(z, buttons[i]);
			Intent call = shadowOf(z).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals(numbers[i], call.getDataString());
		}
		ActivityController<FeedbackItemActivity> c = item(feedback(z));
		FeedbackItemActivity a = c.get();
		assertEquals("建议内容", ((TextView) a.findViewById(R.id.feedback_tv)).getText().toString());
		setText(a, R.id.feedback_content, "希望增加夜间门诊");
		click(a, R.id.btn_submit);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请先登录", shadowOf(ask).getMessage().toString());
		// Confirming the login prompt is expected to start LoginActivity. idle() lets work posted
		// by the click run before the started intent is read.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		loginSeeded(1, "13800000001", "120101198001010012", "张明", 0);
		// Pausing then resuming makes the form read the now logged-in user, which is why the
		// contact field is expected to hold the seeded mobile number.
		c.pause().resume();
		assertEquals("13800000001", ((TextView) a.findViewById(R.id.feedback_contact)).getText().toString());
		click(a, R.id.btn_submit);
		// The submission finishes asynchronously, so the test waits for the screen to finish
		// before it reads the toast.
		waitFor(() -> a.isFinishing());
		assertEquals("提交成功，感谢您的反馈！", lastToast());
	}

	@Test
	public void complaintChecksContactThenContent() {
		loginSeeded(1, "13800000001", "120101198001010012", "张明", 0);
		FeedbackActivity host = feedback(zxts());
		click(host, R.id.rbt_ts);
		FeedbackItemActivity a = item(host).get();
		assertEquals("投诉内容", ((TextView) a.findViewById(R.id.feedback_tv)).getText().toString());
		// A seven-digit number is neither a full mobile number nor an email. The contact check
		// therefore fails first even though the content is filled.
		setText(a, R.id.feedback_contact, "1380000");
		setText(a, R.id.feedback_content, "x");
		click(a, R.id.btn_submit);
		assertEquals("请输入正确的手机号码或电子邮箱", lastToast());
		setText(a, R.id.feedback_contact, "zm@example.com");
		// Whitespace-only content is expected to count as empty. After both failures the screen
		// must still be open.
		setText(a, R.id.feedback_content, "  ");
		click(a, R.id.btn_submit);
		assertEquals("请输入反馈内容", lastToast());
		idle();
		assertFalse(a.isFinishing());
	}
}
