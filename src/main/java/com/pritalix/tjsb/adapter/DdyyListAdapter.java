/*
 * Backs a list of DdyyData entries, one row per entry, showing its name, its address, and its
 * level followed by its class. The adapter holds a single list that the add, delete, clear and set
 * methods change, and each of them calls notifyDataSetChanged so the attached list view redraws.
 */
package com.pritalix.tjsb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.DdyyData;

import java.util.ArrayList;
import java.util.List;

public class DdyyListAdapter extends BaseAdapter {
	private Context m_context;	
	private List<DdyyData> list = null;
	
	public DdyyListAdapter(Context context){	
		m_context = context;
		list = new ArrayList<DdyyData>();
	}
	
	/**
	 * Returns the adapter's own list rather than a copy, so changes made through it appear only
	 * after reDataSetChanged.
	 */
	public List<DdyyData> getAllItem() {
		return list;
	}
	
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}
	
	public void reDataSetChanged() {
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return (list == null ? 0 : list.size());
	}
	
	/**
	 * Keeps the given list itself, so later addItem and delItem calls modify the caller's list.
	 */
	public void setList(List<DdyyData> list) {
		this.list = list;
		notifyDataSetChanged(); 
	}
	
	public void addItem(DdyyData item) {
		if(item != null) {
			list.add(item);
			notifyDataSetChanged();
		}
	}
	
	public void delItem(DdyyData item) {
		if(item != null) {
			// Removes the first element that is equal to the item according to equals.
			list.remove(item);
			notifyDataSetChanged();
		}
	}
	
	public Object getItem(int position) {
		if(position > getCount() || position < 0)
			return null;
		return list.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	class ViewHolder {
		public TextView item_name;
		public TextView item_area;
		public TextView item_level;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		DdyyData item = list.get(position);
		
		ViewHolder holder = null;
		
		// Inflates a new row only when there is no recycled view or the recycled view carries no
		// ViewHolder tag. Otherwise the tagged holder is reused, so findViewById runs once per row
		// view.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(m_context).inflate(R.layout.item_ybddlist, null);
			holder = new ViewHolder();
			
			holder.item_name = (TextView)convertView.findViewById(R.id.item_name);
			holder.item_area = (TextView)convertView.findViewById(R.id.item_area);
			holder.item_level = (TextView)convertView.findViewById(R.id.item_level);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(item != null) {
			holder.item_name.setText(item.name);
			holder.item_area.setText(item.address);
			// Level and class are joined with no separator between them.
			holder.item_level.setText(item.level + item._class);
		}
		return convertView;
	}
}
