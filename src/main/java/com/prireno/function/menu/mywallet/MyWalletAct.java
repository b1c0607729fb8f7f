/*
 * Shows wallet transaction records of one chosen type within a start-to-end date range, in a paged
 * ZListView whose header holds the filter controls. Tapping a date or type field clears all
 * selecting flags, sets the one for that field and opens a popup. The picked index returns through
 * onOtherItemSelected, which updates the matching field only if the range stays ordered and then
 * checks both ends against today. The query button picks the endpoint from the chosen type, resets
 * pageNo to 1 and calls loadRecords, which posts the range, member id and paging. Refresh and
 * load-more are deferred one second to task classes, and the four tabs open WalletMainAct with a
 * page index.
 */
package com.prireno.function.menu.mywallet;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.component.zlist.widget.OnListLoadListener;
import com.prireno.common.view.component.zlist.widget.ZListView;
import com.prireno.function.menu.mywallet.adapter.TransactionAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class MyWalletAct extends KActivity implements View.OnClickListener,OnFinishListener,OnListLoadListener {
	TextView balanceView,totalView, pageInfoView,typeView;
	private LinearLayout tabIncomeLayout,tabRechargeBeanbn, tabWithdrawLayout, tabExpenseLayout,typeLayout;
	private TextView yearStartView,  yearEndView,monthStartView,monthEndView, dayStartView,dayEndView,detailTitleView;
	private Button queryButton;
	private View headerView;
	/**
	 * The selected range is held as plain numbers, with month 1 to 12. Only initFilterChoices and
	 * onOtherItemSelected write it, and loadRecords reads it.
	 */
	private int startYear,startMonth,startDay;
	private int endYear,endMonth,endDay;
	/**
	 * Today's date is captured once in initFilterChoices and is the upper bound for both range
	 * ends in onOtherItemSelected.
	 */
	private int todayYear,todayMonth,todayDay;
	List records = new ArrayList();
	public TransactionAdapter adapter;
	public ZListView listView;
	/** 是否需要重新查询数据 */
	boolean needQuery=false;
	boolean isLoading=false;
	private Bundle tabBundle=null;
	List typeOptions=new ArrayList();
	/**
	 * An index into typeOptions. The default 0 selects the first record_type entry, which the
	 * query button maps by its label.
	 */
	private int selectedTypeIndex = 0;
	private List yearOptions = new ArrayList();
	private List monthOptions = new ArrayList();
	private List dayOptions = new ArrayList();
	
	/**
	 * After a popup-opening click at most one of these is true, because onClick calls
	 * resetSelectFlags first. onOtherItemSelected tests each flag separately to decide which list
	 * the picked index belongs to.
	 */
	public boolean selectingType = false,selectingStartYear=false,selectingEndYear=false, selectingStartMonth=false,selectingEndMonth=false,selectingStartDay=false,selectingEndDay=false;
	/**
	 * The endpoint used by loadRecords. It starts as the earnings list and only the query button
	 * replaces it.
	 */
	String recordUrl="front/superworker/SwTransaccrecordAPI/earningRecord.do";
	/**
	 * The current page sent as pageNo. The query button resets it to 1.
	 */
	int pageNo = 1;
	int pageSize = 10;
	private final int initialPage=1;
	private final int zeroPage=0;
	Handler handler = new MyWalletHandler(this);
	int pendingSize;
	int pendingPage;
	@Override
	protected int getLayoutId() {
		return R.layout.page_wallet_tabs;
	}

	@Override
	protected void onInitData(Bundle paramBundle) {
		needQuery=true;
		SWTitleBar localSWTitleBar = (SWTitleBar) findView(R.id.titlebar);
		localSWTitleBar.setCenterTitle(this.resources
				.getString(R.string.page_wallet_name));
		localSWTitleBar.setTrailingIconVisibility(View.GONE);
		// The filter controls sit in a separately inflated header, so they are found through
		// headerView rather than findView, and they scroll with the list once added as its header.
		headerView = View.inflate(this, R.layout.page_wallet_tabs_header, null);
		tabIncomeLayout = (LinearLayout) findView(R.id.tabIncome);
		tabRechargeBeanbn = (LinearLayout) findView(R.id.tabRecharge);
		tabWithdrawLayout = (LinearLayout) findView(R.id.tabWithdraw);
		tabExpenseLayout = (LinearLayout) findView(R.id.tabExpense);
		typeLayout = (LinearLayout) headerView.findViewById(R.id.llType);
		totalView = (TextView) headerView.findViewById(R.id.tvTotal);
		typeView = (TextView) headerView.findViewById(R.id.tvType);
		yearStartView = (TextView) headerView.findViewById(R.id.tvStartYear);
		yearEndView = (TextView) headerView.findViewById(R.id.tvEndYear);
		monthStartView = (TextView) headerView.findViewById(R.id.tvStartMonth);
		monthEndView = (TextView) headerView.findViewById(R.id.tvEndMonth);
		dayStartView = (TextView) headerView.findViewById(R.id.tvStartDay);
		dayEndView = (TextView) headerView.findViewById(R.id.tvEndDay);
		balanceView = (TextView) findView(R.id.tvBalance);
		queryButton = (Button) headerView.findViewById(R.id.btnQuery);
		pageInfoView = (TextView) headerView.findViewById(R.id.tvPageInfo);
		detailTitleView = (TextView) findView(R.id.tvTitle);
		this.listView = ((ZListView) findView(R.id.lstView));
		this.listView.setLoadMoreEnabled(true);
		this.listView.setRefreshEnabled(true);
		this.listView.setOnListLoadListener(this);
		this.listView.addHeaderView(headerView);
		this.adapter = new TransactionAdapter(this.activity, this.records);
		this.listView.setAdapter(this.adapter);
		// This must run after the header views are looked up, because it writes the default range
		// into them.
		initFilterChoices();
	}

	@Override
	protected void onViewReady() {
		tabIncomeLayout.setOnClickListener(this);
		tabRechargeBeanbn.setOnClickListener(this);
		tabWithdrawLayout.setOnClickListener(this);
		tabExpenseLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		yearStartView.setOnClickListener(this);
		yearEndView.setOnClickListener(this);
		monthStartView.setOnClickListener(this);
		monthEndView.setOnClickListener(this);
		dayStartView.setOnClickListener(this);
		dayEndView.setOnClickListener(this);
		queryButton.setOnClickListener(this);
		this.typeView.addTextChangedListener(new RecordTypeWatcher(this));
	}

	@Override
	public void onFinished() {
		finish();
	}
	
	/**
	 * Receives the index picked in the popup opened by onClick, and the set selecting flag decides
	 * which field it updates. A rejected pick shows a toast and writes the kept value back into
	 * the view. After that, every pick, including a type pick, rebuilds today, start and end as
	 * yyyyMMdd numbers and checks them.
	 */
	@Override
	protected void onOtherItemSelected(int paramInt) {
		if (this.selectingType){
			this.selectedTypeIndex = paramInt;
		}
		if (selectingStartYear) {
			// A year option such as 2024年 yields 2024 from its first four characters. Within the
			// same year the months decide, then the days, and equal dates are allowed.
			int temp =  Integer.parseInt(((String) this.yearOptions.get(paramInt)).substring(0, 4));
			if(temp<endYear){
				startYear=temp;
			}else if(temp==endYear){
				if(endMonth>startMonth){
					startYear=temp;
				}else if(endMonth==startMonth){
					if(endDay>=startDay){
						startYear=temp;
					}else{
						showToastText("开始时间不能大于结束时间");
						yearStartView.setText(startYear+"年");
					}
				}else{
					showToastText("开始时间不能大于结束时间");
					yearStartView.setText(startYear+"年");
				}
			}else{
				showToastText("开始时间不能大于结束时间");
				yearStartView.setText(startYear+"年");
			}
			LogUtils.log("date", "curYearStart="+startYear);
		}
		if (selectingEndYear){
			int temp =  Integer.parseInt(((String) this.yearOptions.get(paramInt)).substring(0, 4));
			if(temp>startYear){
				endYear=temp;
			}else if(temp==startYear){
				if(endMonth>startMonth){
					endYear=temp;
				}else if(endMonth==startMonth){
					if(endDay>=startDay){
						endYear=temp;
					}else{
						showToastText("结束时间不能小于开始时间");
						yearEndView.setText(endYear+"年");
					}
				}else{
					showToastText("结束时间不能小于开始时间");
					yearEndView.setText(endYear+"年");
				}
			}else{
				showToastText("结束时间不能小于开始时间");
				yearEndView.setText(endYear+"年");
			}
			LogUtils.log("date", "curYearEnd="+endYear);
		}
		if (selectingStartMonth){
			// Month options must begin with two digits, which are parsed. When endYear is before
			// startYear none of these branches assigns startMonth.
			int temp =  Integer.parseInt(((String) this.monthOptions.get(paramInt)).substring(0, 2));
			if(endYear>startYear){
				startMonth=temp;
			}else if(endYear==startYear){
				if(temp<endMonth){
					startMonth=temp;
				}else if(temp==endMonth){
					if(endDay>=startDay){
						startMonth=temp;
					}else{
						showToastText("开始时间不能大于结束时间");
						monthStartView.setText((startMonth<10? "0"+startMonth:startMonth)+"月");
					}
				}else{
					showToastText("开始时间不能大于结束时间");
					monthStartView.setText((startMonth<10? "0"+startMonth:startMonth)+"月");
				}
			}
			// The start day is clamped to the chosen month's length; for example, day 31 in a
			// 30-day month becomes 30, and the view is updated to match.
			int startDays=CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(startYear), startMonth);
			if(startDay>startDays){
				startDay=startDays;
				dayStartView.setText((startDay<10? "0"+startDay:startDay)+"日");
			}
			LogUtils.log("date", "curMonthStart="+startMonth);
		}
		if (selectingEndMonth){
			int temp =  Integer.parseInt(((String) this.monthOptions.get(paramInt)).substring(0, 2));
			if(endYear>startYear){
				endMonth=temp;
			}else if(endYear==startYear){
				if(temp>startMonth){
					endMonth=temp;
				}else if(temp==startMonth){
					if(endDay>=startDay){
						endMonth=temp;
					}else{
						showToastText("结束时间不能小于开始时间");
						monthEndView.setText((endMonth<10? "0"+endMonth:endMonth)+"月");
					}
				}else{
					showToastText("结束时间不能小于开始时间");
					monthEndView.setText((endMonth<10? "0"+endMonth:endMonth)+"月");
				}
			}
			// The end day is clamped the same way, using the end year for the leap-year test.
			int endDays=CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(endYear), endMonth);
			if(endDay>endDays){
				endDay=endDays;
				dayEndView.setText((endDay<10? "0"+endDay:endDay)+"日");
			}
			LogUtils.log("date", "curMonthEnd="+endMonth);
		}
		if (selectingStartDay){
			// Day options come from fillDayList and are parsed from their first two characters. A
			// start day equal to the end day is accepted.
			int temp =  Integer.parseInt(((String) this.dayOptions.get(paramInt)).substring(0, 2));
			if(endYear>startYear){
				startDay=temp;
			}else if(endYear==startYear){
				if(endMonth>startMonth){
					startDay=temp;
				}else if(endMonth==startMonth){
					if(temp<=endDay){
						startDay=temp;
					}else{
						showToastText("开始时间不能大于结束时间");
						dayStartView.setText((startDay<10? "0"+startDay:startDay)+"日");
					}
				}else{
					showToastText("开始时间不能大于结束时间");
					dayStartView.setText((startDay<10? "0"+startDay:startDay)+"日");
				}
			}
			LogUtils.log("date", "curDayStart="+startDay);
		}
		if (selectingEndDay){
			int temp =  Integer.parseInt(((String) this.dayOptions.get(paramInt)).substring(0, 2));
			if(endYear>startYear){
				endDay=temp;
			}else if(endYear==startYear){
				if(endMonth>startMonth){
					endDay=temp;
				}else if(endMonth==startMonth){
					if(temp>=startDay){
						endDay=temp;
					}else{
						showToastText("结束时间不能小于开始时间");
						dayEndView.setText((endDay<10? "0"+endDay:endDay)+"日");
					}
				}else{
					showToastText("结束时间不能小于开始时间");
					dayEndView.setText((endDay<10? "0"+endDay:endDay)+"日");
				}
			}
			LogUtils.log("date", "curDayEnd="+endDay);
		}
		// Month and day are zero-padded so each date becomes a fixed-width yyyyMMdd string, which
		// makes integer order match date order. For example, 2024, 3, 5 gives 20240305.
		String str="";
		if(this.todayMonth<10){
			if(new String(todayMonth+"").length()==1){
				str=str+"0"+todayMonth;
			}else{
				str=str+todayMonth;
			}
		}else{
			str=str+todayMonth;
		}
		if(this.todayDay<10){
			if(new String(todayDay+"").length()==1){
				str=str+"0"+todayDay;
			}else{
				str=str+todayDay;
			}
		}else{
			str=str+todayDay;
		}
		String currData=new StringBuilder(String.valueOf(todayYear)).append(str).toString().toString().trim();
		String startMonthDay="";
		if(this.startMonth<10){
			if(new String(startMonth+"").length()==1){
				startMonthDay=startMonthDay+"0"+startMonth;
			}else{
				startMonthDay=startMonthDay+startMonth;
			}
		}else{
			startMonthDay=startMonthDay+startMonth;
		}
		if(this.startDay<10){
			if(new String(startDay+"").length()==1){
				startMonthDay=startMonthDay+"0"+startDay;
			}else{
				startMonthDay=startMonthDay+startDay;
			}
		}else{
			startMonthDay=startMonthDay+startDay;
		}
		String currStartData=new StringBuilder(String.valueOf(startYear)).append(startMonthDay).toString().toString().trim();
		String endMonthDay="";
		if(this.endMonth<10){
			if(new String(endMonth+"").length()==1){
				endMonthDay=endMonthDay+"0"+endMonth;
			}else{
				endMonthDay=endMonthDay+endMonth;
			}
		}else{
			endMonthDay=endMonthDay+endMonth;
		}
		if(this.endDay<10){
			if(new String(endDay+"").length()==1){
				endMonthDay=endMonthDay+"0"+endDay;
			}else{
				endMonthDay=endMonthDay+endDay;
			}
		}else{
			endMonthDay=endMonthDay+endDay;
		}
		String currEndData=new StringBuilder(String.valueOf(endYear)).append(endMonthDay).toString().toString().trim();
		System.out.println("currData===="+currData);
		System.out.println("currStartData===="+currStartData);
		System.out.println("currEndData===="+currEndData);
		if (TextUtils.isEmpty(currData)
				|| TextUtils.isEmpty(currStartData)
				|| TextUtils.isEmpty(currEndData))
			return;
		int currDataInt=Integer.parseInt(currData);
		int currStartDataInt=Integer.parseInt(currStartData);
		int currEndDataInt=Integer.parseInt(currEndData);
		// These checks are exclusive, so only the first one that fails acts. A date after today is
		// handled only when the start-before-end order already holds.
		if (currStartDataInt > currEndDataInt){
			showToastText("开始时间不能大于结束时间");
		}else if(currStartDataInt>currDataInt){
			showToastText("只能选择当天之前的日期");
			// A start later than today moves startMonth to the month before today's and caps
			// startDay at today's day. startYear is left unchanged here.
			if(this.startMonth>this.todayMonth){
				this.startMonth=this.todayMonth-1;
				monthStartView.setText((todayMonth-1<10? "0"+(todayMonth-1):(todayMonth-1))+"月");
			}
			if(this.startDay>this.todayDay){
				this.startDay=this.todayDay;
				dayStartView.setText((todayDay<10? "0"+todayDay:todayDay)+"日");
			}
		}else if(currEndDataInt>currDataInt){
			showToastText("只能选择当天之前的日期");
			// An end later than today has its month and day capped at today's values.
			if(endMonth>this.todayMonth){
				this.endMonth=this.todayMonth;
				monthEndView.setText((todayMonth<10? "0"+todayMonth:todayMonth)+"月");
			}
			if(this.endDay>this.todayDay){
				this.endDay=this.todayDay;
				dayEndView.setText((todayDay<10? "0"+todayDay:todayDay)+"日");
			}
		}
	}

	/** Fills the type, year and month options and sets the default range from one month ago to today. */
	private void initFilterChoices() {
		String types[] = this.resources.getStringArray(R.array.record_type);
		int typeCount = types.length;
		for (int j = 0; j < typeCount; j++)
			this.typeOptions.add(types[j]);
		this.startYear = this.endYear = Integer.parseInt(DateUtils
				.formatNow("yyyy"));
		// Builds thirty year options, newest first; with 2024 they run from 2024年 down to 1995年.
		for (int k = this.startYear; k > this.startYear - 30; k--)
			this.yearOptions.add(k + "年");
		
		this.endMonth = Integer.parseInt(DateUtils
				.formatNow("MM"));
		String months[] = this.resources.getStringArray(R.array.year_month);
		int monthCount = months.length;
		for (int m = 0; m < monthCount; m++){
			this.monthOptions.add(months[m]);
		}
		this.endDay = this.startDay = Integer.parseInt(DateUtils.formatNow("dd"));
		// The default start is one month before today on the same day, and January wraps to
		// December of the previous year. For example, 2024-01-15 gives a start of 2023-12-15.
		startMonth=endMonth-1;
		if(endMonth==1){
			startYear--;
			startMonth=12;
		}
		// If today's day does not exist in the start month, the start day is clamped; March 31
		// gives a start on February's last day.
		int daysOfMonth=CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(startYear), startMonth);
		if(endDay>daysOfMonth){
			startDay=daysOfMonth;
		}
		
		yearStartView.setText(startYear + "年");
		yearEndView.setText(endYear + "年");
		monthStartView.setText((startMonth < 10 ? "0" + startMonth
				: startMonth)
				+ "月");
		monthEndView.setText((endMonth < 10 ? "0" + endMonth : endMonth) + "月");
		dayStartView.setText((startDay < 10 ? "0" + startDay : startDay)
				+ "日");
		dayEndView.setText((endDay < 10 ? "0" + endDay : endDay) + "日");
		// Today is copied from the end values, so these lines must stay after endYear, endMonth
		// and endDay are set.
		this.todayYear = this.endYear;
		this.todayMonth = this.endMonth;
		this.todayDay = this.endDay;
	}

	/**
	 * Clears every flag so that a leftover one cannot make onOtherItemSelected apply the next
	 * index to a second field as well.
	 */
	private void resetSelectFlags() {
		this.selectingType = false;
		this.selectingStartYear = false;
		this.selectingEndYear = false;
		this.selectingStartMonth=false;
		this.selectingEndMonth=false;
		this.selectingStartDay=false;
		this.selectingEndDay=false;
	}

	@Override
	public void onRefresh() {
		// Waits 1000 ms on the UI thread before ReloadTask runs.
		listView.postDelayed(new ReloadTask(this),	1000L);
	}

	/** Queries the records of the selected type in the selected date range. */
	public void loadRecords() {
		// isLoading is cleared before the post. Both dates go out as yyyy-MM-dd, such as
		// 2024-03-05, together with the current pageNo and pageSize, and RecordListCallback
		// receives the reply.
		isLoading=false;
		ApiRequestParams params = new ApiRequestParams();
		params.addParam("paytime_begin", new StringBuilder(String.valueOf(startYear)).append("-").append((startMonth < 10 ? "0" + startMonth: startMonth)).append("-").append(startDay < 10 ? "0" + startDay: startDay).toString());
		params.addParam("paytime_end", new StringBuilder(String.valueOf(endYear)).append("-").append((endMonth < 10 ? "0" + endMonth: endMonth)).append("-").append(endDay < 10 ? "0" + endDay: endDay).toString());
		params.addParam("receiverid", AppUtils.getApp().getMemberId());
		params.addParam("pageSize", pageSize);
		params.addParam("pageNo", pageNo);
		HttpHelper.post(recordUrl,new RecordListCallback(this, this),params);
	}

	@Override
	public void onLoadMore() {
		// Uses the same one-second deferral, here before LoadMoreTask.
		listView.postDelayed(new LoadMoreTask(this), 1000L);
	}

	@Override
	public void onClick(View paramView) {
		int id=paramView.getId();
		// Only popup-opening clicks reset the flags; query and tab clicks leave them as they were.
		if (id == R.id.llType
				|| id == R.id.tvStartYear
				|| id == R.id.tvEndYear
				|| id == R.id.tvStartMonth
				|| id == R.id.tvEndMonth
				|| id == R.id.tvStartDay
				|| id == R.id.tvEndDay){
			resetSelectFlags();
		}
		switch (id) {
			case R.id.tvStartYear:
				selectingStartYear = true;
				showPopupList(yearStartView, Gravity.BOTTOM, yearStartView, yearOptions, "chooseType");
				break;
			case R.id.tvEndYear:selectingEndYear = true;
				showPopupList(yearEndView, Gravity.BOTTOM, yearEndView, yearOptions, "chooseType");
				break;
			case R.id.tvStartMonth: selectingStartMonth = true;
				showPopupList(monthStartView, Gravity.BOTTOM, monthStartView, monthOptions, "chooseType");
				break;
			case R.id.tvEndMonth:selectingEndMonth = true;
				showPopupList(monthEndView, Gravity.BOTTOM, monthEndView, monthOptions, "chooseType");
				break;
			case R.id.llType:
				selectingType = true;
				showPopupList(typeLayout, Gravity.BOTTOM, typeView, typeOptions, "");
				break;
			case R.id.tvStartDay:selectingStartDay = true;
				// The day list is rebuilt on each open so it matches the current year and month of
				// that end.
				dayOptions.clear();
				AppUtils.getApp().fillDayList(this, dayOptions, startYear,startMonth);
				showPopupList(dayStartView, Gravity.BOTTOM, dayStartView, dayOptions, "chooseType");
				break;
			case R.id.tvEndDay:selectingEndDay = true;
				dayOptions.clear();
				AppUtils.getApp().fillDayList(this, dayOptions, endYear,endMonth);
				showPopupList(dayEndView, Gravity.BOTTOM, dayEndView, dayOptions, "chooseType");
				break;
			case R.id.btnQuery:
				// The label is compared with fixed strings, so the record_type entries must match
				// them exactly. Any other label falls back to the earnings endpoint.
				if (((String) this.typeOptions.get(this.selectedTypeIndex)).equals("充值记录")){
					recordUrl="front/superworker/SwRechargeHistoryAPI/rechargeHistory.do";
					detailTitleView.setText("充值明细");
				}else if (((String) this.typeOptions.get(this.selectedTypeIndex)).equals("提现记录")){
					recordUrl="front/superworker/SwWithdrawHistoryAPI/withdrawHistory.do";
					detailTitleView.setText("提现明细");
				}else if (((String) this.typeOptions.get(this.selectedTypeIndex)).equals("支出记录")){
					recordUrl="front/superworker/SwTransaccrecordAPI/transAccRecord.do";
					detailTitleView.setText("支出明细");
				}else if (((String) this.typeOptions.get(this.selectedTypeIndex)).equals("充话费记录")){
					recordUrl="front/superworker/SwPhoneRechargeAPI/phoneChargeRecord.do";
					detailTitleView.setText("充话费明细");
				}else {
					recordUrl="front/superworker/SwTransaccrecordAPI/earningRecord.do";
					detailTitleView.setText("收入明细");
				}
				// A new query always starts from page 1.
				pageNo=1;
				loadRecords();
				break;
			case R.id.tabIncome:
				// One Bundle is reused for all four tabs, and only currpage changes, taking 0 to 3
				// in tab order.
				if(tabBundle==null){
					tabBundle = new Bundle();
				}
    			tabBundle.putInt("currpage", 0);
    			openActivityWithBundle(WalletMainAct.class,"bundle", tabBundle);
				break;
			case R.id.tabRecharge:
				if(tabBundle==null){
					tabBundle = new Bundle();
				}
    			tabBundle.putInt("currpage", 1);
    			openActivityWithBundle(WalletMainAct.class,"bundle", tabBundle);
				break;
			case R.id.tabWithdraw:
				if(tabBundle==null){
					tabBundle = new Bundle();
				}
    			tabBundle.putInt("currpage", 2);
    			openActivityWithBundle(WalletMainAct.class,"bundle", tabBundle);
				break;
			case R.id.tabExpense:
				if(tabBundle==null){
					tabBundle = new Bundle();
				}
    			tabBundle.putInt("currpage", 3);
    			openActivityWithBundle(WalletMainAct.class,"bundle", tabBundle);
				break;	
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// needQuery is set in onInitData and never cleared in this class, so as written each
		// resume reloads with the current filters and pageNo.
		if (needQuery)
			this.loadRecords();
	}
}
