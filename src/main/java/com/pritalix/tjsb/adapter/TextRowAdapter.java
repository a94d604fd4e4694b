package com.pritalix.tjsb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters whose rows are a few TextViews: a row layout, the ids of its
 * TextViews, and getTexts giving an item's texts in the same order.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {
	private Context m_context;
	private List<T> list = null;
	private int layout;
	private int[] ids;

	TextRowAdapter(Context context, int layout, int... ids){
		m_context = context;
		this.layout = layout;
		this.ids = ids;
		list = new ArrayList<T>();
	}

	abstract String[] getTexts(T item);

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public int getCount() {
		return (list == null ? 0 : list.size());
	}

	/**
	 * Keeps the caller's list rather than a copy.
	 */
	public void setList(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		if(position >= getCount() || position < 0)
			return null;
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		T item = list.get(position);

		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(m_context).inflate(layout, null);
			TextView[] holder = new TextView[ids.length];
			for (int i = 0; i < ids.length; i++) {
				holder[i] = (TextView)convertView.findViewById(ids[i]);
			}
			convertView.setTag(holder);
		}

		if(item != null) {
			TextView[] holder = (TextView[]) convertView.getTag();
			String[] texts = getTexts(item);
			for (int i = 0; i < holder.length; i++) {
				holder[i].setText(texts[i]);
			}
		}
		return convertView;
	}
}
