/*
 * TextRowAdapter pairs each text with the id at the same index. So name fills item_name, level
 * fills item_level and standard fills item_standard.
 */
package com.pritalix.tjsb.adapter;

import android.content.Context;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.ZlxmData;

/**
 * Shows ZlxmData rows with name, level and standard.
 */
public class ZlxmListAdapter extends TextRowAdapter<ZlxmData> {

	public ZlxmListAdapter(Context context){
		super(context, R.layout.item_zlxmlist, R.id.item_name, R.id.item_level, R.id.item_standard);
	}

	String[] getTexts(ZlxmData item) {
		return new String[] { item.name, item.level, item.standard };
	}
}
