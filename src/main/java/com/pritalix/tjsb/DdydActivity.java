/*
 * Search form screen: onResume fills the col_area radio group from AREALIST_YD. When the network
 * is available, the search button starts SearchDdydActivity with the trimmed keyword and the
 * checked area label as extras; otherwise it shows a network-error toast.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.widget.RadioGroup;

public class DdydActivity extends BaseActivity {
	
	Button btn_search;
	RadioGroup col_area;
	EditText edt_keyword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ddyd);
		
	}

	@Override
	protected void onResume() {
		initViews();
		super.onResume();
	}
	
	void initViews(){
		btn_search = (Button)findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		
		col_area = (RadioGroup)findViewById(R.id.col_area);
		edt_keyword = (EditText)findViewById(R.id.edt_keyword);
		
		
		// Clearing first keeps rows from piling up, because initViews runs on every resume and
		// would otherwise append another full set of area rows each time.
		col_area.removeAllViews();
		View[] arealist = col_area.getRowViews(AREALIST_YD, 3, 0, this);
		if(arealist != null && arealist.length > 0){
			for(View view : arealist){
				col_area.addView(view);
			}
		}
	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if(Function.isNetAvailable(this)){
				Intent it = new Intent(this,SearchDdydActivity.class);
				it.putExtra(Extra.KEYWORD, edt_keyword.getText().toString().trim());
				it.putExtra(Extra.AREA, col_area.getCheckedRadioButton().getText().toString().trim());
				startActivity(it);
			}else{
				showToastInfo(getString(R.string.client_err_net));
			}
			break;
		}
	}

}
