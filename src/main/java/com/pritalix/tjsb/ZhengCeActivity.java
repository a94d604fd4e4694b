/*
 * Shows the exam rules and a start button. A tap either opens the exam or, for a logged-out user,
 * a two-button prompt whose confirm opens LoginActivity.
 */
package com.pritalix.tjsb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Exam entry, the third tab of YSMainActivity. The exam reads the logged-in user's uid, so a
 * logged-out user is offered the login screen instead.
 */
public class ZhengCeActivity extends BaseActivity {
	TextView tv_zhengce_tips;
	Button btn_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhengce);
		initViews();
	}

	void initViews() {
		tv_zhengce_tips = (TextView) findViewById(R.id.tv_zhengce_tips);
		// ZhengCeKaoShiActivity allows 600 seconds and submits by itself when they run out.
		tv_zhengce_tips.setText("医保政策考试说明：\n"
				+ "1. 考试须登录后参加，试题由系统下发，有单选题和多选题；\n"
				+ "2. 考试时间为10分钟，时间到后自动提交；\n"
				+ "3. 答题时可在前后题目间切换，答完后提交；\n"
				+ "4. 提交后显示答对的题数，成绩上传到您的账号。");
		btn_start = (Button) findViewById(R.id.btn_start);
		btn_start.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start:
			// Login is checked on every tap rather than once in onCreate, so a login made from the
			// prompt counts on the next tap.
			if (globalData.isLogin()) {
				Intent intent = new Intent(ZhengCeActivity.this, ZhengCeKaoShiActivity.class);
				startActivity(intent);
			} else {
				initDialog("请先登录");
			}
			break;
		}
	}

	private void initDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("系统提示");
		builder.setMessage(msg);
		// Both buttons share one listener, which acts only on the positive one; cancel just lets
		// the dialog close itself.
		builder.setPositiveButton("确定", listener);
		builder.setNegativeButton("取消", listener);
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Built with the instance, before onCreate, so it already exists when initDialog hands it to
	 * the builder.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// BUTTON_NEGATIVE matches no case and does nothing.
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				Intent intent = new Intent(ZhengCeActivity.this, LoginActivity.class);
				startActivity(intent);
				break;
			}
		}
	};
}
