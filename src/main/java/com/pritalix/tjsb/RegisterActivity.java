/*
 * Collects registration details, validates them, and registers the account through client once a
 * Baidu push binding and a device tag exist. A click on btn_reg runs checkRegister, which stops at
 * the first invalid field and otherwise launches RegisterAsync. That task may take several passes:
 * without a binding it only starts the push service, and without a saved tag it only sets tags.
 * MyReceiver, registered on the first pass, starts a new pass each time the tag broadcast arrives.
 * On a successful reply, the user is stored in globalData, and callback returns RESULT_OK,
 * finishes and unregisters the receiver.
 */
package com.pritalix.tjsb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.push.mode.Utils;
import com.pritalix.tjsb.common.Function;
import com.pritalix.tjsb.common.IdcardUtils;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.data.UserInfo;
import com.pritalix.tjsb.widget.LoadProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 注册
 * 
 */
public class RegisterActivity extends BaseActivity {
	TextView txt_top_title;

	Button btn_left;
	
	ImageView img_log;
	
	EditText edt_name, edt_card, edt_mobile, edt_pwd, edt_workcard;
	RadioGroup col_sex, col_type;
	
	RadioButton rd_male, rd_common, rd_doctor_ys;
	
	Button btn_reg;
	
	TextView l_reg;
	
	Context ctx;
	
	LinearLayout ll_type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		initViews();
	}
	void initViews(){
		txt_top_title = (TextView)findViewById(R.id.txt_top_title);
		txt_top_title.setText("注册");
		
		btn_left = (Button)findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView)findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
		edt_mobile = (EditText)findViewById(R.id.edt_mobile);
		edt_pwd = (EditText)findViewById(R.id.edt_pwd);
		edt_name = (EditText)findViewById(R.id.edt_name);
		edt_card = (EditText)findViewById(R.id.edt_card);
		edt_workcard = (EditText) findViewById(R.id.edt_workcard);
		
		rd_common = (RadioButton)findViewById(R.id.rd_common);
		rd_male = (RadioButton)findViewById(R.id.rd_male);
		rd_doctor_ys = (RadioButton)findViewById(R.id.rd_doctor_ys);
		
		btn_reg = (Button)findViewById(R.id.btn_reg);
		btn_reg.setOnClickListener(this);
		
		ll_type = (LinearLayout)findViewById(R.id.ll_type);
		// Hidden at start and shown only while rd_doctor or rd_doctor_ys is checked; checkRegister
		// reads this visibility to decide whether a work-card number is required.
		ll_type.setVisibility(View.GONE);
		
		col_type = (RadioGroup)findViewById(R.id.col_type);
		col_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId){
				case R.id.rd_common:
					ll_type.setVisibility(View.GONE);
					break;
				case R.id.rd_doctor:
				case R.id.rd_doctor_ys:
					ll_type.setVisibility(View.VISIBLE);
					break;
				}
			}
		});
	}
	
	// 验证输入
	void checkRegister(){
		// Checks run in a fixed order and only the first failure is flagged, so a form with a bad
		// mobile and an empty name shows just the mobile error.
		String _mobile = edt_mobile.getText().toString().trim();
		String _pwd = edt_pwd.getText().toString().trim();
		String _name = edt_name.getText().toString().trim();
		String _card = edt_card.getText().toString().trim();
		String _workcard = edt_workcard.getText().toString().trim();
		if(!Function.isMobile(_mobile)){
			edt_mobile.requestFocus();
			edt_mobile.setError(getString(R.string.mobile_err));
		}
		else if(!Function.checkPwd(_pwd)){
			edt_pwd.requestFocus();
			edt_pwd.setError(getString(R.string.pwd_err));
		}
		else if(TextUtils.isEmpty(_name)){
			edt_name.requestFocus();
			edt_name.setError(getString(R.string.name_err));
		}
		else if(!IdcardUtils.validateCard(_card)){
			edt_card.requestFocus();
			edt_card.setError(getString(R.string.card_err));
		}
		// 如果是执业资格，请检查是否输入执业证号
		else if((ll_type.getVisibility() == View.VISIBLE) && (TextUtils.isEmpty(_workcard))){
			edt_workcard.requestFocus();
			edt_workcard.setError(getString(R.string.workcard_err));
		}
		else if(!Function.isNetAvailable(this)){
			showToastInfo(getString(R.string.dialog_net_error));
		}
		else{
			// A new task is built for each attempt, because an AsyncTask instance can be executed
			// only once.
			RegisterAsync async = new RegisterAsync();
			async.execute();
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_reg:
			checkRegister();
			break;
		}
	}

	// 处理注册
	class RegisterAsync extends AsyncTask<String, Integer, ResultData>{
		String _username, _pwd;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// 处理等待框
			if(dialog != null && dialog.isShowing()) dialog.dismiss();
			// Reuses the activity's dialog field, dismissing any dialog still showing from an
			// earlier pass before creating a new one.
			dialog = LoadProgressDialog.createDialog(RegisterActivity.this);
			dialog.setMessage("正在注册...");
			dialog.show();
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					// This cancel belongs to the enclosing AsyncTask and allows interruption;
					// afterwards onCancelled runs instead of onPostExecute, so no result is
					// handled.
					cancel(true);
				}
			});
		}
		@Override
		protected void onCancelled() {
			super.onCancelled();

			
		}

		@Override
		protected ResultData doInBackground(String... arg0) {
			String _mobile = edt_mobile.getText().toString().trim();
			String _pwd = edt_pwd.getText().toString().trim();
			String _name = edt_name.getText().toString().trim();
			String _card = edt_card.getText().toString().trim();
			String _workcard = edt_workcard.getText().toString().trim();	// 执业资格证
			// rd_common gives type 0 and anything else gives 1, then rd_doctor_ys overrides that
			// to 2; sex is 1 only when rd_male is checked, otherwise 0.
			int _type, _sex;
			
			// 普通用户
			if(rd_common.isChecked()) _type = 0;
			// 执业医师或执业药师
			else _type = 1;
			// 如果是执业医师
			if(rd_doctor_ys.isChecked()) _type = 2;

			// 性别
			if(rd_male.isChecked()) _sex = 1;
			else _sex = 0;
			
			// Ordinary users send an empty work card even if the hidden field still holds text.
			if(_type == 0){
				_workcard = "";
			}
			
			ResultData resultData = null;
			
			// The null check keeps the receiver registered at most once across passes, and only
			// callback unregisters it.
			if(myReceiver == null){
				myReceiver = new MyReceiver();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter.addAction(BIND.BDTAGBROAD);
				registerReceiver(myReceiver, intentFilter);
			}
			// 判断是否绑定推送信息
			if(Function.isBindPush(RegisterActivity.this)){
				// 获取保存的百度云信息
				SharedPreferences sp = getSharedPreferences(SharedPreName.PUSH_SP, MODE_PRIVATE);
				String _userid = sp.getString("user_id", "");
				String _channelid = sp.getString("channel_id", "");
				String _tag = sp.getString(BIND.BDTAG, "");
				// 如果没有标签，必须重新获取，确保本机的唯一性
				if(TextUtils.isEmpty(_tag)){
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					/**
					 * 获取手机的deviceid来确保唯一性,也可以通过其他方式，目前采用通过deviceid
					 */
			        String tag = tm.getDeviceId(); // 返回handleset的唯一标识，如果是手机等移动设备，就是IMEI。
			        List<String> tags = null;
			        
					if (tag != null) {
						tags = Function.getTagsList(tag);
					} 
					else {
						// 当取不到deviceid,采用当前时间来保证tag的唯一
						// 这样可以避免使用相同标签而带来的问题
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyyMMddHHmmss_SSS");
						Date curDate = new Date(System.currentTimeMillis());
						String time = formatter.format(curDate);
						tags = Function.getTagsList(time);
					}
					// This pass returns null without calling client; registration happens only on
					// a later pass, started by MyReceiver, once a tag is present in preferences.
					PushManager.setTags(getApplicationContext(), tags);
				}
				else
					resultData = client.Register(_mobile, _pwd, _card, _name, _sex, _type, _userid, _channelid, _tag, _workcard, RegisterActivity.this);
			}
			else{
				// Without a push binding, this pass only starts the push service. The bind reply's
				// com.baidu.pushtag broadcast starts the next pass.
				PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(RegisterActivity.this, "api_key_push"));
			}
			// Null here means either no registration call was made this pass or client itself
			// returned null.
			return resultData;
		}

		@Override
		protected void onPostExecute(ResultData result) {
			// Dismissed on every pass, including passes that only set up push and return null.
			if(dialog != null && dialog.isShowing()) dialog.dismiss();
			
			// A null result shows nothing and leaves the screen open for the next broadcast-driven
			// pass.
			if(result != null){
				// Code 0 counts as success and the first list element is taken as the new
				// UserInfo; any other code shows the reply's status text.
				if(result.status.code == 0){
					UserInfo item = (UserInfo)result.list.get(0);
					
					// 保存
					globalData.setUserInfo(item);
					
					// 返回结果并关闭
					callback();
				}
				else{
					showToastInfo(result.status.text);
				}
			}
			
		}
		
	}

	void callback(){
		Intent intent = new Intent();
		setResult(Activity.RESULT_OK, intent);
		finish();	
		// Done only here, so the receiver stays active through every intermediate pass.
		if(myReceiver != null) unregisterReceiver(myReceiver);
	}
	MyReceiver myReceiver;
	public class MyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each matching broadcast launches a fresh task, so every tag broadcast causes another
			// full pass through doInBackground.
			if (intent.getAction().equals(BIND.BDTAGBROAD)) {
				RegisterAsync async = new RegisterAsync();
				async.execute();
			}
		}
	}
}
