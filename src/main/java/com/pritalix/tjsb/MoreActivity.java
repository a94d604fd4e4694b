/*
 * Shows a menu screen whose rows open other activities, with a logout button shown only while
 * logged in. A receiver for the login broadcast is registered in onCreate and unregistered in
 * onDestroy. Each broadcast refreshes the logout button, and one carrying action "personal" opens
 * the personal center once login succeeds. Opening the personal center while logged out goes to
 * LoginActivity with that same extra. A "notification_content" extra on the launching intent shows
 * a message tip icon until the personal center is opened.
 */
package com.pritalix.tjsb;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class MoreActivity extends BaseActivity {
	Button btn_logout;
	LinearLayout ll_person_center, ll_feedback, ll_about, ll_update,
			ll_yibaodir, ll_news;
	/**
	 * Non-null while an unread notification exists; initViews reads it to show the tip icon, and
	 * opening the personal center clears it.
	 */
	private String NOTIFI_CONTENT;

	private BroadcastReceiver _BroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Broadcast.BROADCAST_COMMAND_LOGIN)) {
				checkLogin();
				if (intent.hasExtra("action")) {
					String action = intent
							.getStringExtra("action");
					// The constant-first equals avoids a null check on the extra, and the login
					// recheck stops the personal center opening when the broadcast reports a
					// logout.
					if ("personal".equals(action) && globalData.isLogin()) {
						Intent i = new Intent(MoreActivity.this,
								PersonalActivity.class);
						startActivity(i);
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);

		registerBoradcastReceiver();
		// Read before initViews, which uses it to pick the tip icon's visibility.
		NOTIFI_CONTENT = getIntent().getStringExtra("notification_content");

		initViews();
		checkLogin();
	}

	void initViews() {
		if (NOTIFI_CONTENT != null) {
			findViewById(R.id.iv_msg_tips).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.iv_msg_tips).setVisibility(View.GONE);
		}
		btn_logout = (Button) findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);

		ll_update = (LinearLayout) findViewById(R.id.ll_update);
		ll_update.setOnClickListener(this);

		ll_person_center = (LinearLayout) findViewById(R.id.ll_person_center);
		ll_person_center.setOnClickListener(this);

		ll_feedback = (LinearLayout) findViewById(R.id.ll_feedback);
		ll_feedback.setOnClickListener(this);

		ll_yibaodir = (LinearLayout) findViewById(R.id.ll_yibaodir);
		ll_yibaodir.setOnClickListener(this);

		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		ll_about.setOnClickListener(this);

		ll_news = (LinearLayout) findViewById(R.id.ll_news);
		ll_news.setOnClickListener(this);

	}

	/**
	 * Runs at creation and on every login broadcast, so the button follows login and logout done
	 * on any screen.
	 */
	void checkLogin() {
		if (globalData.isLogin()) {
			btn_logout.setVisibility(View.VISIBLE);
		} else {
			btn_logout.setVisibility(View.GONE);
		}
	}

	/**
	 * Confirming clears the login state and sends the login broadcast with STATUS true. This
	 * activity's own receiver then hides the logout button. Cancelling does nothing.
	 */
	public void logout() { // 创建退出对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出").setMessage("您确定要退出吗？")
				.setPositiveButton(R.string.btn_ok_txt,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								globalData.logout();
								Intent i = new Intent(
										Broadcast.BROADCAST_COMMAND_LOGIN);
								i.putExtra(Extra.STATUS,
										true);
								sendBroadcast(i);
							}
						})
				.setNegativeButton(R.string.btn_cancel_txt,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_news: {
			Intent intent = new Intent(this, NewsMainActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.ll_yibaodir: {
			Intent intent = new Intent(this, YibaoDirMainActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.ll_person_center: {
			if (globalData.isLogin()) {
				Intent intent = new Intent(this, PersonalActivity.class);
				startActivity(intent);
				NOTIFI_CONTENT = null;
				findViewById(R.id.iv_msg_tips).setVisibility(View.GONE);
			} else {
				// The "personal" extra lets the login-broadcast receiver open the personal center
				// after a successful login.
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra("action",
						"personal");
				startActivity(intent);
			}
			break;
		}
		case R.id.ll_feedback: {
			Intent intent = new Intent(this, ZxtsActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.ll_update:
			super.checkUpdate(true);
			break;
		case R.id.ll_about: {
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		}
		case R.id.btn_logout:
			logout();
			break;
		default:
			break;
		}
	}

	private void registerBoradcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();

		intentFilter.addAction(Broadcast.BROADCAST_COMMAND_LOGIN);
		registerReceiver(_BroadcastReceiver, intentFilter);
	}

	private void unregisterBoradcastReceiver() {
		if (_BroadcastReceiver != null)
			unregisterReceiver(_BroadcastReceiver);
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps the receiver from outliving the activity.
		unregisterBoradcastReceiver();
		super.onDestroy();
	}

}
