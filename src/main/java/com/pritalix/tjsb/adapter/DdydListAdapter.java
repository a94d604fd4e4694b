/*
 * getTexts returns its values in the order of the constructor's ids, so name fills item_name and
 * address fills item_area.
 */
package com.pritalix.tjsb.adapter;

import android.content.Context;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.DdydData;

/**
 * Shows DdydData rows with name and address.
 */
public class DdydListAdapter extends TextRowAdapter<DdydData> {

	public DdydListAdapter(Context context){
		super(context, R.layout.item_ybddydlist, R.id.item_name, R.id.item_area);
	}

	String[] getTexts(DdydData item) {
		return new String[] { item.name, item.address };
	}
}
