/*
 * Checks the policy search. The policy tab's SearchCzzgActivity loads recommended documents into a
 * pull list and sends keyword, document number, type and date searches to NewsListActivity, whose
 * title shows the hit count. ZhengCeMainActivity hosts the same search screen for news types 71
 * and 72, passed on through the "newstype" extra. NewsTest's list helpers are reused, and ready()
 * waits on this screen's pull_refr_list the way NewsTest.loaded waits on pull_refresh_list.
 */
package com.pritalix.tjsb;

import static com.pritalix.tjsb.NewsTest.loaded;
import static com.pritalix.tjsb.NewsTest.opened;
import static com.pritalix.tjsb.NewsTest.pullList;
import static com.pritalix.tjsb.NewsTest.tap;
import static com.pritalix.tjsb.NewsTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PolicyTest extends AppTestCase {

	static SearchCzzgActivity ready(SearchCzzgActivity a) {
		// This is the same wait-then-idle as NewsTest.loaded, but this screen's list uses a
		// different id.
		waitFor(() -> !pullList(a, R.id.pull_refr_list).isRefreshing());
		idle();
		return a;
	}

	static String topTitle(Activity a) {
		return ((TextView) a.findViewById(R.id.txt_top_title)).getText().toString();
	}

	@Test
	public void policyTabLoadsRecommendedAndSearches() throws IOException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SearchCzzgActivity search = ready(tabChild(main, SearchCzzgActivity.class));
		PullToRefreshListView recommended = pullList(search, R.id.pull_refr_list);
		// getCount includes non-document rows: six documents plus two other rows give 8. The empty
		// case below expects just those 2.
		assertEquals(6 + 2, recommended.getRefreshableView().getCount());
		assertEquals("关于调整2013年度城镇职工基本医疗保险缴费基数的通知", title(recommended, 1));
		assertEquals("关于2013年生育保险待遇标准的通知", title(recommended, 3));
		tap(recommended, 1);
		assertEquals("政策法规详情 n.php?nid=10001", opened(search));
		String page = NewsTest.served("n.php?nid=10001");
		assertTrue(page, page.contains("文号：津人社局发〔2013〕1号") && page.contains("类型：规范性文件"));

		setText(search, R.id.edt_keyword, "通知");
		setText(search, R.id.edt_wenhao, "津人社局发");
		((Spinner) search.findViewById(R.id.spinner_zc_type)).setSelection(4);
		// The spinner's selection is applied through a posted callback. idle() runs it before the
		// search reads the type.
		idle();
		click(search, R.id.btn_search);
		NewsListActivity found = loaded(next(search, NewsListActivity.class));
		// The title carries the server's hit count in parentheses.
		assertEquals("政策法规(12条)", topTitle(found));
		PullToRefreshListView rows = pullList(found, R.id.pull_refresh_list);
		assertEquals("关于2013年医保药品目录执行有关问题的通知", title(rows, 2));
		tap(rows, 2);
		assertEquals("政策法规 n.php?nid=10010", opened(found));
	}

	@Test
	public void policyTabsHostTypes71And72() {
		ZhengCeMainActivity main = Robolectric.buildActivity(ZhengCeMainActivity.class).setup().get();
		assertEquals("政策法规", topTitle(main));
		assertTrue(((RadioButton) main.findViewById(R.id.news_cz)).isChecked());
		// The first tab's content intent carries newstype 71. The second tab's search must pass 72
		// on to the results.
		assertEquals(71, shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent()
				.getIntExtra("newstype", 0));
		main.findViewById(R.id.news_cx).performClick();
		SearchCzzgActivity cx = ready(tabChild(main, SearchCzzgActivity.class));
		setText(cx, R.id.edt_date, "20121201");
		click(cx, R.id.btn_search);
		// peek leaves the intent queued, so next() can still build the results screen from it.
		assertEquals(72, shadowOf(cx).peekNextStartedActivity().getIntExtra("newstype", 0));
		NewsListActivity found = loaded(next(cx, NewsListActivity.class));
		assertEquals("政策法规(1条)", topTitle(found));
		assertEquals("关于调整2012年度城镇职工基本医疗保险缴费基数的通知", title(pullList(found, R.id.pull_refresh_list), 1));
	}

	@Test
	public void searchFormChecksAndNoMatch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SearchCzzgActivity search = ready(tabChild(main, SearchCzzgActivity.class));
		click(search, R.id.btn_search);
		assertEquals("请至少输入一个关键字！", lastToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		// A date counts only with all 8 digits.
		setText(search, R.id.edt_date, "2012");
		click(search, R.id.btn_search);
		assertNull(shadowOf(search).getNextStartedActivity());

		// The short date is cleared so the keyword alone decides the search.
		setText(search, R.id.edt_date, "");
		setText(search, R.id.edt_keyword, "没有这份文件");
		click(search, R.id.btn_search);
		NewsListActivity none = loaded(next(search, NewsListActivity.class));
		assertEquals("暂无相关数据", lastToast());
		assertEquals("政策法规", topTitle(none));
		// With no hits only the two non-document rows remain, and the title has no count.
		assertEquals(2, pullList(none, R.id.pull_refresh_list).getRefreshableView().getCount());
	}
}
