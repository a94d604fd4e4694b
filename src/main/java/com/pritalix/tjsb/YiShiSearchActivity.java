/*
 * Two spinners are filled from string-array resources through initSpinner, and three text fields
 * are read as typed. On a tap, the search button first checks the network. With no connection it
 * shows the error toast and opens nothing; otherwise it builds one intent from trimmed text and
 * the spinners' getChoice values.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.pritalix.tjsb.common.Function;

/**
 * Doctor search form, the first tab of YSMainActivity. It opens SearchDoctorActivity with type 1
 * and the name, title, unit, unit level and section entered here.
 */
public class YiShiSearchActivity extends BaseActivity {

	EditText edt_name, edt_hospital, edt_keb;
	Spinner spinner_zhichen, spinner_hosp_class;
	Button btn_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yishi_search);
		initViews();
	}

	void initViews() {
		edt_name = (EditText) findViewById(R.id.edt_name);
		edt_hospital = (EditText) findViewById(R.id.edt_hospital);
		edt_keb = (EditText) findViewById(R.id.edt_keb);

		// spinner_zhichen supplies Extra.TITLE and spinner_hosp_class supplies Extra.LEVEL in
		// onClick.
		spinner_zhichen = initSpinner(R.id.spinner_zhichen, R.array.entries_doctor_class);
		spinner_hosp_class = initSpinner(R.id.spinner_hosp_class, R.array.entries_hospital_class);

		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
	}

	Spinner initSpinner(int id, int entries) {
		Spinner spinner = (Spinner) findViewById(id);
		// Entries come from the array resource as CharSequence, and getChoice later turns the
		// selected one into a String with toString.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, entries, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	/**
	 * The first entry of each spinner means "no filter" and is sent as "".
	 */
	String getChoice(Spinner spinner) {
		// Both position 0 and -1 (nothing selected) give "". For example, picking the third entry
		// (position 2) sends that entry's own text.
		if (spinner.getSelectedItemPosition() <= 0) {
			return "";
		}
		return spinner.getSelectedItem().toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if (Function.isNetAvailable(this)) {
				Intent it = new Intent(this, SearchDoctorActivity.class);
				it.putExtra(Extra.TYPE, 1);
				it.putExtra(Extra.NAME, edt_name.getText().toString().trim());
				it.putExtra(Extra.TITLE, getChoice(spinner_zhichen));
				it.putExtra(Extra.HOSPITAL, edt_hospital.getText().toString().trim());
				it.putExtra(Extra.LEVEL, getChoice(spinner_hosp_class));
				// The section typed in edt_keb goes under Extra.KEB. The pharmacist form sends no
				// such extra.
				it.putExtra(Extra.KEB, edt_keb.getText().toString().trim());
				startActivity(it);
			} else {
				showToastInfo(getString(R.string.client_err_net));
			}
			break;
		}
	}
}
