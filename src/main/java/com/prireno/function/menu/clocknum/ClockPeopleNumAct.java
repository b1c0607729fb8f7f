/*
 * Lists the project's worker sign-in records for one chosen date, optionally filtered by a search
 * keyword and, for FOREMAN users, by work type. Tapping the year, month, day or sort label sets
 * one choosing flag and opens a popup list. onOtherItemSelected then reads the picked position
 * against the list that flag names and updates curYear, curMonth, curDay or userType. onInitData
 * sets the load flags and onResume acts on them, posting the work-type and sign-list requests
 * whose responses go to the two callbacks built with this activity. The search button reposts the
 * sign list with the typed keyword.
 */
package com.prireno.function.menu.clocknum;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.adapter.ExpandableGroupAdapter;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.MyExpandListView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ClockPeopleNumAct extends KActivity implements View.OnClickListener {
    /**
     * The adapter is built on this same list instance, so it must be changed in place rather than
     * reassigned.
     */
    public List groupList = new ArrayList();
    TextView sortText;
    TextView numText;
    ExpandableGroupAdapter adapter;
    MyExpandListView listView;
    /**
     * onClick clears all four flags through resetChoosers before setting the one for the tapped
     * label, so at most one is true when a popup item is picked.
     */
    private boolean choosingYear;
    private boolean choosingWorkType;
    private boolean choosingMonth;
    private boolean choosingDay;
    private Button searchButton;
    private EditText searchEdit;
    /**
     * Starts empty and becomes the value of the last picked work type; it is sent as the usertype
     * parameter.
     */
    private String userType = "";
    private List years = new ArrayList();
    private List months = new ArrayList();
    private List days = new ArrayList();
    /**
     * Labels shown in the work-type popup; the picked position is used to index workTypeItems, so
     * the two lists must stay in the same order.
     */
    List workTypes = new ArrayList();
    List workTypeItems = new ArrayList();
    /**
     * curMonth is 1-based, and all three hold the date sent as beginsigntime.
     */
    private int curYear;
    private int curMonth;
    private int curDay;
    private TextView yearText;
    private TextView monthText;
    private TextView dayText;
    /**
     * Both are read in onResume, so while set, every return to this screen repeats the loads.
     */
    boolean needLoadSignList = false;
    boolean needLoadWorkTypes = false;

    private void loadSignList(String keyword) {
        ApiRequestParams apiRequestParams = new ApiRequestParams();
        apiRequestParams.addParam("proid", AppUtils.getApp().getProjectId().toString());
        // Parts are joined without zero padding, so year 2024, month 5 and day 7 give "2024-5-7".
        apiRequestParams.addParam("beginsigntime", new StringBuilder(String.valueOf(this.curYear)).append("-").append(this.curMonth).append("-").append(this.curDay).toString());
        apiRequestParams.addParam("usertype", this.userType);
        apiRequestParams.addParam("condition", keyword);
        HttpHelper.post("front/superworker/SwSigninAPI/getWokerSignList.do", new ClockPeopleNumListCallback(this, this), apiRequestParams);
    }

    /**
     * Builds the year list from the current year back over 30 entries, so 2024 yields "2024年" down
     * to "1995年". It also fills the month list from resources and shows today's date in the three
     * labels.
     */
    private void initDates() {
        String date = DateUtils.formatNow("yyyy");
        this.curYear = Integer.parseInt(date);
        for (int i = this.curYear; i > this.curYear - 30; i--) {
            this.years.add(new StringBuilder(String.valueOf(i)).append("年").toString());
        }
        String date2 = DateUtils.formatNow("MM");
        this.curMonth = Integer.parseInt(date2);
        // Each month entry must begin with a two-digit month, because onOtherItemSelected parses
        // its first two characters.
        for (String str : this.resources.getStringArray(R.array.month_arrays)) {
            this.months.add(str);
        }
        String date3 = DateUtils.formatNow("dd");
        this.curDay = Integer.parseInt(date3);
        // The labels use the formatted strings, so month and day keep their leading zero, for
        // example "05月".
        this.yearText.setText(new StringBuilder(String.valueOf(date)).append("年").toString());
        this.monthText.setText(new StringBuilder(String.valueOf(date2)).append("月").toString());
        this.dayText.setText(new StringBuilder(String.valueOf(date3)).append("日").toString());
    }

    private void resetChoosers() {
        this.choosingYear = false;
        this.choosingMonth = false;
        this.choosingDay = false;
        this.choosingWorkType = false;
    }

    private void loadWorkTypes() {
        // The request asks the data dictionary for group "typeofwork"; ClockWorkTypeCallback
        // receives the response.
        HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do", new ClockWorkTypeCallback(this, this), "groupCode", "typeofwork");
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_gagmanage;
    }

    @Override
    protected void onInitData(Bundle bundle)
    {
        // Makes the first onResume after creation fetch the sign list with an empty keyword.
        this.needLoadSignList = true;
        SWTitleBar sWTitleBar = (SWTitleBar) findView(R.id.common_header);
        sWTitleBar.setCenterTitle(this.resources.getString(R.string.workday_title));
        sWTitleBar.setTrailingIcon(R.drawable.titlebar_menu);
        sWTitleBar.setBackListener(new ClockPeopleNumFinisher(this));
        sWTitleBar.setRightListener(new ClockPeopleNumJumpListener(this));
        this.yearText = (TextView) findView(R.id.listview_choose_year);
        this.monthText = (TextView) findView(R.id.listview_choose_month);
        this.dayText = (TextView) findView(R.id.listview_choose_day);
        this.sortText = (TextView) findView(R.id.activity_gagmanag_sort);
        this.numText = (TextView) findView(R.id.tv_num);
        this.searchButton = (Button) findView(R.id.btn_search);
        this.searchEdit = (EditText) findView(R.id.edt_search);
        this.listView = (MyExpandListView) findView(R.id.gag_listview);
        this.adapter = new ExpandableGroupAdapter(this, this.groupList);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnGroupClickListener(new ClockPeopleNumGroupClickListener(this));
        // setVisibility(View.GONE) is View.GONE. Only FOREMAN sees the work type chooser and loads work
        // types; the menu icon shows for FOREMAN and SUBCONTRACTCOM.
        if (!AppUtils.getApp().getUserType().equals("FOREMAN")) {
            findViewById(R.id.choose_type_layout).setVisibility(View.GONE);
            if (!AppUtils.getApp().getUserType().equals("SUBCONTRACTCOM")) {
                sWTitleBar.setTrailingIconVisibility(8);
            }
        } else {
            this.needLoadWorkTypes = true;
        }
        // Must run after the three date TextViews are found, because it writes their text.
        initDates();
    }

    @Override
    protected void onViewReady() {
        this.yearText.setOnClickListener(this);
        this.monthText.setOnClickListener(this);
        this.dayText.setOnClickListener(this);
        this.sortText.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
    }

    @Override
    protected void onOtherItemSelected(int position) {
        if (this.choosingWorkType) {
            this.userType = ((OptionItem) this.workTypeItems.get(position)).value;
            LogUtils.log("valueCode=====" + this.userType);
        }
        if (this.choosingYear) {
            // Takes the first four characters, so "2019年" gives 2019.
            this.curYear = Integer.parseInt(((String) this.years.get(position)).substring(0, 4));
            LogUtils.log("date", "curYear=" + this.curYear);
        }
        if (this.choosingMonth) {
            this.curMonth = Integer.parseInt(((String) this.months.get(position)).substring(0, 2));
            LogUtils.log("date", "curMonth=" + this.curMonth);
            // Clamps the day when the new month is shorter. With curDay 31, picking month 2 in a
            // non-leap year sets curDay to 28 and the label to "28日".
            int monthDays = CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(this.curYear), this.curMonth);
            if (this.curDay > monthDays) {
                this.curDay = monthDays;
                this.dayText.setText((this.curDay < 10 ? "0" + this.curDay : "" + this.curDay) + "日");
            }
        }
        if (this.choosingDay) {
            // Entries built by fillDayList are parsed by their first two characters, so they must
            // start with a two-digit day.
            this.curDay = Integer.parseInt(((String) this.days.get(position)).substring(0, 2));
            LogUtils.log("date", "curDay=" + this.curDay);
        }
    }

    @Override
    public void onClick(View view) {
        // Clears any flag left from an earlier popup so that a later pick is not applied to the
        // wrong field.
        resetChoosers();
        switch (view.getId()) {
            case R.id.listview_choose_year:
                this.choosingYear = true;
                showPopupList(this.yearText, Gravity.BOTTOM, this.yearText, this.years, "chooseType");
                return;
            case R.id.listview_choose_month:
                this.choosingMonth = true;
                showPopupList(this.monthText, Gravity.BOTTOM, this.monthText, this.months, "chooseType");
                return;
            case R.id.listview_choose_day:
                this.choosingDay = true;
                // The day list is rebuilt for the current year and month each time, so its length
                // follows the chosen month.
                this.days.clear();
                AppUtils.getApp().fillDayList(this, this.days, this.curYear, this.curMonth);
                showPopupList(this.dayText, Gravity.BOTTOM, this.dayText, this.days, "chooseType");
                return;
            case R.id.activity_gagmanag_sort:
                this.choosingWorkType = true;
                // Work types are fetched when none are cached; otherwise the cached labels are
                // shown directly.
                if (this.workTypes == null || this.workTypes.size() <= 0) {
                    loadWorkTypes();
                } else {
                    showPopupList(this.sortText, Gravity.BOTTOM, this.sortText, this.workTypes, "");
                }
                return;
            case R.id.btn_search:
                // The trimmed keyword may be empty, which sends an empty condition parameter.
                loadSignList(this.searchEdit.getText().toString().trim());
                return;
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.needLoadWorkTypes) {
            loadWorkTypes();
        }
        if (this.needLoadSignList) {
            loadSignList("");
        }
    }
}
