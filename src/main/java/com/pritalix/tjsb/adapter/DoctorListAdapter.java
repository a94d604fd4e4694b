/*
 * TextRowAdapter sets the row's TextViews by position. So realname goes to item_name, zhic to
 * item_title and danw to item_hospital.
 */
package com.pritalix.tjsb.adapter;

import android.content.Context;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.DoctorData;

/**
 * Shows DoctorData rows with name, title and work unit.
 */
public class DoctorListAdapter extends TextRowAdapter<DoctorData> {

	public DoctorListAdapter(Context context){
		super(context, R.layout.item_doctorlist, R.id.item_name, R.id.item_title, R.id.item_hospital);
	}

	String[] getTexts(DoctorData item) {
		return new String[] { item.realname, item.zhic, item.danw };
	}
}
