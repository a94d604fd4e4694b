/*
 * Reads both extras once in onCreate, sets up the title bar and the WebView, then loads the page.
 * initViews must run before loadUrl because initViews is what assigns webview. The back button
 * just finishes the screen.
 */
package com.pritalix.tjsb;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the page at Extra.URL in a WebView under the title Extra.TITLE.
 */
public class NewsInfoActivity extends BaseActivity {
	TextView txt_top_title;
	Button btn_left;
	ImageView img_log;
	WebView webview;

	/**
	 * These stay "" when the matching extra is absent, so the title is blank and the WebView is
	 * given an empty address.
	 */
	String url = "";
	String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_info);

		if (getIntent().hasExtra(Extra.URL)) {
			url = getIntent().getStringExtra(Extra.URL);
		}
		if (getIntent().hasExtra(Extra.TITLE)) {
			title = getIntent().getStringExtra(Extra.TITLE);
		}
		initViews();
		webview.loadUrl(url);
	}

	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText(title);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);

		webview = (WebView) findViewById(R.id.webview);
		// JavaScript is switched on so that scripted pages run in this view.
		webview.getSettings().setJavaScriptEnabled(true);
		// Links open inside this screen instead of an outside browser.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returns true because view.loadUrl above has already started the navigation, so
				// the WebView must not handle it a second time.
				return true;
			}
		});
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
