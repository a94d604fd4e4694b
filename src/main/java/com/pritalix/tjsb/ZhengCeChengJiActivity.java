/*
 * Shows the score of a policy quiz and uploads it. onCreate reads the COUNT int array from the
 * intent, shows count[2] as the number of questions done, and starts getChengJiAsync. That task
 * sends the user id and count[1] through client.getChengJi off the main thread. When the call
 * returns, the screen shows either count[1] as the number answered correctly or an upload-failure
 * message.
 */
package com.pritalix.tjsb;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritalix.tjsb.data.ListData;
import com.pritalix.tjsb.widget.LoadProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhengCeChengJiActivity extends BaseActivity {
	TextView txt_top_title;
	Button btn_left;
	ImageView img_log;
	TextView about_version;
    TextView txt_Chengji, txt_Chengji2;
    Button btnSubmit;
    Intent intent;
    /**
     * onCreate replaces this array with the COUNT extra, so the intent must carry at least three
     * ints, because indexes 1 and 2 are read.
     */
    int[] count = new int[3];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhengce_chengji);
        intent = getIntent();
        count = intent.getIntArrayExtra("COUNT");
        initViews();
        txt_Chengji = (TextView) findViewById(R.id.tv_Chengjijg);
        txt_Chengji2 = (TextView) findViewById(R.id.tv_Chengjijg2);
        txt_Chengji.setText("你共做了"+count[2]+"道题");
        btnSubmit = (Button) findViewById(R.id.btn_end);
        btnSubmit.setOnClickListener(this);
        new getChengJiAsync().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_end:
                finish();
                break;
        }
    }

	void initViews() {
		txt_top_title = (TextView) findViewById(R.id.txt_top_title);
		txt_top_title.setText("政策考试成绩");
		
		btn_left = (Button) findViewById(R.id.btn_left);
		// The back button is hidden but still has a listener; onClick has no case for it, so only
		// btn_end finishes the activity there.
		btn_left.setVisibility(View.INVISIBLE);
		btn_left.setOnClickListener(this);
		
		img_log = (ImageView) findViewById(R.id.img_log);
		img_log.setVisibility(View.GONE);
		
	}
    class getChengJiAsync extends AsyncTask<Integer, Integer, ListData> {
        @Override
        protected void onPreExecute() {
            // Dismisses any dialog still showing before the reference is replaced, so progress
            // dialogs never stack.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = LoadProgressDialog.createDialog(ZhengCeChengJiActivity.this);
            dialog.setMessage("正在上传成绩...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected ListData doInBackground(Integer... arg0) {
            ListData result = client.getChengJi(globalData.getUserInfo().uid,count[1],ZhengCeChengJiActivity.this);
            return result;
        }

        @Override
        protected void onPostExecute(ListData result) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // Success needs a non-null list whose first element holds flag equal to the String
                // "0". For example, count[1]=7 then shows the correct-answer text with 7. Any
                // other flag or a null list shows the failure text, and so does a missing flag
                // key, which raises JSONException.
                if (result.list != null && ((JSONObject) result.list.get(0)).get("flag").equals("0")) {
                    txt_Chengji2.setText("你答对了"+count[1]+"题");
                } else {
                    txt_Chengji2.setText("上传成绩失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                txt_Chengji2.setText("上传成绩失败");
            }
            super.onPostExecute(result);
        }
    }
}
