/*
 * Holds the name TextView of one inflated project row, found once when the row is created, so the
 * adapter can relabel a recycled row directly.
 */
package com.prireno.function.menu.project.list;

import android.view.View;
import android.widget.TextView;

import com.prireno.R;

public class ProjectItemHolder {
    final ProjectItemAdapter adapter;
    public TextView label;

    public ProjectItemHolder(ProjectItemAdapter adapter1, View view) {
        adapter = adapter1;
        label = (TextView) view.findViewById(R.id.pro_item_name);
    }
}
