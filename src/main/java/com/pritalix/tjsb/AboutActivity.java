/*
 * Builds the screen from the shared title bar pieces, fills the version line once, and wires the
 * back button to this activity's onClick, which closes the screen. Nothing is refreshed after
 * creation, so a version change needs the screen to be opened again.
 */
package com.pritalix.tjsb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;

/**
 * Shows the app's name and the version the package manager reports for it.
 */
public class AboutActivity extends BaseActivity {
	TextView txt_top_title, about_version;
	Button btn_left;
	ImageView img_log;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initViews();
	}

	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText("关于");
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);

		about_version = (TextView) findViewById(R.id.about_version);
		// Function.getSoftwareVersion returns "" when the package info cannot be read. In that
		// case the label shows only its prefix.
		about_version.setText("版本号：" + Function.getSoftwareVersion(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		}
	}
}
