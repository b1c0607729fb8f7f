package com.prireno.function.menu.mywallet.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasavex.frame.adapter.ItemListAdapter;
import com.prireno.R;
import com.prireno.common.model.entity.TransactionRecord;
import com.prireno.common.utils.DateUtils;

import java.util.List;

public class TransactionAdapter extends ItemListAdapter
{
	private Activity activity;
	private LayoutInflater inflater;
	List items2;
	public String mode;

	public TransactionAdapter(final Activity activity, final List items2)
	{
		this.mode = "";
		this.inflater = null;
		this.activity = activity;
		this.items2 = items2;
		this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
	}

	public void setItems(final List items2)
	{
		// an empty list gets one placeholder record so the empty state row is shown
		if (items2.size() == 0)
		{
			final TransactionRecord transactionRecord = new TransactionRecord();
			transactionRecord.amount = "";
			items2.add(transactionRecord);
			this.items2 = items2;
		}
		else
		{
			this.items2 = items2;
		}
		this.notifyDataSetChanged();
	}

	public boolean isEqual(final String s, final String s2)
	{
		boolean b = false;
		if (s != null)
		{
			b = s.equals(s2);
		}
		else if (s2 == null)
		{
			b = true;
		}
		return b;
	}

	@Override
	public int getCount()
	{
		return this.items2.size();
	}

	@Override
	public long getItemId(final int n)
	{
		return n;
	}

	@Override
	public View getView(final int n, View inflate, final ViewGroup viewGroup)
	{
		TransactionHolder tag;
		if (inflate == null)
		{
			inflate = this.inflater.inflate(R.layout.item_wallet_record, null);
			tag = new TransactionHolder(this, inflate);
			inflate.setTag((Object) tag);
		}
		else
		{
			tag = (TransactionHolder) inflate.getTag();
		}
		if (this.items2.size() > 1)
		{
			if (n == 0)
			{
				tag.backgroundLayout.setBackgroundResource(R.drawable.record_bg_top);
			}
			else if (n == this.items2.size() - 1)
			{
				tag.backgroundLayout.setBackgroundResource(R.drawable.record_bg_bottom);
			}
			else
			{
				tag.backgroundLayout.setBackgroundResource(R.drawable.record_bg_middle);
			}
		}
		else
		{
			tag.backgroundLayout.setBackgroundResource(R.drawable.record_bg_single);
		}
		final TransactionRecord transactionRecord = (TransactionRecord) this.items2.get(n);
		if (TextUtils.isEmpty(transactionRecord.payTime))
		{
			tag.dateLayout.setVisibility(View.INVISIBLE);
			tag.timeLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			tag.dateLayout.setVisibility(View.VISIBLE);
			tag.timeLayout.setVisibility(View.VISIBLE);
		}
		final String dateTime = DateUtils.formatDateTime(transactionRecord.payTime);
		final String date = DateUtils.extractDate(dateTime, "-", true, false);
		final String time = DateUtils.extractTime(dateTime, ":", false);
		final String[] split = date.split("-");
		String year = "";
		String month = "";
		String day;
		if (split.length > 0)
		{
			year = split[0];
			if (split.length > 1)
			{
				month = new StringBuilder(String.valueOf(split[1])).append("").toString();
			}
			if (split.length > 2)
			{
				day = new StringBuilder(String.valueOf(split[2].substring(0, 2))).append("").toString();
			}
			else
			{
				day = "";
			}
		}
		else
		{
			day = "";
		}
		tag.monthView.setText((CharSequence) (new StringBuilder(String.valueOf(month)).append(day).append(" ").append(time).toString()));
		if (transactionRecord.amount.equals(""))
		{
			tag.dayLayout.setVisibility(View.GONE);
			tag.statusView.setVisibility(View.VISIBLE);
			tag.rowLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			tag.dayLayout.setVisibility(View.VISIBLE);
			tag.statusView.setVisibility(View.GONE);
			tag.rowLayout.setVisibility(View.VISIBLE);
			tag.detailLayout1.setVisibility(View.VISIBLE);
			tag.detailLayout2.setVisibility(View.VISIBLE);
			if (this.mode.equals(""))
			{
				tag.labelView1.setText((CharSequence) this.activity.getResources().getString(R.string.opposite_name));
				tag.labelView2.setText((CharSequence) this.activity.getResources().getString(R.string.opposite_number));
			}
			else if (this.mode.equals(""))
			{
				tag.labelView1.setText((CharSequence) this.activity.getResources().getString(R.string.type));
				tag.detailLayout1.setVisibility(View.GONE);
			}
			else if (this.mode.equals(""))
			{
				tag.labelView1.setText((CharSequence) this.activity.getResources().getString(R.string.opposite_name));
				tag.labelView2.setText((CharSequence) this.activity.getResources().getString(R.string.state_dot2));
			}
			else if (this.mode.equals(""))
			{
				tag.labelView1.setText((CharSequence) this.activity.getResources().getString(R.string.opposite_name));
				tag.labelView2.setText((CharSequence) this.activity.getResources().getString(R.string.opposite_number));
			}
			else if (this.mode.equals(""))
			{
				tag.detailLayout2.setVisibility(View.GONE);
				tag.labelView2.setText((CharSequence) this.activity.getResources().getString(R.string.label_phonenumber2));
			}
			final TextView amountView = tag.amountView;
			String s2;
			if (TextUtils.isEmpty(transactionRecord.amount))
			{
				s2 = "";
			}
			else
			{
				s2 = new StringBuilder(String.valueOf(transactionRecord.amount)).append("").toString();
			}
			amountView.setText((CharSequence) s2);
			final TextView noteView = tag.noteView;
			String s3;
			if (TextUtils.isEmpty(transactionRecord.name))
			{
				s3 = "";
			}
			else
			{
				s3 = transactionRecord.name;
			}
			noteView.setText((CharSequence) s3);
			final TextView typeView = tag.typeView;
			String s4;
			if (TextUtils.isEmpty(transactionRecord.cellphone))
			{
				s4 = "";
			}
			else
			{
				s4 = transactionRecord.cellphone;
			}
			typeView.setText((CharSequence) s4);
		}
		if (n > 0)
		{
			tag.headerView.setVisibility(View.GONE);
			// hide the year header when the previous record is in the same year
			if (this.isEqual(year, ((TransactionRecord) this.items2.get(n - 1)).payTime.split("-")[0]))
			{
				tag.dayLayout.setVisibility(View.GONE);
			}
			else
			{
				tag.dayLayout.setVisibility(View.VISIBLE);
				final TextView dayView = tag.dayView;
				String s5;
				if (TextUtils.isEmpty(year))
				{
					s5 = "";
				}
				else
				{
					s5 = new StringBuilder(String.valueOf(year)).append("").toString();
				}
				dayView.setText((CharSequence) s5);
			}
		}
		else
		{
			tag.dayLayout.setVisibility(View.VISIBLE);
			tag.headerView.setVisibility(View.VISIBLE);
			tag.headerView.setText((CharSequence) this.mode);
			final TextView dayView2 = tag.dayView;
			String s6;
			if (TextUtils.isEmpty(year))
			{
				s6 = "";
			}
			else
			{
				s6 = new StringBuilder(String.valueOf(year)).append("").toString();
			}
			dayView2.setText((CharSequence) s6);
		}
		return inflate;
	}
}
