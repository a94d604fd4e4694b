/*
 * Covers the news screens. NewsMainActivity hosts NewsListActivity tabs whose pull-to-refresh list
 * shows a banner row and paged items, and an item opens in NewsInfoActivity. Page one of each
 * category is cached in DBNews, and an offline first load must still end cleanly. The static
 * helpers are shared with PaperTest and PolicyTest: pullList finds a list, title and tap address
 * visible rows by list position, opened reports the opened screen's title and URL tail, served
 * fetches a page from the configured server, loaded waits for a refresh, and pullDown fakes a
 * finger drag.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritalix.tjsb.data.NewsData;
import com.pritalix.tjsb.db.DBNews;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsTest extends AppTestCase {

	/** The banner's images live on images.example, which no test may reach. */
	@Before
	public void noImageDownloads() {
		// This runs before each test so the image loader never downloads from the network.
		ImageLoader.getInstance().denyNetworkDownloads(true);
	}

	static PullToRefreshListView pullList(Activity a, int id) {
		return (PullToRefreshListView) a.findViewById(id);
	}

	/** The title text of the visible list row at a list position (0 is the pull header). */
	static String title(PullToRefreshListView list, int position) {
		ListView lv = list.getRefreshableView();
		// List children are indexed from the first visible position. Subtracting
		// getFirstVisiblePosition turns a list position into a child index, so the row must be on
		// screen or getChildAt returns null.
		return ((TextView) lv.getChildAt(position - lv.getFirstVisiblePosition()).findViewById(R.id.item_title))
				.getText().toString();
	}

	static void tap(PullToRefreshListView list, int position) {
		ListView lv = list.getRefreshableView();
		// The position is passed as both the position and the id. idle() lets the click's started
		// activity be recorded before callers read it.
		lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
		idle();
	}

	/** The last loaded URL of the NewsInfoActivity that `from` opened, after its title. */
	static String opened(Activity from) {
		NewsInfoActivity info = next(from, NewsInfoActivity.class);
		return ((TextView) info.findViewById(R.id.txt_top_title)).getText() + " "
				+ shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl().replaceAll(".*/t/", "");
	}

	/** The stand-in's answer to GET /t/path: the status, then the page for a 200. */
	static String served(String path) throws IOException {
		// The page URL is built from the tjsb.server property by swapping "i.php" for the given
		// path.
		URL url = new URL(System.getProperty("tjsb.server").replace("i.php", path));
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		int code = c.getResponseCode();
		// The body is read only for a 200. Any other status returns just the code and a space,
		// which is what the startsWith("404 ") check relies on.
		return code + " " + (code == 200 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : "");
	}

	static NewsListActivity loaded(NewsListActivity a) {
		// Waits until refreshing stops, then idles so that adapter updates posted to the main
		// thread are applied before rows are read.
		waitFor(() -> !pullList(a, R.id.pull_refresh_list).isRefreshing());
		idle();
		return a;
	}

	static void pullDown(View v) {
		long t = SystemClock.uptimeMillis();
		// All events share one timestamp. The moves run from y = 70 to y = 890 in steps of 20, and
		// UP lands at 900, a drag after which the caller expects the list to be refreshing.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		for (int y = 70; y <= 900; y += 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
	}

	@Test
	public void newsTabsListPagesRefreshCacheAndOpenItems() throws IOException {
		NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		assertEquals("医保资讯", ((TextView) main.findViewById(R.id.txt_top_title)).getText().toString());
		NewsListActivity dt = loaded(tabChild(main, NewsListActivity.class));
		PullToRefreshListView list = pullList(dt, R.id.pull_refresh_list);
		// Row 0 is the pull header and row 1 the banner, whose pager is expected to hold six
		// pages.
		ViewPager banner = (ViewPager) list.getRefreshableView().getChildAt(1).findViewById(R.id.viewpager);
		assertEquals(6, banner.getAdapter().getCount());
		assertEquals("图片新闻6：医保大厅便民服务升级", title(list, 1));
		assertEquals("医保动态第60期：门诊特定病种待遇调整", title(list, 2));
		tap(list, 2);
		assertEquals("医保动态 n.php?nid=1", opened(dt));
		String page = served("n.php?nid=1");
		assertTrue(page, page.startsWith("200 ") && page.contains("<h1>医保动态第60期：门诊特定病种待遇调整</h1>"));
		assertTrue(served("n.php?nid=999999").startsWith("404 "));

		// After moving to the next page the back button must appear and next must hide, meaning no
		// further page is expected.
		click(dt, R.id.btn_next);
		waitFor(() -> dt.findViewById(R.id.btn_back).getVisibility() == View.VISIBLE);
		idle();
		assertEquals(View.GONE, dt.findViewById(R.id.btn_next).getVisibility());
		assertEquals("医保动态第10期：城乡居民医保参保缴费启动", title(list, 1));
		tap(list, 1);
		assertEquals("医保动态 n.php?nid=51", opened(dt));

		// Pulling down reloads page one, which hides back again and restores the first page's
		// rows.
		pullDown(list);
		assertTrue(list.isRefreshing());
		loaded(dt);
		assertEquals(View.GONE, dt.findViewById(R.id.btn_back).getVisibility());
		assertEquals("医保动态第60期：门诊特定病种待遇调整", title(list, 2));

		// A freshly built tab child shows page one straight away from the cache, without calling
		// loaded.
		NewsListActivity cached = tabChild(main, NewsListActivity.class);
		assertEquals("医保动态第60期：门诊特定病种待遇调整", title(pullList(cached, R.id.pull_refresh_list), 2));

		// Switching to the other tab loads a different category with its own rows and its own
		// detail title.
		main.findViewById(R.id.news_gg).performClick();
		NewsListActivity gg = loaded(tabChild(main, NewsListActivity.class));
		assertEquals("公告第55号：新增定点零售药店名单", title(pullList(gg, R.id.pull_refresh_list), 1));
		tap(pullList(gg, R.id.pull_refresh_list), 1);
		assertEquals("通知公告 n.php?nid=61", opened(gg));
	}

	@Test
	public void pageOneCacheRules() {
		NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		loaded(tabChild(main, NewsListActivity.class));
		// Storing a cid's rows replaces that cid's rows only; quotes survive.
		DBNews db = new DBNews(app());
		db.insert(Arrays.asList(news(69, "It's \"old\"")), 69);
		assertEquals(1, db.getNewsList(69).size());
		assertEquals(6, db.getNewsList(63).size());
		// Within 30 minutes of the last load the cache is shown and nothing is requested.
		NewsListActivity again = loaded(tabChild(main, NewsListActivity.class));
		assertEquals("It's \"old\"", title(pullList(again, R.id.pull_refresh_list), 2));
		// Later, page 1 is loaded again.
		again.share.saveStringValueToSharePreference("news_query_69", String.valueOf(System.currentTimeMillis() - 31 * 60000L));
		// The stored load time is now 31 minutes old, past the 30-minute window. This child
		// therefore requests page one again, and server rows replace the row inserted above.
		NewsListActivity late = loaded(tabChild(main, NewsListActivity.class));
		assertEquals("医保动态第60期：门诊特定病种待遇调整", title(pullList(late, R.id.pull_refresh_list), 2));
	}

	@Test
	public void offlineFirstLoadEndsTheLoading() {
		// A null active network makes the app treat the device as offline before the first load
		// starts.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		NewsListActivity dt = tabChild(main, NewsListActivity.class);
		idle();
		assertEquals(app().getString(R.string.dialog_net_error), lastToast());
		// Even offline, the progress bar must hide and the list must stop refreshing rather than
		// stay in the loading state.
		assertEquals(View.GONE, dt.findViewById(R.id.progress_ll).getVisibility());
		assertFalse(pullList(dt, R.id.pull_refresh_list).isRefreshing());
	}

	private static NewsData news(int cid, String title) {
		// Only cid and title are set, which is all the cache rules test and the row title need.
		NewsData d = new NewsData();
		d.cid = cid;
		d.title = title;
		return d;
	}
}
