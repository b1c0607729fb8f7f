/*
 * Renders wallet transaction records as a grouped card list. The first, middle and last rows get
 * top, middle and bottom backgrounds, and a lone row gets the single background. Each row shows
 * month, day and time from payTime. A year header appears on the first row and wherever the year
 * differs from the previous record. A record whose amount equals the placeholder value set in
 * setItems is drawn as the empty-state row. The first row also shows mode as its header text.
 */
package com.prireno.function.menu.mywallet.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quasavex.frame.adapter.ItemListAdapter;
import com.prireno.R;
import com.prireno.common.model.entity.TransactionRecord;
import com.prireno.common.utils.DateUtils;

import java.util.List;

public class TransactionAdapter extends ItemListAdapter
{
	private Activity activity;
	private LayoutInflater inflater;
	List items;
	public String mode;

	public TransactionAdapter(final Activity activity, final List items)
	{
		this.mode = "";
		this.inflater = null;
		this.activity = activity;
		this.items = items;
		// The inflater comes from the activity's layout inflater system service and is used for
		// every new row in getView.
		this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
	}

	public void setItems(final List items)
	{
		// an empty list gets one placeholder record so the empty state row is shown
		if (items.size() == 0)
		{
			final TransactionRecord transactionRecord = new TransactionRecord();
			transactionRecord.amount = "";
			// The placeholder is added to the caller's own list, so that list grows by one.
			items.add(transactionRecord);
			this.items = items;
		}
		else
		{
			this.items = items;
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Null-aware string equality: two nulls are equal, and a null is never equal to a non-null.
	 * Example: ("a", "a") gives true, ("a", null) gives false and (null, null) gives true.
	 */
	public boolean isEqual(final String a, final String b)
	{
		boolean equal = false;
		if (a != null)
		{
			equal = a.equals(b);
		}
		else if (b == null)
		{
			equal = true;
		}
		return equal;
	}

	@Override
	public int getCount()
	{
		return this.items.size();
	}

	@Override
	public long getItemId(final int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup viewGroup)
	{
		TransactionHolder holder;
		if (view == null)
		{
			view = this.inflater.inflate(R.layout.item_wallet_record, null);
			holder = new TransactionHolder(this, view);
			view.setTag(holder);
		}
		else
		{
			holder = (TransactionHolder) view.getTag();
		}
		// Example: with 3 items, positions 0, 1 and 2 get the top, middle and bottom backgrounds;
		// with 1 item, that item gets the single background.
		if (this.items.size() > 1)
		{
			if (position == 0)
			{
				holder.backgroundLayout.setBackgroundResource(R.drawable.record_bg_top);
			}
			else if (position == this.items.size() - 1)
			{
				holder.backgroundLayout.setBackgroundResource(R.drawable.record_bg_bottom);
			}
			else
			{
				holder.backgroundLayout.setBackgroundResource(R.drawable.record_bg_middle);
			}
		}
		else
		{
			holder.backgroundLayout.setBackgroundResource(R.drawable.record_bg_single);
		}
		final TransactionRecord transactionRecord = (TransactionRecord) this.items.get(position);
		// INVISIBLE keeps the date and time areas in the layout, so a row without payTime keeps
		// its height.
		if (TextUtils.isEmpty(transactionRecord.payTime))
		{
			holder.dateLayout.setVisibility(View.INVISIBLE);
			holder.timeLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.dateLayout.setVisibility(View.VISIBLE);
			holder.timeLayout.setVisibility(View.VISIBLE);
		}
		// payTime is formatted first, then split into a date and a time; the date is cut on "-"
		// into year, month and day parts.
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
				// Only the first two characters of the third part are taken as the day, so that
				// part must have at least two characters.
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
		// Month, day and time are written together into one text view.
		holder.monthView.setText(new StringBuilder(String.valueOf(month)).append(day).append(" ").append(time).toString());
		// The placeholder record hides the year area and shows the status text. Its detail row
		// becomes INVISIBLE, so the row keeps its space.
		if (transactionRecord.amount.equals(""))
		{
			holder.dayLayout.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.rowLayout.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.dayLayout.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.GONE);
			holder.rowLayout.setVisibility(View.VISIBLE);
			holder.detailLayout1.setVisibility(View.VISIBLE);
			holder.detailLayout2.setVisibility(View.VISIBLE);
			if (this.mode.equals(""))
			{
				holder.labelView1.setText(this.activity.getResources().getString(R.string.opposite_name));
				holder.labelView2.setText(this.activity.getResources().getString(R.string.opposite_number));
			}
			else if (this.mode.equals(""))
			{
				holder.labelView1.setText(this.activity.getResources().getString(R.string.type));
				holder.detailLayout1.setVisibility(View.GONE);
			}
			else if (this.mode.equals(""))
			{
				holder.labelView1.setText(this.activity.getResources().getString(R.string.opposite_name));
				holder.labelView2.setText(this.activity.getResources().getString(R.string.state_dot2));
			}
			else if (this.mode.equals(""))
			{
				holder.labelView1.setText(this.activity.getResources().getString(R.string.opposite_name));
				holder.labelView2.setText(this.activity.getResources().getString(R.string.opposite_number));
			}
			else if (this.mode.equals(""))
			{
				holder.detailLayout2.setVisibility(View.GONE);
				holder.labelView2.setText(this.activity.getResources().getString(R.string.label_phonenumber2));
			}
			String amountText;
			// Amount, name and phone are set on every bind, so a recycled row keeps no text from
			// an earlier record.
			if (TextUtils.isEmpty(transactionRecord.amount))
			{
				amountText = "";
			}
			else
			{
				amountText = new StringBuilder(String.valueOf(transactionRecord.amount)).append("").toString();
			}
			holder.amountView.setText(amountText);
			String nameText;
			if (TextUtils.isEmpty(transactionRecord.name))
			{
				nameText = "";
			}
			else
			{
				nameText = transactionRecord.name;
			}
			holder.noteView.setText(nameText);
			String phoneText;
			if (TextUtils.isEmpty(transactionRecord.cellphone))
			{
				phoneText = "";
			}
			else
			{
				phoneText = transactionRecord.cellphone;
			}
			holder.typeView.setText(phoneText);
		}
		// Rows after the first never show the mode header. Their year area is decided by comparing
		// with the previous record, after the amount check has set it.
		if (position > 0)
		{
			holder.headerView.setVisibility(View.GONE);
			// hide the year header when the previous record is in the same year
			if (this.isEqual(year, ((TransactionRecord) this.items.get(position - 1)).payTime.split("-")[0]))
			{
				holder.dayLayout.setVisibility(View.GONE);
			}
			else
			{
				holder.dayLayout.setVisibility(View.VISIBLE);
				String yearText;
				if (TextUtils.isEmpty(year))
				{
					yearText = "";
				}
				else
				{
					yearText = new StringBuilder(String.valueOf(year)).append("").toString();
				}
				holder.dayView.setText(yearText);
			}
		}
		else
		{
			// This runs after the amount check, so on the first row the year area is shown even
			// for the placeholder record.
			holder.dayLayout.setVisibility(View.VISIBLE);
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText(this.mode);
			String yearText;
			if (TextUtils.isEmpty(year))
			{
				yearText = "";
			}
			else
			{
				yearText = new StringBuilder(String.valueOf(year)).append("").toString();
			}
			holder.dayView.setText(yearText);
		}
		return view;
	}
}
