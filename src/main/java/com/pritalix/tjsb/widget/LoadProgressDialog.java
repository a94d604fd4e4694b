package com.pritalix.tjsb.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.pritalix.tjsb.R;

/**
 * The waiting dialog: a spinner and a message. It stays cancelable, so BACK cancels it.
 */
public class LoadProgressDialog extends Dialog {

	private LoadProgressDialog(Context context) {
		super(context);
	}

	public static LoadProgressDialog createDialog(Context context) {
		LoadProgressDialog dialog = new LoadProgressDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.load_progress_dialog);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.msg)).setText(message);
	}
}
