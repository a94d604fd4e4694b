/*
 * Search form with a class group and a sub-class group that depends on it. On each resume,
 * initViews fills the class group from YPCLASS, fills the sub-class group for YPCLASS[0], and then
 * attaches a listener that rebuilds the sub-class group whenever the checked class changes. When
 * the network is available, search starts SearchYpActivity with the trimmed keyword, class and
 * sub-class labels; otherwise it shows a toast.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.widget.RadioGroup;

public class DirYpActivity extends BaseActivity {
	
	Button btn_search;
	RadioGroup col_class,col_sub_class;
	EditText edt_keyword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dir_yp);
		
	}

	@Override
	protected void onResume() {
		initViews();
		super.onResume();
	}
	
	void initViews(){
		btn_search = (Button)findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		
		col_class = (RadioGroup)findViewById(R.id.col_class);
		col_sub_class = (RadioGroup)findViewById(R.id.col_sub_class);
		
		edt_keyword = (EditText)findViewById(R.id.edt_keyword);
		
		
		col_class.removeAllViews();
		View[] list = col_class.getRowViews(YPCLASS, 2, 0, this);
		if(list != null && list.length > 0){
			for(View view : list){
				col_class.addView(view);
			}
		}
		
		// This fills the sub-class rows for the first class before the listener is attached, so
		// they are present even when no check-change event fires.
		bindSubClass(YPCLASS[0]);
		
		col_class.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				String val = col_class.getCheckedRadioButton().getText().toString().trim();
				bindSubClass(val);
			}
		});
	}
	
	/**
	 * name is compared with the first three YPCLASS entries to pick YPCLASS_ALL, YPCLASS_XY or
	 * YPCLASS_ZCY; any other name leaves list null, so the sub-class group stays empty after
	 * removeAllViews.
	 */
	void bindSubClass(String name){
		col_sub_class.removeAllViews();
		View[] list = null;		
		
		if(name.equals(YPCLASS[0])){
			list = col_sub_class.getRowViews(YPCLASS_ALL, 2, 0, this);
		}else if(name.equals(YPCLASS[1])){
			list = col_sub_class.getRowViews(YPCLASS_XY, 2, 0, this);
		}else if(name.equals(YPCLASS[2])){
			list = col_sub_class.getRowViews(YPCLASS_ZCY, 2, 0, this);
		}
		
		if(list != null && list.length > 0){
			for(View view : list){
				col_sub_class.addView(view);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if(Function.isNetAvailable(this)){
				Intent it = new Intent(this,SearchYpActivity.class);
				it.putExtra(Extra.KEYWORD, edt_keyword.getText().toString().trim());
				it.putExtra(Extra.CLASS, col_class.getCheckedRadioButton().getText().toString().trim());
				it.putExtra(Extra.SUBCLASS, col_sub_class.getCheckedRadioButton().getText().toString().trim());
				startActivity(it);
			}else{
				showToastInfo(getString(R.string.client_err_net));
			}
			break;
		}
	}
	
	/**
	 * Joins two arrays while dropping the first element of s2. For example, with s1 of length 3
	 * and s2 of length 4, the result has 3 + 4 - 1 = 6 entries: s1[0..2] followed by s2[1..3]. s2
	 * must hold at least one element for the lengths to work out.
	 */
	String[] concat(String[] s1, String[] s2) {
		String[] result = new String[s1.length + s2.length - 1];
		System.arraycopy(s1, 0, result, 0, s1.length);
		System.arraycopy(s2, 1, result, s1.length, s2.length - 1);
		return result;
	}

}
