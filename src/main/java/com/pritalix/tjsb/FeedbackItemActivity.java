/*
 * Collects a feedback message and a contact detail, checks them, and submits them in the
 * background for a signed-in user. onCreate turns the intent's feedback type into the integer
 * ifeedbackType that the submit call sends. initViews runs on every onResume: it binds the views,
 * sets the label and hint for the type, and prefills the contact with the user's mobile. A click
 * on btn_submit either runs checkSubmit and then feedbackAsync, or offers a dialog that leads to
 * LoginActivity when nobody is signed in.
 */
package com.pritalix.tjsb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.widget.LoadProgressDialog;

public class FeedbackItemActivity extends BaseActivity {

	Button btn_submit;

	EditText feedback_content, feedback_contact;
	String feedbackType;

	int ifeedbackType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The inflater is built from getParent(), so this screen expects to run embedded under a
		// parent activity.
		View contentView = LayoutInflater.from(getParent()).inflate(R.layout.feedback, null);

		setContentView(contentView);
		feedbackType = getIntent().getStringExtra(FeedbackTab.TYPE);
		// The intent must carry FeedbackTab.TYPE, because equals is called on it directly.
		// FeedbackTab.JIANYI maps to type 0, and every other value, including FeedbackTab.TOUSU,
		// maps to 1.
		ifeedbackType = feedbackType.equals(FeedbackTab.JIANYI) ? 0 : 1;
	}

	@Override
	protected void onResume() {
		// initViews runs on every resume, not just in onCreate. Returning from LoginActivity
		// therefore re-runs the login check and fills the contact field with the new user's
		// mobile.
		initViews();
		super.onResume();
	}

	void initViews() {

		btn_submit = (Button) findViewById(R.id.btn_submit);
		btn_submit.setOnClickListener(this);
		feedback_content = (EditText) findViewById(R.id.feedback_content);
		feedback_contact = (EditText) findViewById(R.id.feedback_contact);

		// Only the two known types change the label and hint. Any other type keeps the layout's
		// defaults, though it is still sent as type 1.
		if (feedbackType.equals(FeedbackTab.JIANYI)) {
			((TextView) findViewById(R.id.feedback_tv)).setText("建议内容");
			feedback_content.setHint(getString(R.string.feedback_contact_hint_jy));
		}
		else if (feedbackType.equals(FeedbackTab.TOUSU)) {
			((TextView) findViewById(R.id.feedback_tv)).setText("投诉内容");
			feedback_content.setHint(getString(R.string.feedback_contact_hint_ts));
		}

		if (globalData.isLogin()) {
			String u = globalData.getUserInfo().mobile;
			feedback_contact.setText(u);
		}
	}

	/**
	 * Returns true only when the contact is an email or mobile number, the content is non-empty
	 * and the network is up, checked in that order. Each failure focuses the field or shows a
	 * toast, and every failing path ends in return false.
	 */
	boolean checkSubmit() {

		String contact = feedback_contact.getText().toString().trim();
		if (!Function.isEmail(contact) && !Function.isMobile(contact)) {
			feedback_contact.requestFocus();
			showToastInfo(getString(R.string.feedback_contact_isnull));

		}

		else {

			String c = feedback_content.getText().toString().trim();
			if (TextUtils.isEmpty(c)) {
				feedback_content.requestFocus();
				showToastInfo(getString(R.string.feedback_content_isnull));

			}

			else {
				if (!Function.isNetAvailable(this)) {
					showToastInfo(getString(R.string.client_err_net));
					return false;
				}
				return true;
			}
		}

		return false;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Login is checked first, so checkSubmit's toasts appear only for signed-in users. A
			// signed-in user whose input fails gets neither branch, because checkSubmit has
			// already shown its toast.
			if (globalData.isLogin() && checkSubmit()) {

				new feedbackAsync().execute();

			}

			else if (!globalData.isLogin()) {
				initDialog("请先登录");
			}

			break;

		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}

	private void initDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("系统提示");
		builder.setMessage(msg);
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", listener);

		AlertDialog alert = builder.create();
		alert.show();
	}

	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:// open the login screen

				// LoginActivity is started without an action extra, so its broadcast carries an
				// empty action.
				Intent intent = new Intent(FeedbackItemActivity.this, LoginActivity.class);
				startActivity(intent);
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				break;
			}
		}

	};

	class feedbackAsync extends AsyncTask<String, Integer, ResultData> {

		@Override
		protected void onPreExecute() { // 任务准备执行

			// Any dialog still showing is dismissed before the field is replaced, so the earlier
			// one does not stay on screen.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = LoadProgressDialog.createDialog(FeedbackItemActivity.this);
			dialog.setMessage("正在提交...");
			dialog.show();
			// Cancelling the progress dialog cancels the task. AsyncTask then calls onCancelled
			// instead of onPostExecute, so no toast or finish follows.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					feedbackAsync.this.cancel(true);
				}
			});
			super.onPreExecute();
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected ResultData doInBackground(String... arg0) {
			// The text is read again when the request runs, and the type comes from the value
			// fixed in onCreate.
			ResultData rd = client.submitFeedback(ifeedbackType, feedback_content.getText().toString().trim(), feedback_contact.getText().toString().trim(),FeedbackItemActivity.this);

			return rd;
		}

		@Override
		protected void onPostExecute(ResultData result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			if (result != null) {
				// Code 0 means the first list element is an Integer tag. Tag 0 shows the success
				// toast and closes the screen; any other tag shows the failure toast and keeps the
				// form. A non-zero code shows the server's text, and a null result only dismisses
				// the dialog.
				if (result.status.code == 0) {
					int tag = (Integer) result.list.get(0);
					if (tag == 0) {
						showToastInfo(getString(R.string.feedback_submit_success));
						finish();

					}
					else {
						showToastInfo(getString(R.string.feedback_submit_failure));
					}

				}
				else {
					showToastInfo(result.status.text);
				}
			}
		}
	}
}
