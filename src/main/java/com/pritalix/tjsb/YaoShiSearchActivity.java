package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pritalix.tjsb.common.Function;

/**
 * Pharmacist search form, the second tab of YSMainActivity. It opens SearchDoctorActivity with
 * type 2 and the name, title and unit entered here. A pharmacist's section and unit level are not
 * shown anywhere (DoctorInfoActivity hides them for type 2), so the form does not ask for them.
 */
public class YaoShiSearchActivity extends BaseActivity {

	EditText edt_name, edt_title, edt_hospital;
	Button btn_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaoshi_search);
		initViews();
	}

	void initViews() {
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_title = (EditText) findViewById(R.id.edt_title);
		edt_hospital = (EditText) findViewById(R.id.edt_hospital);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if (Function.isNetAvailable(this)) {
				Intent it = new Intent(this, SearchDoctorActivity.class);
				it.putExtra(Extra.TYPE, 2);
				it.putExtra(Extra.NAME, edt_name.getText().toString().trim());
				it.putExtra(Extra.TITLE, edt_title.getText().toString().trim());
				it.putExtra(Extra.HOSPITAL, edt_hospital.getText().toString().trim());
				startActivity(it);
			} else {
				showToastInfo(getString(R.string.client_err_net));
			}
			break;
		}
	}
}
