/*
 * Submits a record made of a title, magazine, URL, intro, description and release time for the
 * signed-in user. onCreate builds the form only when globalData reports a login and otherwise
 * closes at once, which lets SubmitAsync read getUserInfo().uid without a further check.
 * checkSubmit requires four of the fields and then starts SubmitAsync. The task sends all six
 * fields and closes the screen when the server reports success.
 */
package com.pritalix.tjsb;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.widget.LoadProgressDialog;

public class LunwenActivity extends BaseActivity {

	TextView txt_top_title;
	Button btn_left;
	ImageView img_log;

	EditText edt_title, edt_magazine, edt_url, edt_intro, edt_desc, edt_releasetime;
	Button btn_submit;

	String action = "";

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This guard is what makes the uid available when the task later reads it.
		if (globalData.isLogin()) {
			setContentView(R.layout.lunwen_submit);
			initViews();
		}

		else {
			finish();
		}

	}

	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText(R.string.lunwen_title);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);

		edt_title = (EditText) findViewById(R.id.edt_title);
		edt_magazine = (EditText) findViewById(R.id.edt_magazine);
		edt_url = (EditText) findViewById(R.id.edt_url);
		edt_intro = (EditText) findViewById(R.id.edt_intro);
		edt_desc = (EditText) findViewById(R.id.edt_desc);
		edt_releasetime = (EditText) findViewById(R.id.edt_releasetime);

		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);

	}

	/**
	 * Checks title, release time, magazine and intro in that order, stopping at the first empty
	 * one; URL and description may stay empty. Intro is not trimmed, so an intro of three spaces
	 * is not empty and passes.
	 */
	void checkSubmit() {
		String _title = edt_title.getText().toString().trim();
		String _magazine = edt_magazine.getText().toString().trim();
		String _intro = edt_intro.getText().toString();
		String _releasetime = edt_releasetime.getText().toString().trim();

		if (TextUtils.isEmpty(_title)) {
			showToastInfo("请输入论文名称！");
			edt_title.requestFocus();
		}

		else if (TextUtils.isEmpty(_releasetime)) {
			showToastInfo("请输入发表时间！");
			edt_releasetime.requestFocus();
		}

		else if (TextUtils.isEmpty(_magazine)) {
			showToastInfo("请输入发表期刊！");
			edt_magazine.requestFocus();
		}

		else if (TextUtils.isEmpty(_intro)) {
			showToastInfo("请输入主要成就说明！");
			edt_intro.requestFocus();
		}
		else {

			new SubmitAsync().execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			checkSubmit();
			break;

		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}

	}

	class SubmitAsync extends AsyncTask<String, Integer, ResultData> {
		String _new_pwd, _old_pwd;

		@Override
		protected void onPreExecute() { // 任务准备执行
			super.onPreExecute();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(LunwenActivity.this);
			dialog.setMessage("学术及实践成果提交...");
			dialog.show();
			// Cancelling the progress dialog cancels the task, so onPostExecute is skipped and the
			// form stays open.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {

					SubmitAsync.this.cancel(true);
				}
			});

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected ResultData doInBackground(String... arg0) {

			String _title = edt_title.getText().toString().trim();
			String _magazine = edt_magazine.getText().toString().trim();
			String _url = edt_url.getText().toString().trim();
			// Intro is sent untrimmed, matching the check above, while the other five fields are
			// trimmed.
			String _intro = edt_intro.getText().toString();
			String _releasetime = edt_releasetime.getText().toString().trim();
			String _desc = edt_desc.getText().toString().trim();
			ResultData rd = client.LunwenSubmit(globalData.getUserInfo().uid, _title, _magazine, _url, _intro, _desc, _releasetime,LunwenActivity.this);
			return rd;

		}

		@Override
		protected void onPostExecute(ResultData result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// A null result only dismisses the dialog.
			if (result != null) {
				if (result.status.code == 0) {

					// On code 0, the first list element is a Boolean. True shows success and
					// closes the screen; false shows failure and keeps the entered fields for
					// another try.
					if ((Boolean) result.list.get(0)) {

						showToastInfo("学术及实践成果提交成功！");

						finish();
					}
					else {
						showToastInfo("学术及实践成果提交失败！");
					}

				}
				else {
					showToastInfo(result.status.text);
				}
			}
		}

	}

}
