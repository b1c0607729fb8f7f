/*
 * Toggles one living-allowance row's hasHid flag and icon when its check icon is tapped. It then
 * walks the adapter's current items to tell a GiveoutLifemoneyAct host whether the entries are
 * checked.
 */
package com.prireno.function.menu.giveout.adapter;

import android.view.View;
import android.widget.ImageView;

import com.prireno.R;
import com.prireno.common.model.entity.ProjectLoan;
import com.prireno.function.menu.giveout.GiveoutLifemoneyAct;

class LifemoneyCheckListener implements View.OnClickListener {
	final LifemoneyAdapter adapter;
	private final ProjectLoan item;

	LifemoneyCheckListener(LifemoneyAdapter lifemoneyAdapter, ProjectLoan item) {
		this.adapter = lifemoneyAdapter;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// The listener is set on the icon itself, and findViewById returns the view it is called
		// on when the id matches, so this is the tapped icon.
		ImageView checkIcon = (ImageView) view.findViewById(R.id.check_icon);
		if (item.hasHid == true) {
			item.hasHid = false;
			checkIcon.setImageResource(R.drawable.check_normal);
		} else {
			item.hasHid = true;
			checkIcon.setImageResource(R.drawable.check_select);
		}
		// report the entries' check state to the hosting activity; the first unchecked entry ends it
		for (int i = 0; i < adapter.items.size(); i++) {
			// Trace: for items checked, checked, unchecked, the host gets true, true, then false,
			// and the loop stops. If every item is checked it gets true once per item, and an
			// empty list sends nothing. adapter.items is whatever list setItems last received.
			if(((ProjectLoan) adapter.items.get(i)).hasHid == true){
				if(adapter.context instanceof GiveoutLifemoneyAct){
					GiveoutLifemoneyAct act= (GiveoutLifemoneyAct) adapter.context;
					act.updateSelection(true);
				}
			}else{
				if(adapter.context instanceof GiveoutLifemoneyAct){
					GiveoutLifemoneyAct act= (GiveoutLifemoneyAct) adapter.context;
					act.updateSelection(false);
				}
				break;
			}
		}
	}
}
