/*
 * Feeds an expandable list from a list of ProjectGroup objects, one header per group showing its
 * date and one row per ProjectItem showing icon, name, date and sum. Both row kinds reuse
 * convertView and keep their looked-up child views in a holder stored as the view's tag. Ids are
 * plain positions.
 */
package com.prireno.function.menu.accountbill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.prireno.R;
import com.prireno.function.labourservicecompany.data.ProjectGroup;
import com.prireno.function.labourservicecompany.data.ProjectItem;
import com.prireno.http.HttpHelper;

import java.util.List;

/**
 * 账单适配器
 */
public class BillExpandableAdapter extends BaseExpandableListAdapter
{
	private Context context;

	/**
	 * This is the caller's list object, and every element must be a ProjectGroup whose items are
	 * ProjectItem objects, since each accessor casts them.
	 */
	private List groups;

	public BillExpandableAdapter(Context context, List groups)
	{
		this.context = context;
		this.groups = groups;
	}

	public BillExpandableAdapter()
	{

	}

	@Override
	public Object getChild(int position, int childPosition)
	{
		return ((ProjectGroup) groups.get(position)).items.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		View itemView = convertView;
		ChildViewHolder childViewHolder;

		// A null convertView means no recycled row, so a new one is inflated and its holder stored
		// as the tag; otherwise the tag already holds the holder made for that view.
		if (convertView == null)
		{
			itemView = View.inflate(context, R.layout.list_item_bill, null);
			childViewHolder = new ChildViewHolder(this, itemView);
			itemView.setTag(childViewHolder);
		}
		else
		{
			childViewHolder = (ChildViewHolder) itemView.getTag();
		}
		String groupUrl = ((ProjectItem) ((ProjectGroup) groups.get(groupPosition)).items.get(childPosition)).iconUrl;
		// The last child in a group gets the bottom selector: in a group of two items, child 1
		// gets list_item_selector_bottom and child 0 list_item_selector. Both branches set a
		// background because a recycled row still carries its previous one.
		if (childPosition == ((ProjectGroup) groups.get(groupPosition)).items.size() - 1)
		{
			childViewHolder.itemLayout.setBackgroundResource(R.drawable.list_item_selector_bottom);
		}
		else
		{
			childViewHolder.itemLayout.setBackgroundResource(R.drawable.list_item_selector);
		}
		// The image is loaded only when a URL exists; otherwise the view is cleared.
		if (!TextUtils.isEmpty(groupUrl))
		{
			HttpHelper.displayRoundImage(
					((ProjectItem) ((ProjectGroup) groups.get(groupPosition)).items.get(childPosition)).iconUrl, childViewHolder.iconImage);
		}
		else
		{
			// Clearing matters because a recycled view may still show another row's icon.
			childViewHolder.iconImage.setImageDrawable(null);
		}
		childViewHolder.nameText.setText(((ProjectItem) ((ProjectGroup) groups.get(groupPosition)).items
				.get(childPosition)).projectName);
		childViewHolder.dateText.setText(((ProjectItem) ((ProjectGroup) groups.get(groupPosition)).items
				.get(childPosition)).date);
		childViewHolder.moneyText.setText(((ProjectItem) ((ProjectGroup) groups.get(groupPosition)).items
				.get(childPosition)).sumMoney);
		return itemView;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return ((ProjectGroup) groups.get(groupPosition)).items.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		View itemView = convertView;
		GroupViewHolder groupViewHolder;
		if (convertView == null)
		{
			itemView = View.inflate(context, R.layout.list_item_bill_group, null);
			groupViewHolder = new GroupViewHolder(this, itemView);
			itemView.setTag(groupViewHolder);
		}
		else
		{
			groupViewHolder = (GroupViewHolder) itemView.getTag();
		}
		groupViewHolder.titleText.setText(((ProjectGroup) groups.get(groupPosition)).date);
		return itemView;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids are positions, which change when the data changes, so they are reported as not
		// stable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Children must report selectable for child clicks to reach the child click listener.
		return true;
	}
}
