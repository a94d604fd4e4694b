/*
 * Holds three child search activities in one TabHost and switches between them from a RadioGroup,
 * using the YSTab strings as tab tags. initViews adds the tabs. setDefaultFocus then checks the
 * first radio button and shows the matching tab, and only after that is the listener registered
 * that maps later radio changes to tabs.
 */
package com.pritalix.tjsb;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.pritalix.tjsb.common.Constants;

public class YSMainActivity extends TabActivity implements Constants {
	TabHost mTabHost;
	RadioGroup columns;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ys_main);
		initViews();
	}

	@SuppressWarnings("deprecation")
	void initViews() {
		mTabHost = getTabHost();

		mTabHost.addTab(mTabHost
				.newTabSpec(YSTab.YISHI)
				.setIndicator(YSTab.YISHI)
				.setContent(new Intent(this, YiShiSearchActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(YSTab.YAOSHI)
				.setIndicator(YSTab.YAOSHI)
				.setContent(new Intent(this, YaoShiSearchActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(YSTab.ZHENGCE)
				.setIndicator(YSTab.ZHENGCE)
				.setContent(new Intent(this, ZhengCeActivity.class)));
		
		// Runs before the listener is set, so this first setChecked does not pass through
		// onCheckedChanged; setDefaultFocus selects the tab itself.
		setDefaultFocus(YSTab.YISHI);
		
		columns = (RadioGroup) findViewById(R.id.columns);
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.yishi:
					mTabHost.setCurrentTabByTag(YSTab.YISHI);
					break;
				case R.id.yaoshi:
					mTabHost.setCurrentTabByTag(YSTab.YAOSHI);
					break;
				case R.id.zhengce:
					mTabHost.setCurrentTabByTag(YSTab.ZHENGCE);
					break;
				}
			}
		});
	}
	@SuppressWarnings("deprecation")
	private void setDefaultFocus(String type) {
		// Checks the radio button for the given tag; a tag matching none of the three checks no
		// button but is still passed to setCurrentTabByTag.
		if (YSTab.YISHI.equals(type)) {
			((RadioButton) findViewById(R.id.yishi))
					.setChecked(true);
		} else if (YSTab.YAOSHI.equals(type)) {
			((RadioButton) findViewById(R.id.yaoshi))
					.setChecked(true);
		} else if (YSTab.ZHENGCE.equals(type)) {
			((RadioButton) findViewById(R.id.zhengce))
					.setChecked(true);
		}
		mTabHost.setCurrentTabByTag(type);
	}
}
