/*
 * Tests doctor and pharmacist search from YSMainActivity's tabs, plus the doctor detail, rating
 * and complaint screens. form() opens the tab for a button and builds its activity. search()
 * presses the form's search button, builds the SearchDoctorActivity it started, and waits until
 * that screen's progress row is hidden. Rows come back as DoctorData; a doctor search yields type
 * 1 and a pharmacist search type 2.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pritalix.tjsb.data.DoctorData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class DoctorTest extends AppTestCase {

	/** Opens YSMainActivity on the tab of the given button and builds that tab's activity. */
	private static <T extends BaseActivity> T form(int tab, Class<T> type) {
		YSMainActivity ys = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		click(ys, tab);
		return tabChild(ys, type);
	}

	/** Presses search on the form and waits for SearchDoctorActivity's answer. */
	private static SearchDoctorActivity search(BaseActivity form) {
		click(form, R.id.btn_search);
		SearchDoctorActivity list = next(form, SearchDoctorActivity.class);
		// The list loads off the main thread, and waiting on progress_ll makes the counts and
		// titles read below come from the finished request.
		waitFor(() -> list.findViewById(R.id.progress_ll).getVisibility() == View.GONE);
		return list;
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void doctorSearchByFormTitleListsMatchesWithCount() {
		YiShiSearchActivity form = form(R.id.yishi, YiShiSearchActivity.class);
		Spinner zhichen = (Spinner) form.findViewById(R.id.spinner_zhichen);
		// Each returned row must carry the title chosen here.
		zhichen.setSelection(1);
		assertEquals("主任医师", zhichen.getSelectedItem().toString());
		SearchDoctorActivity list = search(form);
		ListView lv = (ListView) list.findViewById(R.id.listview);
		assertTrue(lv.getCount() > 0);
		// The top title repeats the number of rows in brackets.
		assertEquals("医保医师搜索(" + lv.getCount() + "条)", text(list, R.id.txt_top_title));
		for (int i = 0; i < lv.getCount(); i++) {
			DoctorData d = (DoctorData) lv.getItemAtPosition(i);
			assertEquals("主任医师", d.zhic);
			assertEquals(1, d.type);
		}
	}

	@Test
	public void pharmacistSearchPagesWithinBoundsAndShowsEmptyView() {
		YaoShiSearchActivity form = form(R.id.yaoshi, YaoShiSearchActivity.class);
		SearchDoctorActivity list = search(form);
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// 120 pharmacists split into 100 on page 1 and 20 on page 2.
		assertEquals("医保药师搜索(120条)", text(list, R.id.txt_top_title));
		assertEquals(100, lv.getCount());
		assertEquals(2, ((DoctorData) lv.getItemAtPosition(0)).type);
		assertEquals(View.GONE, list.findViewById(R.id.btn_back).getVisibility());
		click(list, R.id.btn_next);
		// The page toast marks that the new page has loaded.
		waitFor(() -> "当前第2页，共2页".equals(lastToast()));
		assertEquals(20, lv.getCount());
		assertEquals(View.GONE, list.findViewById(R.id.btn_next).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.btn_back).getVisibility());
		// Next is hidden on the last page; pressing it anyway loads nothing, so the 20 rows stay.
		click(list, R.id.btn_next);
		idle();
		assertEquals(20, lv.getCount());
		click(list, R.id.btn_back);
		waitFor(() -> "当前第1页，共2页".equals(lastToast()));
		assertEquals(100, lv.getCount());

		// The form keeps its fields between searches. An unknown name yields no rows, the empty
		// view, and a title without a count.
		setText(form, R.id.edt_name, "查无此人");
		SearchDoctorActivity none = search(form);
		assertEquals(View.VISIBLE, none.findViewById(R.id.ll_none).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.rlayout).getVisibility());
		assertEquals("医保药师搜索", text(none, R.id.txt_top_title));

		// With no active network the form refuses to search: it toasts the network error and
		// starts nothing.
		shadowOf(form.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(form, R.id.btn_search);
		assertEquals(form.getString(R.string.client_err_net), lastToast());
		assertEquals(null, shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void doctorDetailRatingNeedsLoginRefusesEmptyCommentAndOpensComplaint() {
		YiShiSearchActivity form = form(R.id.yishi, YiShiSearchActivity.class);
		setText(form, R.id.edt_keb, "眼科");
		SearchDoctorActivity list = search(form);
		ListView lv = (ListView) list.findViewById(R.id.listview);
		// The first row is read before the click, so the detail fields can be compared with it.
		DoctorData row = (DoctorData) lv.getItemAtPosition(0);
		shadowOf(lv).performItemClick(0);
		DoctorInfoActivity info = next(list, DoctorInfoActivity.class);
		assertEquals("医保医师详细信息", text(info, R.id.txt_top_title));
		assertEquals(row.realname, text(info, R.id.txt_name));
		assertEquals("科别：眼科", text(info, R.id.txt_section));
		assertEquals("所在单位：" + row.danw, text(info, R.id.txt_hospital));

		// Rating with no user logged in shows a login prompt; its positive button leads to
		// LoginActivity.
		click(info, R.id.ll_pj);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("请先登录", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

		// Seeding a user directly skips the login screen, so rating now opens DoctorCommActivity.
		loginSeeded(1, "13800000001", "120101198001010012", "张明", 0);
		click(info, R.id.ll_pj);
		DoctorCommActivity comm = next(info, DoctorCommActivity.class);
		assertEquals(row.realname, text(comm, R.id.txt_name));
		// An empty comment is refused with a toast, and the screen stays open.
		click(comm, R.id.btn_submit);
		assertEquals("评价类容不能为空！", lastToast());
		assertFalse(comm.isFinishing());
		choose(comm, R.id.col_class, "差评");
		setText(comm, R.id.edt_content, "态度很好，解释耐心");
		// With a rating chosen and text given, submit posts them, and the screen closes after the
		// success toast.
		click(comm, R.id.btn_submit);
		waitFor(() -> "提交评价成功！".equals(lastToast()));
		assertTrue(comm.isFinishing());

		click(info, R.id.ll_ts);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}
}
