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
 * Hosts two NewsListActivity tabs, type 69 and type 70, switched by the radio group.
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
		// Tab tags must match those used in setDefaultFocus and in the radio listener.
		mTabHost.addTab(mTabHost.newTabSpec("__tab__news___dt")		
				.setIndicator("__tab__news___dt").setContent(new Intent(this,NewsListActivity.class).putExtra("newstype", 69)));
		mTabHost.addTab(mTabHost.newTabSpec("__tab__news___gg")		
				.setIndicator("__tab__news___gg").setContent(new Intent(this,NewsListActivity.class).putExtra("newstype", 70)));
		// Runs before the radio listener is set, so checking the button fires no tab change;
		// setDefaultFocus selects the tab itself.
		setDefaultFocus("__tab__news___dt");
		
//		选择列表类型
		columns=(RadioGroup)findViewById(R.id.columns);
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch(checkedId){
					case R.id.news_dt:
						mTabHost.setCurrentTabByTag("__tab__news___dt");
						break;
					case R.id.news_gg:
						mTabHost.setCurrentTabByTag("__tab__news___gg");
						break;
					}
				}
			});
	}
	
	private void setDefaultFocus(String type) {
		if("__tab__news___dt".equals(type)){
			((RadioButton)findViewById(R.id.news_dt)).setChecked(true);
		}else if("__tab__news___gg".equals(type)){
			((RadioButton)findViewById(R.id.news_gg)).setChecked(true);
		}
		// For a tag other than the two known ones, no radio button is checked.
		mTabHost.setCurrentTabByTag(type);
	}
}
