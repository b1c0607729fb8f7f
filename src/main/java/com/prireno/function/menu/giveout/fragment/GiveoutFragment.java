/*
 * Lists the loans of a chosen year and month for the current project. The user can pick the year
 * and month from a dropdown, filter by search text, select all or none, and submit the selected
 * loan ids in one request. onCreateView keeps a single root view, and onActivityCreated binds
 * views, the adapter and listeners. onResume fetches the balance and the list while
 * needsAccountLoad and needsListLoad stay true, and the callbacks clear those flags. The items
 * list is shared with LoanListCallback, SearchTextWatcher and the adapter. Submission goes through
 * showDialog and this closeDialog override, guarded by submitting, which CooldownTask resets.
 */
package com.prireno.function.menu.giveout.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quasavex.frame.BaseFragment;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.ProjectLoan;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.DisplayUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.MyListView;
import com.prireno.common.view.adapter.TextAdapter;
import com.prireno.function.menu.giveout.GiveOutRecordAct;
import com.prireno.function.menu.giveout.adapter.LifemoneyAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class GiveoutFragment extends BaseFragment implements View.OnClickListener {
    protected PopupWindow dropdownPopup;
    /**
     * yearMode and monthMode say which dropdown is open, so onPickerSelected knows whether a
     * picked index is a year or a month.
     */
    public boolean yearMode;
    public boolean monthMode;
    /**
     * Flips on each tap of the select-all button and decides that button's label.
     */
    private boolean allSelected;

    /**
     * 当前年份
     */
    private int year;
    /**
     * 当前月份
     */
    private int month;
    private View rootView;
    private TextView yearText;
    private TextView monthText;
    private View popupContent;
    private TextAdapter popupAdapter;
    private ListView popupList;
    private MyListView listView;
    public TextView recordLink;
    public TextView balanceText;
    EditText searchInput;
    private Button selectAllButton;
    private Button submitButton;
    ScrollView scrollView;
    /**
     * Filled once in initDateSelectors: thirty year labels newest first, and the month labels from
     * the arrMonth resource.
     */
    private List yearOptions = new ArrayList();
    private List monthOptions = new ArrayList();
    LifemoneyAdapter listAdapter;
    /**
     * The full loaded loan list. LoanListCallback replaces its contents, while SearchTextWatcher
     * only shows filtered copies of it.
     */
    List items = new ArrayList();
    /**
     * Comma-separated loan ids, built when submit is tapped and sent from closeDialog.
     */
    private String selectedIds = "";
    /**
     * Stays true from a submission until CooldownTask clears it, so a repeat confirm within five
     * seconds only shows a toast.
     */
    boolean submitting = false;
    boolean needsAccountLoad;
    boolean needsListLoad;

    /**
     * Builds the popup on first use and afterwards swaps the adapter's items to the given list. It
     * is half the screen wide, -2 sets wrap-content height, and it is centred under the anchor
     * view.
     */
    private void showDropdown(final View view, final TextView target, final List list) {
        if (this.dropdownPopup == null) {
            this.popupContent = ((LayoutInflater) this.activity.getSystemService
                    ("layout_inflater")).inflate(R.layout.popupwindow_text_list, null);
            this.popupList = (ListView) this.popupContent.findViewById(R.id.lvPopupList);
            this.popupAdapter = new TextAdapter(this.activity, list);
            this.popupList.setAdapter(this.popupAdapter);
            this.dropdownPopup = new PopupWindow(this.popupContent, DisplayUtils.getScreenWidth(this
                    .activity) / 2, -2, true);
        } else {
            this.popupAdapter.setItems(list);

        }
        this.dropdownPopup.setFocusable(true);
        this.dropdownPopup.setOutsideTouchable(true);
        // A background drawable is set so that outside touches can dismiss the popup.
        this.dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
        // The x offset centres the popup under the anchor. Example: a 1080-pixel screen gives a
        // 540 popup, and a 200-wide anchor gives -270 + 100 = -170.
        this.dropdownPopup.showAsDropDown(view, (-this.dropdownPopup.getWidth() / 2) + (view.getWidth() / 2),
                2);
        // The listener is replaced on every call, so a pick writes into the current target using
        // the current list.
        this.popupList.setOnItemClickListener(new PopupItemClickListener(this, list, target));
    }

    private void loadLoanList(String str) {
        ApiRequestParams apiRequestParams = new ApiRequestParams();
        apiRequestParams.addParam("userid", AppUtils.getApp().getMemberId());
        apiRequestParams.addParam("proid", AppUtils.getApp().getProjectId());
        // The month is zero-padded: 3 becomes "03" and 11 stays "11", joined to the year by a
        // hyphen.
        apiRequestParams.addParam("date", new StringBuilder(String.valueOf(this.year)).append
                ("-").append(this.month < 10 ? "0" + this.month : Integer.valueOf(this.month)).toString());
        // The search text is sent as the company-name filter; it is empty on the first load.
        apiRequestParams.addParam("companyname", str);
        HttpHelper.post("front/superworker/SwLoanInfoAPI/searchSerAlimonyLoanList.do", new LoanListCallback
                (this, this.activity), apiRequestParams);
    }

    private void submitLoans(String str) {
        ApiRequestParams apiRequestParams = new ApiRequestParams();
        apiRequestParams.addParam("proid", AppUtils.getApp().getProjectId());
        // The ids must be the comma-separated string built in onClick.
        apiRequestParams.addParam("loanids", str);
        HttpHelper.post("front/superworker/SwLoanInfoAPI/grantAlimonyLoanManySubmit.do", new
                GrantCallback(this, this.activity), apiRequestParams);
    }

    private void initDateSelectors() {
        String yearStr = DateUtils.formatNow("yyyy");
        this.year = Integer.parseInt(yearStr);
        // Thirty entries, from the current year down to 29 years before it, each with the 年
        // suffix.
        for (int y = this.year; y > this.year - 30; y--) {
            this.yearOptions.add(new StringBuilder(String.valueOf(y)).append("年").toString());
        }
        String monthStr = DateUtils.formatNow("MM");
        // The month comes from "MM", so "03" parses to 3, while the label keeps the padded text.
        this.month = Integer.parseInt(monthStr);
        for (String monthName : this.resources.getStringArray(R.array.arrMonth)) {
            this.monthOptions.add(monthName);
        }
        this.yearText.setText(new StringBuilder(String.valueOf(yearStr)).append("年").toString());
        this.monthText.setText(new StringBuilder(String.valueOf(monthStr)).append("月").toString());
        if (this.allSelected) {
            this.selectAllButton.setText("取消");
        }
    }

    private void bindListeners() {
        this.listView.setOnItemClickListener(new ForemanItemClickListener(this));
        this.recordLink.setOnClickListener(this);
        this.yearText.setOnClickListener(this);
        this.monthText.setOnClickListener(this);
        this.selectAllButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
    }

    private void resetPickers() {
        this.yearMode = false;
        this.monthMode = false;
    }

    /**
     * Each call submits selectedIds, unless a submission made in the last five seconds is still
     * cooling down.
     */
    @Override
    protected void closeDialog() {
        super.closeDialog();
        if (this.submitting) {
            showToast("请稍后······");
            return;
        }
        this.submitting = true;
        // The loading indicator and the cooldown below both use 5000 ms.
        AppUtils.showLoading(this.activity, 5000);
        submitLoans(this.selectedIds);
        // The Timer is created on first submission and reused; onDestroy cancels it.
        if (this.cooldownTimer == null) {
            this.cooldownTimer = new Timer();
        }
        // submitting is cleared after five seconds, whether or not the request has returned.
        this.cooldownTimer.schedule(new CooldownTask(this), 5000);
    }

    private Timer cooldownTimer;

    /**
     * Because resetPickers runs before either dropdown opens, only the mode of the last opened
     * dropdown is true.
     */
    protected void onPickerSelected(int i) {
        String keyword = this.searchInput.getText().toString().trim();
        if (this.yearMode) {
            // Parses the first four characters of a year label as the year.
            this.year = Integer.parseInt(((String) this.yearOptions.get(i)).substring(0, 4));
            LogUtils.debug("date", "curYear=" + this.year);
        }
        if (this.monthMode) {
            // Parses the first two characters, so each arrMonth entry must begin with two digits.
            this.month = Integer.parseInt(((String) this.monthOptions.get(i)).substring(0, 2));
            LogUtils.debug("date", "curMonth=" + this.month);
        }
        // Reloads using the current search text as the company filter.
        loadLoanList(keyword);
    }

    public void loadAccountInfo() {
        HttpHelper.post("front/superworker/SwMembersAPI/searchAccInfo.do", new AccountInfoCallback(this,
                this.activity), null);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Both flags start true so the first onResume makes both requests.
        this.needsListLoad = true;
        this.needsAccountLoad = true;
        this.scrollView = (ScrollView) findView(this.rootView, R.id.sv_lifemoney);
        this.yearText = (TextView) findView(this.rootView, R.id.tv_time_year);
        this.monthText = (TextView) findView(this.rootView, R.id.tv_time_month);
        this.recordLink = (TextView) findView(this.rootView, R.id.tv_record);
        this.balanceText = (TextView) findView(this.rootView, R.id.tv_praise_balance);
        this.searchInput = (EditText) findView(this.rootView, R.id.et_enter_name);
        this.selectAllButton = (Button) findView(this.rootView, R.id.btn_enter_name);
        this.submitButton = (Button) findView(this.rootView, R.id.btn_submit);
        this.listView = (MyListView) findView(this.rootView, R.id.lv_list);
        // Shows the cached balance with the 元 suffix until AccountInfoCallback replaces it; that
        // callback sets the balance without the suffix.
        this.balanceText.setText(AppUtils.getApp().getUserInfo().withdrawMoney + "元");
        this.listAdapter = new LifemoneyAdapter(this.activity, this.items);
        this.listView.setAdapter(this.listAdapter);
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // Must run after the lookups above, since it writes into yearText, monthText and
        // selectAllButton.
        initDateSelectors();
        bindListeners();
    }

    @Override
    public void onClick(View view) {
        // Holds the new allSelected value and stays false unless select-all was off.
        boolean z = false;
        int id = view.getId();
        // Clearing both modes first means opening either dropdown cancels the other's mode.
        if (id == R.id.tv_time_year || id == R.id.tv_time_month) {
            resetPickers();
        }
        switch (id) {
            case R.id.btn_enter_name:
                // Sets every loan's hasHid to the opposite of the current allSelected, then flips
                // allSelected.
                for (int i = 0; i < this.items.size(); i++) {
                    ((ProjectLoan) this.items.get(i)).hasHid = !this.allSelected;
                }
                if (!this.allSelected) {
                    z = true;
                }
                this.allSelected = z;
                if (this.allSelected) {
                    this.selectAllButton.setText("取消");
                } else {
                    this.selectAllButton.setText("全选");
                }
                this.listAdapter.setItems(this.items);
                return;
            case R.id.btn_submit:
                this.selectedIds = "";
                double d = 0.0d;
                StringBuffer stringBuffer = new StringBuffer();
                // Totals loanMoney of flagged loans; a value that is not numeric throws
                // NumberFormatException.
                for (ProjectLoan loan : (List<ProjectLoan>) this.items) {
                    if (loan.hasHid) {
                        stringBuffer.append(loan.id).append(",");
                        d += Double.parseDouble(loan.loanMoney);
                    }
                }
                this.selectedIds = stringBuffer.toString().trim();
                if (TextUtils.isEmpty(this.selectedIds)) {
                    this.selectedIds = "";
                } else {
                    // Drops the trailing comma. Example: ids 5 and 9 give "5,9," and then "5,9".
                    this.selectedIds = this.selectedIds.substring(0, stringBuffer.toString().length() - 1);
                }
                if (TextUtils.isEmpty(this.selectedIds)) {
                    showToast("未选中任何信息");
                    return;
                } else {
                    // Only shows the total; the request is sent later, from closeDialog.
                    showDialog("合计发放金额:" + AppUtils.formatMoney(d) + "元", "取消", "提交");
                    return;
                }
            case R.id.tv_time_month:
                this.monthMode = true;
                showDropdown(this.monthText, this.monthText, this.monthOptions);
                return;
            case R.id.tv_time_year:
                this.yearMode = true;
                showDropdown(this.yearText, this.yearText, this.yearOptions);
                return;
            case R.id.tv_record:
                navigateTo(GiveOutRecordAct.class);
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is inflated once and reused when the view is recreated.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.frag_giveout_1, viewGroup, false);
        }
        ViewGroup viewGroup2 = (ViewGroup) this.rootView.getParent();
        // The reused root is removed from any old parent first, since a view can have only one
        // parent.
        if (viewGroup2 != null) {
            viewGroup2.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.hideLoading();
        // Cancelling the timer keeps CooldownTask from running after the fragment is destroyed.
        if (this.cooldownTimer != null) {
            this.cooldownTimer.cancel();
            this.cooldownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.needsAccountLoad) {
            loadAccountInfo();
        }
        if (this.needsListLoad) {
            // Reloads with an empty company filter, whatever text the search box holds.
            loadLoanList("");
        }
    }
}
