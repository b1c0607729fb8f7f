/*
 * List adapter for foreman rows of MemberInfo. Each row shows name and cellphone, a check icon for
 * the selection state and an editable amount. Views are recycled through an ItemViewHolder stored
 * as the row tag. The text watcher is attached once per inflated row, while a new toggle listener
 * is set on the icon at every bind.
 */
package com.prireno.function.menu.giveout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.MemberInfo;

import java.util.List;

public class ForemanAdapter extends BaseAdapter {

	Context context;
	public List<?> items;

	public ForemanAdapter(Context context, List<?> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Takes the caller's list as given and redraws; the list must hold MemberInfo for getView's
	 * cast.
	 */
	public void setItems(List<?> items) {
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
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.menu_foreman_item, null);
			holder = new ItemViewHolder(this, convertView);
			// Added only on inflation, so a recycled row keeps the one watcher tied to its holder
			// instead of stacking more.
			holder.amountInput.addTextChangedListener(new AmountTextWatcher(this,holder));
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		MemberInfo info = (MemberInfo) items.get(position);
		holder.titleText.setText(info.getRealName());
		holder.subtitleText.setText(info.getCellphone());
		if (info.isSelected()) {
			holder.icon.setImageResource(R.drawable.check_select);
			info.setSelected(true);
		} else {
			holder.icon.setImageResource(R.drawable.check_normal);
			info.setSelected(false);
		}
		// Rebuilt with the current position at each bind, because a recycled row may now show
		// another item.
		holder.icon.setOnClickListener(new ItemToggleListener(this, position, holder));
		// setText on an editable field runs its TextWatchers, so the watcher added at inflation
		// also fires on every bind, not only on typing.
		holder.amountInput.setText(info.getAmount());
		return convertView;
	}


}
