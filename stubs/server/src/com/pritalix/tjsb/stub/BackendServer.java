/*
 * Stand-in for the app's backend (http://203.0.113.10:8181/t/i.php), which cannot be reached here.
 * It answers POST /t/i.php on 127.0.0.1 the way net.Client parses it: the request body is the raw
 * JSON that net.API builds ({"root":{"head":{"action":..},"body":..}}), the answer is
 * {"root":{"head":{"code":0,"text":".."},"body":..}}. Its data comes from /stubdata.json on the
 * class path (stubs/server/data); long lists are generated from the small templates there.
 * Accounts, ratings, feedback, papers and scores sent to it are kept in memory while it runs.
 * GET /t/n.php?nid=N answers the detail page of a news, policy or supervision row it handed out.
 *
 * Seeded accounts (password abc123 for each):
 *   uid 1  mobile 13800000001  card 120101198001010012  张明  ordinary user (type 0)
 *   uid 2  mobile 13800000002  card 120102197506150020  李红  type 1, work card 1201000001
 *   uid 3  mobile 13800000003  card 120103198203100035  王强  type 2, work card 1201000002
 *
 * Run on its own: java -cp <classes>:stubs/server/data:<gson jar> com.pritalix.tjsb.stub.BackendServer [port]
 */
package com.pritalix.tjsb.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private final HttpServer server;
	private final JsonObject data;
	private final List<JsonObject> hospitals, pharmacies, drugs, items, news, policies, doctors;
	private final List<JsonObject> users = new ArrayList<JsonObject>();
	/** What users send that no answer reads back: ratings, feedback, papers, scores. */
	private final Map<String, List<JsonObject>> kept = new HashMap<String, List<JsonObject>>();
	/** Every news, policy and supervision row made, by nid, for its detail page. */
	private final Map<String, JsonObject> rowsByNid = new ConcurrentHashMap<String, JsonObject>();

	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void main(String[] args) {
		BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8181);
		System.out.println("Backend stand-in at http://127.0.0.1:" + s.getPort() + "/t/i.php");
	}

	private BackendServer(int port) throws IOException {
		try (Reader r = new InputStreamReader(BackendServer.class.getResourceAsStream("/stubdata.json"), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(r).getAsJsonObject();
		}
		hospitals = list(data.getAsJsonArray("hospitals"));
		pharmacies = list(data.getAsJsonArray("pharmacies"));
		for (JsonObject u : list(data.getAsJsonArray("users"))) {
			addUser(u, md5(u.get("pwd").getAsString()));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		drugs = makeDrugs();
		items = makeItems();
		news = makeNews();
		policies = makePolicies();
		doctors = makeDoctors();
		server.createContext("/t/i.php", this::handle);
		server.createContext("/t/n.php", this::detail);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		JsonObject answer;
		if (!"POST".equals(ex.getRequestMethod())) {
			answer = reply(9, "只接受POST请求", null);
		} else {
			try {
				// Http.doPost sends the JSON as the raw UTF-8 request body.
				String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				JsonObject root = JsonParser.parseString(text).getAsJsonObject().getAsJsonObject("root");
				JsonElement b = root.get("body");
				// API sends "body":"" for requests without one.
				JsonObject body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
				answer = answer(root.getAsJsonObject("head"), body);
			} catch (RuntimeException e) {
				answer = reply(9, "请求数据有误", null);
			}
		}
		send(ex, 200, "application/json", GSON.toJson(answer));
	}

	private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
		byte[] out = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** The plain HTML page that NewsInfoActivity loads for a row's url. */
	private void detail(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getQuery();
		JsonObject r = rowsByNid.get(query == null ? "" : query.replaceFirst("^nid=", ""));
		if (r == null) {
			send(ex, 404, "text/plain", "404 Not Found");
			return;
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(s(r, "title"))
				.append("</title></head><body><h1>").append(s(r, "title")).append("</h1><p>发布日期：").append(s(r, "pushdate")).append("</p>");
		if (r.has("wenhao")) {
			html.append("<p>文号：").append(s(r, "wenhao")).append("</p><p>类型：").append(s(r, "type")).append("</p>");
		}
		send(ex, 200, "text/html", html.append("<p>").append(s(r, "intro")).append("</p></body></html>").toString());
	}

	private JsonObject answer(JsonObject head, final JsonObject b) {
		JsonObject u;
		switch (head.get("action").getAsInt()) {
		case 99:
			return ok(data.get("areas"));
		case 100:
			return ok(array(select(hospitals, r -> has(r, "name", s(b, "name")) && is(r, "area", s(b, "area"))
					&& is(r, "level", s(b, "level")) && is(r, "class", s(b, "class")))));
		case 101:
			return ok(array(select(pharmacies, r -> has(r, "name", s(b, "name")) && is(r, "area", s(b, "area")))));
		case 102:
			if ("1".equals(s(b, "t1"))) {
				return ok(drugClasses(s(b, "t2")));
			}
			// name is part of a drug's name, or its class and sub-class as "class1(class2)".
			return ok(page(select(drugs, r -> (has(r, "name", s(b, "name")) || (s(r, "class1") + "(" + s(r, "class2") + ")").equals(s(b, "name")))
					&& is(r, "class1", s(b, "t2"))
					&& is(r, "class2", s(b, "class"))), b));
		case 116:
			return ok(page(select(items, r -> has(r, "name", s(b, "name")) && is(r, "class", s(b, "class"))), b));
		case 110:
			// Policy documents are news rows of cid 71 too (TestActivity lists them by cid).
			List<JsonObject> rows = new ArrayList<JsonObject>(news);
			rows.addAll(policies);
			return ok(page(select(rows, r -> is(r, "cid", s(b, "cid"))), b));
		case 123:
			List<JsonObject> found = select(policies, r -> (has(r, "title", s(b, "keyword")) || has(r, "intro", s(b, "keyword")))
					&& has(r, "wenhao", s(b, "wenhao")) && s(r, "pushdate").replace("-", "").startsWith(s(b, "date"))
					&& is(r, "type", s(b, "type")) && (!"1".equals(s(b, "tuijian")) || "1".equals(s(r, "tuijian"))));
			// A search without matches gets a non-zero code: NewsListActivity shows that as 暂无相关数据.
			return found.isEmpty() ? reply(1, "暂无相关数据", null) : ok(page(found, b));
		case 111:
			return ok(page(select(doctors, r -> s(r, "type").equals(s(b, "type")) && has(r, "realname", s(b, "name"))
					&& is(r, "zhic", s(b, "title")) && has(r, "danw", s(b, "hospital")) && is(r, "jib", s(b, "level"))
					&& has(r, "keb", s(b, "keb"))), b));
		case 201:
			return register(b);
		case 202:
			// The login screen sends a mobile number or an ID card number as "mobile".
			String id = des(s(b, "mobile"));
			u = user("mobile", id) != null ? user("mobile", id) : user("card", id);
			if (u == null || !s(u, "pwd").equals(s(b, "pwd"))) {
				return reply(2, "用户名或密码错误", null);
			}
			return ok(session(u));
		case 203:
			u = user("uid", s(b, "mid"));
			boolean changed = u != null && s(u, "pwd").equals(s(b, "oldpwd"));
			if (changed) {
				u.addProperty("pwd", s(b, "newpwd"));
			}
			return ok(flag(changed ? 0 : 1));
		case 113:
			return ok(flag(keep("rating", b, !select(doctors, r -> s(r, "id").equals(s(b, "uid"))).isEmpty())));
		case 108:
			return ok(flag(keep("feedback", b, true)));
		case 119:
			return ok(flag(keep("paper", b, user("uid", s(b, "uid")) != null)));
		case 117:
			// Questions go to known users only, like the messages of action 124.
			return user("uid", s(b, "uid")) == null ? reply(3, "用户不存在", null) : ok(data.get("questions"));
		case 118:
			// ZhengCeChengJiActivity compares the flag with the string "0".
			JsonObject score = new JsonObject();
			score.addProperty("flag", String.valueOf(keep("score", b, user("uid", s(b, "uid")) != null)));
			return ok(score);
		case 124:
			u = user("uid", s(b, "uid"));
			if (u == null) {
				return reply(3, "用户不存在", null);
			}
			return ok(page(messages(u), b));
		case 109:
			return ok(update(head.has("softver") ? s(head, "softver") : "0"));
		default:
			return reply(8, "未知的接口", null);
		}
	}

	// ---- accounts

	private JsonObject register(JsonObject b) {
		String mobile = des(s(b, "mobile"));
		if (user("mobile", mobile) != null) {
			return reply(1, "该手机号已注册", null);
		}
		if (!s(b, "card").isEmpty() && user("card", s(b, "card")) != null) {
			return reply(1, "该身份证号已注册", null);
		}
		JsonObject u = new JsonObject();
		u.addProperty("mobile", mobile);
		for (String k : new String[] { "card", "name", "sex", "type", "workcard", "ts_userid", "ts_channelid", "ts_tag" }) {
			u.add(k, b.get(k));
		}
		return ok(session(addUser(u, s(b, "pwd"))));
	}

	private JsonObject addUser(JsonObject u, String pwdMd5) {
		u.addProperty("uid", users.size() + 1);
		u.addProperty("pwd", pwdMd5);
		users.add(u);
		return u;
	}

	/** The user whose field (uid, mobile or card; an ID card may end in x or X) is value; null if none. */
	private JsonObject user(String field, String value) {
		for (JsonObject u : users) {
			if (s(u, field).equalsIgnoreCase(value)) {
				return u;
			}
		}
		return null;
	}

	private JsonObject session(JsonObject u) {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "uid", "mobile", "name", "card", "sex", "type", "workcard" }) {
			o.add(k, u.get(k));
		}
		o.addProperty("sessionid", UUID.randomUUID().toString().replace("-", ""));
		return o;
	}

	private int keep(String kind, JsonObject b, boolean accepted) {
		if (!accepted) {
			return 1;
		}
		if (!kept.containsKey(kind)) {
			kept.put(kind, new ArrayList<JsonObject>());
		}
		kept.get(kind).add(b);
		return 0;
	}

	// ---- lists made from the templates in the data file

	private JsonArray drugClasses(String t2) {
		JsonArray out = new JsonArray();
		List<String> seen = new ArrayList<String>();
		for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("drugClasses").entrySet()) {
			if (!is(e.getKey(), t2)) {
				continue;
			}
			for (JsonElement c : e.getValue().getAsJsonArray()) {
				if (!seen.contains(c.getAsString())) {
					seen.add(c.getAsString());
					JsonObject o = new JsonObject();
					o.add("class", c);
					out.add(o);
				}
			}
		}
		return out;
	}

	/** Each template drug in each of its forms from each maker. */
	private List<JsonObject> makeDrugs() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonArray makers = data.getAsJsonArray("drugMakers");
		for (JsonObject t : list(data.getAsJsonArray("drugs"))) {
			for (JsonElement f : t.getAsJsonArray("forms")) {
				JsonArray form = f.getAsJsonArray();
				for (int m = 0; m < makers.size(); m++) {
					JsonObject d = t.deepCopy();
					d.remove("forms");
					int id = out.size() + 1;
					d.addProperty("drugid", id);
					d.addProperty("form", form.get(0).getAsString());
					d.addProperty("standard", form.get(1).getAsString());
					d.addProperty("ggms", form.get(1).getAsString());
					d.addProperty("unit", form.get(2).getAsString());
					d.addProperty("danwei", form.get(2).getAsString());
					d.addProperty("packaging", form.get(2).getAsString());
					d.addProperty("price", String.format(Locale.US, "%.2f", form.get(3).getAsDouble() * (1 + 0.05 * m)));
					d.addProperty("zxbz", String.format(Locale.US, "%.2f", form.get(3).getAsDouble()));
					d.addProperty("bzcl", "1");
					d.addProperty("qiye", makers.get(m).getAsString());
					d.addProperty("identifier", String.format("国药准字%s1200%04d", "西药".equals(s(t, "class1")) ? "H" : "Z", id));
					d.addProperty("isyibao", "是");
					d.addProperty("ismente", "否");
					d.addProperty("yimingku", "是");
					out.add(d);
				}
			}
		}
		return out;
	}

	/** Each template treatment item priced for each hospital level. */
	private List<JsonObject> makeItems() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : data.getAsJsonArray("items")) {
			JsonArray t = e.getAsJsonArray();
			for (JsonElement l : data.getAsJsonArray("itemLevels")) {
				JsonObject o = new JsonObject();
				o.addProperty("id", out.size() + 1);
				o.addProperty("eid", String.format("ZL%05d", out.size() + 1));
				o.add("class", t.get(0));
				o.add("name", t.get(1));
				o.add("units", t.get(2));
				o.add("level", l.getAsJsonArray().get(0));
				o.addProperty("standard", String.format(Locale.US, "%.2f元", t.get(3).getAsDouble() * l.getAsJsonArray().get(1).getAsDouble()));
				o.add("payment", t.get(4));
				o.addProperty("percent", "甲类".equals(t.get(4).getAsString()) ? "0%" : "乙类".equals(t.get(4).getAsString()) ? "10%" : "100%");
				o.addProperty("according", "天津市医疗服务价格目录");
				o.addProperty("comment", l.getAsJsonArray().get(0).getAsString() + "医院收费标准");
				out.add(o);
			}
		}
		return out;
	}

	/** count items per news class, newest first, titles numbered from the templates. */
	private List<JsonObject> makeNews() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("news").entrySet()) {
			JsonObject c = e.getValue().getAsJsonObject();
			JsonArray titles = c.getAsJsonArray("titles");
			int count = c.get("count").getAsInt();
			for (int i = 0; i < count; i++) {
				String title = String.format(titles.get(i % titles.size()).getAsString(), count - i);
				out.add(newsRow(out.size() + 1, Integer.parseInt(e.getKey()), title, title + "。详见全文。", daysBefore(i)));
			}
		}
		return out;
	}

	/** Each policy template once per year; its number in the year is its place in the list. */
	private List<JsonObject> makePolicies() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonArray years = data.getAsJsonArray("policyYears");
		List<JsonObject> templates = list(data.getAsJsonArray("policies"));
		for (int y = years.size() - 1; y >= 0; y--) {
			int year = years.get(y).getAsInt();
			for (int i = 0; i < templates.size(); i++) {
				JsonObject t = templates.get(i);
				String title = String.format(s(t, "title"), year);
				String wenhao = String.format(s(t, "wenhao"), year, i + 1);
				JsonObject o = newsRow(10000 + out.size() + 1, 71, title, wenhao + "：" + title + "，自发布之日起施行。",
						String.format("%d-%02d-%02d", year, 12 - i, 1 + 2 * i));
				o.addProperty("wenhao", wenhao);
				o.add("type", t.get("type"));
				o.add("tuijian", t.get("tuijian"));
				out.add(o);
			}
		}
		return out;
	}

	/** Doctors (type 1) and pharmacists (type 2), each working in one of the hospitals. */
	private List<JsonObject> makeDoctors() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonObject t = data.getAsJsonObject("doctors");
		JsonArray sur = t.getAsJsonArray("surnames"), given = t.getAsJsonArray("given");
		for (String type : new String[] { "1", "2" }) {
			JsonArray titles = t.getAsJsonObject("titles").getAsJsonArray(type), kebs = t.getAsJsonObject("keb").getAsJsonArray(type);
			for (int i = 0; i < t.getAsJsonObject("count").get(type).getAsInt(); i++) {
				JsonObject h = hospitals.get((i * 7) % hospitals.size());
				JsonObject o = new JsonObject();
				o.addProperty("id", Integer.parseInt(type) * 10000 + i + 1);
				o.addProperty("mid", 0);
				o.addProperty("type", Integer.parseInt(type));
				o.addProperty("realname", sur.get(i % sur.size()).getAsString() + given.get((i / sur.size() + i + Integer.parseInt(type)) % given.size()).getAsString());
				o.addProperty("jig", "天津");
				o.add("quy", h.get("area"));
				o.add("jib", h.get("level"));
				o.add("yyleib", h.get("level"));
				o.add("leix", h.get("class"));
				o.add("danw", h.get("name"));
				o.add("keb", kebs.get(i % kebs.size()));
				o.add("zhic", titles.get((i / 2) % titles.size()));
				o.addProperty("zhiy", "1".equals(type) ? "执业医师" : "执业药师");
				out.add(o);
			}
		}
		return out;
	}

	/** The supervision messages meant for the user's type, count of each template, newest first. */
	private List<JsonObject> messages(JsonObject u) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		JsonObject m = data.getAsJsonObject("messages");
		for (int i = 0; i < m.get("count").getAsInt(); i++) {
			for (JsonObject t : list(m.getAsJsonArray("list"))) {
				if (t.getAsJsonArray("types").contains(u.get("type"))) {
					out.add(newsRow(u.get("uid").getAsInt() * 1000 + out.size() + 1, 124, s(t, "title"), s(t, "intro"), daysBefore(i)));
				}
			}
		}
		return out;
	}

	private JsonObject newsRow(int nid, int cid, String title, String intro, String date) {
		JsonObject o = new JsonObject();
		o.addProperty("nid", nid);
		o.addProperty("cid", cid);
		o.addProperty("title", title);
		o.addProperty("intro", intro);
		o.addProperty("pushdate", date);
		o.addProperty("img", "");
		o.addProperty("url", "http://127.0.0.1:" + getPort() + "/t/n.php?nid=" + nid);
		rowsByNid.put(String.valueOf(nid), o);
		return o;
	}

	private static String daysBefore(int days) {
		Calendar c = Calendar.getInstance();
		c.set(2013, Calendar.JUNE, 28);
		c.add(Calendar.DAY_OF_MONTH, -days);
		return String.format("%tF", c);
	}

	/** flag 0: the client is current; 1: a newer version exists; 2: its major version is behind. */
	private JsonObject update(String softver) {
		JsonObject u = data.getAsJsonObject("update").deepCopy();
		String latest = s(u, "version");
		int flag = compare(softver, latest) >= 0 ? 0 : major(softver) < major(latest) ? 2 : 1;
		u.addProperty("flag", flag);
		u.addProperty("url", "http://127.0.0.1:" + getPort() + "/t/tjsb-" + latest + ".apk");
		return u;
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(num(i < x.length ? x[i] : "0"), num(i < y.length ? y[i] : "0"));
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static int major(String v) {
		return num(v.split("\\.")[0]);
	}

	private static int num(String s) {
		String digits = s.replaceAll("\\D.*", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}

	// ---- helpers

	private static List<JsonObject> list(JsonArray a) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : a) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static List<JsonObject> select(List<JsonObject> rows, Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject r : rows) {
			if (p.test(r)) {
				out.add(r);
			}
		}
		return out;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject r : rows) {
			a.add(r);
		}
		return a;
	}

	private static JsonObject page(List<JsonObject> rows, JsonObject b) {
		int size = b.has("pagesize") ? b.get("pagesize").getAsInt() : 20;
		int curr = b.has("currpage") ? b.get("currpage").getAsInt() : 1;
		size = size < 1 ? 20 : size;
		curr = curr < 1 ? 1 : curr;
		JsonObject p = new JsonObject();
		p.addProperty("page_size", size);
		p.addProperty("total_page", (rows.size() + size - 1) / size);
		p.addProperty("total_row", rows.size());
		p.addProperty("curr_page", curr);
		p.add("data", array(rows.subList(Math.min((curr - 1) * size, rows.size()), Math.min(curr * size, rows.size()))));
		return p;
	}

	/** The filter value sent, or "" when the key is missing or null. */
	private static String s(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** "", 全部, 不限 and all mean no filter. */
	private static boolean any(String want) {
		return want.isEmpty() || "全部".equals(want) || "不限".equals(want) || "all".equals(want);
	}

	private static boolean is(String value, String want) {
		return any(want) || value.equals(want);
	}

	private static boolean is(JsonObject row, String field, String want) {
		return is(s(row, field), want);
	}

	private static boolean has(JsonObject row, String field, String want) {
		return any(want) || s(row, field).contains(want);
	}

	private static JsonObject flag(int flag) {
		JsonObject o = new JsonObject();
		o.addProperty("flag", flag);
		return o;
	}

	private static JsonObject ok(JsonElement body) {
		return reply(0, "成功", body);
	}

	private static JsonObject reply(int code, String text, JsonElement body) {
		JsonObject head = new JsonObject();
		head.addProperty("code", code);
		head.addProperty("text", text);
		JsonObject root = new JsonObject();
		root.add("head", head);
		root.add("body", body == null ? new JsonPrimitive("") : body);
		JsonObject o = new JsonObject();
		o.add("root", root);
		return o;
	}

	/** common.DES: DES/ECB/PKCS5Padding with the key "tjsb@key", Base64 text. */
	private static String des(String text) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("tjsb@key".getBytes(StandardCharsets.US_ASCII), "DES"));
			return new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException("not common.DES text: " + text, e);
		}
	}

	/** Function.md5: 32 lowercase hex characters of the UTF-8 bytes. */
	private static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", x));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
