/*
 * Search form with three single-choice groups (area, level and class), filled from AREALIST,
 * LEVELLIST and CLASSLIST on every resume. When the network is available, the search button starts
 * SearchDdyyActivity with the trimmed keyword and the checked label of each group as extras;
 * otherwise a network-error toast is shown.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.widget.RadioGroup;

public class DdyyActivity extends BaseActivity {
	
	Button btn_search;
	RadioGroup col_area,col_level,col_class;
	EditText edt_keyword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ddyy);
		
	}

	@Override
	protected void onResume() {
		initViews();
		super.onResume();
	}
	
	/**
	 * Called from onResume each time, so each group is emptied with removeAllViews before its rows
	 * are added; without that the rows would be appended again on every return. Area rows are
	 * requested with 3 as the second argument, level and class rows with 2.
	 */
	void initViews(){
		btn_search = (Button)findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		
		col_area = (RadioGroup)findViewById(R.id.col_area);
		col_level = (RadioGroup)findViewById(R.id.col_level);
		col_class = (RadioGroup)findViewById(R.id.col_class);
		
		edt_keyword = (EditText)findViewById(R.id.edt_keyword);
		
		/**
		 * area level class
		 */
		col_area.removeAllViews();
		View[] arealist = col_area.getRowViews(AREALIST, 3, 0, this);
		if(arealist != null && arealist.length > 0){
			for(View view : arealist){
				col_area.addView(view);
			}
		}
		
		col_level.removeAllViews();
		View[] levellist = col_level.getRowViews(LEVELLIST, 2, 0, this);
		if(levellist != null && levellist.length > 0){
			for(View view : levellist){
				col_level.addView(view);
			}
		}
		
		col_class.removeAllViews();
		View[] classlist = col_class.getRowViews(CLASSLIST, 2, 0, this);
		if(classlist != null && classlist.length > 0){
			for(View view : classlist){
				col_class.addView(view);
			}
		}
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if(Function.isNetAvailable(this)){
				Intent it = new Intent(this,SearchDdyyActivity.class);
				it.putExtra(Extra.KEYWORD, edt_keyword.getText().toString().trim());
				// Each of the three groups must have a checked button at this point, since its
				// label is read directly into an extra.
				it.putExtra(Extra.AREA, col_area.getCheckedRadioButton().getText().toString().trim());
				it.putExtra(Extra.LEVEL, col_level.getCheckedRadioButton().getText().toString().trim());
				it.putExtra(Extra.CLASS, col_class.getCheckedRadioButton().getText().toString().trim());
				startActivity(it);
			}else{
				showToastInfo(getString(R.string.client_err_net));
			}
			break;
		}
	}

}
