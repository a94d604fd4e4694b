/*
 * Tests the directory screens: the drug and treatment search forms in YibaoDirMainActivity's tabs,
 * their result lists, paging and detail screens. Forms are built as tab children, filled by
 * choosing labels in row groups and typing keywords, and their search button starts a result
 * activity that next() builds. rows() waits for the progress row to hide before counting adapter
 * rows, so each count is taken after a page has loaded. A page holds up to 100 rows: 105 drugs
 * give 100 and 5, and 111 items give 100 and 11.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DirectoryTest extends AppTestCase {

	/**
	 * Joins the texts of the given views with a bar between each, so a detail screen is compared
	 * as one string; an empty field shows as two bars side by side.
	 */
	private static String text(Activity a, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(s.length() > 0 ? "|" : "").append(((TextView) a.findViewById(id)).getText());
		}
		return s.toString();
	}

	/**
	 * Gathers the text of every TextView, radio buttons included, two levels down in a row group,
	 * in row then column order.
	 */
	private static List<String> labels(Activity a, int groupId) {
		List<String> out = new ArrayList<String>();
		ViewGroup group = (ViewGroup) a.findViewById(groupId);
		for (int r = 0; r < group.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) group.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				if (row.getChildAt(c) instanceof TextView) {
					out.add(((TextView) row.getChildAt(c)).getText().toString());
				}
			}
		}
		return out;
	}

	/** Waits for the page in progress and gives the rows shown. */
	private static int rows(Activity a) {
		// Counting before progress_ll hides would read the previous page's rows.
		waitFor(() -> a.findViewById(R.id.progress_ll).getVisibility() == View.GONE);
		return ((ListView) a.findViewById(R.id.listview)).getAdapter().getCount();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static <T extends Activity> T search(Activity form, Class<T> type) {
		click(form, R.id.btn_search);
		return next(form, type);
	}

	@Test
	public void drugClassSwapsSubClassesResultsPageAndDetailShowsEveryField() {
		YibaoDirMainActivity tabs = Robolectric.buildActivity(YibaoDirMainActivity.class).setup().get();
		DirYpActivity form = tabChild(tabs, DirYpActivity.class);
		// With no class chosen, all 34 sub-classes are offered; choosing a class narrows them to
		// that class's own.
		assertEquals(34, labels(form, R.id.col_sub_class).size());
		choose(form, R.id.col_class, "中成药");
		List<String> zcy = labels(form, R.id.col_sub_class);
		assertTrue(zcy.contains("内科用药"));
		assertFalse(zcy.contains("抗微生物药物"));
		choose(form, R.id.col_class, "西药");
		assertTrue(labels(form, R.id.col_sub_class).contains("抗微生物药物"));
		// Resetting to 不限 makes the search cover all 105 drugs.
		choose(form, R.id.col_class, "不限");

		SearchYpActivity list = search(form, SearchYpActivity.class);
		assertEquals(100, rows(list));
		assertEquals("医保药品搜索(105条)", text(list, R.id.txt_top_title));
		// Page 1 has no back button.
		assertFalse(shown(list, R.id.btn_back));
		click(list, R.id.btn_next);
		assertEquals(5, rows(list));
		// Page 2 holds the remaining 5 of 105, and next hides on the last page.
		assertEquals("当前第2页，共2页", lastToast());
		assertFalse(shown(list, R.id.btn_next));
		click(list, R.id.btn_back);
		assertEquals(100, rows(list));

		((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		YpInfoActivity info = next(list, YpInfoActivity.class);
		// The first row's detail fills all 23 views in order; class4 and class5 are empty here,
		// hence the two bars together.
		assertEquals("阿莫西林|羟氨苄青霉素|西药|抗微生物药物|青霉素类|||胶囊|0.25g×24粒|盒|盒|0.25g×24粒|9.60|1"
				+ "|津卫制药有限公司|9.60|国药准字H12000001|敏感菌所致的呼吸道、泌尿道感染。|是|否|是|是|口服，成人一次0.5g，每6～8小时一次。",
				text(info, R.id.txt_name, R.id.txt_alias, R.id.txt_class1, R.id.txt_class2, R.id.txt_class3,
						R.id.txt_class4, R.id.txt_class5, R.id.txt_form, R.id.txt_standard, R.id.txt_unit,
						R.id.txt_danwei, R.id.txt_ggms, R.id.txt_zxbz, R.id.txt_bzcl, R.id.txt_qiye, R.id.txt_price,
						R.id.txt_identifier, R.id.txt_suit, R.id.txt_isbasic, R.id.txt_ismente, R.id.txt_isyibao,
						R.id.txt_yimingku, R.id.txt_method));
	}

	@Test
	public void treatmentItemsSendAllForAnyClassPageAndShowDetail() {
		YibaoDirMainActivity tabs = Robolectric.buildActivity(YibaoDirMainActivity.class).setup().get();
		click(tabs, R.id.search_zlxm);
		DirZlActivity form = tabChild(tabs, DirZlActivity.class);
		SearchZlxmActivity list = search(form, SearchZlxmActivity.class);
		// A form left on its default class sends the literal all as the class extra.
		assertEquals("all", list.getIntent().getStringExtra("__extra_class"));
		assertEquals(100, rows(list));
		assertEquals("诊疗项目搜索(111条)", text(list, R.id.txt_top_title));
		click(list, R.id.btn_next);
		// Page 2 holds the last 11 of 111 rows, so position 10 is its final row.
		assertEquals(11, rows(list));
		((ListView) list.findViewById(R.id.listview)).performItemClick(null, 10, 10);
		ZlxmInfoActivity info = next(list, ZlxmInfoActivity.class);
		assertEquals("血液制品收费|全血输注|一级|10%|200ml|176.00元|一级医院收费标准|乙类|天津市医疗服务价格目录",
				text(info, R.id.txt_class, R.id.txt_name, R.id.txt_level, R.id.txt_percent, R.id.txt_units,
						R.id.txt_standard, R.id.txt_comment, R.id.txt_payment, R.id.txt_according));
	}

	@Test
	public void classAndKeywordNarrowResultsAndPagingStopsAtBounds() {
		YibaoDirMainActivity tabs = Robolectric.buildActivity(YibaoDirMainActivity.class).setup().get();
		DirYpActivity yp = tabChild(tabs, DirYpActivity.class);
		choose(yp, R.id.col_class, "中成药");
		choose(yp, R.id.col_sub_class, "内科用药");
		setText(yp, R.id.edt_keyword, "丸");
		SearchYpActivity drugs = search(yp, SearchYpActivity.class);
		// Class, sub-class and keyword together leave 15 drugs on a single page, so next is
		// hidden.
		assertEquals(15, rows(drugs));
		assertFalse(shown(drugs, R.id.btn_next));
		// Pressing the hidden next and back buttons anyway must not start a load, so the progress
		// row stays hidden.
		click(drugs, R.id.btn_next);
		click(drugs, R.id.btn_back);
		assertFalse(shown(drugs, R.id.progress_ll));

		click(tabs, R.id.search_zlxm);
		DirZlActivity zl = tabChild(tabs, DirZlActivity.class);
		choose(zl, R.id.col_class, "门诊费");
		setText(zl, R.id.edt_keyword, "诊查费");
		assertEquals(12, rows(search(zl, SearchZlxmActivity.class)));
		setText(zl, R.id.edt_keyword, "无此项目");
		SearchZlxmActivity none = search(zl, SearchZlxmActivity.class);
		// rows() is called here only to wait for loading to end; with no match the empty view
		// replaces the list.
		rows(none);
		assertTrue(shown(none, R.id.ll_none));
		assertFalse(shown(none, R.id.listview));
	}
}
