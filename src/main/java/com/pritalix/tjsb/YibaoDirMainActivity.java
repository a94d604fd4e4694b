/*
 * Shows two directory search activities in a TabHost tagged with the SearchTab strings and
 * switches them from a RadioGroup. Tabs are added first, and setDefaultFocus then checks the first
 * button and shows its tab. The change listener is registered last, so only later checks move the
 * tab through it.
 */
package com.pritalix.tjsb;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.pritalix.tjsb.common.Constants;

public class YibaoDirMainActivity extends TabActivity implements Constants {
	TabHost mTabHost;
	RadioGroup columns;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yibaodir_main);
		initViews();
	}

	@SuppressWarnings("deprecation")
	void initViews() {
		mTabHost = getTabHost();

		mTabHost.addTab(mTabHost
				.newTabSpec(SearchTab.SEARCH_YBYP)
				.setIndicator(SearchTab.SEARCH_YBYP)
				.setContent(new Intent(this, DirYpActivity.class)));
		mTabHost.addTab(mTabHost
				.newTabSpec(SearchTab.SEARCH_ZLXM)
				.setIndicator(SearchTab.SEARCH_ZLXM)
				.setContent(new Intent(this, DirZlActivity.class)));
		
		// Comes after both addTab calls so the tag it selects is already in the TabHost.
		setDefaultFocus(SearchTab.SEARCH_YBYP);
		
		columns = (RadioGroup) findViewById(R.id.columns);
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.search_ybyp:
					mTabHost.setCurrentTabByTag(SearchTab.SEARCH_YBYP);
					break;
				case R.id.search_zlxm:
					mTabHost.setCurrentTabByTag(SearchTab.SEARCH_ZLXM);
					break;
				}
			}
		});
	}
	
	@SuppressWarnings("deprecation")
	private void setDefaultFocus(String type) {
		// A tag other than the two known ones leaves both buttons unchanged but is still passed to
		// setCurrentTabByTag.
		if (SearchTab.SEARCH_YBYP.equals(type)) {
			((RadioButton) findViewById(R.id.search_ybyp))
					.setChecked(true);
		} else if (SearchTab.SEARCH_ZLXM.equals(type)) {
			((RadioButton) findViewById(R.id.search_zlxm))
					.setChecked(true);
		}
		mTabHost.setCurrentTabByTag(type);
	}
}
