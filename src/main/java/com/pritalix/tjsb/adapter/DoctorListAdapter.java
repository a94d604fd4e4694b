package com.pritalix.tjsb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pritalix.tjsb.R;
import com.pritalix.tjsb.data.DoctorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows DoctorData rows with name, title and work unit.
 */
public class DoctorListAdapter extends BaseAdapter {
	private Context m_context;
	private List<DoctorData> list = null;

	public DoctorListAdapter(Context context){
		m_context = context;
		list = new ArrayList<DoctorData>();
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
	public void setList(List<DoctorData> list) {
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
		public TextView item_title;
		public TextView item_hospital;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorData item = list.get(position);

		ViewHolder holder = null;

		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(m_context).inflate(R.layout.item_doctorlist, null);
			holder = new ViewHolder();

			holder.item_name = (TextView)convertView.findViewById(R.id.item_name);
			holder.item_title = (TextView)convertView.findViewById(R.id.item_title);
			holder.item_hospital = (TextView)convertView.findViewById(R.id.item_hospital);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if(item != null) {
			holder.item_name.setText(item.realname);
			holder.item_title.setText(item.zhic);
			holder.item_hospital.setText(item.danw);
		}
		return convertView;
	}
}
