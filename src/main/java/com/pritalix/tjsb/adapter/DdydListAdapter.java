package com.pritalix.tjsb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.DdydData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows DdydData rows with name and address.
 */
public class DdydListAdapter extends BaseAdapter {
	private Context m_context;
	private List<DdydData> list = null;

	public DdydListAdapter(Context context){
		m_context = context;
		list = new ArrayList<DdydData>();
	}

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
	public void setList(List<DdydData> list) {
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

	class ViewHolder {
		public TextView item_name;
		public TextView item_area;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DdydData item = list.get(position);

		ViewHolder holder = null;

		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(m_context).inflate(R.layout.item_ybddydlist, null);
			holder = new ViewHolder();

			holder.item_name = (TextView)convertView.findViewById(R.id.item_name);
			holder.item_area = (TextView)convertView.findViewById(R.id.item_area);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(item != null) {
			holder.item_name.setText(item.name);
			holder.item_area.setText(item.address);
		}
		return convertView;
	}
}
