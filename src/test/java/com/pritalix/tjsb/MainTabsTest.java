/*
 * Drives MainActivity's bottom bar. Each of six buttons, and the text label under it, selects a
 * tab. Each click is checked for the tab tag and the child activity, then every button's checked
 * state, label colour and parent background are compared, so exactly one tab may be highlighted.
 * Afterwards Back must only warn with a toast, and Menu must start TestActivity.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTabsTest extends AppTestCase {
	/**
	 * The four arrays are parallel: entry t of each describes the same tab. Adding or moving a tab
	 * means changing all four at the same index.
	 */
	static final int[] BUTTONS = {R.id.main_news, R.id.main_zc, R.id.main_ys, R.id.main_search, R.id.main_ybdir, R.id.main_more};
	static final int[] LABELS = {R.id.main_news_txt, R.id.main_zc_txt, R.id.main_ys_txt, R.id.main_search_txt, R.id.main_ybdir_txt, R.id.main_more_txt};
	static final String[] TAGS = {"__tab__news", "__tab__zc", "__tab__ys", "__tab__search", "__tab__dir", "__tab__more"};
	static final Class<?>[] SCREENS = {NewsMainActivity.class, SearchCzzgActivity.class, YSMainActivity.class,
			SearchMainActivity.class, YibaoDirMainActivity.class, MoreActivity.class};

	@Test
	public void bottomBarSelectsAndHighlightsBackWarnsMenuOpensTest() {
		MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
		TabHost tabs = main.getTabHost();
		int focus = main.getResources().getColor(R.color.main_bg_focus);
		int bg = main.getResources().getColor(R.color.main_bg);
		int white = main.getResources().getColor(R.color.white);
		int text = main.getResources().getColor(R.color.main_bottom_text);
		// buttons first, then labels: every click moves away from another tab
		for (int k = 0; k < 12; k++) {
			// k runs from 0 to 11 and t = k % 6. Clicks 0 to 5 hit the buttons and 6 to 11 hit the
			// labels; for example, k = 7 clicks LABELS[1] and expects "__tab__zc".
			int t = k % 6;
			click(main, k < 6 ? BUTTONS[t] : LABELS[t]);
			assertEquals(TAGS[t], tabs.getCurrentTabTag());
			Intent child = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(SCREENS[t].getName(), child.getComponent().getClassName());
			for (int j = 0; j < 6; j++) {
				RadioButton b = (RadioButton) main.findViewById(BUTTONS[j]);
				// The message names the click and the button, so a failure shows which pair was
				// wrong.
				assertEquals("click " + k + " button " + j, j == t, b.isChecked());
				assertEquals(j == t ? white : text, ((TextView) main.findViewById(LABELS[j])).getCurrentTextColor());
				// The highlight is read as a ColorDrawable on the button's parent. The cast throws
				// if that background becomes another drawable type.
				assertEquals(j == t ? focus : bg, ((ColorDrawable) ((View) b.getParent()).getBackground()).getColor());
			}
		}

		// A single Back press is expected only to show the exit message and leave the activity
		// running.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(main.getString(R.string.exit_msg), lastToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(TestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
