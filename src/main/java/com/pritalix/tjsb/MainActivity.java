/*
 * Hosts the main screen as a TabActivity with six tabs, each an embedded activity, switched by a
 * custom bottom bar of radio buttons and their text labels. onCreate reads the starting tab code
 * and a notification text from the launching intent, then initViews wires the views, adds the tabs
 * and applies the starting tab. Taps on a button or its label go through checkedListener, which
 * switches the tab and calls setBottomCheckedState to restyle the bar. The back key must be
 * pressed twice within five seconds to exit, tracked by isExit and reset by MainHandler, and the
 * menu key opens TestActivity.
 */
package com.pritalix.tjsb;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalix.tjsb.common.Constants;

public class MainActivity extends TabActivity implements Constants {
	RadioButton main_news, main_zc, main_ys, main_search, main_ybdir,
			main_more;
	TextView main_news_txt, main_zc_txt, main_ys_txt, main_search_txt,
			main_ybdir_txt, main_more_txt;
	RadioGroup columns;
	TabHost mTabHost;
	/**
	 * Starting tab code from the intent; 0 is kept when the extra is absent, and initDefaultTab
	 * acts only on MainTab.indexZC and MainTab.indexMORE.
	 */
	private int indexDefaultTab = 0 ;
	/**
	 * Notification text from the launching intent, possibly null, handed unchanged to the MORE
	 * tab's activity.
	 */
	private String NOTIFI_CONTENT ;
	public TextView txt_top_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Both extras must be read before initViews, because the tab setup there uses
		// indexDefaultTab and NOTIFI_CONTENT.
		indexDefaultTab = getIntent().getIntExtra(MainTab.DEFTAB, indexDefaultTab);
		NOTIFI_CONTENT = getIntent().getStringExtra("notification_content");
		initViews();
	}

	void initViews() {
		// Top text
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText(R.string.app_name);

		// Set listener to bottom button.
		main_news = (RadioButton) findViewById(R.id.main_news);
		main_news_txt = (TextView) findViewById(R.id.main_news_txt);
		// Each button and its label share one listener, so tapping the label selects the same tab
		// as tapping the button.
		main_news.setOnClickListener(checkedListener);
		main_news_txt.setOnClickListener(checkedListener);

		main_zc_txt = (TextView) findViewById(R.id.main_zc_txt);
		main_zc = (RadioButton) findViewById(R.id.main_zc);
		main_zc.setOnClickListener(checkedListener);
		main_zc_txt.setOnClickListener(checkedListener);

		main_ys_txt = (TextView) findViewById(R.id.main_ys_txt);
		main_ys = (RadioButton) findViewById(R.id.main_ys);
		main_ys.setOnClickListener(checkedListener);
		main_ys_txt.setOnClickListener(checkedListener);

		main_search_txt = (TextView) findViewById(R.id.main_search_txt);
		main_search = (RadioButton) findViewById(R.id.main_search);
		main_search.setOnClickListener(checkedListener);
		main_search_txt.setOnClickListener(checkedListener);

		main_ybdir_txt = (TextView) findViewById(R.id.main_ybdir_txt);
		main_ybdir = (RadioButton) findViewById(R.id.main_ybdir);
		main_ybdir.setOnClickListener(checkedListener);
		main_ybdir_txt.setOnClickListener(checkedListener);

		main_more_txt = (TextView) findViewById(R.id.main_more_txt);
		main_more = (RadioButton) findViewById(R.id.main_more);
		main_more.setOnClickListener(checkedListener);
		main_more_txt.setOnClickListener(checkedListener);

		// Tab
		mTabHost = getTabHost();
		// Each tag doubles as its indicator label, and the same tags are what setCurrentTabByTag
		// looks up in both listeners and in initDefaultTab, so renaming one here breaks switching
		// to that tab.
		mTabHost.addTab(mTabHost
				.newTabSpec(MainTab.NEWS)
				.setIndicator(MainTab.NEWS)
				.setContent(
						new Intent(MainActivity.this, NewsMainActivity.class)));
		// The ZC tab passes SearchCzzgActivity the NEWSTYPE extra with value NEWSTYPE_CZ, both
		// taken from the Constants interface.
		mTabHost.addTab(mTabHost.newTabSpec(MainTab.ZC)
				.setIndicator(MainTab.ZC)
				.setContent(new Intent(MainActivity.this, SearchCzzgActivity.class).putExtra(NEWSTYPE, NEWSTYPE_CZ)));
		mTabHost.addTab(mTabHost
				.newTabSpec(MainTab.YS)
				.setIndicator(MainTab.YS)
				.setContent(new Intent(MainActivity.this, YSMainActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(MainTab.SEARCH)
				.setIndicator(MainTab.SEARCH)
				.setContent(
						new Intent(MainActivity.this, SearchMainActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(MainTab.DIR)
				.setIndicator(MainTab.DIR)
				.setContent(
						new Intent(MainActivity.this,
								YibaoDirMainActivity.class)));
		// Only the MORE tab receives the notification text read in onCreate.
		mTabHost.addTab(mTabHost
				.newTabSpec(MainTab.MORE)
				.setIndicator(MainTab.MORE)
				.setContent(
						new Intent(MainActivity.this, MoreActivity.class)
								.putExtra("notification_content", NOTIFI_CONTENT)));

		columns = (RadioGroup) findViewById(R.id.columns);
		// Second route to the same tab switch: fires when the group's checked button changes and
		// maps each button id to its tab tag; unlisted ids change nothing, and this path does not
		// restyle the bar.
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// 根据tab按钮点击的不同事件来选择为哪个页面
				switch (checkedId) {
				case R.id.main_news:
					mTabHost.setCurrentTabByTag(MainTab.NEWS);
					break;
				case R.id.main_zc:
					mTabHost.setCurrentTabByTag(MainTab.ZC);
					break;
				case R.id.main_ys:
					mTabHost.setCurrentTabByTag(MainTab.YS);
					break;
				case R.id.main_search:
					mTabHost.setCurrentTabByTag(MainTab.SEARCH);
					break;
				case R.id.main_ybdir:
					mTabHost.setCurrentTabByTag(MainTab.DIR);
					break;
				case R.id.main_more:
					mTabHost.setCurrentTabByTag(MainTab.MORE);
					break;
				}
			}
		});
		
		//按传递值显示tab
		initDefaultTab(indexDefaultTab);
	}

	/**
	 * Maps a tapped button or its text label to that button's id, checks the button, shows its
	 * tab, and passes the id on for restyling.
	 */
	private View.OnClickListener checkedListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int checkedId = v.getId();
			switch (checkedId) {
			case R.id.main_news:
			case R.id.main_news_txt:
				main_news.setChecked(true);
				// Label ids are rewritten to the button id because setBottomCheckedState only
				// recognises button ids; tapping main_news_txt, for example, restyles the bar as
				// if main_news was tapped.
				checkedId = R.id.main_news;
				mTabHost.setCurrentTabByTag(MainTab.NEWS);
				break;
			case R.id.main_zc:
			case R.id.main_zc_txt:
				main_zc.setChecked(true);
				checkedId = R.id.main_zc;
				mTabHost.setCurrentTabByTag(MainTab.ZC);
				break;
			case R.id.main_ys:
			case R.id.main_ys_txt:
				main_ys.setChecked(true);
				checkedId = R.id.main_ys;
				mTabHost.setCurrentTabByTag(MainTab.YS);
				break;
			case R.id.main_search:
			case R.id.main_search_txt:
				main_search.setChecked(true);
				checkedId = R.id.main_search;
				mTabHost.setCurrentTabByTag(MainTab.SEARCH);
				break;
			case R.id.main_ybdir:
			case R.id.main_ybdir_txt:
				main_ybdir.setChecked(true);
				checkedId = R.id.main_ybdir;
				mTabHost.setCurrentTabByTag(MainTab.DIR);
				break;
			case R.id.main_more:
			case R.id.main_more_txt:
				main_more.setChecked(true);
				checkedId = R.id.main_more;
				mTabHost.setCurrentTabByTag(MainTab.MORE);
				break;
			}
			// A view id outside the six pairs keeps its own value, so every button is cleared and
			// none is highlighted.
			setBottomCheckedState(checkedId);
		}
	};

	/**
	 * 设置底部按钮选中时的状态
	 * 
	 * @param checkedID 选中按钮的id
	 */
	private void setBottomCheckedState(int checkedID) {
		// Resets all six buttons to unchecked, the default text colour and a main_bg parent
		// background first, so only the one chosen below ends up highlighted.
		main_news.setChecked(false);
		main_news_txt.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		((View) main_news.getParent())
				.setBackgroundResource(R.color.main_bg);
		main_news.setChecked(false);

		main_ys.setChecked(false);
		main_ys_txt.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		((View) main_ys.getParent()).setBackgroundResource(R.color.main_bg);
		main_ys.setChecked(false);

		main_zc.setChecked(false);
		main_zc_txt.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		((View) main_zc.getParent()).setBackgroundResource(R.color.main_bg);
		main_zc.setChecked(false);

		main_search.setChecked(false);
		main_search_txt.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		((View) main_search.getParent())
				.setBackgroundResource(R.color.main_bg);
		main_search.setChecked(false);

		main_ybdir.setChecked(false);
		main_ybdir_txt.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		((View) main_ybdir.getParent()).setBackgroundResource(R.color.main_bg);
		main_ybdir.setChecked(false);

		main_more.setChecked(false);
		main_more_txt.setTextColor(getResources().getColor(
				R.color.main_bottom_text));
		((View) main_more.getParent()).setBackgroundResource(R.color.main_bg);
		main_more.setChecked(false);

		// Highlights the chosen button with white text and main_bg_focus on its parent container;
		// an unknown id leaves every button in the reset state.
		switch (checkedID) {
		case R.id.main_news:
			main_news.setChecked(true);
			main_news_txt.setTextColor(getResources().getColor(R.color.white));
			((View) main_news.getParent())
					.setBackgroundResource(R.color.main_bg_focus);
			break;
		case R.id.main_zc:
			main_zc.setChecked(true);
			main_zc_txt.setTextColor(getResources().getColor(R.color.white));
			((View) main_zc.getParent())
					.setBackgroundResource(R.color.main_bg_focus);
			break;
		case R.id.main_ys:
			main_ys.setChecked(true);
			main_ys_txt.setTextColor(getResources().getColor(R.color.white));
			((View) main_ys.getParent())
					.setBackgroundResource(R.color.main_bg_focus);
			break;
		case R.id.main_search:
			main_search.setChecked(true);
			main_search_txt
					.setTextColor(getResources().getColor(R.color.white));
			((View) main_search.getParent())
					.setBackgroundResource(R.color.main_bg_focus);
			break;
		case R.id.main_ybdir:
			main_ybdir.setChecked(true);
			main_ybdir_txt
					.setTextColor(getResources().getColor(R.color.white));
			((View) main_ybdir.getParent())
					.setBackgroundResource(R.color.main_bg_focus);
			break;
		case R.id.main_more:
			main_more.setChecked(true);
			main_more_txt
					.setTextColor(getResources().getColor(R.color.white));
			((View) main_more.getParent())
					.setBackgroundResource(R.color.main_bg_focus);
			break;
		}
	}

	/**
	 * 根据传递值显示tab
	 * 
	 */
	private void initDefaultTab(int index) {
		// indexZC opens the MainTab.ZC page, not the first tab added. indexMORE opens
		// MainTab.MORE, which is the sixth tab.
		switch (index) {
		// Checks the button, restyles the bar and shows the tab together, the same steps
		// checkedListener performs on a tap; any other index leaves the TabHost on its default tab
		// and the bar as laid out.
		case MainTab.indexZC:
			((RadioButton) findViewById(R.id.main_zc)).setChecked(true);
			setBottomCheckedState(R.id.main_zc);
			mTabHost.setCurrentTabByTag(MainTab.ZC);
			break;
		case MainTab.indexMORE:
			((RadioButton) findViewById(R.id.main_more)).setChecked(true);
			setBottomCheckedState(R.id.main_more);
			mTabHost.setCurrentTabByTag(MainTab.MORE);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and back are consumed by returning true; every other key falls through to the
		// default handling.
		boolean res = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Intent intent = new Intent(this, TestActivity.class);
			startActivity(intent);
			
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else
			res = super.onKeyDown(keyCode, event);
		return res;
	}

	private void exit() {
		// A second back press while isExit is still set ends the process outright.
		if (isExit) {
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			// The first press arms isExit, shows the exit hint and posts message -1 to clear it
			// after 5000 ms; presses at 0 s and 3 s exit, while presses at 0 s and 6 s just show
			// the hint twice.
			isExit = true;
			showToastInfo(getString(R.string.exit_msg));
			// Created on the UI thread inside onKeyDown, so the handler runs on the main looper
			// and isExit is only changed on that thread.
			MainHandler handler = new MainHandler();
			Message msg = new Message();
			msg.what = -1;
			handler.sendMessageDelayed(msg, 5 * 1000);
		}
	}

	private boolean isExit = false;

	/**
	 * Only what == -1 is handled, which disarms the double-press exit.
	 */
	private class MainHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case -1:
				isExit = false;
				break;
			}
		}
	}

	/** *********************************** Toast相关代码 ******************************************************** **/
	private Toast toast;

	/**
	 * Inflates a fresh toast layout on each call and renders Info through Html.fromHtml, so simple
	 * HTML markup in the message is applied.
	 */
	public void showToastInfo(String Info) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toast_view = mLayoutInflater.inflate(R.layout.toast, null, true);
		TextView toast_text = (TextView) toast_view
				.findViewById(R.id.toast_txt);
		toast_text.setText(Html.fromHtml(Info));
		// One Toast is kept in the field and only its view is swapped, so centre gravity and short
		// duration are set just once, at creation.
		if (toast != null) {
			toast.setView(toast_view);
		} else {
			toast = new Toast(this);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_view);
		}
		toast.show();
	}
}
