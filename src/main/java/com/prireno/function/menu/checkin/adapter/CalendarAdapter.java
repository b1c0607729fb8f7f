/*
 * Supplies the cells of one month for the check-in calendar grid. setMonth turns a base year and
 * month plus offsets into the shown month. It then asks CalendarHelper for the leading blank count
 * and the number of days. getCount, getItem and getView all map a cell to its day as position -
 * blankCount + 1. The constructor keeps today's date apart from the shown month; that date only
 * drives the red text.
 */
package com.prireno.function.menu.checkin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.prireno.R;
import com.prireno.function.menu.checkin.util.CalendarHelper;

import java.util.List;

/**
 * 考勤日历适配器：一个月的日期格（周日开头），签到过的日期标绿，今天的日期标红。
 */
public class CalendarAdapter extends BaseAdapter
{
	private final LayoutInflater inflater;
	private final Resources resources;
	private final CalendarHelper helper = new CalendarHelper();
	/** 显示的年、月 */
	private int showYear;
	private int showMonth;
	/** 今天 */
	private int todayYear, todayMonth, todayDay;
	/** 月初之前的空格数 */
	private int blankCount;
	/**
	 * Number of days in the shown month, with February depending on whether the shown year is a
	 * leap year.
	 */
	private int dayCount;
	/** 签到日期（yyyy-MM-dd） */
	private List signDates;

	public CalendarAdapter(Context context, Resources resources, int jumpMonth, int jumpYear, int year, int month, int day, List signDates)
	{
		this.inflater = LayoutInflater.from(context);
		this.resources = resources;
		this.todayYear = year;
		this.todayMonth = month;
		this.todayDay = day;
		setMonth(jumpMonth, jumpYear, year, month, signDates);
	}

	/** 显示 year/month 之后第 jumpMonth 个月、第 jumpYear 年 */
	private void setMonth(int jumpMonth, int jumpYear, int year, int month, List signDates)
	{
		// Counting in whole months lets offsets of either sign roll over years. Example: year
		// 2023, month 11, jumpMonth 3, jumpYear 0 gives 2023*12 + 10 + 3 = 24289, so showYear =
		// 2024 and showMonth = 1 + 1 = 2. Likewise, January 2024 with jumpMonth -11 gives 24277,
		// which is February 2023.
		int months = (year + jumpYear) * 12 + month - 1 + jumpMonth;
		showYear = months / 12;
		showMonth = months % 12 + 1;
		blankCount = helper.getFirstWeekday(showYear, showMonth);
		dayCount = helper.getDaysInMonth(helper.isLeapYear(showYear), showMonth);
		this.signDates = signDates;
	}

	/**
	 * The day argument is not used, so today's date stays as the constructor set it.
	 */
	public void update(int jumpMonth, int jumpYear, int year, int month, int day, List signDates)
	{
		setMonth(jumpMonth, jumpYear, year, month, signDates);
		notifyDataSetChanged();
	}

	public String getShowYear()
	{
		return String.valueOf(showYear);
	}

	public String getShowMonth()
	{
		return String.valueOf(showMonth);
	}

	/** 第 position 格是否为签到日 */
	private boolean isSigned(int position)
	{
		int day = position - blankCount + 1;
		// Entries must match the zero-padded form exactly, since contains compares whole strings.
		// day > 0 keeps blank cells from ever counting as signed.
		return day > 0 && signDates.contains(String.format("%d-%02d-%02d", showYear, showMonth, day));
	}

	@Override
	public int getCount()
	{
		// Only blanks plus days are counted, so the last week row is not padded with trailing
		// blanks.
		return blankCount + dayCount;
	}

	@Override
	public Object getItem(int position)
	{
		// Blank cells show an empty string; every other cell shows its day number as text.
		return position < blankCount ? "" : String.valueOf(position - blankCount + 1);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.calendar_day_item, parent, false);
			holder = new ItemHolder(this, convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemHolder)convertView.getTag();
		}
		int day = position - blankCount + 1;
		holder.title.setText((String)getItem(position));
		// Blank cells have day 0 or less, so they never match today.
		holder.title.setTextColor(showYear == todayYear && showMonth == todayMonth && day == todayDay ? Color.RED : Color.BLACK);
		// Both the text color and the background are set on every call because a recycled view
		// still carries the previous cell's colors.
		holder.container.setBackgroundColor(isSigned(position) ? resources.getColor(R.color.green) : Color.TRANSPARENT);
		return convertView;
	}
}
