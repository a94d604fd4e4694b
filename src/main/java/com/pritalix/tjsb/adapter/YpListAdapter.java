/*
 * The three texts from getTexts line up with the three ids by index: name with item_name,
 * identifier with item_identifier, standard with item_standard.
 */
package com.pritalix.tjsb.adapter;

import android.content.Context;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.YpData;

/**
 * Shows YpData rows with name, identifier and standard.
 */
public class YpListAdapter extends TextRowAdapter<YpData> {

	public YpListAdapter(Context context){
		super(context, R.layout.item_yplist, R.id.item_name, R.id.item_identifier, R.id.item_standard);
	}

	String[] getTexts(YpData item) {
		return new String[] { item.name, item.identifier, item.standard };
	}
}
