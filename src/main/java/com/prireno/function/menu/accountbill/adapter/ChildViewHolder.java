/*
 * Caches the five views of one bill row, looked up once from the inflated row, so the adapter can
 * refill them on reuse without searching again; it also keeps the adapter that created it.
 */
package com.prireno.function.menu.accountbill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

/**
 * 列表项ViewHolder
 */
class ChildViewHolder
{
	final BillExpandableAdapter adapter;

	/**
	 * 名称文本
	 */
	public TextView nameText;

	/**
	 * 日期文本
	 */
	public TextView dateText;

	/**
	 * 金额文本
	 */
	public TextView moneyText;

	/**
	 * 图标
	 */
	public ImageView iconImage;

	/**
	 * 布局
	 */
	public LinearLayout itemLayout;

	/**
	 * convertView must be inflated from list_item_bill, since each id is looked up and cast to its
	 * widget type.
	 */
	public ChildViewHolder(BillExpandableAdapter adapter, View convertView)
	{
		this.adapter = adapter;
		nameText = (TextView) convertView.findViewById(R.id.bill_name);
		dateText = (TextView) convertView.findViewById(R.id.bill_month);
		moneyText = (TextView) convertView.findViewById(R.id.bill_sum_money);
		iconImage = (ImageView) convertView.findViewById(R.id.icon_img);
		itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
	}
}
