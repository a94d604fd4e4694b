/*
 * Lets a logged-in user change their password. A submit click validates the three fields, and only
 * if all pass does it start a background task. The task sends the user's uid with the old and new
 * passwords through the client, shows a cancelable progress dialog meanwhile, and reports the
 * outcome with a toast. The dialog, client, globalData and showToastInfo are not declared here, so
 * they come from BaseActivity.
 */
package com.pritalix.tjsb;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.widget.LoadProgressDialog;

public class ModifyPwdActivity extends BaseActivity {
	Button btn_left;
	TextView txt_top_title;
	ImageView img_log;
	
	EditText edt_old_pwd, edt_new_pwd, edt_new_pwd_confirm;
	Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pwd);
		
		initViews();
	}
	
	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText("修改密码");
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		edt_old_pwd = (EditText) findViewById(R.id.edt_old_pwd);
		edt_new_pwd = (EditText) findViewById(R.id.edt_new_pwd);
		edt_new_pwd_confirm = (EditText) findViewById(R.id.edt_new_pwd_confirm);
		
		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
	}
	
	/**
	 * Fields are checked in order: old password, new password, then confirmation. The first
	 * failure focuses that field, sets its error and returns, so no request is sent. Both values
	 * are trimmed before comparing, so "abc " and "abc" count as equal.
	 */
	void checkSubmit() {
		String _old_pwd = edt_old_pwd.getText().toString().trim();
		String _new_pwd = edt_new_pwd.getText().toString().trim();
		String _new_pwd_confirm = edt_new_pwd_confirm.getText().toString().trim();
		
		if(!Function.checkPwd(_old_pwd)) {
			edt_old_pwd.requestFocus();
			edt_old_pwd.setError(getString(R.string.pwd_err));
			return;
		}
		
		if(!Function.checkPwd(_new_pwd)) {
			edt_new_pwd.requestFocus();
			edt_new_pwd.setError(getString(R.string.pwd_err));
			return;
		}
		
		if(!_new_pwd.equals(_new_pwd_confirm)) {
			edt_new_pwd_confirm.requestFocus();
			edt_new_pwd_confirm.setError("二次密码输入不相符！");
			return;
		}
		
		// A fresh task is built on every valid submit because an AsyncTask instance can be
		// executed only once.
		new ModifyPwdAsync().execute();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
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
	
	class ModifyPwdAsync extends AsyncTask<String, Integer, ResultData> {
		String _old_pwd, _new_pwd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The activity has one dialog field, so any dialog still showing is dismissed before
			// the field is replaced.
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			dialog = LoadProgressDialog.createDialog(ModifyPwdActivity.this);
			dialog.setMessage("修改密码...");
			dialog.show();
			// Cancelling the dialog, for example with the back key, cancels the task with
			// interruption; onCancelled then runs instead of onPostExecute.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					ModifyPwdAsync.this.cancel(true);
				}
			});
		}

		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected ResultData doInBackground(String... arg0) {

			// The passwords are re-read from the fields because execute() is called with no
			// arguments.
			_old_pwd = edt_old_pwd.getText().toString().trim();
			_new_pwd = edt_new_pwd.getText().toString().trim();

			ResultData result = client.ModifyPwd(globalData.getUserInfo().uid,
					_old_pwd, _new_pwd, ModifyPwdActivity.this);
			return result;
		}

		@Override
		protected void onPostExecute(ResultData result) {

			if (dialog != null && dialog.isShowing())
				dialog.dismiss();

			// A null result shows nothing. Code 0 means the first list element is a Boolean
			// success flag; any other code shows the status text from the result.
			if (null != result) {
				if (result.status.code == 0) {
					if ((Boolean) result.list.get(0)) {
						showToastInfo("修改密码成功！");
						finish();
					} else {
						showToastInfo("修改密码失败！");
					}
				} else {
					showToastInfo(result.status.text);
				}
			}
		}
	}
}
