/*
 * Checks screens reached from PersonalActivity by professional users. A user of type 1 submits a
 * paper through LunwenActivity, whose fields are checked in form order. A user of type 2 opens a
 * message list in YbjdListActivity, which loads asynchronously, opens an item in NewsInfoActivity,
 * and ends its loading state for an unknown user or no network. personal() logs in a seeded user
 * before building the screen, and lunwen() follows the paper button for a type-1 user.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaperTest extends AppTestCase {

	private static PersonalActivity personal(int uid, String mobile, String card, String name, int type) {
		// The login comes before setup because the personal screen reads the current user when it
		// is created.
		loginSeeded(uid, mobile, card, name, type);
		return Robolectric.buildActivity(PersonalActivity.class).setup().get();
	}

	private static LunwenActivity lunwen() {
		PersonalActivity p = personal(2, "13800000002", "120102197506150020", "李红", 1);
		click(p, R.id.btn_doctor_comm);
		return next(p, LunwenActivity.class);
	}

	@Test
	public void doctorSubmitsPaper() {
		LunwenActivity a = lunwen();
		setText(a, R.id.edt_title, "门诊特定病种管理实践");
		setText(a, R.id.edt_releasetime, "2013-05");
		setText(a, R.id.edt_magazine, "中国医疗保险");
		setText(a, R.id.edt_intro, "总结了三年门特管理经验");
		click(a, R.id.btn_submit);
		waitFor(() -> a.isFinishing());
		assertEquals("学术及实践成果提交成功！", lastToast());
	}

	@Test
	public void paperFieldsCheckedInOrder() {
		LunwenActivity a = lunwen();
		String[][] steps = { { null, "请输入论文名称！" }, { "t", "请输入发表时间！" }, { "2013", "请输入发表期刊！" },
				{ "m", "请输入主要成就说明！" } };
		int[] ids = { 0, R.id.edt_title, R.id.edt_releasetime, R.id.edt_magazine };
		// Each step fills the field named by the previous step's message, then expects the next
		// field's message. This proves the order: title, time, magazine, then description. Step 0
		// fills nothing, so its id of 0 is never used.
		for (int i = 0; i < steps.length; i++) {
			if (steps[i][0] != null) {
				setText(a, ids[i], steps[i][0]);
			}
			click(a, R.id.btn_submit);
			assertEquals(steps[i][1], lastToast());
		}
		assertFalse(a.isFinishing());
	}

	@Test
	public void pharmacistSeesMessagesAndOpensOne() {
		PersonalActivity p = personal(3, "13800000003", "120103198203100035", "王强", 2);
		click(p, R.id.btn_yibao_jd);
		YbjdListActivity a = next(p, YbjdListActivity.class);
		ListView list = NewsTest.pullList(a, R.id.pull_refresh_list).getRefreshableView();
		// The list loads asynchronously. The test waits for any rows, then expects exactly 50.
		waitFor(() -> a.adapter.getCount() > 0);
		assertEquals(50, a.adapter.getCount());
		// Position 1 is the first row after the pull header. A null view is enough for the click
		// listener here.
		list.performItemClick(null, 1, 0);
		idle();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsInfoActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getStringExtra("__extra_url").endsWith("/t/n.php?nid=3001"));
		assertEquals("我的医保监督", open.getStringExtra("__extra_title"));
	}

	@Test
	public void unknownUserOrNoNetworkGetsNoMessagesAndTheLoadingEnds() {
		// uid 99 is expected to have no messages. The list must end empty with a no-data toast and
		// the progress bar hidden.
		PersonalActivity p = personal(99, "13800000099", "120101198001010099", "赵六", 1);
		click(p, R.id.btn_yibao_jd);
		YbjdListActivity a = next(p, YbjdListActivity.class);
		waitFor(() -> "暂无相关数据".equals(lastToast()));
		assertEquals(0, a.adapter.getCount());
		assertEquals(View.GONE, a.findViewById(R.id.progress_ll).getVisibility());

		// Going offline and reopening must show the network-error toast and still end both the
		// progress bar and the refresh.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		click(p, R.id.btn_yibao_jd);
		YbjdListActivity offline = next(p, YbjdListActivity.class);
		idle();
		assertEquals(app().getString(R.string.dialog_net_error), lastToast());
		assertEquals(View.GONE, offline.findViewById(R.id.progress_ll).getVisibility());
		assertFalse(NewsTest.pullList(offline, R.id.pull_refresh_list).isRefreshing());
	}
}
