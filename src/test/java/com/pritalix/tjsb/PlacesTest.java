/*
 * Checks the hospital and pharmacy searches under SearchMainActivity. A form with a keyword and
 * column choices opens a result list titled with its count. A row opens a detail screen whose
 * phone row starts a call and whose map row starts MapActivity with the place's name or address.
 * An empty result shows a placeholder instead of the list, and going offline stops a search before
 * any screen opens. loaded waits until the progress bar hides, then returns the list view.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PlacesTest extends AppTestCase {

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ListView loaded(android.app.Activity a) {
		// A hidden progress bar marks the end of the request for both a filled and an empty
		// result.
		waitFor(() -> a.findViewById(R.id.progress_ll).getVisibility() == View.GONE);
		return (ListView) a.findViewById(R.id.listview);
	}

	@Test
	public void hospitalsFilteredByAreaLevelClassAndKeywordOpenDetailCallAndMap() {
		SearchMainActivity tabs = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
		DdyyActivity form = tabChild(tabs, DdyyActivity.class);
		// The keyword carries surrounding spaces. The expected two matches show they are ignored.
		setText(form, R.id.edt_keyword, " 医院 ");
		choose(form, R.id.col_area, "南开");
		choose(form, R.id.col_class, "综合");
		click(form, R.id.btn_search);
		SearchDdyyActivity list = next(form, SearchDdyyActivity.class);
		ListView rows = loaded(list);
		// The count appears in parentheses only when rows exist. The empty case below expects the
		// bare title.
		assertEquals("定点医院搜索(2条)", text(list, R.id.txt_top_title));
		assertEquals(2, rows.getAdapter().getCount());
		// Position 1 picks the second of the two results.
		rows.performItemClick(null, 1, 1);
		DdyyInfoActivity info = next(list, DdyyInfoActivity.class);
		assertEquals("天津市南开医院", text(info, R.id.txt_name));
		assertEquals("南开区长江道6号", text(info, R.id.txt_address));
		// Joining four fields with spaces checks them all in one assertion.
		assertEquals("南开 二级 综合 022-60360009", text(info, R.id.txt_area) + " " + text(info, R.id.txt_level)
				+ " " + text(info, R.id.txt_class) + " " + text(info, R.id.txt_tel));
		click(info, R.id.ll_tel);
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:022-60360009", call.getDataString());
		click(info, R.id.ll_map);
		Intent map = shadowOf(info).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("天津市南开医院", map.getStringExtra("__extra_name"));
	}

	@Test
	public void pharmaciesFilteredByAreaAndKeywordOpenDetailCallAndMap() {
		SearchMainActivity tabs = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
		// The pharmacy tab must be selected before reading the tab child, otherwise the hospital
		// form would still be current.
		click(tabs, R.id.search_ddyd);
		DdydActivity form = tabChild(tabs, DdydActivity.class);
		setText(form, R.id.edt_keyword, "同仁堂");
		choose(form, R.id.col_area, "河北");
		click(form, R.id.btn_search);
		SearchDdydActivity list = next(form, SearchDdydActivity.class);
		ListView rows = loaded(list);
		assertEquals("定点药店搜索(1条)", text(list, R.id.txt_top_title));
		// Position 0 is the only row in this result.
		rows.performItemClick(null, 0, 0);
		DdydInfoActivity info = next(list, DdydInfoActivity.class);
		assertEquals("同仁堂药店河北店 河北区金钟河大街101号 河北 022-60370004", text(info, R.id.txt_name) + " "
				+ text(info, R.id.txt_address) + " " + text(info, R.id.txt_area) + " " + text(info, R.id.txt_tel));
		click(info, R.id.ll_tel);
		assertEquals("tel:022-60370004", shadowOf(info).getNextStartedActivity().getDataString());
		click(info, R.id.ll_map);
		Intent map = shadowOf(info).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("河北区金钟河大街101号", map.getStringExtra("__extra_address"));
	}

	@Test
	public void noMatchShowsEmptyViewAndNoNetworkIsRefused() {
		SearchMainActivity tabs = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
		DdyyActivity form = tabChild(tabs, DdyyActivity.class);
		choose(form, R.id.col_area, "宝坻");
		click(form, R.id.btn_search);
		SearchDdyyActivity list = next(form, SearchDdyyActivity.class);
		loaded(list);
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_none).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.listview).getVisibility());
		assertEquals("定点医院搜索", text(list, R.id.txt_top_title));

		// Offline is set on the same form after a search that worked, so only the network state
		// differs.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(form, R.id.btn_search);
		// No activity may start, and the client-side network message must be shown instead.
		assertNull(shadowOf(form).getNextStartedActivity());
		assertEquals(app().getString(R.string.client_err_net), lastToast());
	}
}
