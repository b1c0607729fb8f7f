/*
 * Attendance calendar screen that shows a month grid through CalendarAdapter and fetches the
 * user's sign-in records for the shown month. The user changes months with a horizontal fling or
 * by picking a year or month from popup lists. Navigation state is kept in static fields, with
 * monthOffset counted from currentYear and currentMonth. Every change goes through
 * refreshCalendar, which updates the adapter, the header and the picker labels, then requests
 * records. onInitData sets refreshOnResume so the next onResume loads records, and loadSignList
 * clears it again.
 */
package com.prireno.function.menu.checkin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.function.menu.checkin.adapter.CalendarAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 考勤界面 */
@SuppressWarnings("deprecation")
public class CheckInAct extends KActivity implements GestureDetector.OnGestureListener, View.OnClickListener, OnFinishListener
{
    /**
     * Static, so it outlives this instance; it is public, so code outside this class can also
     * request a reload on the next onResume.
     */
    public static boolean refreshOnResume = false;

    /** 选择年 */
    public static boolean pickingYear = false;

    /** 选择月 */
    public static boolean pickingMonth = false;

    /** 月偏移 */
    static int monthOffset = 0;

    /** 周偏移 */
    static int weekOffset = 0;

    public static int selectedIndex = -1;

    private ImageView prevMonthButton;

    private ImageView nextMonthButton;

    LinearLayout headerLayout;

    /** 当前年月 */
    private TextView dateHeader;

    /** 我的签到时间 */
    TextView summaryLabel;

    /** 总签到时间 */
    TextView totalLabel;

    /** 年信息 */
    private TextView yearPicker;

    /** 月信息 */
    private TextView monthPicker;

    /** 考勤状态 */
    TextView statusLabel;

    /** 手势 */
    GestureDetector gestureDetector = null;

    /** 日历适配器 */
    CalendarAdapter calendarAdapter = null;

    /** 日历 */
    private GridView calendarGrid = null;

    /** 年 */
    int currentYear = 0;

    /** 月 */
    int currentMonth = 0;

    /** 日 */
    int currentDay = 0;

    /** 当天日期（yyyy-MM-dd） */
    private String todayDate = "";

    /** 签到日期信息 */
    List signEvents = new ArrayList();

    /** 所有有关年的信息 */
    private List yearOptions = new ArrayList();

    /** 所有有关月的信息 */
    private List monthOptions = new ArrayList();

    Integer pageIndex = 0;

    /*****************************************************************************
     * 私有方法
     *****************************************************************************/
    private void loadSignList(String date)
    {
        // The date is a year and a zero-padded month joined by '-' at both callers;
        // CheckInListCallback handles the reply.
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("proid", AppUtils.getApp().getProjectId().toString());
        params.addParam("beginsigntime", date);
        HttpHelper.post("front/superworker/SwSigninAPI/getMySignList.do", new CheckInListCallback(this, this), params);

        refreshOnResume = false;
    }

    private void initCalendar()
    {
        // Today is formatted as yyyy-MM-dd and split on '-', so parseInt drops leading zeros; for
        // example "07" becomes 7.
        Date date = new Date(System.currentTimeMillis());
        todayDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
        currentYear = Integer.parseInt(todayDate.split("-")[0]);
        currentMonth = Integer.parseInt(todayDate.split("-")[1]);
        currentDay = Integer.parseInt(todayDate.split("-")[2]);

        // This constructor is deprecated, which the class-level suppression covers; the activity
        // itself is the gesture listener.
        gestureDetector = new GestureDetector(this);

        // signEvents is the same list instance handed to the adapter here and on every update in
        // refreshCalendar.
        calendarAdapter = new CalendarAdapter(this, getResources(), monthOffset, weekOffset, currentYear, currentMonth, currentDay, signEvents);
        calendarGrid.setAdapter(calendarAdapter);

        showYearMonth(dateHeader);
        // getShowMonth returns a string; values below 10 get a leading zero, so "3" becomes "03"
        // in the picker label.
        String date2 = Integer.parseInt(calendarAdapter.getShowMonth()) < 10 ? "0" + calendarAdapter.getShowMonth() : calendarAdapter.getShowMonth();
        yearPicker.setText(calendarAdapter.getShowYear() + "年");
        monthPicker.setText(date2 + "月");

        // Twenty entries, newest first: currentYear down to currentYear - 19.
        for (int i = currentYear; i > currentYear - 20; --i)
        {
            yearOptions.add(i + "年");
        }

        // Entries come straight from the sw_month array; onOtherItemSelected parses their first
        // two characters as the month.
        String[] months = resources.getStringArray(R.array.sw_month);
        for (String month : months)
        {
            monthOptions.add(month);
        }
    }

    private void resetPickerFlags()
    {
        // Lets onOtherItemSelected react only to the popup opened most recently.
        pickingYear = false;
        pickingMonth = false;
    }

    /*****************************************************************************
     * 父类方法
     *****************************************************************************/
    @Override
    protected int getLayoutId()
    {
        return R.layout.sw_menu_checkin_act;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState)
    {
        AppUtils.showLoading(activity, 1000);

        // Offsets are static and may keep values from an earlier visit, so they are zeroed before
        // the adapter is built.
        refreshOnResume = true;
        monthOffset = weekOffset = 0;

        SWTitleBar titleBar = (SWTitleBar)findView(R.id.titlebar);
        titleBar.setCenterTitle(resources.getString(R.string.sw_menu_checkin_title));
        titleBar.setTrailingIconVisibility(View.GONE);

        headerLayout = (LinearLayout)findView(R.id.layTitle);
        statusLabel = (TextView)findView(R.id.tvkqStatus);
        summaryLabel = (TextView)findView(R.id.tvMySignTime);
        totalLabel = (TextView)findView(R.id.tvTotalSignTime);
        yearPicker = (TextView)findView(R.id.tvyear);
        monthPicker = (TextView)findView(R.id.tvmouth);
        prevMonthButton = (ImageView)findView(R.id.prevMonth);
        nextMonthButton = (ImageView)findView(R.id.nextMonth);

        prevMonthButton.setOnClickListener(new PrevPageClickListener(this));
        nextMonthButton.setOnClickListener(new NextPageClickListener(this));
        dateHeader = (TextView)findViewById(R.id.currentMonth);
        calendarGrid = (GridView)findViewById(R.id.calendar);
        // Grid touches go to GestureTouchListener rather than to the activity's onTouchEvent.
        calendarGrid.setOnTouchListener(new GestureTouchListener(this));

        initCalendar();
    }

    public void showYearMonth(TextView txtDate)
    {
        StringBuffer textDate = new StringBuffer();
        // The month is not zero-padded here, unlike the picker label, and a tab follows the text.
        textDate.append(calendarAdapter.getShowYear()).append("年").append(calendarAdapter.getShowMonth()).append("月").append("\t");
        txtDate.setText(textDate);
    }

    @Override
    protected void onViewReady()
    {
        yearPicker.setOnClickListener(this);
        monthPicker.setOnClickListener(this);
    }

    @Override
    public void onFinished()
    {
        finish();
    }

    @Override
    protected void onOtherItemSelected(int position)
    {
        // position indexes whichever list the open popup showed; onClick sets at most one flag, so
        // only one branch runs.
        if (pickingYear)
        {
            String year = (String)yearOptions.get(position);
            if (!TextUtils.isEmpty((String)yearOptions.get(position)))
            {
                // The first four characters of an entry such as currentYear + "年" are the year
                // digits.
                currentYear = Integer.parseInt(year.substring(0, 4));

                // The picked value becomes the new base that monthOffset counts from, so both
                // offsets restart at zero.
                monthOffset = 0;
                weekOffset = 0;

                refreshCalendar(monthOffset);
            }
        }

        if (pickingMonth)
        {
            String month = (String)monthOptions.get(position);
            if (TextUtils.isEmpty(month))
                return;

            // Each month entry must begin with two digits; parseInt("03") gives 3.
            currentMonth = Integer.parseInt(month.substring(0, 2));

            monthOffset = 0;
            weekOffset = 0;

            refreshCalendar(monthOffset);
        }
    }

    public void refreshCalendar(int monthC)
    {
        AppUtils.showLoading(activity, 3000);
        if (calendarAdapter == null)
        {
            calendarAdapter = new CalendarAdapter(this, getResources(), monthC, weekOffset, currentYear, currentMonth, currentDay, signEvents);

            calendarGrid.setAdapter(calendarAdapter);
        }
        else
        {
            // monthC is the offset from currentYear and currentMonth; the shown year and month are
            // read back from the adapter below rather than computed here.
            calendarAdapter.update(monthC, weekOffset, currentYear, currentMonth, currentDay, signEvents);
        }

        // This padded month also forms the request date, so a shown third month is requested as
        // year-03.
        String month = Integer.parseInt(calendarAdapter.getShowMonth()) < 10 ? "0" + calendarAdapter.getShowMonth() : calendarAdapter.getShowMonth();

        // 设置并显示当前日期
        showYearMonth(dateHeader);
        yearPicker.setText(calendarAdapter.getShowYear() + "年");
        monthPicker.setText(month + "月");

        // 刷新签到数据
        loadSignList(calendarAdapter.getShowYear() + "-" + month);
    }

    @Override
    public void onClick(View view)
    {
        // Both flags are cleared first so a selection cannot be applied to the list of a popup
        // opened earlier.
        resetPickerFlags();

        switch (view.getId())
        {
        case R.id.tvyear:
            pickingYear = true;
            showPopupList(yearPicker, Gravity.BOTTOM, yearPicker, yearOptions, "chooseType");
            break;
        case R.id.tvmouth:
            pickingMonth = true;
            showPopupList(monthPicker, Gravity.BOTTOM, monthPicker, monthOptions, "chooseType");
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /*****************************************************************************
     * 手势等事件
     *****************************************************************************/
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches that no child view consumes reach the same detector, so flings there also change
        // months.
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
        
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        boolean result = false;
        // The start x minus the end x must exceed 250 pixels. For example, a fling from x 600 to x
        // 300 gives 300, so the calendar moves to the next month; a rightward fling of the same
        // size moves back one month.
        if (e1.getX() - e2.getX() > 250)
        {
            monthOffset++;
            refreshCalendar(monthOffset);
            result = true;
        }
        // 大滑动
        else if (e1.getX() - e2.getX() < -250)
        {
            monthOffset--;
            refreshCalendar(monthOffset);
            result = true;
        }
        // Flings of 250 pixels or less in either direction change nothing and return false.
        return result;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        return false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        if (refreshOnResume)
        {
            String date = "";
            // Built from currentYear and currentMonth only, without monthOffset, and zero-padded
            // so 3 becomes "03".
            date = new StringBuilder().append(currentYear).append("-").append((currentMonth < 10 ? "0" + currentMonth : currentMonth)).toString();
            loadSignList(date);
        }
    }
}
