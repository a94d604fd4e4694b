/*
 * Search form with one class group, filled from ZLXMCLASS on each resume. When the network is
 * available, search starts SearchZlxmActivity with the trimmed keyword and class; otherwise it
 * shows a network-error toast.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.widget.RadioGroup;

public class DirZlActivity extends BaseActivity {
	
	Button btn_search;
	RadioGroup col_class;
	EditText edt_keyword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dir_zl);
		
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
		edt_keyword = (EditText)findViewById(R.id.edt_keyword);
		
		
		// Clearing first stops rows from piling up, because initViews runs on every resume and
		// would otherwise append the class rows again.
		col_class.removeAllViews();
		View[] list = col_class.getRowViews(ZLXMCLASS, 2, 0, this);
		if(list != null && list.length > 0){
			for(View view : list){
				col_class.addView(view);
			}
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if(Function.isNetAvailable(this)){
				String _class = col_class.getCheckedRadioButton().getText().toString().trim();
				Intent it = new Intent(this,SearchZlxmActivity.class);
				it.putExtra(Extra.KEYWORD, edt_keyword.getText().toString().trim());
				// The ALLAREA label is sent as the literal "all", while any other row sends its
				// own trimmed label as the class.
				if(_class.equals(ALLAREA))
					_class = "all";
				it.putExtra(Extra.CLASS, _class);
				
				startActivity(it);
			}else{
				showToastInfo(getString(R.string.client_err_net));
			}
			break;
		}
	}

}
