/*
 * Hosts a two-tab policy screen in a TabActivity, where a RadioGroup from the layout serves as the
 * visible tab bar and the TabHost indicators only carry the tags. initViews sets up the title bar,
 * adds both tabs, selects the CZ tab through setDefaultFocus, and then wires radio changes to
 * setCurrentTabByTag.
 */
package com.pritalix.tjsb;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.pritalix.tjsb.common.Constants;

/** 
 * 功能：政策法规
 */
public class ZhengCeMainActivity extends TabActivity implements Constants {
	Button		btn_left;
	ImageView	img_log;

	TextView	txt_top_title;
	
	RadioGroup 	columns;
	TabHost 	mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhengce_main);
		initViews();
	}

	/**
	 * 初始化视图控件
	 */
	void initViews() {
		txt_top_title = (TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("政策法规");
		btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		// The back button just closes this activity.
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		img_log = (ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		mTabHost = getTabHost();
		// Both tabs host SearchCzzgActivity and differ only in the NEWSTYPE extra, NEWSTYPE_CZ or
		// NEWSTYPE_CX. The tags must match those in setDefaultFocus and the radio listener.
		mTabHost.addTab(mTabHost.newTabSpec(ZhengCeTab.CZ).setIndicator(ZhengCeTab.CZ)
				.setContent(new Intent(this, SearchCzzgActivity.class).putExtra(NEWSTYPE,NEWSTYPE_CZ)));

		mTabHost.addTab(mTabHost.newTabSpec(ZhengCeTab.CX).setIndicator(ZhengCeTab.CX)
				.setContent(new Intent(this, SearchCzzgActivity.class).putExtra(NEWSTYPE,NEWSTYPE_CX)));
		
		// This runs before the radio listener is attached below. Checking the radio here therefore
		// fires no listener, and the tab is switched directly at the end of setDefaultFocus.
		setDefaultFocus(ZhengCeTab.CZ);
		
		columns = (RadioGroup)findViewById(R.id.columns);
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio id maps onto one tab tag; any other id leaves the current tab
				// unchanged.
				switch (checkedId) {
				case R.id.news_cz:
					mTabHost.setCurrentTabByTag(ZhengCeTab.CZ);
					break;
				case R.id.news_cx:
					mTabHost.setCurrentTabByTag(ZhengCeTab.CX);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Checks the radio button that matches the tag and shows that tab. A tag other than CZ or CX
	 * checks no radio but is still passed to setCurrentTabByTag.
	 */
	private void setDefaultFocus(String type) {
		if(ZhengCeTab.CZ.equals(type))
			((RadioButton)findViewById(R.id.news_cz)).setChecked(true);
		else if(ZhengCeTab.CX.equals(type))
			((RadioButton)findViewById(R.id.news_cx)).setChecked(true);
		mTabHost.setCurrentTabByTag(type);
	}
}
