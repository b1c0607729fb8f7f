/*
 * Lets the user pick a start and end year-month, query the loan list for that range, tick entries
 * in two lists and post the ticked user ids to the server. Each picker tap sets one of four
 * picking flags and opens a popup, and onOtherItemSelected uses that flag to decide which of
 * startYear, startMonth, endYear or endMonth receives the chosen label. The startItems and
 * endItems lists are shared with their adapters, and their hasHid flags drive both the totals and
 * the submitted ids. Submission depends on the user's review status and on a submitting flag, with
 * a reset task scheduled five seconds later.
 */
package com.prireno.function.menu.advancepay;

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
import com.prireno.common.activity.ProjectNoPassActivity;
import com.prireno.common.model.adapter.MemberListAdapter;
import com.prireno.common.model.adapter.MemberSelectAdapter;
import com.prireno.common.model.entity.PeopleSummary;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.DownloadCallback;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.common.view.MyListView;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class AdvanceApplyLifeFeeAct extends KActivity implements View.OnClickListener, DownloadCallback {


    /**
     * Adapters hold the same list objects as startItems and endItems, and setItems is called after
     * the flags in those lists change.
     */
    MemberListAdapter startAdapter;
    MemberSelectAdapter endAdapter;

    private TextView companyNameText, startYearText, endYearText, startMonthText, endMonthText,
            totalCountText, totalAmountText, startCountText, startAmountText, endCountText, endAmountText;
    private Button queryButton, selectAllButton, submitButton;

    /**
     * Tracks whether the select-all button last ticked everything; the select_all branch flips it
     * after applying its negation to every item.
     */
    private boolean allSelected;
    private MyListView startListView;
    private MyListView endListView;
    /**
     * Static, so code outside this activity can set it; onInitData sets it true, so the first
     * onResume loads the list.
     */
    public static boolean needRefresh = false;

    /**
     * Holds the labels shown in the popups; onOtherItemSelected turns the tapped position back
     * into a number by parsing a prefix of the label.
     */
    private List yearOptions = new ArrayList();
    private List monthOptions = new ArrayList();
    private int startYear, startMonth, endYear, endMonth;
    /**
     * At most one of these is true after a picker tap, because onClick clears all four before
     * setting one.
     */
    public boolean pickingStartYear, pickingEndYear, pickingStartMonth, pickingEndMonth;


    @Override
    protected int getLayoutId() {
        return R.layout.act_advance_apply;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // With this set, onResume, which runs after creation, fetches the list with empty start
        // and end dates.
        needRefresh = true;

        SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.advance_apply_life_fee));
        titleBar.setTrailingIcon(R.drawable.list_events_icon);
        // Back and trailing-icon taps are handled by separate listener classes that are given this
        // activity.
        titleBar.setBackListener(new ApplyLifeFeeFinishListener(this));
        titleBar.setRightListener(new ApplyLifeFeeOpenRecordListener(this));

        companyNameText = (TextView) findView(R.id.company_name);
        startYearText = (TextView) findView(R.id.start_year);
        endYearText = (TextView) findView(R.id.end_year);
        startMonthText = (TextView) findView(R.id.start_month);
        endMonthText = (TextView) findView(R.id.end_month);
        totalCountText = (TextView) findView(R.id.count);
        totalAmountText = (TextView) findView(R.id.sum_fee);
        startCountText = (TextView) findView(R.id.start_number);
        startAmountText = (TextView) findView(R.id.start_fee);
        endCountText = (TextView) findView(R.id.end_number);
        endAmountText = (TextView) findView(R.id.end_fee);
        queryButton = (Button) findView(R.id.query);
        selectAllButton = (Button) findView(R.id.select_all);
        submitButton = (Button) findView(R.id.submit);
        startListView = (MyListView) findView(R.id.list_loan);
        endListView = (MyListView) findView(R.id.list_submit);

        // 初始化时间
        initDateChoices();

        // The adapters get the item lists before any data arrives, so both start out empty.
        startAdapter = new MemberListAdapter(this, startItems);
        endAdapter = new MemberSelectAdapter(this, endItems);
        startListView.setAdapter(startAdapter);
        endListView.setAdapter(endAdapter);

    }

    /**
     * Opens the team leader personal info screen; the desc argument is not used.
     */
    @Override
    public void onPasswordEntered(String desc) {
        openActivity(TeamLeaderPersonInfoAct.class);
    }

    List<WorkerInfo> startItems = new ArrayList<>();
    List<WorkerInfo> endItems = new ArrayList<>();


    // Show the counts and amounts
    private void showTotals(int startLoanCount, double startLoanAmount, int endLoanCount, double endLoanAmount) {
        // Each count gets the 人 suffix and each amount goes through AppUtils.formatMoney with the
        // 元 suffix; the two totals are plain sums of the start and end values.
        startCountText.setText(String.valueOf(startLoanCount) + "人");
        startAmountText.setText(AppUtils.formatMoney(startLoanAmount) + "元");
        endCountText.setText(String.valueOf(endLoanCount) + "人");
        endAmountText.setText(AppUtils.formatMoney(endLoanAmount) + "元");
        totalAmountText.setText(AppUtils.formatMoney(startLoanAmount + endLoanAmount) + "元");
        totalCountText.setText(String.valueOf(startLoanCount + endLoanCount) + "人");

    }

    //  Calculate totals
    public void calculateTotals(List<WorkerInfo> loanList, List<WorkerInfo> submitList) {
        Double startLoanAmount = 0.0;
        Double endLoanAmount = 0.0;
        int startLoanCount = 0;
        int endLoanCount = 0;
        for (WorkerInfo item : loanList) {
            if (item.hasHid) {
                startLoanCount = startLoanCount + item.sumPeople;
                startLoanAmount = startLoanAmount + Double.parseDouble(item.sumMoney);
            }

        }
        for (WorkerInfo item : submitList) {
            if (item.hasHid) {
                endLoanCount = endLoanCount + item.sumPeople;
                endLoanAmount = endLoanAmount + Double.parseDouble(item.sumMoney);
            }

        }
        showTotals(startLoanCount, startLoanAmount, endLoanCount, endLoanAmount);
    }


    /**
     * Updates only the flag and the button label and leaves the items' hasHid alone, unlike the
     * select_all branch of onClick.
     */
    public void setSelectAll(boolean selectAll) {
        allSelected = selectAll;
        if (selectAll) {
            selectAllButton.setText("取消");
        } else {
            selectAllButton.setText("全选");
        }
    }

    @Override
    protected void onViewReady() {
        // The two lists use separate item-click listener classes, and the rest of the widgets
        // share this activity's onClick.
        startListView.setOnItemClickListener(new ApplyLifeFeeLoanItemClickListener(this));
        endListView.setOnItemClickListener(new ApplyLifeFeeSubmitItemClickListener(this));
        startYearText.setOnClickListener(this);
        endYearText.setOnClickListener(this);
        startMonthText.setOnClickListener(this);
        endMonthText.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    // Fill in the project name and the year and month choices
    private void initDateChoices() {
        String date;
        companyNameText.setText(AppUtils.getApp().getProjectName());
        //Date选择

        date = DateUtils.formatNow("yyyy");
        // Both ends of the range start at the current year and month.
        endYear = startYear = Integer.parseInt(date);

        // Builds 15 labels, newest first: the five years after the current one, then the current
        // year and the nine before it. For 2024 that is "2029年" down to "2025年", then "2024年" down
        // to "2015年".
        for (int startNextYear = startYear + 5; startNextYear > startYear; startNextYear--) {
            yearOptions.add(startNextYear + "年");
        }
        for (int year = startYear; year > startYear - 10; year--) {
            yearOptions.add(year + "年");
        }

        String monthDate = DateUtils.formatNow("MM");
        // "MM" is zero-padded, so March parses to 3 while its label stays "03月".
        endMonth = startMonth = Integer.parseInt(monthDate);
        for (String month : resources.getStringArray(R.array.month_array)) {
            monthOptions.add(month);
        }

        startYearText.setText(date + "年");
        endYearText.setText(date + "年");
        startMonthText.setText(monthDate + "月");
        endMonthText.setText(monthDate + "月");

    }


    // Clear which year or month is being picked
    private void clearPickingFlags() {
        pickingStartYear = false;
        pickingEndYear = false;
        pickingStartMonth = false;
        pickingEndMonth = false;
    }


    // Store the picked year or month
    @Override

    protected void onOtherItemSelected(int position) {
        if (pickingStartYear) {
            startYear = Integer.parseInt(((String) yearOptions.get(position)).substring(0, 4));
            LogUtils.debug("date", "curYearStart=" + startYear);

        }
        if (pickingEndYear) {
            endYear = Integer.parseInt(((String) yearOptions.get(position)).substring(0, 4));

            LogUtils.debug("date", "curYearEnd=" + endYear);
        }
        if (pickingStartMonth) {
            startMonth = Integer.parseInt(((String) monthOptions.get(position)).substring(0, 2));

            LogUtils.debug("date", "curMonthStart=" + startMonth);
        }
        if (pickingEndMonth) {
            endMonth = Integer.parseInt(((String) monthOptions.get(position)).substring(0, 2));
            LogUtils.debug("date", "curMonthEnd=" + endMonth);
        }


    }

    @Override
    protected void hideDialog() {
        super.hideDialog();
        this.finish();
    }

    // Query the loan list for the date range
    private void loadLoanList(String startDate, String endDate) {
        ApiRequestParams requestParams = new ApiRequestParams();
        requestParams.addParam("proid", AppUtils.getApp().getProjectId().toString());
        requestParams.addParam("startdate", startDate);
        requestParams.addParam("enddate", endDate);

        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/serchSubAlimonyLoanList.do", new ApplyLifeFeeListCallback(this, this), requestParams);
    }

    PeopleSummary teamEntity;
    PeopleSummary personEntity;
    /**
     * everyDates carries the ticked start-list user ids as submitworkuserid, and idcard carries
     * the ticked end-list ids as notworkuserid. Each is a comma-joined string and may be empty,
     * but not both.
     */
    private void submitLoanWork(String everyDates, String idcard) {

        ApiRequestParams requestParams = new ApiRequestParams();
        requestParams.addParam("proid", AppUtils.getApp().getProjectId().toString());
        requestParams.addParam("submitworkuserid", everyDates);
        requestParams.addParam("notworkuserid", idcard);
        HttpHelper.post("front/superworker/SwLoanInfoAPI/subCheckAlimonyLoanWorkSubmit.do", new LifeFeeEntryOpenCallback(this, this), requestParams);
    }

    @Override
    public void onClick(View v) {


        // Clearing every picking flag first means a later popup selection updates only the field
        // tapped last, not one picked earlier. Other buttons leave the flags as they are.
        switch (v.getId()) {
            case R.id.start_year:
            case R.id.end_year:
            case R.id.start_month:
            case R.id.end_month:
                clearPickingFlags();
                break;
        }

        switch (v.getId()) {
            case R.id.start_year:
                pickingStartYear = true;
                showPopupList(startYearText, Gravity.BOTTOM, startYearText, yearOptions, "chooseType");
                break;
            case R.id.end_year:
                pickingEndYear = true;
                showPopupList(endYearText, Gravity.BOTTOM, endYearText, yearOptions, "chooseType");
                break;
            case R.id.start_month:
                pickingStartMonth = true;
                showPopupList(startMonthText, Gravity.BOTTOM, startMonthText, monthOptions, "chooseType");
                break;
            case R.id.end_month:
                pickingEndMonth = true;
                showPopupList(endMonthText, Gravity.BOTTOM, endMonthText, monthOptions, "chooseType");
                break;
            case R.id.query:
                // The range check compares years first, then months within the same year. Start
                // 2024-05 and end 2024-03 is rejected, while equal months pass.
                if (endYear < startYear) {
                    showToastText("结束时间不能小于开始时间");
                } else if (endYear == startYear && endMonth < startMonth) {
                    showToastText("结束时间不能小于开始时间");
                } else {
                    AppUtils.showLoading(activity, 5000);
                    loadLoanList(startYear + "-" + startMonth, endYear + "-" + endMonth);
                }
                break;
            case R.id.select_all:
                // Every item in both lists gets the opposite of the current allSelected, so a
                // mixed selection becomes all ticked or all unticked. The flag is flipped only
                // after that.
                for (int i = 0; i < startItems.size(); i++) {
                    startItems.get(i).hasHid = !allSelected;
                }
                for (int i = 0; i < endItems.size(); i++) {
                    endItems.get(i).hasHid = !allSelected;
                }
                allSelected = !allSelected;
                if (allSelected) {
                    selectAllButton.setText("取消");
                } else {
                    selectAllButton.setText("全选");
                }
                calculateTotals(startItems, endItems);
                endAdapter.setItems(endItems);
                startAdapter.setItems(startItems);
                break;
            case R.id.submit:
                StringBuffer userId = new StringBuffer();
                for (WorkerInfo item : startItems) {
                    if (item.hasHid) {
                        // One ticked start-list entry with zero people or zero money stops the
                        // whole submit with a toast, before any request is made.
                        if (item.sumPeople == 0 || Double.parseDouble(item.sumMoney) == 0) {
                            showToastText("工长" + item.realName + "人数或金额为0,请设置人员调整或取消勾选");
                            return;
                        } else {
                            userId.append(item.userId + ",");
                        }
                    }
                }
                // Ids are joined with a trailing comma, and the last character is dropped, so
                // "12,34," becomes "12,34". Nothing ticked gives an empty string.
                String everyDay = userId.toString().trim();
                if (TextUtils.isEmpty(everyDay))
                    everyDay = "";
                else
                    everyDay = everyDay.substring(0, userId.toString().length() - 1);


                StringBuffer notuserId = new StringBuffer();
                for (WorkerInfo item : endItems) {
                    if (item.hasHid)
                        notuserId.append(item.userId + ",");
                }
                String idcard = notuserId.toString().trim();
                if (TextUtils.isEmpty(idcard))
                    idcard = "";
                else
                    idcard = idcard.substring(0, notuserId.toString().length() - 1);


                if (TextUtils.isEmpty(everyDay) && TextUtils.isEmpty(idcard)) {
                    showToastText("未选中任何信息.");
                } else {
                    // This loading indicator is shown before the status checks, so it also appears
                    // when a dialog or another screen is opened instead of submitting.
                    AppUtils.showLoading(activity, 2000);

                    // The checks run in order: personal status isCheck 0, then isCheck 2, then
                    // organisation status isOrgCheck 2, then isOrgCheck 0. Only when none of these
                    // match does the request go out, so a user with isCheck 0 is stopped there
                    // even if isOrgCheck is 0 as well.
                    if (AppUtils.getApp().getUserInfo().isCheck == 0) {
                        PasswordDialog passwordDialog = new PasswordDialog(activity);
                        // Only the status-0 dialog gets this callback. Its action leads to
                        // onPasswordEntered, which opens the personal info screen.
                        passwordDialog.setCallback(this);
                        passwordDialog.show(AppUtils.getApp().getUserInfo().isCheck, "个人资料审核未通过", "取消", "完善");

                    } else if (AppUtils.getApp().getUserInfo().isCheck == 2) {
                        PasswordDialog passwordDialog = new PasswordDialog(activity);
                        passwordDialog.show(AppUtils.getApp().getUserInfo().isCheck, "个人资料审核中", "", "");


                    } else if (AppUtils.getApp().getUserInfo().isOrgCheck == 2) {
                        PasswordDialog passwordDialog = new PasswordDialog(activity);
                        passwordDialog.show(AppUtils.getApp().getUserInfo().isOrgCheck, "资料审核中", "", "");


                    } else if (AppUtils.getApp().getUserInfo().isOrgCheck == 0) {
                        openActivity(ProjectNoPassActivity.class);

                    } else {

                        // Block repeated submits until the timer task runs
                        if (!submitting) {
                            submitting = true;
                            AppUtils.showLoading(activity, 5000);
                            submitLoanWork(everyDay, idcard);
                            // One Timer is created lazily and reused for every later submit.
                            if (submitTimer == null) {
                                submitTimer = new Timer();
                            }
                            submitTimer.schedule(new ApplyLifeFeeResetTask(this), 5000);
                        } else {
                            showToastText("请稍后······");
                        }
                    }

                }
                break;
        }
    }

    boolean submitting = false;
    private Timer submitTimer;

    /**
     * Cancelling the timer keeps a pending reset task from running after the activity is gone, and
     * the loading indicator is hidden in case a request is still running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitTimer != null) {
            submitTimer.cancel();
            submitTimer = null;
        }
        AppUtils.hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch uses empty dates, not the range chosen in the pickers.
        if (needRefresh) {
            loadLoanList("", "");
        }
    }
}
