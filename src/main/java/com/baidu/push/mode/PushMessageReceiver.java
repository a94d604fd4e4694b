/*
 * Handles broadcasts from the push service and chooses what to do by the intent action. A MESSAGE
 * or a notification CLICK opens SplashActivity with the message text. A RECEIVE reports the result
 * of a service call. For a successful bind or set-tags call, the JSON reply is parsed with Gson
 * and its ids or tag are saved to the PUSH_SP preferences, and a BIND.BDTAGBROAD broadcast is sent
 * so the listening screen can go on to its next step.
 */
package com.baidu.push.mode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.pritalix.tjsb.SplashActivity;
import com.pritalix.tjsb.common.Constants;
import com.pritalix.tjsb.common.PushBindMsg;

public class PushMessageReceiver extends BroadcastReceiver {
	AlertDialog.Builder builder;
	Dialog dialog;

	/** TAG to Log */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d(TAG, ">>> Receive intent: \r\n" + intent);

		if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.MESSAGE")) {

			// 获取消息内容
			String message = intent.getExtras().getString(
					"message_string");

			Log.i(TAG, "onMessage: " + message);

			// 自定义内容的json串
			Log.d(TAG,
					"EXTRA_EXTRA = "
							+ intent.getStringExtra("extra_extra_custom_content"));

			// Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK. Message
			// and click both open SplashActivity with MainTab.DEFTAB set to MainTab.indexMORE.
			Intent ii = new Intent();
			ii.setClass(context, SplashActivity.class);
			ii.putExtra(Constants.MainTab.DEFTAB,Constants.MainTab.indexMORE);
			ii.putExtra("notification_content", message);
			ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(ii);
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.RECEIVE")) {
			// 获取方法
			final String method = intent
					.getStringExtra("method");
			// 方法返回错误码
			final int result = intent.getIntExtra(
					"error_msg", 0);
			// 返回内容
			String content = "";
			// content stays empty when no byte array is sent, and the bytes are decoded with the
			// platform default charset. result defaults to 0 when error_msg is missing, so a
			// missing code counts as success in the checks below.
			if (intent.getByteArrayExtra("content") != null) {
				content = new String(
						intent.getByteArrayExtra("content"));
				// 解析推送绑定的json串
				if (method.equals("method_bind") && result == 0) {
					// The ids are written only when appid is non-null, but the commit and the
					// broadcast run either way. A bind reply without appid therefore still signals
					// the next step while storing nothing new.
					Gson gson = new Gson();
					PushBindMsg bindMsg = gson.fromJson(content,
							PushBindMsg.class);
					SharedPreferences preferences = context
							.getSharedPreferences(Constants.SharedPreName.PUSH_SP, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					if (bindMsg.getResponse_params().getAppid() != null) {
						editor.putString("appid", bindMsg.getResponse_params()
								.getAppid());
						editor.putString("channel_id", bindMsg
								.getResponse_params().getChannel_id());
						editor.putString("user_id", bindMsg
								.getResponse_params().getUser_id());
					}
					// commit applies the edits before returning, so a receiver of the broadcast
					// that reads PUSH_SP sees the new ids.
					editor.commit();
					// 绑定完成，通知注册页继续设置标签
					context.sendBroadcast(new Intent(Constants.BIND.BDTAGBROAD));
					Log.d(TAG, "SP: "
							+ bindMsg.getResponse_params().getAppid());
				}else if (method.equals("method_set_tags") && result == 0) {
					// This is the same parsing as the bind branch, but only the tag is written, so
					// the appid, channel_id and user_id saved earlier stay as they were.
					Gson gson = new Gson();
					PushBindMsg bindMsg = gson.fromJson(content,
							PushBindMsg.class);
					SharedPreferences preferences = context
							.getSharedPreferences(Constants.SharedPreName.PUSH_SP, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					// Only the first element of details is stored as BIND.BDTAG. The
					// BIND.BDTAGBROAD broadcast is sent only when details are present.
					if (bindMsg.getResponse_params().getDetails() != null) {
						editor.putString(Constants.BIND.BDTAG, bindMsg
								.getResponse_params().getDetails()[0].getTag());
						//发送标签成功的广播
						context.sendBroadcast(new Intent(Constants.BIND.BDTAGBROAD));
					}
					editor.commit();
					if (bindMsg.getResponse_params().getDetails() != null) {
						Log.d(TAG, "set_tags: "
								+ bindMsg.getResponse_params().getDetails()[0].getTag());
					}
				}
			}

			// These logs run for every RECEIVE, including other methods and non-zero results,
			// which are otherwise not acted on.
			Log.d(TAG, "onMessage: method : " + method);
			Log.d(TAG, "onMessage: result : " + result);
			Log.d("MyPUSH", "onMessage: content : " + content);
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			Intent i = new Intent();
			Log.d(TAG, "串intent=" + intent.toUri(0));

			// 自定义内容获取方式
			Log.d(TAG,
					"EXTRA_EXTRA = "
							+ intent.getStringExtra("extra_extra_custom_content"));
			// The text is copied under the same extra name the MESSAGE branch uses, so
			// SplashActivity reads one key on both paths.
			String str=intent.getStringExtra("notification_content");
			
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setClass(context, SplashActivity.class);
			i.putExtra(Constants.MainTab.DEFTAB,Constants.MainTab.indexMORE);
			i.putExtra("notification_content", str)	;
			context.startActivity(i);
		}
	}
}
