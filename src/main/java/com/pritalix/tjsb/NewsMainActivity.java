/*
 * Shows a two-tab news screen whose tabs both run NewsListActivity with different NEWSTYPE extras,
 * keeping the radio group and tab host in step. initViews runs after setContentView because it
 * looks up views from that layout, and the left button finishes the activity.
 */
package com.pritalix.tjsb;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.pritalix.tjsb.common.Constants;

/**
 * Hosts two NewsListActivity tabs, NEWSTYPE_DT and NEWSTYPE_GG, switched by the radio group.
 */
public class NewsMainActivity extends TabActivity implements Constants{
	
	Button btn_left;
	TabHost mTabHost;
	RadioGroup columns;
	TextView txt_top_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_main);
		initViews();
	}
	
	void initViews(){		

		txt_top_title=(TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("医保资讯");
		
//		返回按钮事件处理
		btn_left=(Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mTabHost=getTabHost();
		// The NewsTab strings serve as both tags and indicators, and setCurrentTabByTag relies on
		// these same tags.
		mTabHost.addTab(mTabHost.newTabSpec(NewsTab.DT)		
				.setIndicator(NewsTab.DT).setContent(new Intent(this,NewsListActivity.class).putExtra(NEWSTYPE, NEWSTYPE_DT)));
		mTabHost.addTab(mTabHost.newTabSpec(NewsTab.GG)		
				.setIndicator(NewsTab.GG).setContent(new Intent(this,NewsListActivity.class).putExtra(NEWSTYPE, NEWSTYPE_GG)));
		// This runs before the change listener is attached, so checking the default button selects
		// the tab only through the setCurrentTabByTag call inside setDefaultFocus.
		setDefaultFocus(NewsTab.DT);
		
//		选择列表类型
		columns=(RadioGroup)findViewById(R.id.columns);
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch(checkedId){
					case R.id.news_dt:
						mTabHost.setCurrentTabByTag(NewsTab.DT);
						break;
					case R.id.news_gg:
						mTabHost.setCurrentTabByTag(NewsTab.GG);
						break;
					}
				}
			});
	}
	
	/**
	 * A type other than DT or GG checks no button but is still passed to setCurrentTabByTag.
	 */
	private void setDefaultFocus(String type) {
		if(NewsTab.DT.equals(type)){
			((RadioButton)findViewById(R.id.news_dt)).setChecked(true);
		}else if(NewsTab.GG.equals(type)){
			((RadioButton)findViewById(R.id.news_gg)).setChecked(true);
		}
		mTabHost.setCurrentTabByTag(type);
	}
}
