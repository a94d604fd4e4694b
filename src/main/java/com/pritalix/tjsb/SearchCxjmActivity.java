/*
 * Shows the fagui_cx layout; clicks are accepted but do nothing.
 */
package com.pritalix.tjsb;

import android.os.Bundle;
import android.view.View;

public class SearchCxjmActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fagui_cx);
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
