package com.pritalix.tjsb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.pritalix.tjsb.R;

/**
 * A choice group laid out in rows: getRowViews builds the rows, the caller adds them, and one
 * button is checked across all of them.
 */
public class RadioGroup extends LinearLayout {

	public interface OnCheckedChangeListener {
		/** checkedId is the id of the button just checked. */
		void onCheckedChanged(RadioGroup group, int checkedId);
	}

	private RadioButton checkedButton;
	private OnCheckedChangeListener listener;

	public RadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Rows of columns buttons (layout radiobutton) holding items in order; the last row is padded
	 * so the columns line up. Item checked starts checked (-1: none). The buttons replace those of
	 * earlier rows as the group's members, and setting them up fires no listener.
	 */
	public View[] getRowViews(String[] items, int columns, int checked, Context context) {
		checkedButton = null;
		LayoutInflater inflater = LayoutInflater.from(context);
		View[] rows = new View[(items.length + columns - 1) / columns];
		for (int r = 0; r < rows.length; r++) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(HORIZONTAL);
			row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			for (int c = 0; c < columns; c++) {
				int i = r * columns + c;
				if (i < items.length) {
					RadioButton button = (RadioButton) inflater.inflate(R.layout.radiobutton, row, false);
					button.setId(View.generateViewId());
					button.setText(items[i]);
					if (i == checked) {
						button.setChecked(true);
						checkedButton = button;
					}
					button.setOnCheckedChangeListener(buttonListener);
					row.addView(button);
				} else {
					View space = new View(context);
					space.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1));
					row.addView(space);
				}
			}
			rows[r] = row;
		}
		return rows;
	}

	public RadioButton getCheckedRadioButton() {
		return checkedButton;
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	private CompoundButton.OnCheckedChangeListener buttonListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton button, boolean isChecked) {
			if (!isChecked || button == checkedButton) {
				return;
			}
			RadioButton old = checkedButton;
			checkedButton = (RadioButton) button;
			if (old != null) {
				old.setChecked(false);
			}
			if (listener != null) {
				listener.onCheckedChanged(RadioGroup.this, button.getId());
			}
		}
	};
}
