package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;

import com.pritalix.tjsb.common.FileDir;

/**
 * Launcher. It fills the device parameters every request sends, creates the app's folders, then
 * opens MainActivity with the tab and notification text it was started with.
 */
public class SplashActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		globalData.ParamsInit(this);
		FileDir.initDir();

		// PushMessageReceiver sets MainTab.DEFTAB to indexMORE and "notification_content". A plain
		// launch sets neither, which gives MainActivity indexZC and no message tip.
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra(MainTab.DEFTAB, getIntent().getIntExtra(MainTab.DEFTAB, 0));
		intent.putExtra("notification_content", getIntent().getStringExtra("notification_content"));
		startActivity(intent);
		finish();
	}
}
