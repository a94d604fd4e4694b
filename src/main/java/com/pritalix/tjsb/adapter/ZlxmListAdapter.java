package com.pritalix.tjsb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.ZlxmData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ZlxmData rows with name, payment level and price standard.
 */
public class ZlxmListAdapter extends BaseAdapter {
	private Context m_context;
	private List<ZlxmData> list = null;

	public ZlxmListAdapter(Context context){
		m_context = context;
		list = new ArrayList<ZlxmData>();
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
	public void setList(List<ZlxmData> list) {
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
		public TextView item_level;
		public TextView item_standard;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ZlxmData item = list.get(position);

		ViewHolder holder = null;

		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(m_context).inflate(R.layout.item_zlxmlist, null);
			holder = new ViewHolder();

			holder.item_name = (TextView)convertView.findViewById(R.id.item_name);
			holder.item_level = (TextView)convertView.findViewById(R.id.item_level);
			holder.item_standard = (TextView)convertView.findViewById(R.id.item_standard);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(item != null) {
			holder.item_name.setText(item.name);
			holder.item_level.setText(item.level);
			holder.item_standard.setText(item.standard);
		}
		return convertView;
	}
}
