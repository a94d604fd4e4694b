package com.pritalix.tjsb.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static helpers shared by the screens, the request builder and the push code.
 */
public class Function {

	/**
	 * Calls number at once (ACTION_CALL); flags are added to the Intent.
	 */
	public static void Call(Context ctx, String number, int flags) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		intent.addFlags(flags);
		ctx.startActivity(intent);
	}

	/**
	 * Password rule: 6 to 16 letters or digits.
	 */
	public static boolean checkPwd(String pwd) {
		return pwd.matches("[A-Za-z0-9]{6,16}");
	}

	/**
	 * Mainland mobile number: 11 digits starting 13 to 19.
	 */
	public static boolean isMobile(String mobile) {
		return mobile.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String email) {
		return email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	}

	public static boolean isNetAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True only when the active network is mobile data on the CMWAP access point, whose traffic
	 * must go through the operator's proxy (see Http).
	 */
	public static boolean isCMWAP(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
				&& "cmwap".equalsIgnoreCase(info.getExtraInfo());
	}

	/**
	 * 32 lowercase hex characters.
	 */
	public static String md5(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The current time in format; an empty format gives the compact yyyyMMddHHmmss.
	 */
	public static String getCurrDate(String format) {
		if (TextUtils.isEmpty(format)) {
			format = "yyyyMMddHHmmss";
		}
		return formatDate(new Date(), format);
	}

	public static String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	public static Date stringToDate(String str, String format) throws ParseException {
		return new SimpleDateFormat(format).parse(str);
	}

	/**
	 * The versionName of the manifest, "" when it cannot be read.
	 */
	public static String getSoftwareVersion(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getIMEI(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	public static String getIMSI(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	/**
	 * Splits a comma separated text into the push tags, trimmed, empty ones left out.
	 */
	public static List<String> getTagsList(String text) {
		List<String> tags = new ArrayList<String>();
		for (String tag : text.split(",")) {
			if (tag.trim().length() > 0) {
				tags.add(tag.trim());
			}
		}
		return tags;
	}

	/**
	 * True once PushMessageReceiver has stored a bind reply in SharedPreName.PUSH_SP.
	 */
	public static boolean isBindPush(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(Constants.SharedPreName.PUSH_SP, Context.MODE_PRIVATE);
		return !TextUtils.isEmpty(sp.getString("appid", null));
	}
}
