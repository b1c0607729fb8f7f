package com.prireno.common.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.MessageItem;

import java.util.List;

/**
 * Shows MessageItem rows by name. In STYLE_CHECK mode only primaryIcon shows. In any other mode
 * statusIcon shows the row's checked state.
 */
public class ToggleListAdapter extends BaseAdapter {

	private static final int STYLE_CHECK = 1;
	private int mode = STYLE_CHECK;
	private Context context;
	private List items;

	public ToggleListAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

    /**
     * Does not call notifyDataSetChanged. Rows already on screen keep their old icons until the
     * list refreshes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setItems(List items){
        this.items = items;
        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ToggleViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_checked_name, null);
			holder = new ToggleViewHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ToggleViewHolder) convertView.getTag();
		}
		
		// Uses title if present, otherwise msgTitle. If both are empty the text is not set, so
		// a recycled row keeps its earlier name.
		if(!TextUtils.isEmpty(((MessageItem)items.get(position)).title)){
			holder.nameView.setText(((MessageItem)items.get(position)).title);
		}else{
			if(!TextUtils.isEmpty(((MessageItem)items.get(position)).msgTitle)){
				holder.nameView.setText(((MessageItem)items.get(position)).msgTitle);
			}
		}

		if(mode == STYLE_CHECK){
			holder.statusIcon.setVisibility(View.GONE);
			holder.primaryIcon.setVisibility(View.VISIBLE);
		}else{
			holder.statusIcon.setVisibility(View.VISIBLE);
			holder.primaryIcon.setVisibility(View.GONE);
			
			if(((MessageItem)items.get(position)).selected){
				holder.statusIcon.setImageResource(R.drawable.ic_checked);
			}else{
				holder.statusIcon.setImageResource(R.drawable.ic_uncheck);
			}
		}
		return convertView;
	}

}
