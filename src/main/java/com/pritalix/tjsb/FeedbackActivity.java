/*
 * Hosts two tabs, complaint and suggestion, each running FeedbackItemActivity with the tab's tag
 * as its mode extra. A radio group mirrors the tabs and serves as the visible switcher. initViews
 * builds the tabs, selects the suggestion tab through setDefaultFocus, and only afterwards
 * attaches the radio listener.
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

public class FeedbackActivity extends TabActivity implements Constants{
	Button btn_left;
	ImageView img_log;
	TextView txt_top_title;
	TabHost mTabHost;
	RadioGroup columns;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_main);
		initViews();
	}
	
	void initViews(){
		txt_top_title=(TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("在线建议反馈");
		btn_left=(Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FeedbackActivity.this.finish();
			}	
		});
		img_log=(ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		mTabHost = getTabHost();
		// The tab tag and the FeedbackTab.TYPE extra use the same string, so the tag tells each tab
		// instance its mode.
		mTabHost.addTab(mTabHost.newTabSpec(FeedbackTab.TOUSU)
				.setIndicator(FeedbackTab.TOUSU)
				.setContent(new Intent(this, FeedbackItemActivity.class).putExtra(FeedbackTab.TYPE, FeedbackTab.TOUSU)));
		mTabHost.addTab(mTabHost.newTabSpec(FeedbackTab.JIANYI)
				.setIndicator(FeedbackTab.JIANYI)
				.setContent(new Intent(this, FeedbackItemActivity.class).putExtra(FeedbackTab.TYPE, FeedbackTab.JIANYI)));
		// This runs before the radio listener is attached, so checking the button fires no tab
		// switch. setDefaultFocus therefore switches the tab itself.
		this.setDefaultFocus(FeedbackTab.JIANYI);
		columns=(RadioGroup)findViewById(R.id.columns);
		// Any checked id other than the two known buttons leaves the current tab unchanged.
		columns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.rbt_ts:
					mTabHost.setCurrentTabByTag(FeedbackTab.TOUSU);
					break;
				case R.id.rbt_jy:
					mTabHost.setCurrentTabByTag(FeedbackTab.JIANYI);
					break;
				}	
			}
		});
		
	}
	
	
	/**
	 * A type matching neither tag checks no radio button, yet it is still handed to
	 * setCurrentTabByTag.
	 */
	private void setDefaultFocus(String type){
		if(FeedbackTab.JIANYI.equals(type)){
			((RadioButton)findViewById(R.id.rbt_jy)).setChecked(true);
		}else if(FeedbackTab.TOUSU.equals(type)){
			((RadioButton)findViewById(R.id.rbt_ts)).setChecked(true);
		}
		mTabHost.setCurrentTabByTag(type);
	}
}
