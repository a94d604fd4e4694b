/*
 * Wraps each server request of the app in one method. Each method builds a JSON request through
 * API, posts its text to API.SERVICE_URL with Http.doPost, passing Function.isCMWAP(ctx), and
 * turns the reply into a ResultData or ListData. Every reply is read as a root object holding a
 * head, with a numeric code and a text, and a body with the payload. getStatus reads the head
 * first, and the body is parsed only when that code is 0. A non-200 HTTP reply, bytes that cannot
 * be decoded and malformed JSON all end as a Status with one of two negative client codes and a
 * localized message taken from the Context.
 */
package com.pritalix.tjsb.net;

import android.content.Context;
import android.util.Log;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.common.Http;
import com.pritalix.tjsb.data.DdydData;
import com.pritalix.tjsb.data.DdyyData;
import com.pritalix.tjsb.data.DoctorData;
import com.pritalix.tjsb.data.HttpStatus;
import com.pritalix.tjsb.data.ListData;
import com.pritalix.tjsb.data.NewsData;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.data.ShitiData;
import com.pritalix.tjsb.data.Status;
import com.pritalix.tjsb.data.UpdateData;
import com.pritalix.tjsb.data.UserInfo;
import com.pritalix.tjsb.data.YpData;
import com.pritalix.tjsb.data.ZlxmData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state: its only fields are the envelope key names and the two client-side
 * error codes, so one instance can be reused for any sequence of calls.
 */
public class Client {
	
	/**
	 * Every reply is expected as {"root":{"head":{...},"body":...}}. A missing root or head makes
	 * getStatus report ERRDATA. A missing or wrongly typed body makes the calling method report
	 * ERRDATA through its JSONException handler.
	 */
	private final String ROOT = "root";
	private final String HEAD = "head";
	private final String BODY = "body";
	
	/**
	 * Client-side codes written only by getStatus: ERRDATA (-10000) when a 200 reply could not be
	 * parsed, ERRNET (-10001) when no usable HTTP 200 body arrived. Both are nonzero, so every
	 * success check on code == 0 fails for them.
	 */
	private final int ERRDATA = -10000;
	private final int ERRNET = -10001;

	/**
	 * Nothing to initialize; all request details come from API and from the Context passed to each
	 * call.
	 */
	public Client() {
		
	}

	// 获取区划列表
	public ResultData getArealist(Context ctx) {
		// Fetches the area list. On success list holds one String per element of the body array.
		ResultData curStatus = new ResultData();

		// Every method repeats this request pattern: API builds the JSON, its text is posted, and
		// the CMWAP flag is read from the Context at call time.
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getArealistJson(ctx).toString(), Function.isCMWAP(ctx));
		// Only an HTTP 200 reply is parsed. Any other code, e.g. 500, goes to the else branch,
		// where getStatus(null, 500) records httpCode 500 and code ERRNET.
		if(httpStatus.code == 200) {
			try {
				// UTF-8 is a charset every Java platform must support, so this decode is not
				// expected to throw. The checked UnsupportedEncodingException still has to be
				// caught.
				String content = new String(httpStatus.result, "UTF-8");
				// getStatus parses the whole reply once to read the head, and the body is parsed a
				// second time below. Any server code other than 0 skips body parsing, so the
				// caller gets the server's own code and text and list is not assigned here.
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					// Here body must be a JSON array. If the server sends an object instead,
					// getJSONArray throws and the result becomes ERRDATA.
					JSONArray body = root.getJSONObject(ROOT).getJSONArray(BODY);
					
					List<String> _list = new ArrayList<String>();
					for (int i = 0; i < body.length(); i++) {
						// toString keeps plain strings as they are and turns nested objects or
						// numbers into their JSON text, so every list entry is a String.
						_list.add(body.get(i).toString());
					}
					curStatus.list = _list;
				}
	            
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				// Passing "" with 200 forces getStatus into its parse branch, where new
				// JSONObject("") throws, so the status becomes ERRDATA with the data-error
				// message. Every handler in this class uses the same idiom.
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			// A null string makes getStatus skip parsing and report ERRNET while keeping the real
			// HTTP code in httpCode.
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	// 获取药品分类
	public ResultData getYpClass(String name,Context ctx) {
		// Fetches the drug classes for name. Each body element is an object whose "class" value is
		// collected, so the list has exactly one entry per element.
		ResultData curStatus = new ResultData();

		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getYpClassJson(name,ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONArray body = root.getJSONObject(ROOT).getJSONArray(BODY);
					
					List<String> _list = new ArrayList<String>();
					for (int i = 0; i < body.length(); i++) {
						JSONObject obj = body.getJSONObject(i);
						// isNull is true both for an absent key and for an explicit JSON null, so
						// either case becomes "" and keeps the entry count aligned with the array.
						String b_class = obj.isNull("class")?"":obj.getString("class");
						_list.add(b_class);
					}
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	// 获取药品列表
	public ListData getYpList(int pagesize, int currpage, String name, String _class, String subclass, Context ctx) {
		// Paged drug search. On success the four paging counters are copied from body and each
		// data element becomes a YpData. Text fields default to "" and drugid to -1 when absent or
		// null.
		ListData curStatus = new ListData();
		
		JSONObject postdata = API.getYpListJson(pagesize, currpage, name, _class, subclass,ctx);
		Log.v("test", postdata.toString());
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, postdata.toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				Log.v("test", content);
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject body = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					// These getInt calls have no defaults. A missing paging key throws
					// JSONException and turns the whole call into ERRDATA, discarding the items.
					// org.json coerces numeric strings, so "10" is read as 10.
					curStatus.page_size = body.getInt("page_size");
					curStatus.total_page = body.getInt("total_page");
					curStatus.total_row = body.getInt("total_row");
					curStatus.curr_page = body.getInt("curr_page");
					
					JSONArray list = body.getJSONArray("data");
					// The list is created lazily inside the loop, so an empty data array leaves
					// list null rather than empty. Callers must handle null on a successful page
					// with no rows.
					List<YpData> _list = null;
					if (null != list && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {							
							JSONObject obj = list.getJSONObject(i);
							if (_list == null) {
								_list = new ArrayList<YpData>();
							}
							YpData item = new YpData();
							item.name = obj.isNull("name")?"":obj.getString("name");
							item.alias = obj.isNull("alias")?"":obj.getString("alias");
							item.class1 = obj.isNull("class1")?"":obj.getString("class1");
							item.class2 = obj.isNull("class2")?"":obj.getString("class2");
							item.class3 = obj.isNull("class3")?"":obj.getString("class3");
							item.class4 = obj.isNull("class4")?"":obj.getString("class4");
							item.class5 = obj.isNull("class5")?"":obj.getString("class5");
							item.form = obj.isNull("form")?"":obj.getString("form");
							item.standard = obj.isNull("standard")?"":obj.getString("standard");
							item.unit = obj.isNull("unit")?"":obj.getString("unit");
							item.danwei = obj.isNull("danwei")?"":obj.getString("danwei");
							item.ggms = obj.isNull("ggms")?"":obj.getString("ggms");
							item.zxbz = obj.isNull("zxbz")?"":obj.getString("zxbz");
							item.bzcl = obj.isNull("bzcl")?"":obj.getString("bzcl");
							item.qiye = obj.isNull("qiye")?"":obj.getString("qiye");
							item.price = obj.isNull("price")?"":obj.getString("price");
							item.isbasic = obj.isNull("isbasic")?"":obj.getString("isbasic");
							item.ismente = obj.isNull("ismente")?"":obj.getString("ismente");
							item.isyibao = obj.isNull("isyibao")?"":obj.getString("isyibao");
							item.yimingku = obj.isNull("yimingku")?"":obj.getString("yimingku");
							item.identifier = obj.isNull("identifier")?"":obj.getString("identifier");
							item.suit = obj.isNull("suit")?"":obj.getString("suit");
							item.method = obj.isNull("method")?"":obj.getString("method");
							// drugid falls back to -1 rather than 0, unlike the numeric ids of the
							// other item types here.
							item.drugid = obj.isNull("drugid")?-1:obj.getInt("drugid");
							item.type = obj.isNull("type")?"":obj.getString("type");
							item.packaging = obj.isNull("packaging")?"":obj.getString("packaging");
							
							_list.add(item);
						}
					}
					// Assigned even when null, so an empty page sets list to null explicitly.
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	// 获取诊疗项目列表
	public ListData getZlxmList(int pagesize, int currpage, String name, String _class, Context ctx) {
		// Paged search of treatment items, shaped like the drug search: paging counters from body,
		// then one ZlxmData per data element. id defaults to 0 and the other fields to "".
		ListData curStatus = new ListData();
		
		JSONObject postdata = API.getZlxmJson(pagesize, currpage, name, _class, ctx);
		Log.v("test", postdata.toString());
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, postdata.toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				Log.v("test", content);
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject body = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					curStatus.page_size = body.getInt("page_size");
					curStatus.total_page = body.getInt("total_page");
					curStatus.total_row = body.getInt("total_row");
					curStatus.curr_page = body.getInt("curr_page");
					
					JSONArray list = body.getJSONArray("data");
					// As in the drug search, an empty data array yields a null list.
					List<ZlxmData> _list = null;
					if (null != list && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {							
							JSONObject obj = list.getJSONObject(i);
							if (_list == null) {
								_list = new ArrayList<ZlxmData>();
							}
							ZlxmData item = new ZlxmData();
							item.id =  obj.isNull("id")?0:obj.getInt("id");
							item.eid =  obj.isNull("eid")?"":obj.getString("eid");
							// The JSON key "class" is stored in _class.
							item._class =  obj.isNull("class")?"":obj.getString("class");
							item.name =  obj.isNull("name")?"":obj.getString("name");
							item.level =  obj.isNull("level")?"":obj.getString("level");
							item.percent =  obj.isNull("percent")?"":obj.getString("percent");
							item.units =  obj.isNull("units")?"":obj.getString("units");
							item.standard =  obj.isNull("standard")?"":obj.getString("standard");
							item.comment =  obj.isNull("comment")?"":obj.getString("comment");
							item.payment =  obj.isNull("payment")?"":obj.getString("payment");
							item.according =  obj.isNull("according")?"":obj.getString("according");
							
							_list.add(item);
						}
					}
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	// 获取新闻列表
	public ListData getNewsList(int cid, int pagesize, int currpage, Context ctx) {
		// Paged news list for category cid. Each data element becomes a NewsData with nid and cid
		// defaulting to 0 and the text fields to "".
		ListData curStatus = new ListData();

		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getNewsListJson(cid, pagesize, currpage, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject body = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					curStatus.page_size = body.getInt("page_size");
					curStatus.total_page = body.getInt("total_page");
					curStatus.total_row = body.getInt("total_row");
					curStatus.curr_page = body.getInt("curr_page");
					
					JSONArray list = body.getJSONArray("data");
					// Stays null when the page has no rows.
					List<NewsData> _list = null;
					if (null != list && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {							
							JSONObject obj = list.getJSONObject(i);
							if (_list == null) {
								_list = new ArrayList<NewsData>();
							}
							NewsData item = new NewsData();
							item.nid = obj.isNull("nid")?0:obj.getInt("nid");
							item.cid = obj.isNull("cid")?0:obj.getInt("cid");
							item.title = obj.isNull("title")?"":obj.getString("title");
							item.intro = obj.isNull("intro")?"":obj.getString("intro");
							item.pushdate = obj.isNull("pushdate")?"":obj.getString("pushdate");
							item.img = obj.isNull("img")?"":obj.getString("img");
							item.url = obj.isNull("url")?"":obj.getString("url");
							
							_list.add(item);
						}
					}
					curStatus.list = _list;
				}
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	// 获取政策法规列表
	public ListData getZcfgList(String keyword, String wenhao, String date, String type, int pagesize, int currpage, int tuijian, Context ctx) {
		// Paged policy search whose items are mapped into NewsData with the same keys as the news
		// list. Any other keys in an item are ignored, and absent ones take the NewsData defaults.
		ListData curStatus = new ListData();

		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getZcfgJson(keyword, wenhao, date, type, pagesize, currpage, tuijian, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject body = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					curStatus.page_size = body.getInt("page_size");
					curStatus.total_page = body.getInt("total_page");
					curStatus.total_row = body.getInt("total_row");
					curStatus.curr_page = body.getInt("curr_page");
					
					JSONArray list = body.getJSONArray("data");
					List<NewsData> _list = null;
					if (null != list && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {							
							JSONObject obj = list.getJSONObject(i);
							if (_list == null) {
								_list = new ArrayList<NewsData>();
							}
							NewsData item = new NewsData();
							item.nid = obj.isNull("nid")?0:obj.getInt("nid");
							item.cid = obj.isNull("cid")?0:obj.getInt("cid");
							item.title = obj.isNull("title")?"":obj.getString("title");
							item.intro = obj.isNull("intro")?"":obj.getString("intro");
							item.pushdate = obj.isNull("pushdate")?"":obj.getString("pushdate");
							item.img = obj.isNull("img")?"":obj.getString("img");
							item.url = obj.isNull("url")?"":obj.getString("url");
							
							_list.add(item);
						}
					}
					curStatus.list = _list;
				}
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	// 获取考试试题
	public ListData getShitiList(int uid, Context ctx) {
		// Fetches exam questions for uid. Unlike the paged lists, body is itself the array of
		// questions, so no paging counters are filled.
		ListData curStatus = new ListData();

		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getKaoshiShiti(uid, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONArray list = root.getJSONObject(ROOT).getJSONArray(BODY);
					
					// An empty question array leaves list null.
					List<ShitiData> _list = null;
					if (null != list && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {							
							JSONObject obj = list.getJSONObject(i);
							if (_list == null) {
								_list = new ArrayList<ShitiData>();
							}
							ShitiData item = new ShitiData();
							item.id = obj.isNull("id")?0:obj.getInt("id");
							// type is read as an int with default 0, while the other list calls
							// here read their type keys as strings.
							item.type = obj.isNull("type")?0:obj.getInt("type");
							item.question = obj.isNull("question")?"":obj.getString("question");
							// Choice texts are trimmed, but question and answer are kept exactly
							// as sent. A missing choice, e.g. choisef on a four-option question,
							// becomes "".
							item.choisea = obj.isNull("choisea")?"":obj.getString("choisea").trim();
							item.choiseb = obj.isNull("choiseb")?"":obj.getString("choiseb").trim();
							item.choisec = obj.isNull("choisec")?"":obj.getString("choisec").trim();
							item.choised = obj.isNull("choised")?"":obj.getString("choised").trim();
							item.choisee = obj.isNull("choisee")?"":obj.getString("choisee").trim();
							item.choisef = obj.isNull("choisef")?"":obj.getString("choisef").trim();
							item.answer = obj.isNull("answer")?"":obj.getString("answer");
							// userAnswer starts empty for each question, so the returned list
							// begins with nothing answered.
							item.userAnswer = "";
							
							_list.add(item);
						}
					}
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	// 考试成绩
	public ListData getChengJi(int uid, int score, Context ctx) {
		// Sends score for uid. On success list holds the raw body JSONObject as its only element,
		// and the paging fields are not touched.
		ListData curStatus = new ListData();

		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getKaoshiChengji(uid,score, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<JSONObject> _list = new ArrayList<JSONObject>();
					_list.add(object);
					
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (Exception e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	// 注册推送
	public ListData regPushState(String mobile, String pwd, int card, String name, int sex, int type, String ts_userid, String ts_channelid, String ts_tag, String workcard, Context ctx) {
		// Registers the push details. The reply is handled like the score call: the raw body
		// object is the single list element, and any exception while parsing becomes ERRDATA. card
		// is an int here, while Register takes card as a String.
		ListData curStatus = new ListData();

		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getRegPushState(mobile, pwd, card, name, sex, type, ts_userid, ts_channelid, ts_tag, workcard, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<JSONObject> _list = new ArrayList<JSONObject>();
					_list.add(object);
					
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (Exception e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}

	// 获取推送消息
	public ListData PushMSGList(int uid, int pagesize,int currpage, Context ctx) {
		// Paged push messages for uid, mapped into NewsData exactly like the news list. An empty
		// page gives a null list.
		ListData curStatus = new ListData();

		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getPushMessage(uid,pagesize,currpage, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject body = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					curStatus.page_size = body.getInt("page_size");
					curStatus.total_page = body.getInt("total_page");
					curStatus.total_row = body.getInt("total_row");
					curStatus.curr_page = body.getInt("curr_page");
					
					JSONArray list = body.getJSONArray("data");
					List<NewsData> _list = null;
					if (null != list && list.length() > 0) {
						for (int i = 0; i < list.length(); i++) {							
							JSONObject obj = list.getJSONObject(i);
							if (_list == null) {
								_list = new ArrayList<NewsData>();
							}
							NewsData item = new NewsData();
							item.nid = obj.isNull("nid")?0:obj.getInt("nid");
							item.cid = obj.isNull("cid")?0:obj.getInt("cid");
							item.title = obj.isNull("title")?"":obj.getString("title");
							item.intro = obj.isNull("intro")?"":obj.getString("intro");
							item.pushdate = obj.isNull("pushdate")?"":obj.getString("pushdate");
							item.img = obj.isNull("img")?"":obj.getString("img");
							item.url = obj.isNull("url")?"":obj.getString("url");
							
							_list.add(item);
						}
					}
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
		

	// 用户登录
	public ResultData Login(String mobile, String pwd, Context ctx) {
		// Logs in with mobile and pwd. On success list holds one UserInfo built from the body
		// object.
		ResultData curStatus = new ResultData();
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getLoginJson(mobile, pwd, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<UserInfo> _list = new ArrayList<UserInfo>();
					UserInfo info = new UserInfo();
					// Defaults are uid -1, sex 1, type 0 and "" for the strings. A reply with code
					// 0 but no uid therefore yields uid -1.
					info.uid = object.isNull("uid")?-1:object.getInt("uid");
					info.sessionid = object.isNull("sessionid")?"":object.getString("sessionid");
					info.mobile = object.isNull("mobile")?"":object.getString("mobile");
					info.name = object.isNull("name")?"":object.getString("name");
					info.card = object.isNull("card")?"":object.getString("card");
					info.sex = object.isNull("sex")?1:object.getInt("sex");
					info.type = object.isNull("type")?0:object.getInt("type");
					info.workcard = object.isNull("workcard")?"":object.getString("workcard");
					_list.add(info);
					curStatus.list = _list;
				} else {
					// A server-side failure sets list to null explicitly. The exception handlers
					// below do not assign list at all.
					curStatus.list = null;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}

	// 用户注册
	public ResultData Register(String mobile, String pwd, String card, String name, int sex, int type, String ts_userid, String ts_channelid, String ts_tag, String workcard, Context ctx) {
		// Registers a user and returns one UserInfo. Its parsing and defaults are the same as in
		// Login, so a change to the UserInfo fields has to be made in both places.
		ResultData curStatus = new ResultData();
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getRegisterJson(mobile, pwd, card, name, sex, type, ts_userid, ts_channelid, ts_tag, workcard, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<UserInfo> _list = new ArrayList<UserInfo>();
					UserInfo info = new UserInfo();
					info.uid = object.isNull("uid")?-1:object.getInt("uid");
					info.sessionid = object.isNull("sessionid")?"":object.getString("sessionid");
					info.mobile = object.isNull("mobile")?"":object.getString("mobile");
					info.name = object.isNull("name")?"":object.getString("name");
					info.card = object.isNull("card")?"":object.getString("card");
					info.sex = object.isNull("sex")?1:object.getInt("sex");
					info.type = object.isNull("type")?0:object.getInt("type");
					info.workcard = object.isNull("workcard")?"":object.getString("workcard");
					_list.add(info);
					curStatus.list = _list;
				} else {
					curStatus.list = null;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}			
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	// 版本更新
	public ResultData getSoftUpdate(Context ctx) {
		// Asks for update information. Success gives one UpdateData whose flag defaults to 0 and
		// whose strings default to "" when absent.
		ResultData curStatus = new ResultData();
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getUpdateJson(ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<UpdateData> _list = new ArrayList<UpdateData>();
					
					UpdateData item = new UpdateData();
					item.flag = object.isNull("flag")?0:object.getInt("flag");
					item.version = object.isNull("version")?"":object.getString("version");
					item.url = object.isNull("url")?"":object.getString("url");
					item.text = object.isNull("text")?"":object.getString("text");
					_list.add(item);
					curStatus.list = _list;
				} else {
					// A nonzero server code sets list to null, as in Login and Register.
					curStatus.list = null;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}			
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	// 提交反馈
	public ResultData submitFeedback(int code, String c, String contact, Context ctx) {
		// Sends feedback. On success list holds the raw integer flag from the body.
		ResultData curStatus = new ResultData();
		
		JSONObject postData = API.getFeedbackJson(code, c, contact, ctx);
		Log.v("test", postData.toString());
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, postData.toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<Integer> _list = new ArrayList<Integer>();
					// A missing or null flag becomes 1, so a reply without a flag looks the same
					// to callers as one carrying 1.
					int _flag = object.isNull("flag")?1:object.getInt("flag");
					_list.add(_flag);
					curStatus.list = _list;
				}
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}			
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}

	/////////////////////////////////////////////////////////////////
	// 获取定点医院列表
	public ResultData getDdyyList(String name, String area, String level, String _class, Context ctx) {
		// Searches hospitals by name, area, level and class. body is a plain array of objects,
		// with no paging.
		ResultData curStatus = new ResultData();
		
		JSONObject postData = API.getDdyyJson(name, area, level, _class,ctx);
		Log.v("test", postData.toString());
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, postData.toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				
				Log.v("test", content);
				curStatus.status = getStatus(content, 200, ctx);
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONArray list = root.getJSONObject(ROOT).getJSONArray(BODY);
					
					// Created before the loop, so an empty array gives an empty list, not null,
					// unlike the lazily built lists of the paged calls.
					List<DdyyData> _list = new ArrayList<DdyyData>();
					for(int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						DdyyData item = new DdyyData();
						item.level = obj.isNull("level")?"":obj.getString("level");
						item.name = obj.isNull("name")?"":obj.getString("name");
						item.address = obj.isNull("address")?"":obj.getString("address");
						item.area = obj.isNull("area")?"":obj.getString("area");
						item.tel = obj.isNull("tel")?"":obj.getString("tel");
						// The JSON key "class" is stored in _class, as in the treatment items.
						item._class = obj.isNull("class")?"":obj.getString("class");
						
						_list.add(item);
					}
					curStatus.list = _list;
				}				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	// 获取定点药店列表
	public ResultData getDdydList(String name,String area, Context ctx) {
		// Searches pharmacies by name and area. body is a plain array, and each element yields
		// four string fields defaulting to "".
		ResultData curStatus = new ResultData();
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getDdydJson(name, area, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				
				curStatus.status = getStatus(content, 200, ctx);
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONArray list = root.getJSONObject(ROOT).getJSONArray(BODY);
					
					// As in the hospital search, success always produces a list, possibly empty.
					List<DdydData> _list = new ArrayList<DdydData>();
					for(int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						DdydData item = new DdydData();
						item.name = obj.isNull("name")?"":obj.getString("name");
						item.address = obj.isNull("address")?"":obj.getString("address");
						item.area = obj.isNull("area")?"":obj.getString("area");
						item.tel = obj.isNull("tel")?"":obj.getString("tel");
						
						_list.add(item);
					}
					curStatus.list = _list;
				}				
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	//搜索医生信息
	public ListData getDoctorList(int type, String name, String title, String hospital, String level, String keb, int pagesize, int currpage, Context ctx) {
		// Paged doctor search. The paging counters are required, as in the other paged calls, but
		// list is built eagerly, so a page with no rows gives an empty list.
		ListData curStatus = new ListData();
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getDoctorSearchJson(type, name, title, hospital, level, keb, pagesize, currpage, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				
				curStatus.status = getStatus(content, 200, ctx);
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject body = root.getJSONObject(ROOT).getJSONObject(BODY);
					curStatus.page_size = body.getInt("page_size");
					curStatus.total_page = body.getInt("total_page");
					curStatus.total_row = body.getInt("total_row");
					curStatus.curr_page = body.getInt("curr_page");
					
					JSONArray list = body.getJSONArray("data");
					
					List<DoctorData> _list = new ArrayList<DoctorData>();
					for(int i = 0; i < list.length(); i++) {
						JSONObject obj = list.getJSONObject(i);
						DoctorData item = new DoctorData();
						item.id = obj.isNull("id")?0:obj.getInt("id");
						item.mid = obj.isNull("mid")?0:obj.getInt("mid");
						// type comes from the request argument, not from the reply, so every item
						// carries the type that was searched for.
						item.type = type;
						// Every text field of a doctor is trimmed, and a missing one becomes "".
						item.realname = obj.isNull("realname")?"":obj.getString("realname").trim();//姓名
						item.jig = obj.isNull("jig")?"":obj.getString("jig").trim();//籍贯
						item.quy = obj.isNull("quy")?"":obj.getString("quy").trim();//现在区域
						item.jib = obj.isNull("jib")?"":obj.getString("jib").trim();//级别
						item.leix = obj.isNull("leix")?"":obj.getString("leix").trim();//类型
						item.keb = obj.isNull("keb")?"":obj.getString("keb").trim();//科别
						item.zhic = obj.isNull("zhic")?"":obj.getString("zhic").trim();//职称
						item.zhiy = obj.isNull("zhiy")?"":obj.getString("zhiy").trim();//职务
						item.yyleib = obj.isNull("yyleib")?"":obj.getString("yyleib").trim();//医院类别
						item.danw = obj.isNull("danw")?"":obj.getString("danw").trim();//单位
						_list.add(item);
					}
					curStatus.list = _list;
				}				
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}

	//修改密码
	public ResultData ModifyPwd(int mid, String oldpwd, String newpwd, Context ctx) {
		// Changes the password for mid. On success list holds a single Boolean built from the
		// reply flag.
		ResultData curStatus = new ResultData();
		
		JSONObject postData = API.getModifyPwdJson(mid, oldpwd, newpwd, ctx);
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, postData.toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				
				Log.v("test", content);
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<Boolean> _list = new ArrayList<Boolean>();
					int _flag = object.isNull("flag")?1:object.getInt("flag");
					// true only when flag is 0. A missing flag defaults to 1 and reads as false,
					// and {"flag":2} gives false too.
					_list.add(0 == _flag);
					curStatus.list = _list;
				}				
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}

	/**
	 * Posts a comment with uid, level and text. Success gives a single Boolean that is true only
	 * when the reply flag is 0; a missing flag counts as 1 and so as false.
	 */
	public ResultData DoctorComm(int uid,int level, String _content, Context ctx) {
		ResultData curStatus = new ResultData();
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, API.getDoctorCommJson(uid, level, _content, ctx).toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				
				curStatus.status = getStatus(content, 200, ctx);
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<Boolean> _list = new ArrayList<Boolean>();
					int _flag = object.isNull("flag")?1:object.getInt("flag");
					_list.add(0 == _flag);
					curStatus.list = _list;
				}				
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	// 提交论文
	public ResultData LunwenSubmit(int uid, String title, String magazine, String url, String intro, String desc, String releasetime, Context ctx) {
		// Submits a paper record. The reply is turned into the same single Boolean as the password
		// change, with flag 0 meaning true.
		ResultData curStatus = new ResultData();
		
		JSONObject postData = API.getLunwenSubmitJson(uid, title, magazine, url, intro, desc, releasetime, ctx);
		Log.v("test", postData.toString());
		
		HttpStatus httpStatus = Http.doPost(API.SERVICE_URL, postData.toString(), Function.isCMWAP(ctx));
		if(httpStatus.code == 200) {
			try {
				String content = new String(httpStatus.result, "UTF-8");
				curStatus.status = getStatus(content, 200, ctx);
				Log.v("test", content);
				
				if (curStatus.status.code == 0) {
					JSONObject root = new JSONObject(content);
					JSONObject object = root.getJSONObject(ROOT).getJSONObject(BODY);
					
					List<Boolean> _list = new ArrayList<Boolean>();
					int _flag = object.isNull("flag")?1:object.getInt("flag");
					_list.add(0 == _flag);
					curStatus.list = _list;
				}				
				
			} catch (UnsupportedEncodingException e) {
				// ERROR
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);				
			} catch (JSONException e) {
				// ERROR
				// 解析出错
				e.printStackTrace();
				curStatus.status = getStatus("", 200, ctx);
			}
			
		} else {
			curStatus.status = getStatus(null, httpStatus.code, ctx);
		}
		
		return curStatus;
	}
	
	
	// 解析返回状态
	private Status getStatus(String str, int httpCode, Context ctx) {
		// Builds a Status with three outcomes. A non-null string with HTTP 200 and a readable head
		// gives the server's code and text. A parse failure gives ERRDATA with
		// R.string.client_err_data. A null string or any other HTTP code gives ERRNET with
		// R.string.client_err_net.
		Status status = new Status();
		
		// httpCode is recorded in all three outcomes. Callers can tell a 404 (httpCode 404, code
		// ERRNET) from a 200 whose content failed to parse (httpCode 200, code ERRDATA).
		status.httpCode = httpCode;
		// Both conditions are needed. A non-200 caller always passes null, and a 200 caller that
		// passes null would still be reported as ERRNET.
		if (str != null && httpCode == 200) {
			try {
				JSONObject root = new JSONObject(str);
				JSONObject head = root.getJSONObject(ROOT).getJSONObject(HEAD);
				
				// code and text are both required. A head with a code but no text first stores the
				// code, then throws on text, and the catch overwrites the code with ERRDATA.
				status.code = head.getInt("code");
				status.text = head.getString("text"); 
				
			} catch (JSONException e) {
				// ERROR
				e.printStackTrace();
				// 解析出错
				status.code = ERRDATA;
				// Messages come from string resources, so ctx is dereferenced on both failure
				// paths.
				status.text = ctx.getString(R.string.client_err_data);
			}
			
		} else {
			// ERRNET is also used when a 200 arrives but the caller passed null, so it means no
			// content was handed in, not only a network error.
			status.code = ERRNET;
			status.text = ctx.getString(R.string.client_err_net);
		}
		
		return status;
	}
	
	
	
}
