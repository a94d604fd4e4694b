package com.pritalix.tjsb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pritalix.tjsb.common.Constants;
import com.pritalix.tjsb.common.GlobalData;
import com.pritalix.tjsb.common.PushSharePreference;
import com.pritalix.tjsb.data.ResultData;
import com.pritalix.tjsb.data.UpdateData;
import com.pritalix.tjsb.net.Client;
import com.pritalix.tjsb.widget.LoadProgressDialog;

/**
 * Base of the app's plain screens: the application's session, the server client, the waiting
 * dialog, the preferences, the app's toast and the update check. Screens override onClick.
 */
public class BaseActivity extends Activity implements View.OnClickListener, Constants {
	protected GlobalData globalData;
	protected Client client;
	protected LoadProgressDialog dialog;
	protected PushSharePreference share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		globalData = (GlobalData) getApplication();
		client = new Client();
		share = new PushSharePreference(this);
	}

	@Override
	public void onClick(View v) {
	}

	/** *********************************** Toast相关代码 ******************************************************** **/
	private Toast toast;

	/**
	 * Same toast as MainActivity's: one Toast reused, layout toast, Info parsed as HTML.
	 */
	public void showToastInfo(String Info) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View toast_view = mLayoutInflater.inflate(R.layout.toast, null, true);
		TextView toast_text = (TextView) toast_view
				.findViewById(R.id.toast_txt);
		toast_text.setText(Html.fromHtml(Info));
		if (toast != null) {
			toast.setView(toast_view);
		} else {
			toast = new Toast(this);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(toast_view);
		}
		toast.show();
	}

	/**
	 * Asks the server for a newer version off the main thread. Flag 1 (offered) or 2 (required)
	 * shows the update dialog; when asked by hand, flag 0 and errors are told in a toast.
	 */
	public void checkUpdate(boolean byHand) {
		new UpdateAsync(byHand).execute();
	}

	class UpdateAsync extends AsyncTask<String, Integer, ResultData> {
		boolean byHand;

		UpdateAsync(boolean byHand) {
			this.byHand = byHand;
		}

		@Override
		protected ResultData doInBackground(String... params) {
			return client.getSoftUpdate(BaseActivity.this);
		}

		@Override
		protected void onPostExecute(ResultData result) {
			if (result.status.code == 0 && result.list != null && result.list.size() > 0) {
				UpdateData item = (UpdateData) result.list.get(0);
				if (item.flag == 1 || item.flag == 2) {
					showUpdateDialog(item);
				} else if (byHand) {
					showToastInfo("当前已是最新版本！");
				}
			} else if (byHand) {
				showToastInfo(result.status.text);
			}
		}
	}

	/**
	 * OK opens the update's url in a browser. A required update (flag 2) has no cancel button
	 * and the dialog cannot be dismissed otherwise.
	 */
	void showUpdateDialog(final UpdateData item) {
		View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_update, null);
		((TextView) view.findViewById(R.id.txt)).setText(item.version);
		((TextView) view.findViewById(R.id.msg)).setText(item.text);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view)
				.setPositiveButton(R.string.btn_ok_txt,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
								startActivity(intent);
							}
						});
		if (item.flag == 2) {
			builder.setCancelable(false);
		} else {
			builder.setNegativeButton(R.string.btn_cancel_txt, null);
		}
		builder.create().show();
	}
}
