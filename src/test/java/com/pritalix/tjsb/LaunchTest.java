/*
 * Checks start-up. SplashActivity stores the device id from TelephonyManager, the version and the
 * channel on the application object, then finishes and hands over to MainActivity. MainActivity's
 * tab host must open on the policy tab, backed by SearchCzzgActivity. A second test builds the
 * plain policy screen and expects its title and empty-state text.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestCase {

	@Test
	public void launchInitialisesParamsAndOpensPolicyTab() {
		// The device id goes on the telephony shadow before the splash is built, because the
		// assertions below expect the splash to have read it during setup.
		shadowOf(app().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("860000000000001", app().deviceid);
		assertEquals("1.0", app().softver);
		assertEquals("normal", app().channelid);
		assertTrue(splash.isFinishing());
		MainActivity main = next(splash, MainActivity.class);
		TabHost tabs = main.getTabHost();
		assertEquals("__tab__zc", tabs.getCurrentTabTag());
		Intent child = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
		assertEquals(SearchCzzgActivity.class.getName(), child.getComponent().getClassName());
	}

	@Test
	public void emptyPolicyScreenShowsFaguiCx() {
		SearchCxjmActivity cx = Robolectric.buildActivity(SearchCxjmActivity.class).setup().get();
		// android.R.id.content holds the inflated layout as child 0. Inside it the test expects
		// the title TextView at index 0 and the empty-state TextView at index 1.
		ViewGroup root = (ViewGroup) ((ViewGroup) cx.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(cx.getString(R.string.zhengce_cx), ((TextView) root.getChildAt(0)).getText().toString());
		assertEquals(cx.getString(R.string.nothing), ((TextView) root.getChildAt(1)).getText().toString());
	}
}
