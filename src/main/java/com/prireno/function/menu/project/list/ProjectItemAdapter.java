/*
 * Shows a list of ProjectRegion entries, one row per entry, with each row displaying the entry's
 * project name. A row view is inflated only when the list view has none to recycle. The new view's
 * ProjectItemHolder is stored in its tag, so a recycled row is relabelled without another view
 * lookup. setItems replaces the whole list and asks the list view to redraw.
 */
package com.prireno.function.menu.project.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.ProjectRegion;

import java.util.List;

public class ProjectItemAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list whose elements getView casts to ProjectRegion, so it must hold only ProjectRegion
     * objects.
     */
    private List items;

    public ProjectItemAdapter(Context ctx, List list) {
        context = ctx;
        items = list;
    }

    public void setItems(List list) {
        items = list;
        notifyDataSetChanged();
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
        // The position doubles as the id, so an id follows the position, not the entry, after
        // setItems.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.pro_list_item, null);
            // Attaching the holder here is what makes the cast from getTag in the next step valid
            // for recycled views too.
            view.setTag(new ProjectItemHolder(this, view));
        }
        ProjectItemHolder projectitemholder = (ProjectItemHolder) view.getTag();
        ProjectRegion projectregion = (ProjectRegion) items.get(i);
        projectitemholder.label.setText(projectregion.proName);
        return view;
    }
}
