/*
 * Checks the debug screen opened by the main screen's menu key, whose buttons each fetch one data
 * set and log its lines under the tag test. fetch clears the log, clicks, then polls until a line
 * starting with the set's closing marker appears. The sizes asserted are therefore all lines
 * logged for that one button.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class DebugTest extends AppTestCase {

	private static List<String> logged() {
		List<String> out = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("test")) {
			out.add(item.msg);
		}
		return out;
	}

	/** Clicks the button and waits until the debug screen has logged what ends the data set. */
	private static List<String> fetch(TestActivity a, int button, String last) {
		// Clearing first keeps lines from the previous button out of the count.
		ShadowLog.clear();
		click(a, button);
		waitFor(() -> logged().stream().anyMatch(m -> m.startsWith(last)));
		return logged();
	}

	@Test
	public void menuOpensDebugScreenWhoseButtonsLogDataSets() {
		MainActivity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		TestActivity a = next(main, TestActivity.class);

		List<String> areas = fetch(a, R.id.btn_area, "开发区");
		assertEquals(19, areas.size());
		assertEquals("和平", areas.get(0));
		List<String> classes = fetch(a, R.id.btn_ypclass, "专科特殊用药物");
		assertEquals(24, classes.size());
		assertTrue(classes.contains("抗微生物药物"));
		// The debug screen asks for the drugs of class 中成药, sub-class 内科用药: 21 of them.
		List<String> drugs = fetch(a, R.id.btn_yplist, "class1:");
		// The list logs a page line, and only 20 drug lines with both class names are on page 1 of
		// 2.
		assertTrue(drugs.contains("currpage:1   totalpage:2"));
		assertEquals(20, drugs.stream().filter(m -> m.startsWith("class1:中成药   class2:内科用药")).count());
		List<String> news = fetch(a, R.id.btn_newslist, "currpage:");
		// 61 lines in all, with the page line first and the first news row next.
		assertEquals(61, news.size());
		assertEquals("currpage:1   totalpage:1", news.get(0));
		assertTrue(news.get(1).startsWith("nid:10001   cid:71   title:关于调整2013年度"));
	}
}
