/*
 * Robolectric unit tests of app rules: which e-mail strings Function.isEmail accepts, what
 * Http.doPost reports for a missing page and for a refused connection, the last-update label on
 * the news list, and the statuses net.Client returns when the backend is unreachable or answers
 * with something other than JSON. The last test stops the shared backend server from AppTestCase
 * and always starts it again on the same port, so tests that run after it still find it.
 */
package com.pritalix.tjsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.common.Http;
import com.pritalix.tjsb.data.HttpStatus;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.net.Client;
import com.pritalix.tjsb.stub.BackendServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends AppTestCase {

	@Test
	public void emailRule() {
		assertTrue(Function.isEmail("a.b+c_1@mail.example.com.cn") && Function.isEmail("x-y@e-x.cn"));
		// Each assertion ORs several cases, so any single wrongly accepted address fails it,
		// though the failure does not say which one.
		assertFalse(Function.isEmail("zm@example") || Function.isEmail("@example.com") || Function.isEmail("zm@@example.com"));
		assertFalse(Function.isEmail("z m@example.com") || Function.isEmail("zm@example..com") || Function.isEmail("zm@example.com."));
	}

	@Test
	public void httpGivesTheStatusCodeAndABodyOnlyFor200() throws Exception {
		// Swaps the script name in the configured server URL, so the tjsb.server property must
		// contain "i.php"; a page that does not exist gives its HTTP code and a null result.
		HttpStatus missing = Http.doPost(System.getProperty("tjsb.server").replace("i.php", "x.php"), "{}", false);
		assertEquals(404, missing.code);
		assertNull(missing.result);
		int port;
		// Port 0 picks a free loopback port; the socket closes at the end of the try, so nothing
		// is listening there and the post is refused, which Http.doPost reports as -2.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		HttpStatus refused = Http.doPost("http://127.0.0.1:" + port + "/t/i.php", "{}", false);
		assertEquals(-2, refused.code);
		assertNull(refused.result);
	}

	@Test
	public void newsListLabelsTheLastUpdateAsMonthDayHourMinute() {
		// Keeps the image loader off the network while the list loads.
		ImageLoader.getInstance().denyNetworkDownloads(true);
		SimpleDateFormat shown = new SimpleDateFormat("MM-dd HH:mm");
		NewsMainActivity main = Robolectric.buildActivity(NewsMainActivity.class).setup().get();
		// The time is read before and after loading, because the minute can roll over during the
		// load; the label must match one of the two readings.
		String before = shown.format(new Date());
		NewsListActivity news = NewsTest.loaded(tabChild(main, NewsListActivity.class));
		String label = ((TextView) NewsTest.pullList(news, R.id.pull_refresh_list)
				.findViewById(com.handmark.pulltorefresh.library.R.id.pull_to_refresh_sub_text)).getText().toString();
		assertTrue(label, label.equals("更新于：" + before) || label.equals("更新于：" + shown.format(new Date())));
	}

	/** Client's statuses when the server is away, and when it answers something that is not JSON. */
	@Test
	public void clientTellsNetworkAndDataErrors() throws Exception {
		SearchCxjmActivity a = Robolectric.buildActivity(SearchCxjmActivity.class).setup().get();
		int port = server.getPort();
		// The port is kept so the same address can be served by the HTML server below and then by
		// the restarted backend.
		server.stop();
		try {
			ResultData refused = new Client().getArealist(a);
			// A network failure gives -10001 with the client_err_net text, and each Client method
			// asserted here returns that same code.
			assertEquals(-10001, refused.status.code);
			assertEquals(a.getString(R.string.client_err_net), refused.status.text);
			assertEquals(-10001, new Client().getShitiList(1, a).status.code);
			assertEquals(-10001, new Client().getChengJi(1, 4, a).status.code);
			assertEquals(-10001, new Client().regPushState("13800000001", "", 0, "张明", 0, 0, "", "", "", "", a).status.code);
			// Binds the freed port, so Client gets a 200 answer whose body is not JSON; that gives
			// -10000 with the client_err_data text and a null list.
			HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			html.createContext("/", ex -> {
				byte[] page = "<html>busy</html>".getBytes("UTF-8");
				ex.sendResponseHeaders(200, page.length);
				ex.getResponseBody().write(page);
				ex.close();
			});
			html.start();
			ResultData garbled = new Client().getArealist(a);
			// Stopped before the assertions, so a failing assertion does not keep the port bound
			// when the finally block restarts the backend.
			html.stop(0);
			assertEquals(-10000, garbled.status.code);
			assertEquals(a.getString(R.string.client_err_data), garbled.status.text);
			assertNull(garbled.list);
		} finally {
			server = BackendServer.start(port);
		}
	}
}
