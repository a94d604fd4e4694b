/*
 * Detail screen for one DdyyData record: onCreate looks up the views, fills name, address, class,
 * area and level from the record, and shows its phone or a fixed placeholder text. Clicks close
 * the screen, dial the number from the ybjddh_tel string resource, dial the record's own phone
 * when it has one, or open MapActivity with the record's name and address.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.DdyyData;

public class DdyyInfoActivity extends BaseActivity {
	
	DdyyData info;
	TextView txt_top_title;
	Button btn_left,btn_tel_ts;
	ImageView img_log;
	
	TextView txt_name,txt_address,txt_class,txt_area,txt_level,txt_tel;
	
	LinearLayout ll_tel,ll_map;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ddyyinfo);
		
		// info comes only from the Extra.DDYY extra. initViews and bindData dereference it, so
		// that extra must be present.
		info = (DdyyData) getIntent().getSerializableExtra(Extra.DDYY);
		
		initViews();
		bindData();
	}
	
	void initViews(){
		txt_top_title = (TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("定点医院信息");
		
		btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		txt_name = (TextView)findViewById(R.id.txt_name);
		txt_address = (TextView)findViewById(R.id.txt_address);
		txt_class = (TextView)findViewById(R.id.txt_class);
		txt_area = (TextView)findViewById(R.id.txt_area);
		txt_level = (TextView)findViewById(R.id.txt_level);
		
		btn_tel_ts = (Button)findViewById(R.id.btn_tel_ts);
		btn_tel_ts.setOnClickListener(this);
		
		ll_tel = (LinearLayout)findViewById(R.id.ll_tel);
		ll_tel.setOnClickListener(this);
		
		ll_map = (LinearLayout)findViewById(R.id.ll_map);
		
		ll_map.setOnClickListener(this);
		
		txt_tel = (TextView)findViewById(R.id.txt_tel);
		// TextUtils.isEmpty treats null and "" alike, so either shows the placeholder; a phone
		// made only of spaces passes and displays as blank after trim.
		if(!TextUtils.isEmpty(info.tel)){
			txt_tel.setText(info.tel.trim());
		}else{
			txt_tel.setText("无电话");
		}
	}
	
	/**
	 * Must run after initViews, which assigns every TextView written here; the trims affect only
	 * the display, and the fields of info keep their raw values.
	 */
	void bindData(){
		
		txt_name.setText(info.name.trim());
		txt_address.setText(info.address.trim());
		txt_class.setText(info._class.trim());
		txt_area.setText(info.area.trim());
		txt_level.setText(info.level.trim());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_tel_ts:
			Function.Call(this, getString(R.string.ybjddh_tel), 0);
			break;
		case R.id.ll_tel:
			// The check matches the one in initViews, so a record without a phone makes this row
			// inert; the raw, untrimmed tel string is handed to Function.Call.
			if(!TextUtils.isEmpty(info.tel)){
				Function.Call(this, info.tel, 0);
			}
			break;
		case R.id.ll_map:
            Intent it = new Intent(this, MapActivity.class);
            it.putExtra(Extra.NAME, info.name);
            it.putExtra(Extra.ADDRESS, info.address);
            startActivity(it);
			break;
		default:
			break;
		}
	}

}
