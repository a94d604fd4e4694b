package com.pritalix.tjsb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pritalix.tjsb.common.GlobalData;
import com.pritalix.tjsb.data.UserInfo;
import com.pritalix.tjsb.stub.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: one backend stand-in per test JVM on a free loopback port, set as the
 * tjsb.server setting before net.API is loaded (a system property, so it holds across sandboxes).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/** The stand-in, in the sandbox that started it. */
	protected static BackendServer server;

	@BeforeClass
	public static void startServer() {
		if (System.getProperty("tjsb.server") == null) {
			server = BackendServer.start(0);
			System.setProperty("tjsb.server", "http://127.0.0.1:" + server.getPort() + "/t/i.php");
		}
	}

	/** Runs the main looper until the condition holds; AsyncTask work runs on other threads. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last toast's text, for plain toasts and for the app's own toast layout alike. */
	protected static String lastToast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		String text = ShadowToast.getTextOfLatestToast();
		if (text != null && text.length() > 0) {
			return text;
		}
		View view = ShadowToast.getLatestToast().getView();
		TextView txt = view == null ? null : (TextView) view.findViewById(R.id.toast_txt);
		return txt == null ? null : txt.getText().toString();
	}

	/** Builds the activity the given one started last (a test never builds that Intent itself). */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static GlobalData app() {
		return (GlobalData) RuntimeEnvironment.getApplication();
	}

	/** Logs a seeded user in the way LoginActivity leaves it (see stubs/server/data). */
	protected static UserInfo loginSeeded(int uid, String mobile, String card, String name, int type) {
		UserInfo user = new UserInfo();
		user.uid = uid;
		user.sessionid = "s" + uid;
		user.mobile = mobile;
		user.card = card;
		user.name = name;
		user.type = type;
		app().setUserInfo(user);
		return user;
	}

	/** Logs in from More's personal centre row and waits until the login screen closes. */
	protected static void logInFrom(MoreActivity more, String user, String pwd) {
		click(more, R.id.ll_person_center);
		LoginActivity login = next(more, LoginActivity.class);
		setText(login, R.id.edt_user, user);
		setText(login, R.id.edt_pwd, pwd);
		click(login, R.id.btn_login);
		waitFor(() -> login.isFinishing());
	}

	protected static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		if (v == null) {
			throw new AssertionError("no view " + Integer.toHexString(id));
		}
		v.performClick();
	}

	protected static void setText(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** Builds the current tab's activity from the tab's own Intent, as a child of the host. */
	protected static <T extends Activity> T tabChild(TabActivity host, Class<T> type) {
		Intent intent = shadowOf(shadowOf(host.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		if (!type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
		}
		ActivityController<T> c = Robolectric.buildActivity(type, intent);
		shadowOf(c.get()).setParent(host);
		return c.setup().get();
	}

	/** Clicks the button labelled label in one of the app's row choice groups (widget.RadioGroup). */
	protected static void choose(Activity activity, int groupId, String label) {
		ViewGroup group = (ViewGroup) activity.findViewById(groupId);
		for (int r = 0; r < group.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) group.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				View b = row.getChildAt(c);
				if (b instanceof RadioButton && label.equals(((RadioButton) b).getText().toString())) {
					b.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no choice " + label);
	}
}
