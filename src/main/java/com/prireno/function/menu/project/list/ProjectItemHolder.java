package com.prireno.function.menu.project.list;

import android.view.View;
import android.widget.TextView;

/**
 * Row view holder, kept as the row view's tag so the label lookup happens once per inflated row.
 */
public class ProjectItemHolder {
    final ProjectItemAdapter adapter;
    public TextView label;

    public ProjectItemHolder(ProjectItemAdapter adapter1, View view) {
        adapter = adapter1;
        label = (TextView) view.findViewById(0x7f0a0274);
    }
}
