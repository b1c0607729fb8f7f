package com.prireno.function.labourservicecompany.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.function.labourservicecompany.data.WorkerAttendance;

import java.util.List;

public class EmployeeListAdapter extends BaseAdapter {

	private Context context;
	private List items;

	public EmployeeListAdapter() {
	}

	public EmployeeListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_grid_contacts_child, null);
			holder = new ViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		holder.nameView.setText(((WorkerAttendance)items.get(i)).companyName);
		holder.numberView.setText(((WorkerAttendance)items.get(i)).realName);
		holder.idView.setText(((WorkerAttendance)items.get(i)).cellPhone);
		holder.statusView.setText(((WorkerAttendance)items.get(i)).idCardNumber);

		return convertView;
	}
}
