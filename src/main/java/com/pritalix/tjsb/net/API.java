/*
 * Builds the JSON requests the app sends to SERVICE_URL, without sending anything itself. Each
 * public getter fills a body object with its own fields and hands it, with a fixed action code, to
 * initData. initData wraps it as {"root":{"head":{...},"body":...}}; the head carries the action,
 * a timestamp, app and device details read from the GlobalData application object, and a DES value
 * of timestamp plus deviceid. A getter returns null when a body field cannot be added, and callers
 * must handle that null.
 */
package com.pritalix.tjsb.net;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.pritalix.tjsb.common.DES;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.common.GlobalData;

import org.json.JSONException;
import org.json.JSONObject;

public class API
{
	//调用服务
	public static final String SERVICE_URL = System.getProperty("tjsb.server", "http://203.0.113.10:8181/t/i.php");	
	
	//接口
	private static final int
	ACTION_AREALIST         = 99, //区域列表
	ACTION_YYLIST           = 100, //医院列表
	ACTION_DDYY             = 100, //定点医院
	ACTION_YDLIST           = 101, //药店列表
	ACTION_DDYD             = 101, //定点药店
	ACTION_YPLIST           = 102, //药品列表
	ACTION_NEWSLIST         = 110, //新闻列表
	ACTION_DOCTOR_SEARCH	= 111, //专家检索
	ACTION_DOCTOR_COMM		= 113, //专家点评
	ACTION_LOGIN            = 202, //登录
	ACTION_REGISTER         = 201, //注册
	ACTION_GET_PUSH_MSG		= 124, //获取推送消息
	ACTION_REG_PUSH			= ACTION_REGISTER, //注册推送信息
	ACTION_MODIFYPWD		= 203, //修改密码
	ACTION_UPDATE           = 109, //更新
	ACTION_FEEDBACK			= 108, //意见反馈
	ACTION_GET_KSST         = 117, //考试获取试题
	ACTION_KSCJ				= 118, //考试成绩
	ACTION_LUNWEN_SUBMIT	= 119, //论文上传
	ACTION_ZCFG             = 123, //政策法规
	ACTION_ZLXM             = 116; //诊疗项目
	
	/**
	 * ctx must be a Service or else an Activity, and its Application must be a GlobalData;
	 * otherwise one of the casts throws.
	 */
	private static JSONObject initData(JSONObject body, int action, Context ctx){
		JSONObject root = new JSONObject();
		JSONObject json = null;
		GlobalData globalPara = null;
		DES des = new DES();	
		
		if(ctx instanceof Service){
			// Service and Activity both expose getApplication, so either branch yields the same
			// shared GlobalData.
			globalPara = (GlobalData) ((Service)ctx).getApplication();
		}
		else{
			globalPara = (GlobalData) ((Activity)ctx).getApplication();			
		}

		try {			
			// One timestamp feeds both the head value and the des input, so the two always match.
			String timestamp = Function.getCurrDate("");
			
			JSONObject head = new JSONObject();
			head.put("action", action);
			head.put("timestamp", timestamp);
			// Head fields are read from GlobalData on each call, so a value changed there shows up
			// in the next request.
			head.put("softname", globalPara.softname);			
			head.put("softver", globalPara.softver);
			head.put("clientid", globalPara.clientid);
			head.put("channelid", globalPara.channelid);			
			head.put("screen", globalPara.screen);
			head.put("os", globalPara.os);
			head.put("ua", globalPara.ua);
			head.put("imsi", globalPara.imsi);
			head.put("deviceid", globalPara.deviceid);			
			// Encrypts the timestamp followed directly by deviceid, with no separator between
			// them.
			head.put("des", des.encrypt(timestamp + globalPara.deviceid));
			
			json = new JSONObject();
			json.put("head", head);
			
			// A null body is sent as an empty string rather than an empty object, as in
			// getArealistJson and getUpdateJson.
			if(body == null){
				json.put("body", "");
			}
			else{			 
				json.put("body", body);
			}	
			
			// Added last, so if any put above throws, root comes back as an empty object rather
			// than null.
			root.put("root", json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return root;
	}
	
	/**
	 * 获取地区请求json数据
	 * @param ctx
	 * @return
	 */
	public static JSONObject getArealistJson(Context ctx){
		// Sends action 99 with no body; initData turns the null into an empty string.
		return initData(null, API.ACTION_AREALIST, ctx);	
	}		
	
	/**
	 * 获取医院列表请求json数据
	 * @param area
	 * @param ctx
	 * @return
	 */
	public static JSONObject getYyListJson(String area, Context ctx){
		// Same body as getYdListJson; only the action code differs, 100 here against 101 there.
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("area", area);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		

		return initData(body, API.ACTION_YYLIST, ctx);		
	}
		
	/**
	 * 获取药店列表请求json数据
	 * @param area
	 * @param ctx
	 * @return
	 */
	public static JSONObject getYdListJson(String area, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("area", area);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}	

		return initData(body, API.ACTION_YDLIST, ctx);
	}
	
	/**
	 * 获取药品分类列表请求json数据
	 * @param name
	 * @param ctx
	 * @return
	 */
	public static JSONObject getYpClassJson(String name, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			// t1 is 1 here and 2 in getYpListJson; both use ACTION_YPLIST, so only the body tells
			// the two requests apart.
			body.put("t1", 1);
			body.put("t2", name);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		

		return initData(body, API.ACTION_YPLIST, ctx);
	}
	
	/**
	 * 获取药品列表请求json数据
	 * @param pagesize
	 * @param currpage
	 * @param name
	 * @param _class
	 * @param subclass
	 * @param ctx
	 * @return
	 */
	public static JSONObject getYpListJson(int pagesize, int currpage, String name, String _class,
			String subclass, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("pagesize", pagesize);
			body.put("currpage", currpage);
			body.put("t1", 2);
			
			// name is left out when null or empty, while t2 takes _class and class takes subclass
			// with whatever values they get.
			if(!TextUtils.isEmpty(name))
				body.put("name", name);
			
			body.put("t2", _class);
			body.put("class", subclass);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		

		return initData(body, API.ACTION_YPLIST, ctx);
	}
	
	/**
	 * 获取新闻列表请求json数据
	 * @param cid
	 * @param pagesize
	 * @param currpage
	 * @param ctx
	 * @return
	 */
	public static JSONObject getNewsListJson(int cid, int pagesize, int currpage, Context ctx){				
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("pagesize", pagesize);
			body.put("currpage", currpage);
			body.put("cid", cid);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		

		return initData(body, API.ACTION_NEWSLIST, ctx);
			
	}
	
	/**
	 * 登录请求json数据
	 * @param mobile
	 * @param pwd
	 * @param ctx
	 * @return
	 */
	public static JSONObject getLoginJson(String mobile, String pwd, Context ctx){				
		JSONObject body = null;
		
		try {
			DES des = new DES();
			
			body = new JSONObject();
			// mobile is DES-encrypted and pwd is sent only as Function.md5 of its bytes in the
			// platform default charset; a null pwd throws NullPointerException, which this catch
			// does not handle.
			body.put("mobile", des.encrypt(mobile));
			body.put("pwd", Function.md5(pwd.getBytes()));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return initData(body, API.ACTION_LOGIN, ctx);
						
	}
	
	/**
	 * 注册请求json数据
	 * @param mobile
	 * @param pwd
	 * @param card
	 * @param name
	 * @param sex
	 * @param type
	 * @param ts_userid
	 * @param ts_channelid
	 * @param ts_tag
	 * @param workcard
	 * @param ctx
	 * @return
	 */
	public static JSONObject getRegisterJson(String mobile, String pwd, String card, String name, int sex, int type, 
			String ts_userid, String ts_channelid, String ts_tag, String workcard, Context ctx){
		JSONObject body = null;
		
		try {
			DES des = new DES();
			
			body = new JSONObject();
			// Same mobile and pwd encoding as getLoginJson; the remaining fields, workcard
			// included, are put as given.
			body.put("mobile", des.encrypt(mobile));
			body.put("pwd", Function.md5(pwd.getBytes()));
			body.put("card", card);
			body.put("name", name);
			body.put("sex", sex);
			body.put("type", type);
			body.put("workcard", workcard);
			body.put("ts_userid", ts_userid);
			body.put("ts_channelid", ts_channelid);
			body.put("ts_tag", ts_tag);			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return initData(body, API.ACTION_REGISTER, ctx);				
	}
	
	/**
	 * 更新请求json数据
	 * @param ctx
	 * @return
	 */
	public static JSONObject getUpdateJson(Context ctx){	
		return initData(null, API.ACTION_UPDATE, ctx);
	}
	
	/**
	 * 意见反馈请求json数据
	 * @param code
	 * @param c
	 * @param contact
	 * @param ctx
	 * @return
	 */
	public static JSONObject getFeedbackJson(int code, String c, String contact, Context ctx){		
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			// The text parameter c goes under the key content, next to code and contact.
			body.put("code", code);
			body.put("content", c);
			body.put("contact", contact);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return initData(body, API.ACTION_FEEDBACK, ctx);
	}
	
	/**
	 * 定点医院请求json数据
	 * @param name
	 * @param area
	 * @param level
	 * @param _class
	 * @param ctx
	 * @return
	 */
	public static JSONObject getDdyyJson(String name, String area, String level, String _class, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			
			// Each filter is added only when non-empty, so an all-empty call sends an empty body
			// object, not the empty string initData uses for null.
			if(!TextUtils.isEmpty(name))
				body.put("name", name);
			
			if(!TextUtils.isEmpty(area))
				body.put("area", area);
			
			if(!TextUtils.isEmpty(level))
				body.put("level", level);
			
			if(!TextUtils.isEmpty(_class))
				body.put("class", _class);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		

		// ACTION_DDYY has the same value 100 as ACTION_YYLIST, so this head carries the same
		// action code as getYyListJson's.
		return initData(body, API.ACTION_DDYY, ctx);	
	}
	
	/**
	 * 定点药店请求json数据
	 * @param name
	 * @param area
	 * @param ctx
	 * @return
	 */
	public static JSONObject getDdydJson(String name, String area, Context ctx){	
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			
			// Same optional-filter rule as getDdyyJson; ACTION_DDYD equals ACTION_YDLIST, 101, so
			// the head matches getYdListJson's.
			if(!TextUtils.isEmpty(name))
				body.put("name", name);
			
			if(!TextUtils.isEmpty(area))
				body.put("area", area);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		

		return initData(body, API.ACTION_DDYD, ctx);
	}
	
	/**
	 * 政策法规请求json数据
	 * @param keyword
	 * @param wenhao
	 * @param date
	 * @param type
	 * @param pagesize
	 * @param currpage
	 * @param tuijian
	 * @param ctx
	 * @return
	 */
	public static JSONObject getZcfgJson(String keyword, String wenhao, String date, String type, 
			int pagesize, int currpage, int tuijian, Context ctx){
		try{
			JSONObject body = new JSONObject();
		
			// keyword, wenhao and date appear only when non-empty, while type is always present
			// and falls back to an empty string.
			if(!TextUtils.isEmpty(keyword)){
				body.put("keyword", keyword);				
			}
			
			if(!TextUtils.isEmpty(wenhao)){
				body.put("wenhao", wenhao);
			}
			
			if(!TextUtils.isEmpty(date)){
				body.put("date", date);
			}
			
			if(!TextUtils.isEmpty(type)){
				body.put("type", type);
			}
			else{
				body.put("type", "");
			}
			
			body.put("pagesize", pagesize);
			body.put("currpage", currpage);
			body.put("tuijian", tuijian);					
			
			// As in getDoctorSearchJson, initData sits inside the try, yet it handles its own
			// JSONException, so null still comes only from a failed body put.
			return initData(body, API.ACTION_ZCFG, ctx);		
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 诊疗项目请求json数据
	 * @param pagesize
	 * @param currpage
	 * @param name
	 * @param _class
	 * @param ctx
	 * @return
	 */
	public static JSONObject getZlxmJson(int pagesize, int currpage, String name, String _class, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("pagesize", pagesize);
			body.put("currpage", currpage);
			// t1 is fixed at 2 as in getYpListJson, but this request uses ACTION_ZLXM and has no
			// t2 field.
			body.put("t1", 2);
			
			if(!TextUtils.isEmpty(name))
				body.put("name", name);
			
			body.put("class", _class);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		

		return initData(body, API.ACTION_ZLXM, ctx);
	}
	
	/**
	 * 专家搜索请求json数据
	 * @param type
	 * @param name
	 * @param title
	 * @param hospital
	 * @param level
	 * @param keb
	 * @param pagesize
	 * @param currpage
	 * @param ctx
	 * @return
	 */
	public static JSONObject getDoctorSearchJson(int type, String name, String title, String hospital,
			String level, String keb, int pagesize, int currpage, Context ctx) {
		try {
			JSONObject body = new JSONObject();		
			// type is always sent; title and level fall back to an empty string, while name,
			// hospital and keb are dropped when empty.
			body.put("type", type);
			
			if(!TextUtils.isEmpty(name)){
				body.put("name", name);
			}
			
			if(!TextUtils.isEmpty(title)){
				body.put("title", title);
			}
			else{
				body.put("title", "");
			}
			
			if(!TextUtils.isEmpty(level)){
				body.put("level", level);
			}
			else{
				body.put("level", "");
			}
			
			if(!TextUtils.isEmpty(hospital)){
				body.put("hospital", hospital);
			}
			
			if(!TextUtils.isEmpty(keb)){
				body.put("keb", keb);
			}
			
			body.put("pagesize", pagesize);
			body.put("currpage", currpage);
			
			return initData(body, API.ACTION_DOCTOR_SEARCH, ctx);	
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 修改密码请求json数据
	 * @param mid
	 * @param oldpwd
	 * @param newpwd
	 * @param ctx
	 * @return
	 */
	public static JSONObject getModifyPwdJson(int mid, String oldpwd, String newpwd, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("mid", mid);
			// Both passwords are hashed like the login pwd, so a null oldpwd or newpwd throws
			// NullPointerException outside the catch.
			body.put("oldpwd", Function.md5(oldpwd.getBytes()));
			body.put("newpwd", Function.md5(newpwd.getBytes()));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return initData(body, API.ACTION_MODIFYPWD, ctx);		
	}
	
	/**
	 * 专家点评请求json数据
	 * @param uid
	 * @param level
	 * @param content
	 * @param ctx
	 * @return
	 */
	public static JSONObject getDoctorCommJson(int uid, int level, String content, Context ctx){
		
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			// level here is an int, unlike the string level in getDdyyJson and
			// getDoctorSearchJson.
			body.put("uid", uid);
			body.put("level", level);
			body.put("content", content);			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return initData(body, API.ACTION_DOCTOR_COMM, ctx);	
	}
	
	/**
	 * 论文上传请求json数据
	 * @param uid
	 * @param title
	 * @param magazine
	 * @param url
	 * @param intro
	 * @param desc
	 * @param releasetime
	 * @param ctx
	 * @return
	 */
	public static JSONObject getLunwenSubmitJson(int uid, String title, String magazine, String url, String intro,
			String desc, String releasetime, Context ctx){
		JSONObject body = null;
		
		try {
			// Every field is put as given, with no emptiness checks.
			body = new JSONObject();
			body.put("uid", uid);
			body.put("title", title);
			body.put("magazine", magazine);
			body.put("url", url);
			body.put("intro", intro);			
			body.put("desc", desc);			
			body.put("releasetime", releasetime);			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return initData(body, API.ACTION_LUNWEN_SUBMIT, ctx);	
	}
	
	/**
	 * 获取考试试题请求json数据
	 * @param uid
	 * @param ctx
	 * @return
	 */
	public static JSONObject getKaoshiShiti(int uid, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("uid", uid);		
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return initData(body, API.ACTION_GET_KSST, ctx);	
	}
	
	/**
	 * 考试成绩请求json数据
	 * @param uid
	 * @param score
	 * @param ctx
	 * @return
	 */
	public static JSONObject getKaoshiChengji(int uid, int score, Context ctx){
		JSONObject body = null;
		
		try {
			body = new JSONObject();
			body.put("uid", uid);
			// score is an int passed straight through, with no range check.
			body.put("score", score);		
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		
		return initData(body, API.ACTION_KSCJ, ctx);	
	}
	
	/**
	 * 注册推送信息请求json数据
	 * @param mobile
	 * @param pwd
	 * @param card
	 * @param name
	 * @param sex
	 * @param type
	 * @param ts_userid
	 * @param ts_channelid
	 * @param ts_tag
	 * @param workcard
	 * @param ctx
	 * @return
	 */
	public static JSONObject getRegPushState(String mobile, String pwd, int card, String name, int sex, int type, 
			String ts_userid, String ts_channelid, String ts_tag, String workcard, Context ctx)
	{
		JSONObject body = null;
		try{
			// ACTION_REG_PUSH equals ACTION_REGISTER, so the head matches getRegisterJson's; the
			// body differs in that pwd is put as given without md5, card is an int and workcard
			// falls back to an empty string.
			DES des = new DES();
			body = new JSONObject();
			body.put("mobile", des.encrypt(mobile));
			body.put("pwd", pwd);
			body.put("card", card);
			body.put("name", name);
			body.put("sex", sex);
			body.put("type", type);
			body.put("ts_userid", ts_userid);
			body.put("ts_channelid", ts_channelid);
			body.put("ts_tag", ts_tag);			
			
			if(!TextUtils.isEmpty(workcard)){
				body.put("workcard", workcard);
			}
			else{
				body.put("workcard", "");
			}
		} catch (JSONException e){
			e.printStackTrace();
			return null;
		}

		return initData(body, API.ACTION_REG_PUSH, ctx);	
	}
	
	/**
	 * 获取推送消息请求json数据
	 * @param uid
	 * @param pagesize
	 * @param currpage
	 * @param ctx
	 * @return
	 */
	public static JSONObject getPushMessage(int uid, int pagesize, int currpage, Context ctx)
	{
		JSONObject body = null;
		try{
			body = new JSONObject();
			// Action 124 request; besides the usual paging pair, the body scopes the page by uid.
			body.put("uid", uid);	
			body.put("currpage", currpage);	
			body.put("pagesize", pagesize);	
		} catch (JSONException e){
			e.printStackTrace();
			return null;
		}
		
		return initData(body, API.ACTION_GET_PUSH_MSG, ctx);
	}
}
