// Stand-in for the push SDK's entry point (com.baidu.android.pushservice.PushManager), written
// from RegisterActivity's calls and what PushMessageReceiver reads. Like the push service, it
// answers each call later on the main thread with the broadcast
// "com.baidu.android.pushservice.action.RECEIVE" to the app, whose extras are "method",
// "error_msg" (0 on success) and "content" (the reply's JSON as bytes).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class PushManager {
	/** The error sent when binding has no api key. */
	public static final int ERROR_NO_API_KEY = 1;

	/**
	 * Binds this device to the app's api key. The reply's response_params holds appid (from the
	 * key), channel_id (from the device and app) and user_id (from the key, device and app).
	 */
	public static void startWork(Context context, int loginValue, String apiKey) {
		if (apiKey == null || apiKey.length() == 0) {
			answer(context, "method_bind", ERROR_NO_API_KEY, null);
			return;
		}
		String device = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID) + "/" + context.getPackageName();
		try {
			JSONObject params = new JSONObject();
			params.put("appid", number(apiKey, 7));
			params.put("channel_id", number(device, 19));
			params.put("user_id", number(apiKey + "/" + device, 18));
			answer(context, "method_bind", 0, reply(params));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Sets tags for this device. The reply's response_params.details holds each tag with its
	 * result, 0 for success.
	 */
	public static void setTags(Context context, List<String> tags) {
		try {
			JSONArray details = new JSONArray();
			for (String tag : tags) {
				JSONObject detail = new JSONObject();
				detail.put("tag", tag);
				detail.put("result", 0);
				details.put(detail);
			}
			JSONObject params = new JSONObject();
			params.put("details", details);
			answer(context, "method_set_tags", 0, reply(params));
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private static String reply(JSONObject params) throws JSONException {
		JSONObject reply = new JSONObject();
		reply.put("request_id", Long.toString(System.currentTimeMillis()));
		reply.put("response_params", params);
		return reply.toString();
	}

	private static void answer(final Context context, String method, int error, String content) {
		final Intent intent = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", method);
		intent.putExtra("error_msg", error);
		if (content != null) {
			intent.putExtra("content", content.getBytes(StandardCharsets.UTF_8));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				context.sendBroadcast(intent);
			}
		});
	}

	/**
	 * A decimal number of the given length derived from text, the same for the same text.
	 */
	private static String number(String text, int digits) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			BigInteger low = BigInteger.TEN.pow(digits - 1);
			return new BigInteger(1, md5).mod(low.multiply(BigInteger.valueOf(9))).add(low).toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
