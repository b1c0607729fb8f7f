/*
 * Lets a foreman pick a start date and a set of workers, then submit a one-month life-fee advance
 * for them. onInitData binds the views and seeds the date fields with today, and onResume requests
 * the worker groups while needsLoad is true. Picker taps, submit and select-all all pass through
 * onClick, and popup choices return through onOtherItemSelected. The pickingYear, pickingMonth and
 * pickingDay flags tell that method which list the chosen index belongs to. Worker selection lives
 * in the hasHid flags of memberGroups, which the list listeners, select-all and submit all read.
 */
package com.prireno.function.menu.applylivingcost;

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
import com.prireno.common.model.adapter.LifeCostExpandableAdapter;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.MyExpandListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FormanApplyLifeCostAct extends KActivity implements View.OnClickListener {

    /**
     * sw act 个人-申请生活费
     */
    private TextView yearText;
    private TextView monthText;
    private TextView dayText;
    /**
     * Checked on each resume; set true in onInitData.
     */
    public boolean needsLoad;
    TextView selectedCountText;
    TextView selectedAmountText;
    TextView totalText;
    private Button selectAllButton;

    /**
     * Chosen start date; it begins as today and changes through the year, month and day popups.
     */
    private int startYear;

    private int startMonth;
    private int startDay;

    /**
     * End date, computed on submit as one month after the start date.
     */
    private int endYear;
    private int endMonth;

    private int endDay;

    /**
     * Today's date, fixed in initDateChoices. Submit rejects a start date earlier than this.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Popup choices, whose labels are parsed by prefix in onOtherItemSelected: year labels must
     * start with four digits, month and day labels with two.
     */
    private List yearChoices = new ArrayList<>();
    private List monthChoices = new ArrayList<>();
    private List dayChoices = new ArrayList<>();

    /**
     * Exactly one of these is set while a popup is open, so onOtherItemSelected knows which field
     * the chosen index updates.
     */
    private boolean pickingYear;
    private boolean pickingMonth;
    private boolean pickingDay;
    private Button submitButton;
    public List memberGroups = new ArrayList<>();
    MyExpandListView memberList;
    LifeCostExpandableAdapter memberAdapter;
    private boolean allSelected;
    /**
     * Starting value for the selected-amount sum in updateTotals.
     */
    Double totalAmount = 0.0;
    /**
     * While true, further submit taps only show a wait toast; it is set in onClick just before the
     * request is posted.
     */
    boolean submitting = false;

    /**
     * Posts the advance request with both dates written as year-month-day, zero-padding month and
     * day. For example, month 3 and day 7 become "03" and "07".
     */
    private void submitLoan(String userId) {
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        StringBuilder builder = new StringBuilder("");
        builder.append(startYear).append("-").append(startMonth < 10 ? "0" + startMonth : startMonth).append("-").append(startDay < 10 ? "0" + startDay : startDay);
        params.addParam("loanstarttime", builder.toString());
        // setLength(0) reuses the builder so the end date is not appended to the start date.
        builder.setLength(0);
        builder.append(endYear).append("-").append(endMonth < 10 ? "0" + endMonth : endMonth).append("-").append(endDay < 10 ? "0" + endDay : endDay);
        params.addParam("loanendtime", builder.toString());
        // userId is the comma-joined id list built in onClick.
        params.addParam("submituserid", userId);

        HttpHelper.post("front/superworker/SwLoanInfoAPI/foremanSubmitAlimonyLoan.do", new ApplyLifeCostSubmitCallback(this, FormanApplyLifeCostAct.this), params);
    }


    /**
     * Seeds the pickers from the current time: five years starting with this one, the month labels
     * from resources, and both the start date and the current date set to today. Day choices are
     * built later in onClick for the chosen month.
     */
    private void initDateChoices() {
        // The total label starts at zero until data arrives.
        totalText.setText(String.format(resources.getString(R.string.sw_member_adjust_life_fee_total_format), 0));
        String curYear = DateUtils.formatNow("yyyy");

        startYear = currentYear = Integer.parseInt(curYear);
        for (int i = startYear; i < startYear + 5; i++) {
            yearChoices.add(i + "年");
        }
        String curMonth = DateUtils.formatNow("MM");
        startMonth = currentMonth = Integer.parseInt(curMonth);
        String[] theMonths = resources.getStringArray(R.array.sw_months);
        for (String aMonth : theMonths) {
            monthChoices.add(aMonth);
        }
        String curDay = DateUtils.formatNow("dd");
        startDay = currentDay = Integer.parseInt(curDay);
        yearText.setText(curYear + "年");
        monthText.setText(curMonth + "月");
        dayText.setText(curDay + "日");
    }

    /**
     * Requests the project's worker groups with an empty typeofwork; ApplyLifeCostListHandler
     * receives the response.
     */
    private void loadLoanList() {

        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        params.addParam("typeofwork", "");
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/serchForemanAlimonyLoanList.do", new ApplyLifeCostListHandler(FormanApplyLifeCostAct.this, FormanApplyLifeCostAct.this), params);
    }

    private void resetPickers() {
        pickingYear = false;
        pickingMonth = false;
        pickingDay = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sw_foreman_apply_life_fee_layout;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        needsLoad = true;
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.app_title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.sw_page_title_apply_life_fee));
        titleBar.setTrailingIcon(R.drawable.icon_right_record);
        titleBar.setBackListener(new ApplyLifeCostBackListener(this));
        titleBar.setRightListener(new OpenLifeFeeRecordListener(this));

        yearText = (TextView) findView(R.id.sw_apply_year);
        monthText = (TextView) findView(R.id.sw_apply_month);
        dayText = (TextView) findView(R.id.sw_apply_day);
        selectedCountText = (TextView) findView(R.id.select_count);
        selectedAmountText = (TextView) findView(R.id.select_amount);
        totalText = (TextView) findView(R.id.total_count);
        selectAllButton = (Button) findView(R.id.btnSelectAll);
        submitButton = (Button) findView(R.id.sw_query_btn);
        memberList = (MyExpandListView) findViewById(R.id.sw_foreman_life_fee_list);
        memberAdapter = new LifeCostExpandableAdapter(this, memberGroups);
        memberList.setAdapter(memberAdapter);

        memberList.setOnGroupClickListener(new ApplyGroupClickListener(this));
        initDateChoices();
    }

    /**
     * Walks every worker in every group. For each worker with hasHid set, it adds one to the count
     * and adds the worker's dailyFee, which must be numeric text or parseDouble throws. The
     * results go to the selected count and amount labels.
     */
    public void updateTotals(List list) {
        int total = 1;
        Double temp = totalAmount;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < ((WorkerGroup) list.get(i)).people.size(); j++) {
                if (((WorkerInfo) ((WorkerGroup) list.get(i)).people.get(j)).hasHid) {
                    total += 1;
                    temp += Double.parseDouble(((WorkerInfo) ((WorkerGroup) list.get(i)).people.get(j)).dailyFee);
                }
            }
        }
        selectedCountText.setText(total + "");
        selectedAmountText.setText(AppUtils.formatMoney(temp) + "");


    }

    /**
     * Keeps allSelected and the button label in step: "取消" when everything is selected, "全选"
     * otherwise.
     */
    public void setAllSelected(boolean allChecked) {
        allSelected = allChecked;
        if (allSelected) {
            selectAllButton.setText("取消");
        } else {
            selectAllButton.setText("全选");
        }
    }

    @Override
    protected void onViewReady() {
        yearText.setOnClickListener(this);
        monthText.setOnClickListener(this);
        dayText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        // Worker-row taps go to ApplyChildClickListener, which toggles hasHid and calls back into
        // updateTotals and setAllSelected.
        memberList.setOnChildClickListener(new ApplyChildClickListener(this));

    }

    @Override
    protected void onOtherItemSelected(int position) {
        if (pickingYear) {
            startYear = Integer.parseInt(((String) yearChoices.get(position)).substring(0, 4));
            LogUtils.debug("date", "curYear=" + startYear);
        }
        if (pickingMonth) {
            startMonth = Integer.parseInt(((String) monthChoices.get(position)).substring(0, 2));
            LogUtils.debug("date", "curMonth=" + startMonth);
            // Changing the month clamps the day to that month's length and updates the day label.
            // For example, day 31 with month 4 becomes 30.
            int monthDays = CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(startYear), startMonth);
            if (startDay > monthDays) {
                startDay = monthDays;
                dayText.setText((startDay < 10 ? "0" + startDay : "" + startDay) + "日");
            }
        }
        if (pickingDay) {
            startDay = Integer.parseInt(((String) dayChoices.get(position)).substring(0, 2));
            LogUtils.debug("date", "curDay=" + startDay);
        }
    }

    @Override
    protected void hideDialog() {
        super.hideDialog();
        this.finish();
    }

    @Override
    public void onClick(View v) {
        // All picking flags are cleared first, so a popup result applies only to the field opened
        // by this tap.
        resetPickers();
        switch (v.getId()) {
            case R.id.sw_apply_year:
                pickingYear = true;
                showPopupList(yearText, Gravity.BOTTOM, yearText, yearChoices, "chooseType");
                break;
            case R.id.sw_apply_month:
                pickingMonth = true;
                showPopupList(monthText, Gravity.BOTTOM, monthText, monthChoices, "chooseType");

                break;
            case R.id.sw_apply_day:
                pickingDay = true;
                // Day choices are rebuilt on every open by fillDayList for the chosen year and
                // month, so the list follows that month's length.
                dayChoices.clear();
                AppUtils.getApp().fillDayList(this, dayChoices, startYear, startMonth);

                showPopupList(dayText, Gravity.BOTTOM, dayText, dayChoices, "chooseType");
                break;
            case R.id.sw_query_btn:
                // 申请生活费逻辑，判断是否要跨年
                if (currentYear == startYear) {
                    if (startMonth < currentMonth) {
                        showToastText("预支申请日期不能小于当天");
                        break;
                    } else if (startMonth == currentMonth) {
                        if (startDay < currentDay) {
                            showToastText("预支申请日期不能小于当天");
                            break;
                        }
                    }
                }

                // The end month is the next month after the start; December rolls over to January
                // of the following year.
                if (startMonth == 12) {
                    endYear = startYear + 1;
                    endMonth = 1;
                } else {
                    endYear = startYear;
                    endMonth = startMonth + 1;
                }
                // A start day missing from the end month is clamped. For example, start day 31 in
                // month 1 gives an end day of 28, or 29 in a leap year.
                int itemXCount = CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(endYear), endMonth);
                if (startDay > itemXCount) {
                    endDay = itemXCount;
                } else {
                    endDay = startDay;
                }

                // Collects the userId of each worker with hasHid as "id," pieces.
                StringBuffer buffer = new StringBuffer();
                for (WorkerGroup group : (List<WorkerGroup>) memberGroups) {
                    List<WorkerInfo> people = group.people;

                    for (WorkerInfo entity : people) {
                        if (entity.hasHid) {
                            buffer.append(entity.userId).append(",");
                        }
                    }
                }
                String temp = buffer.toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    showToastText("未选中任何信息.");
                } else {
                    // Drops the trailing comma, e.g. "5,9," becomes "5,9".
                    temp = temp.substring(0, buffer.toString().length() - 1);
                    // Only one submit can be posted while submitting is true. Each accepted submit
                    // also schedules ResetFlagTimerTask on the shared timer to run 5000 ms later.
                    if (!submitting) {
                        submitting = true;
                        AppUtils.showLoading(activity, 5000);
                        submitLoan(temp);
                        // The timer is created on first use and reused by later submits.
                        if (submitTimer == null) {
                            submitTimer = new Timer();
                        }
                        submitTimer.schedule(new ResetFlagTimerTask(this), 5000);

                    } else {
                        showToastText("请稍后······");

                    }
                }
                break;
            case R.id.btnSelectAll:
                // Same toggle as the select-all listener: every flag becomes the negation of the
                // old allSelected, then totals and the list are refreshed.
                for (int i = 0; i < memberGroups.size(); i++) {
                    ((WorkerGroup) memberGroups.get(i)).hasHid = !allSelected;
                    for (int j = 0; j < ((WorkerGroup) memberGroups.get(i)).people.size(); j++) {
                        ((WorkerInfo) ((WorkerGroup) memberGroups.get(i)).people.get(j)).hasHid = !allSelected;
                    }
                }
                allSelected = !allSelected;
                if (allSelected) {
                    selectAllButton.setText("取消");
                } else {
                    selectAllButton.setText("全选");
                }
                updateTotals(memberGroups);
                memberAdapter.setGroups(memberGroups);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needsLoad starts true in onInitData, so the first resume always requests the groups.
        if (needsLoad) {
            loadLoanList();
        }
    }

    /**
     * Created on the first submit; onDestroy cancels it and drops it so pending tasks do not run
     * after the activity is gone.
     */
    private Timer submitTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitTimer != null) {
            submitTimer.cancel();
            submitTimer = null;
        }
    }
}
