package com.prireno.function.menu.giveout.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prireno.common.model.entity.ProjectLoan;
import com.prireno.function.menu.giveout.GiveOutLifemoneyForemanDataAct;

/**
 * Opens the foreman detail screen and passes the tapped loan's userId as extra "id". The loan is
 * the tapped row of the list, which shows only the searched rows while a search is typed.
 */
class ForemanItemClickListener implements AdapterView.OnItemClickListener {
    final GiveoutFragment fragment;

    ForemanItemClickListener(GiveoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.fragment.activity, GiveOutLifemoneyForemanDataAct.class);
        intent.putExtra("id", ((ProjectLoan) adapterView.getItemAtPosition(i)).userId);
        this.fragment.activity.startActivity(intent);
    }
}
