/*
 * Consultation and complaint screen: three call buttons each dial a number through Function.Call,
 * a feedback button opens FeedbackActivity, and the back button finishes the activity. initViews
 * registers this activity as the one click listener, and onClick dispatches on the view id.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;

/** 
 * 功能：咨询投诉
 */
public class ZxtsActivity extends BaseActivity {
	Button		btn_left;
	ImageView	img_log;
	
	Button		btn_tel_ts;
	Button		btn_tel_gy;
	Button		btn_tel_yw;
	TextView	txt_top_title;
	Button		btn_feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxts);
		initViews();
	}

	/**
	 * 初始化视图控件
	 */
	void initViews() {
		txt_top_title = (TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("咨询投诉");
		btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		btn_tel_gy = (Button)findViewById(R.id.btn_tel_gy);
		btn_tel_gy.setOnClickListener(this);
		
		//投诉热线
		btn_tel_ts = (Button)findViewById(R.id.btn_tel_ts);
		btn_tel_ts.setOnClickListener(this);
		
		//用户留言
		btn_feedback = (Button)findViewById(R.id.btn_feedback);
		btn_feedback.setOnClickListener(this);
		
		//医务热线
		btn_tel_yw = (Button)findViewById(R.id.btn_tel_yw);
		btn_tel_yw.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_tel_ts:
			// The complaint line reads its number from a string resource, while the two call cases
			// below pass literal numbers.
			Function.Call(this, getString(R.string.ybjddh_tel), 0);
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_tel_gy:
			Function.Call(this, "12333", 0);
			break;
		case R.id.btn_tel_yw:
			Function.Call(this, "4000000000", 0);
			break;
		case R.id.btn_feedback:
			// Starts FeedbackActivity on top of this one without finishing it, so pressing back
			// returns here.
			Intent i = new Intent(this,FeedbackActivity.class);
			startActivity(i);
			break;
		}
	}
}
