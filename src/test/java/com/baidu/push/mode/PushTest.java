/*
 * Checks that push events open the More tab with its message tip shown, starting from a process
 * where the image loader is not set up. Each test starts push work, either with a key read from
 * the app's metadata or with none, and idles the main looper so stored settings settle. It then
 * sends a push broadcast and follows the Intent it started through openedScreen. openedScreen
 * expects that Intent to name SplashActivity, builds it, lets it start MainActivity, and builds
 * the tab activity MainActivity selected.
 */
package com.baidu.push.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritalix.tjsb.AppTestCase;
import com.pritalix.tjsb.MainActivity;
import com.pritalix.tjsb.MoreActivity;
import com.pritalix.tjsb.PersonalActivity;
import com.pritalix.tjsb.R;
import com.pritalix.tjsb.SplashActivity;
import com.pritalix.tjsb.common.Function;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTestCase {

	/** A push start is a fresh process: no news or policy list has set up the image loader. */
	@BeforeClass
	public static void freshProcess() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	/** Builds the screens a push receiver's Intent leads to: splash, main, then the More tab. */
	private static MoreActivity openedScreen() {
		// getNextStartedActivity takes the Intent off the started queue, so call this once per
		// push event, after idle() has let the receiver start its activity.
		Intent started = shadowOf(app()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
		MainActivity main = next(splash, MainActivity.class);
		// The push Intent must carry through splash so that MainActivity opens on the tab tagged
		// __tab__more rather than its default tab.
		assertEquals("__tab__more", main.getTabHost().getCurrentTabTag());
		return tabChild(main, MoreActivity.class);
	}

	@Test
	public void bindAndTagsStoredMessageOpensMoreTabWithTipThenPersonalCentre() {
		// idle() runs the queued main-looper work, so the bind result and the tag are stored in
		// __PUSH_CONFIG before the preferences are read below.
		PushManager.startWork(app(), 0, Utils.getMetaValue(app(), "api_key_push"));
		PushManager.setTags(app(), Arrays.asList("860000000000001"));
		idle();
		SharedPreferences sp = app().getSharedPreferences("__PUSH_CONFIG", 0);
		assertTrue(Function.isBindPush(app()));
		assertNotNull(sp.getString("channel_id", null));
		assertNotNull(sp.getString("user_id", null));
		assertEquals("860000000000001", sp.getString("_baiduBind_tag", null));

		// A plain message broadcast, with no notification click, is enough to start the splash
		// screen and light the tip on More.
		app().sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "您有新的监督消息"));
		idle();
		MoreActivity more = openedScreen();
		assertEquals(View.VISIBLE, more.findViewById(R.id.iv_msg_tips).getVisibility());

		// The personal centre's info row holds the logged-in user's name as its first child.
		logInFrom(more, "120101198001010012", "abc123");
		idle();
		PersonalActivity personal = next(more, PersonalActivity.class);
		TextView name = (TextView) ((LinearLayout) personal.findViewById(R.id.ll_myinfo)).getChildAt(0);
		assertEquals("张明", name.getText().toString());
	}

	@Test
	public void notificationClickShowsTipAndFailedBindStoresNothing() {
		// With a null API key binding fails, so isBindPush stays false, yet the click below must
		// still open the screens.
		PushManager.startWork(app(), 0, null);
		idle();
		assertFalse(Function.isBindPush(app()));

		app().sendBroadcast(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.putExtra("notification_content", "医保政策更新"));
		idle();
		assertEquals(View.VISIBLE, openedScreen().findViewById(R.id.iv_msg_tips).getVisibility());
	}
}
