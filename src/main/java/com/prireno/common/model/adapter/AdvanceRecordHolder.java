/*
 * Holds the views of one item_advance_record row, found once by id when AdvanceRecordAdapter
 * inflates the row and reused through the row's tag on each rebind, together with the adapter that
 * made it.
 */
package com.prireno.common.model.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prireno.R;

public class AdvanceRecordHolder {

	final AdvanceRecordAdapter owner;
	
	public TextView titleView;
	public Button actionButton;
	public ImageView statusIcon;
	public TextView projectNameView;
	public TextView countView;
	public TextView periodView;
	public TextView rateView;
	public TextView totalAmountView;
	public TextView secondAmountView;
	public TextView thirdAmountView;
	public TextView amountLabel;
	public TextView descView;
	public TextView noteView;
	public LinearLayout footerLayout;
	public TextView footerView;
	
	public AdvanceRecordHolder(AdvanceRecordAdapter owner, View convertView) {
		super();
		this.owner = owner;
		
		this.titleView = (TextView)convertView.findViewById(R.id.advance_title_text);
		this.actionButton = (Button)convertView.findViewById(R.id.action_button);
		this.statusIcon = (ImageView)convertView.findViewById(R.id.advance_status_view);
		this.projectNameView = (TextView)convertView.findViewById(R.id.project_name_text);
		// Field names differ from the ids they bind: countView is start_time_text, periodView is
		// duration_text and rateView is period_text. The adapter writes the people count, the
		// periods and the rate into them.
		this.countView = (TextView)convertView.findViewById(R.id.start_time_text);
		this.periodView = (TextView)convertView.findViewById(R.id.duration_text);
		this.rateView = (TextView)convertView.findViewById(R.id.period_text);
		// totalAmountView, secondAmountView and thirdAmountView receive monthRefundMoney,
		// loanHandFee and loanMoneyTotal from the adapter. descView and noteView receive the
		// application start and end times.
		this.totalAmountView = (TextView)convertView.findViewById(R.id.expected_text);
		this.secondAmountView = (TextView)convertView.findViewById(R.id.real_amount_text);
		this.thirdAmountView = (TextView)convertView.findViewById(R.id.gongzi_text);
		this.amountLabel = (TextView)convertView.findViewById(R.id.label_text);
		this.descView = (TextView)convertView.findViewById(R.id.pay_bank_text);
		this.noteView = (TextView)convertView.findViewById(R.id.pay_account_text);
		this.footerLayout = (LinearLayout)convertView.findViewById(R.id.footer_layout);
		this.footerView = (TextView)convertView.findViewById(R.id.footer_text);
		
	}

}
