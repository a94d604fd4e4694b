/*
 * Signs a user in with an ID-card number or a mobile number plus a password, then tells the rest
 * of the app. checkLogin validates the fields and starts LoginAsync. On success the task stores
 * the returned UserInfo in globalData, then callback broadcasts the login, sets RESULT_OK and
 * closes the screen. A successful registration started from the l_reg link ends in the same
 * callback, and the optional action extra is passed through unchanged into the broadcast.
 */
package com.pritalix.tjsb;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.common.IdcardUtils;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.data.UserInfo;
import com.pritalix.tjsb.widget.LoadProgressDialog;

public class LoginActivity extends BaseActivity {

	TextView txt_top_title, l_reg;
	Button btn_left, btn_login;
	ImageView img_log;

	EditText edt_user, edt_pwd;
	String action = "";

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		// Without the extra, action stays the empty string, and that is what the broadcast
		// carries.
		if (getIntent().hasExtra("action"))
			action = getIntent().getStringExtra("action");
		initViews();
	}

	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText("登录");
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);

		l_reg = (TextView) findViewById(R.id.l_reg);
		l_reg.setText(Html.fromHtml("<u>还没注册？</u>"));
		l_reg.setOnClickListener(this);

		edt_user = (EditText) findViewById(R.id.edt_user);
		edt_pwd = (EditText) findViewById(R.id.edt_pwd);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);

	}

	/**
	 * The user name passes if it is either a valid ID-card number or a mobile number. Only the
	 * first failing check is reported, shown as an error on its field. The network is checked
	 * last, and LoginAsync starts only when all checks pass.
	 */
	void checkLogin() {
		String _user = edt_user.getText().toString().trim();
		String _pwd = edt_pwd.getText().toString().trim();

		if (!IdcardUtils.validateCard(_user) && !Function.isMobile(_user)) {
			edt_user.requestFocus();
			edt_user.setError(getString(R.string.username_err));
		}

		else if (!(Function.checkPwd(_pwd))) {
			edt_pwd.requestFocus();
			edt_pwd.setError(getString(R.string.pwd_err));
		}

		else if (!Function.isNetAvailable(this)) {
			showToastInfo(getString(R.string.dialog_net_error));
			return;
		}
		else {
			new LoginAsync().execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;

		case R.id.l_reg:
			Intent intent = new Intent(this, RegisterActivity.class);
			// The request code is matched in onActivityResult, so a completed registration also
			// closes this screen.
			startActivityForResult(intent, REQUEST_CODE_REGISTER);
			break;

		case R.id.btn_login:
			checkLogin();
			break;
		default:
			break;
		}

	}

	/**
	 * The broadcast goes out with STATUS true and the action before finish. An activity that
	 * started this one for a result then sees RESULT_OK with an empty intent.
	 */
	void callback() {
		Intent i = new Intent(Broadcast.BROADCAST_COMMAND_LOGIN);
		i.putExtra(Extra.STATUS, true);
		i.putExtra("action", action);
		sendBroadcast(i);

		Intent intent2 = new Intent();
		setResult(Activity.RESULT_OK, intent2);
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK from the registration request reaches callback; cancelled registrations
		// leave the login form open.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_REGISTER) {
				callback();
			}

		}
	}

	class LoginAsync extends AsyncTask<String, Integer, ResultData> {
		String _pwd, _username;

		@Override
		protected void onPreExecute() { // 任务准备执行
			super.onPreExecute();
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(LoginActivity.this);
			dialog.setMessage("正在登录...");
			dialog.show();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					LoginAsync.this.cancel(true);
				}
			});

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected ResultData doInBackground(String... arg0) {
			// The credentials are read from the fields when the request runs and kept on the task.
			_username = edt_user.getText().toString().trim();
			_pwd = edt_pwd.getText().toString().trim();

			ResultData rd = client.Login(_username, _pwd,LoginActivity.this);
	

			return rd;

		}

		@Override
		protected void onPostExecute(ResultData result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (result != null) {
				if (result.status.code == 0) {
					// On code 0, the first list element is the UserInfo. It is stored in
					// globalData before callback, so receivers of the login broadcast find the
					// user already set. A null result only dismisses the dialog.
					UserInfo item = (UserInfo) result.list.get(0);
					globalData.setUserInfo(item);
					callback();

				}
				else {
					showToastInfo(result.status.text);
				}
			}
		}

	}

}
