/*
 * Hosts two embedded activities as TabHost tabs and switches between them with a RadioGroup.
 * initViews adds both tabs under their SearchTab tags, selects the first one through
 * setDefaultFocus, and then wires the group so each radio id selects its tab.
 */
package com.pritalix.tjsb;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.pritalix.tjsb.common.Constants;

public class SearchMainActivity extends TabActivity implements Constants{
	RadioGroup columns;
	TabHost mTabHost;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main);
		initViews();
	}
	
	void initViews() {
		mTabHost = getTabHost();
		
		mTabHost.addTab(mTabHost
				.newTabSpec(SearchTab.SEARCH_DDYY)
				.setIndicator(SearchTab.SEARCH_DDYY)
				.setContent(new Intent(this, DdyyActivity.class)));

		mTabHost.addTab(mTabHost
				.newTabSpec(SearchTab.SEARCH_DDYD)
				.setIndicator(SearchTab.SEARCH_DDYD)
				.setContent(new Intent(this, DdydActivity.class)));

		// This runs before the listener is attached, so checking the radio button here does not
		// trigger onCheckedChanged; setDefaultFocus switches the tab itself.
		setDefaultFocus(SearchTab.SEARCH_DDYY);
		
		columns = (RadioGroup) findViewById(R.id.columns);
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Ids other than the two tab buttons leave the current tab unchanged.
				switch (checkedId) {
				case R.id.search_ddyy:
					mTabHost.setCurrentTabByTag(SearchTab.SEARCH_DDYY);
					break;

				case R.id.search_ddyd:
					mTabHost.setCurrentTabByTag(SearchTab.SEARCH_DDYD);
					break;

				default:
					break;
				}
			}
			
		});
	}
	
	/**
	 * Checks the radio button that matches tabTag, then shows that tab. An unmatched tag checks no
	 * button but is still passed to setCurrentTabByTag.
	 */
	private void setDefaultFocus(String tabTag) {
		if (SearchTab.SEARCH_DDYY.equals(tabTag)) {
			((RadioButton) findViewById(R.id.search_ddyy)).setChecked(true);
		} else if (SearchTab.SEARCH_DDYD.equals(tabTag)) {
			((RadioButton) findViewById(R.id.search_ddyd)).setChecked(true);
		}
		mTabHost.setCurrentTabByTag(tabTag);
	}
	
}
