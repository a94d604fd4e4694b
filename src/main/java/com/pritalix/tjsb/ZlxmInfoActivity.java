/*
 * Shows the details of one medical service item, passed in as a ZlxmData extra, in read-only text
 * fields, with a back button and a call button. onCreate reads the extra first, then initViews
 * looks up the views and bindData fills them, so bindData depends on both of those steps having
 * run.
 */
package com.pritalix.tjsb;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.ZlxmData;

/** 
 * 功能：诊疗项目详细信息
 */
public class ZlxmInfoActivity extends BaseActivity {
	Button		btn_left;
	ImageView	img_log;

	TextView	txt_top_title;
	TextView	txt_class;
	TextView	txt_name;
	TextView	txt_level;
	TextView	txt_percent;
	TextView	txt_units;
	TextView	txt_standard;
	TextView	txt_comment;
	TextView	txt_payment;
	TextView	txt_according;
	Button		btn_tel_ts;
	
	ZlxmData	info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zlxminfo);
		
		// Read from the Extra.ZLXM Serializable extra. bindData dereferences it without a null
		// check, so the launching intent has to supply it.
		info = (ZlxmData)getIntent().getSerializableExtra(Extra.ZLXM);
		
		initViews();
		bindData();
	}

	/**
	 * 初始化视图控件
	 */
	void initViews() {
		txt_top_title = (TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("诊疗目录详细信息");
		btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		// Both buttons use this activity as their click listener, so onClick below routes them by
		// view id.
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		txt_class	 = (TextView)findViewById(R.id.txt_class);
		txt_name	 = (TextView)findViewById(R.id.txt_name);
		txt_level	 = (TextView)findViewById(R.id.txt_level);
		txt_percent	 = (TextView)findViewById(R.id.txt_percent);
		txt_units	 = (TextView)findViewById(R.id.txt_units);
		txt_standard = (TextView)findViewById(R.id.txt_standard);
		txt_comment	 = (TextView)findViewById(R.id.txt_comment);
		txt_payment	 = (TextView)findViewById(R.id.txt_payment);
		txt_according = (TextView)findViewById(R.id.txt_according);
		btn_tel_ts	 = (Button)findViewById(R.id.btn_tel_ts);
		
		btn_tel_ts.setOnClickListener(this);
	}
	
	/**
	 * Copies each field with surrounding whitespace trimmed. Because trim is called on every
	 * field, each one must be non-null or this throws.
	 */
	void bindData() {
		txt_class.setText(info._class.trim());
		txt_name.setText(info.name.trim());
		txt_level.setText(info.level.trim());
		txt_percent.setText(info.percent.trim());
		txt_units.setText(info.units.trim());
		txt_standard.setText(info.standard.trim());
		txt_comment.setText(info.comment.trim());
		txt_payment.setText(info.payment.trim());
		txt_according.setText(info.according.trim());
	}
	
	@Override
	public void onClick(View v) {
		// Ids that are not listed here are ignored.
		switch(v.getId()) {
		case R.id.btn_tel_ts:
			// Dials the number read from the ybjddh_tel string resource through Function.Call.
			Function.Call(this, getString(R.string.ybjddh_tel), 0);
			break;
		case R.id.btn_left:
			finish();
			break;
		}
	}
}
