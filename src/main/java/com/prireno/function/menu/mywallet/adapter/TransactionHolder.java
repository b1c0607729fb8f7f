package com.prireno.function.menu.mywallet.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
		this.monthView = (TextView)view.findViewById(2131362500);
		this.amountView = (TextView)view.findViewById(2131362494);
		this.dayLayout = (LinearLayout)view.findViewById(2131362489);
		this.backgroundLayout = (LinearLayout)view.findViewById(2131362486);
		this.dateLayout = (LinearLayout)view.findViewById(2131362490);
		this.timeLayout = (LinearLayout)view.findViewById(2131362493);
		this.dayView = (TextView)view.findViewById(2131362491);
		this.headerView = (TextView)view.findViewById(2131362487);
		this.rowLayout = (LinearLayout)view.findViewById(2131362492);
		this.noteView = (TextView)view.findViewById(2131362023);
		this.typeView = (TextView)view.findViewById(2131362499);
		this.labelView1 = (TextView)view.findViewById(2131362496);
		this.labelView2 = (TextView)view.findViewById(2131362498);
		this.detailLayout1 = (LinearLayout)view.findViewById(2131362497);
		this.detailLayout2 = (LinearLayout)view.findViewById(2131362495);
		this.statusView = (TextView)view.findViewById(2131362488);
	}
}
