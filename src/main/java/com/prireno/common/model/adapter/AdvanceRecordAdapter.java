/*
 * Binds LoanProject advance records to item_advance_record rows, showing amounts, project data, a
 * status icon picked by isCheck and an action button labeled by loanState. Each row is inflated
 * once and rebound later through the AdvanceRecordHolder kept in its tag. Every bind attaches a
 * new RecordClickListener that holds the row's record and position, and reads this adapter's
 * context and items back when the button is tapped.
 */
package com.prireno.common.model.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.LoanProject;

import java.util.List;

public class AdvanceRecordAdapter extends BaseAdapter {

	/**
	 * Package-visible so RecordClickListener can reach the context and the list through its owner
	 * reference.
	 */
	Context context;
	List items;
	
	/**
	 * Leaves context and items null. setItems can supply the list, but getView also needs context
	 * to inflate rows.
	 */
	public AdvanceRecordAdapter() {
		super();
	}


	public AdvanceRecordAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdvanceRecordHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_advance_record, null);
			holder = new AdvanceRecordHolder(this, convertView);
			convertView.setTag(holder);
		}else{
			holder = (AdvanceRecordHolder)convertView.getTag();
		}
		
		LoanProject record = (LoanProject)items.get(position);
		holder.titleView.setText(record.loanMoney);
		
		// loanState and isCheck must be non-null. DELETE uses INVISIBLE, so the button keeps its
		// space. These three cases match the branches in RecordClickListener.
		if(record.loanState.equals("SAVED")){
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("完善预支资料");
		}else if(record.loanState.equals("DELETE")){
			holder.actionButton.setVisibility(View.INVISIBLE);
		}else{
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("明细");
		}
		
		if(record.isCheck.equals("1")){
			holder.statusIcon.setImageResource(R.drawable.ic_success);
		}else if(record.isCheck.equals("2")){
			holder.statusIcon.setImageResource(R.drawable.ic_checking);
		}else if(record.isCheck.equals("0")){
			holder.statusIcon.setImageResource(R.drawable.ic_failure);
		}else if(record.isCheck.equals("4")){
			holder.statusIcon.setImageResource(R.drawable.ic_ready);
		}else{
			holder.statusIcon.setImageResource(R.drawable.ic_complete_data);
		}
		
		holder.projectNameView.setText(record.proName);
		
		holder.countView.setText(record.loanTotalPeople+" 人");
		holder.periodView.setText(record.payTimes+" 期");
		// An empty stagingRate counts as 0. Otherwise a rate such as 0.015 becomes 1.5, then goes
		// through roundDouble with 4 and gets the % sign. Non-numeric text makes parseDouble
		// throw.
		holder.rateView.setText(AppUtils.roundDouble(Double.parseDouble(TextUtils.isEmpty(record.stagingRate)?"0":record.stagingRate)*100.0, 4)+"%");
		holder.totalAmountView.setText((TextUtils.isEmpty(record.monthRefundMoney)?"--":record.monthRefundMoney)+" 元");
		holder.secondAmountView.setText((TextUtils.isEmpty(record.loanHandFee)?"--":record.loanHandFee)+ " 元");
		holder.thirdAmountView.setText((TextUtils.isEmpty(record.loanMoneyTotal)?"---":record.loanMoneyTotal)+" 元");
		holder.descView.setText(record.applyStartTime);
		holder.noteView.setText(record.applyEndTime);
		
		// Set on every bind, so a recycled button never keeps the record it showed before.
		holder.actionButton.setOnClickListener(new RecordClickListener(this, record, position));
		
		
		
		return convertView;
	}

}
