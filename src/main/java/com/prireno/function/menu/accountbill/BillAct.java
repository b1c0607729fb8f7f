/*
 * Shows the bill screen: year, month and day fields with popup pickers above an expandable list of
 * project groups. onInitData binds the views, builds the choice lists from resources and today's
 * date, fills billGroups and attaches the adapter before expanding every group; onViewReady then
 * registers the click handlers. A click on a date field sets one of three static picking flags and
 * opens a popup, and onOtherItemSelected uses whichever flag is set to decide which list a chosen
 * position indexes. Tapping a child row opens BillDetailAct.
 */
package com.prireno.function.menu.accountbill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.view.MyExpandListView;
import com.prireno.function.labourservicecompany.data.ProjectGroup;
import com.prireno.function.labourservicecompany.data.ProjectItem;
import com.prireno.function.menu.accountbill.adapter.BillExpandableAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账单界面
 */
public class BillAct extends KActivity implements View.OnClickListener
{
	/**
	 * 年选择框
	 */
	public static boolean pickingYear = false;

	/**
	 * 月选择框
	 */
	public static boolean pickingMonth = false;

	/**
	 * 日选择框
	 */
	public static boolean pickingDay = false;

	/**
	 * 年份列表
	 */
	private List yearList = new ArrayList();

	/**
	 * 月份列表
	 */
	private List monthList = new ArrayList();

	/**
	 * 月、日选择列表
	 */
	private List pickerList = new ArrayList();

	/**
	 * 年份
	 */
	private int selectedYear;

	/**
	 * 月份
	 */
	private int selectedMonth;

	/**
	 * 日期
	 */
	private int selectedDay;

	/**
	 * 类型
	 */
	private TextView typeText;

	/**
	 * 年
	 */
	private TextView yearText;

	/**
	 * 月
	 */
	private TextView monthText;

	/**
	 * 日
	 */
	private TextView dayText;

	/**
	 * 按钮
	 */
	private Button submitButton;

	/**
	 * yearIds and monthIds hold the year_id and month_id resource integers converted to strings,
	 * in resource order.
	 */
	private List yearIds = new ArrayList();

	private List monthIds = new ArrayList();

	/**
	 * 类型名称
	 */
	private List typeNames = new ArrayList();

	/**
	 * The adapter keeps this same list object, so whatever initData adds here is what the list
	 * shows.
	 */
	private List billGroups = new ArrayList();

	private MyExpandListView billList;

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_accountbill;
	}

	@Override
	protected void onInitData(Bundle savedInstanceState)
	{
		SWTitleBar titleBar = (SWTitleBar) findView(R.id.topBar);
		titleBar.setCenterTitle(resources.getString(R.string.accountbill));
		titleBar.setTrailingIconVisibility(View.GONE);
		titleBar.setBackListener(new BillBackListener(BillAct.this));
		typeText = (TextView) findView(R.id.type_text);
		yearText = (TextView) findView(R.id.start_year_text);
		monthText = (TextView) findView(R.id.start_month_text);
		dayText = (TextView) findView(R.id.end_month_text);
		submitButton = (Button) findView(R.id.submit_btn);
		billList = (MyExpandListView) findView(R.id.bill_list);
		billList.setOnGroupClickListener(new BillGroupClickListener(BillAct.this));
		// initDateChoices runs after the TextViews are found because it writes today's date into
		// them, and initData runs before setAdapter so the expand loop below sees the groups.
		initDateChoices();
		initData();
		billList.setAdapter(new BillExpandableAdapter(BillAct.this, billGroups));
		// Every group is expanded as soon as the adapter is set, so rows show without tapping a
		// header.
		int groupCount = billList.getCount();
		for (int i = 0; i < groupCount; i++)
		{
			billList.expandGroup(i);
		}
	}

	@Override
	protected void onViewReady()
	{
		typeText.setOnClickListener(BillAct.this);
		yearText.setOnClickListener(BillAct.this);
		monthText.setOnClickListener(BillAct.this);
		dayText.setOnClickListener(BillAct.this);
		submitButton.setOnClickListener(BillAct.this);
		billList.setOnChildClickListener(new BillChildClickListener(BillAct.this));
	}

	/**
	 * 重置年、月、日选择状态
	 */
	private void clearPickingFlags()
	{
		pickingYear = false;
		pickingMonth = false;
		pickingDay = false;
	}

	/**
	 * 初始化日期选择数据
	 */
	private void initDateChoices()
	{
		int[] yearIdList = resources.getIntArray(R.array.year_id);
		for (int id : yearIdList)
		{
			yearIds.add(String.valueOf(id));
		}
		int[] monthIdList = resources.getIntArray(R.array.month_id);
		for (int monthId : monthIdList)
		{
			monthIds.add(String.valueOf(monthId));
		}
		String[] typeNameList = resources.getStringArray(R.array.type_name);
		for (String typeName : typeNameList)
		{
			typeNames.add(typeName);
		}
		// The date is formatted as year-month-day and split on "-"; parseInt drops leading zeros,
		// so a month part "03" becomes 3 and the fields show no leading zero.
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = fm.format(currentDate);
		selectedYear = Integer.parseInt(dateStr.split("-")[0]);
		selectedMonth = Integer.parseInt(dateStr.split("-")[1]);
		selectedDay = Integer.parseInt(dateStr.split("-")[2]);
		// Builds thirty year entries counting down from the current year, each with the 年 suffix:
		// for a current year Y the list runs Y, Y-1, down to Y-29.
		for (int i = selectedYear; i > selectedYear - 30; i--)
		{
			yearList.add(String.valueOf(i) + "年");
		}
		String[] monthNameList = resources.getStringArray(R.array.month_days);
		for (String monthName : monthNameList)
		{
			monthList.add(monthName);
		}
		yearText.setText(String.valueOf(selectedYear) + "年");
		monthText.setText(String.valueOf(selectedMonth) + "月");
		dayText.setText(String.valueOf(selectedDay) + "日");
	}

	@Override
	protected void onOtherItemSelected(int position)
	{
		// The three checks are independent, but within this class only onClick sets the flags and
		// it clears all three first, so only the last opened picker's list is indexed. Year
		// entries parse their first four characters, dropping "年"; month and day entries parse
		// their first two characters, so each must begin with two digits or parseInt throws
		// NumberFormatException. An empty entry leaves the stored value unchanged.
		if (pickingYear == true)
		{
			String year = (String) yearList.get(position);
			if (!TextUtils.isEmpty((CharSequence) yearList.get(position)))
			{
				selectedYear = Integer.parseInt(year.substring(0, 4));
			}
		}
		if (pickingMonth == true)
		{
			String month = (String) monthList.get(position);
			if (!TextUtils.isEmpty(month))
			{
				selectedMonth = Integer.parseInt(month.substring(0, 2));
			}
		}
		if (pickingDay == true)
		{
			String day = (String) pickerList.get(position);
			if (!TextUtils.isEmpty(day))
			{
				selectedDay = Integer.parseInt(day.substring(0, 2));
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		switch (id)
		{
		case R.id.start_year_text:
		case R.id.start_month_text:
		case R.id.end_month_text:
			// The three picker ids clear the flags before the second switch sets the flag for this
			// click.
			clearPickingFlags();
			break;
		default:
			break;
		}
		switch (view.getId())
		{
		case R.id.start_year_text:
			// The flag is static, so it stays set after the popup closes until the next date-field
			// click clears it.
			pickingYear = true;
			showPopupList(yearText, Gravity.BOTTOM, yearText, yearList, "chooseType");
			break;
		case R.id.start_month_text:
			pickingMonth = true;
			showPopupList(monthText, Gravity.BOTTOM, monthText, monthList, "chooseType");
			break;
		case R.id.end_month_text:
			pickingDay = true;
			// The day list is refilled from the current year and month each time it opens.
			pickerList.clear();
			AppUtils.getApp().fillDayList(BillAct.this, pickerList, selectedYear, selectedMonth);
			showPopupList(dayText, Gravity.BOTTOM, dayText, pickerList, "chooseType");
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化列表数据
	 */
	private void initData()
	{
		// Builds two fixed groups, and the same two ProjectItem objects are added to both, so each
		// group holds the same item instances; no icon URL is set, so the adapter clears each
		// row's image.
		ProjectGroup group1 = new ProjectGroup();
		group1.date = "2015年6月";
		ProjectGroup group2 = new ProjectGroup();
		group2.date = "2015年6月";

		ProjectItem item1 = new ProjectItem();
		item1.projectName = "宏远工程集团";
		item1.date = "6月8日";
		item1.sumMoney = "1000000元";

		ProjectItem item2 = new ProjectItem();
		item2.projectName = "宏远工程集团";
		item2.date = "6月8日";
		item2.sumMoney = "1000000元";

		group1.items.add(item1);
		group1.items.add(item2);
		group2.items.add(item1);
		group2.items.add(item2);
		billGroups.add(group1);
		billGroups.add(group2);
	}
}
