/*
 * Feeds an expandable list with groups of workers, where each group is a WorkerGroup whose people
 * list holds WorkerInfo children. Each row is inflated once and its view holder is stored in the
 * view tag; later binds reuse the holder and only refill the texts. updateData swaps the whole
 * group list and redraws, which is how the contacts screen shows both fetched and filtered
 * results. When the context is a worker list activity in "modify" mode, child rows show the work
 * type instead of the phone.
 */
package com.prireno.function.menu.clocknum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prireno.R;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.clocknum.WorkerInfoListAct;

import java.util.List;

public class WorkerInfoAdapter extends BaseExpandableListAdapter {

    // 数据源
    private List groups;
    private LayoutInflater inflater = null;
    Context context;

    public WorkerInfoAdapter(Context c, List d) {
        context = c;
        groups = d;
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void updateData(List d) {
        groups = d;
        // The new list replaces the old one outright, and this call makes the list redraw with it.
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((WorkerGroup) groups.get(groupPosition)).people.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the position inside the group, so child 0 of every group has id 0.
        return childPosition;
    }

    // 每个children的view
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childVh = null;
        if (convertView == null) {
            // Inflated with a null parent; the holder is then attached as the tag so recycled rows
            // skip the view lookups.
            convertView = inflater.inflate(R.layout.a_worker_info_child_item, null);
            childVh = new ChildViewHolder(this, convertView);
            convertView.setTag(childVh);
        } else {
            childVh = (ChildViewHolder) convertView.getTag();
        }
        WorkerInfo info = (WorkerInfo) (((WorkerGroup) groups.get(groupPosition)).people.get(childPosition));
        // The last child of a group gets a bottom-only shadow and the others a top-and-bottom one.
        // For example, with three people, position 2 gets the bottom background.
        if (childPosition == (((WorkerGroup) groups.get(groupPosition)).people.size() - 1)) {
            childVh.itemLayout.setBackgroundResource(R.drawable.a_common_gray_shadow_bottom_bg);
        } else {
            childVh.itemLayout.setBackgroundResource(R.drawable.a_common_gray_shadow_top_bottom_bg);
        }
        childVh.nameView.setText(info.realName);
        childVh.phoneView.setText(info.cellphone);
        // Overrides the phone set just above, so in modify mode the second text shows the work
        // type.
        if (context instanceof WorkerInfoListAct && ((WorkerInfoListAct) context).touchType.equals("modify")) {
            childVh.phoneView.setText(info.typeOfWork);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null people list counts as zero children, so no child view is requested
        // for it.
        return ((WorkerGroup) groups.get(groupPosition)).people == null ? 0 : ((WorkerGroup) groups.get(groupPosition)).people.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 每个group的view
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupVh = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.a_worker_info_headerview, null);
            groupVh = new GroupViewHolder(this, convertView);
            convertView.setTag(groupVh);
        } else {
            groupVh = (GroupViewHolder) convertView.getTag();
        }

        // The count shows the server's sumPeople with a 人 suffix, not the size of people; for
        // example, "5 " becomes "5人".
        groupVh.groupNameView.setText(((WorkerGroup) groups.get(groupPosition)).typeOfWork.trim());
        groupVh.countView.setText(((WorkerGroup) groups.get(groupPosition)).sumPeople.trim() + "人");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
