/*
 * Shows one drug record, received as a serialized YpData in the launching intent, as a read-only
 * detail page. onCreate inflates the layout and reads the record, then calls initViews to look up
 * and wire the views before bindData copies each record field into its TextView. That order
 * matters because bindData writes through view fields that only initViews assigns. Clicks from the
 * back button and the phone button both arrive at this activity's onClick.
 */
package com.pritalix.tjsb;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.YpData;

public class YpInfoActivity extends BaseActivity {

	TextView txt_top_title;
	Button btn_left;
	ImageView img_log;
	
	/**
	 * Each TextView shows the YpData field of the same name and is set only once, by bindData.
	 */
	TextView txt_name;
	TextView txt_alias;
	TextView txt_class1;
	TextView txt_class2;
	TextView txt_class3;
	TextView txt_class4;
	TextView txt_class5;
	TextView txt_form;
	TextView txt_standard;
	TextView txt_unit;
	TextView txt_danwei;
	TextView txt_ggms;
	TextView txt_zxbz;
	TextView txt_bzcl;
	TextView txt_qiye;
	TextView txt_price;
	TextView txt_identifier;
	TextView txt_suit;
	TextView txt_isbasic;
	TextView txt_ismente;
	TextView txt_isyibao;
	TextView txt_yimingku;
	TextView txt_method;
	
	Button btn_tel_ts;
	
	/**
	 * The record on display, set in onCreate before any view is bound.
	 */
	YpData info;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ypinfo);
		
		// The Extra.YP extra must hold a YpData; bindData dereferences info without a null
		// check.
		info = (YpData) getIntent().getSerializableExtra(Extra.YP);
		
		initViews();
		bindData();
	}
	
	/**
	 * Must run after setContentView, because findViewById only finds views in the inflated ypinfo
	 * layout. Both buttons register this activity as their listener, and onClick tells them apart
	 * by id.
	 */
	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText("药品详细信息");
		
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		

		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_alias = (TextView) findViewById(R.id.txt_alias);
		txt_class1 = (TextView) findViewById(R.id.txt_class1);
		txt_class2 = (TextView) findViewById(R.id.txt_class2);
		txt_class3 = (TextView) findViewById(R.id.txt_class3);
		txt_class4 = (TextView) findViewById(R.id.txt_class4);
		txt_class5 = (TextView) findViewById(R.id.txt_class5);
		txt_form = (TextView) findViewById(R.id.txt_form);
		txt_standard = (TextView) findViewById(R.id.txt_standard);
		txt_unit = (TextView) findViewById(R.id.txt_unit);
		txt_danwei = (TextView) findViewById(R.id.txt_danwei);
		txt_ggms = (TextView) findViewById(R.id.txt_ggms);
		txt_zxbz = (TextView) findViewById(R.id.txt_zxbz);
		txt_bzcl = (TextView) findViewById(R.id.txt_bzcl);
		txt_qiye = (TextView) findViewById(R.id.txt_qiye);
		txt_price = (TextView) findViewById(R.id.txt_price);
		txt_identifier = (TextView) findViewById(R.id.txt_identifier);
		txt_suit = (TextView) findViewById(R.id.txt_suit);
		txt_isbasic = (TextView) findViewById(R.id.txt_isbasic);
		txt_ismente = (TextView) findViewById(R.id.txt_ismente);
		txt_isyibao = (TextView) findViewById(R.id.txt_isyibao);
		txt_yimingku = (TextView) findViewById(R.id.txt_yimingku);
		txt_method = (TextView) findViewById(R.id.txt_method);
		
		btn_tel_ts = (Button) findViewById(R.id.btn_tel_ts);
		btn_tel_ts.setOnClickListener(this);
	}
	
	/**
	 * Each value is trimmed before display, so every YpData field read here must be non-null or
	 * trim throws NullPointerException.
	 */
	void bindData() {
		txt_name.setText(info.name.trim());
		txt_alias.setText(info.alias.trim());
		txt_class1.setText(info.class1.trim());
		txt_class2.setText(info.class2.trim());
		txt_class3.setText(info.class3.trim());
		txt_class4.setText(info.class4.trim());
		txt_class5.setText(info.class5.trim());
		txt_form.setText(info.form.trim());
		txt_standard.setText(info.standard.trim());
		txt_unit.setText(info.unit.trim());
		txt_danwei.setText(info.danwei.trim());
		txt_ggms.setText(info.ggms.trim());
		txt_zxbz.setText(info.zxbz.trim());
		txt_bzcl.setText(info.bzcl.trim());
		txt_qiye.setText(info.qiye.trim());
		txt_price.setText(info.price.trim());
		txt_identifier.setText(info.identifier.trim());
		txt_suit.setText(info.suit.trim());
		txt_isbasic.setText(info.isbasic.trim());
		txt_ismente.setText(info.ismente.trim());		
		txt_isyibao.setText(info.isyibao.trim());
		txt_yimingku.setText(info.yimingku.trim());
		// Only the method text is parsed as HTML, so its markup renders as styled text; every
		// other field is shown as a plain string.
		txt_method.setText(Html.fromHtml(info.method.trim()));
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls through the switch and does nothing.
		switch (v.getId()) {
		case R.id.btn_tel_ts:
			// Reads the ybjddh_tel string resource at click time and passes it to Function.Call
			// with 0 as the third argument.
			Function.Call(this, getString(R.string.ybjddh_tel), 0);
			break;
		case R.id.btn_left:
			this.finish();
			break;
		}
	}


}
