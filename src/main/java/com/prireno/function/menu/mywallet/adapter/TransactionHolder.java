/*
 * Looks up and caches the views of one item_wallet_record row for TransactionAdapter, so getView
 * can reuse a recycled row through its tag without searching the layout again. Some field names
 * differ from the ids they hold. monthView holds record_time_text, and dayLayout and dayView hold
 * the year layout and year text. noteView holds the name text, typeView the phone text, and
 * statusView the empty-state text.
 */
package com.prireno.function.menu.mywallet.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

public class TransactionHolder
{
	final TransactionAdapter adapter;
	public TextView amountView;
	public LinearLayout backgroundLayout;
	public TextView dayView;
	public LinearLayout dayLayout;
	public LinearLayout dateLayout;
	public LinearLayout detailLayout1;
	public LinearLayout detailLayout2;
	public TextView headerView;
	public TextView labelView1;
	public TextView labelView2;
	public TextView monthView;
	public TextView noteView;
	public LinearLayout rowLayout;
	public TextView statusView;
	public LinearLayout timeLayout;
	public TextView typeView;

	TransactionHolder(final TransactionAdapter adapter, final View view)
	{
		this.adapter = adapter;
		// TransactionAdapter writes month, day and time together into this single view.
		this.monthView = (TextView)view.findViewById(R.id.record_time_text);
		this.amountView = (TextView)view.findViewById(R.id.record_amount_text);
		this.dayLayout = (LinearLayout)view.findViewById(R.id.record_year_layout);
		this.backgroundLayout = (LinearLayout)view.findViewById(R.id.record_bg_layout);
		this.dateLayout = (LinearLayout)view.findViewById(R.id.record_date_layout);
		this.timeLayout = (LinearLayout)view.findViewById(R.id.record_time_layout);
		this.dayView = (TextView)view.findViewById(R.id.record_year_text);
		this.headerView = (TextView)view.findViewById(R.id.record_header_text);
		this.rowLayout = (LinearLayout)view.findViewById(R.id.record_row_layout);
		this.noteView = (TextView)view.findViewById(R.id.record_name_text);
		this.typeView = (TextView)view.findViewById(R.id.record_phone_text);
		this.labelView1 = (TextView)view.findViewById(R.id.record_label1_text);
		this.labelView2 = (TextView)view.findViewById(R.id.record_label2_text);
		this.detailLayout1 = (LinearLayout)view.findViewById(R.id.record_detail1_layout);
		this.detailLayout2 = (LinearLayout)view.findViewById(R.id.record_detail2_layout);
		this.statusView = (TextView)view.findViewById(R.id.record_empty_text);
	}
}
