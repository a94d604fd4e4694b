package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.common.Http;
import com.pritalix.tjsb.data.HttpStatus;
import com.pritalix.tjsb.data.ShitiData;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class RulesTest extends AppTestCase {

	@Test
	public void emailRule() {
		assertTrue(Function.isEmail("a.b+c_1@mail.example.com.cn") && Function.isEmail("x-y@e-x.cn"));
		assertFalse(Function.isEmail("zm@example") || Function.isEmail("@example.com") || Function.isEmail("zm@@example.com"));
		assertFalse(Function.isEmail("z m@example.com") || Function.isEmail("zm@example..com") || Function.isEmail("zm@example.com."));
	}

	/** Client turns any code but 200 into client_err_net; Client itself only ever posts to the stand-in. */
	@Test
	public void httpGivesTheStatusCodeAndABodyOnlyFor200() throws Exception {
		HttpStatus missing = Http.doPost(System.getProperty("tjsb.server").replace("i.php", "x.php"), "{}", false);
		assertEquals(404, missing.code);
		assertNull(missing.result);
		int port;
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		HttpStatus refused = Http.doPost("http://127.0.0.1:" + port + "/t/i.php", "{}", false);
		assertEquals(-2, refused.code);
		assertNull(refused.result);
	}

	@Test
	public void newsListLabelsTheLastUpdateAsMonthDayHourMinute() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app()));
		ImageLoader.getInstance().denyNetworkDownloads(true);
		SimpleDateFormat shown = new SimpleDateFormat("MM-dd HH:mm");
		NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		String before = shown.format(new Date());
		NewsListActivity news = NewsTest.loaded(tabChild(main, NewsListActivity.class));
		String label = ((TextView) NewsTest.pullList(news, R.id.pull_refresh_list)
				.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text)).getText().toString();
		assertTrue(label, label.equals("更新于：" + before) || label.equals("更新于：" + shown.format(new Date())));
	}

	@Test
	public void examScoreIgnoresTheCaseOfTheKey() {
		loginSeeded(1, "13800000001", "120101198001010012", "张明", 0);
		YSMainActivity ys = Robolectric.buildActivity(YSMainActivity.class).setup().get();
		click(ys, R.id.zhengce);
		ZhengCeActivity entry = tabChild(ys, ZhengCeActivity.class);
		click(entry, R.id.btn_start);
		ZhengCeKaoShiActivity exam = next(entry, ZhengCeKaoShiActivity.class);
		waitFor(() -> ReflectionHelpers.getField(exam, "_list") != null);
		// The user's letters are upper case; a server may send its keys in lower case.
		for (ShitiData q : ReflectionHelpers.<List<ShitiData>>getField(exam, "_list")) {
			q.answer = q.answer.toLowerCase();
		}
		choose(exam, R.id.col_choices, "社会保障卡");
		for (int n = 2; n <= 10; n++) {
			click(exam, R.id.next);
		}
		click(exam, R.id.btn_submit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		ZhengCeChengJiActivity score = next(exam, ZhengCeChengJiActivity.class);
		waitFor(() -> "你答对了1题".equals(((TextView) score.findViewById(R.id.tv_Chengjijg2)).getText().toString()));
	}
}
