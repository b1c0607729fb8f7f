/*
 * Shows one worker's profile and a monthly attendance calendar, and lets the user edit the
 * worker's daily fee. onInitData binds the views, resets the static month offsets and builds the
 * CalendarAdapter from today's date. onResume fetches the profile through MemberInfoCallback,
 * which then requests the current month's sign list; SignListCallback fills signDates and the
 * count labels. Arrow taps, horizontal flings and the year and month popups all end in
 * refreshCalendar, which redraws the adapter and reloads the sign list for the shown month. The
 * fee dialog is built once in showEditDialog, and its helper listeners call back into
 * saveDailyFee.
 */
package com.prireno.function.menu.checkin;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.common.utils.DateUtils;
import com.prireno.common.utils.ImageUtils;
import com.prireno.function.menu.checkin.adapter.CalendarAdapter;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Worker attendance detail page.
 */
public class CheckInInfoAct extends KActivity implements View.OnClickListener, OnFinishListener, GestureDetector.OnGestureListener {

    /**
     * Static, shared with the month buttons and SignListCallback, and reset when the page opens.
     * It counts months from year_c/month_c, and 0 means the base month itself.
     */
    static int jumpMonth = 0;
    /**
     * Passed to the adapter next to jumpMonth; the shown code only ever sets it to 0.
     */
    static int jumpYear = 0;
    public static int selectedPosition = -1;

    /**
     * True from onInitData until MemberInfoCallback shows a profile, so onResume keeps refetching
     * the profile only until one load has succeeded.
     */
    public boolean needLoad;
    /**
     * Cleared by SignListCallback once a response with a list arrives; MemberInfoCallback requests
     * the sign list only while this is still true.
     */
    public boolean needSignLoad;
    public boolean yearItem;  // show year-selecting list when clicking the text view
    public boolean monthItem; // show month-selecting list when clicking the text view
    /**
     * Created in initCalendar with this activity as its listener. Both GridTouchListener and
     * onTouchEvent forward events to it, so onFling below sees swipes on and off the grid.
     */
    GestureDetector gestureDetector = null;
    /**
     * Holds the calendar adapter. Its getShowYear and getShowMonth return strings that are parsed
     * here and in SignListCallback to build labels and request filters.
     */
    CalendarAdapter calV = null;
    private GridView gridView = null;
    private ImageView image_headPortrait;
    private ImageView image_star1;
    private ImageView image_star2;
    private ImageView image_star3;
    private ImageView image_star4;
    private ImageView image_star5;
    private ImageView image_cellphone;
    private TextView name;
    private TextView what;
    private TextView cellphone;
    private TextView sex;
    private TextView agenumber;
    private View dialog2;
    TextView dailyfee;
    private TextView text_idCard;
    private Integer memberId;
    private TextView tv_date, tv_year, tv_month;
    private ImageView toleft, toright;
    private TextView titleText;
    private LinearLayout ll_dailyFee;
    private TextView dialog_details;
    /**
     * search_et, inputManager and inputDialog are package-private so the dialog listener classes
     * can reach them, and they stay null until showEditDialog first runs.
     */
    EditText search_et;
    InputMethodManager inputManager;
    Dialog inputDialog;
    private Button quit_layout;
    private Button again_check;
    /**
     * year_c, month_c and day_c form the base date the adapter offsets from. initCalendar sets
     * them to today, and the year and month popups overwrite year_c and month_c.
     */
    int year_c = 0;
    int month_c = 0;
    int day_c = 0;

    private String currentDate = "";

    /**
     * Sign dates as strings from DateUtils.extractDate, handed to the adapter and refilled in place
     * by the callbacks.
     */
    List signDates = new ArrayList();
    /**
     * Filled in initCalendar with 30 labels counting down from year_c, each ending in 年.
     */
    private List yearList = new ArrayList();
    /**
     * Filled from R.array.month_array; onOtherItemSelected parses the first two characters of the
     * chosen entry as the month number.
     */
    private List monthList = new ArrayList();

    /**
     * Total sign-ins from the last sign-list response that carried "total"; it starts at 0.
     */
    Integer signCount = 0;

    /**
     * Single shared profile object that MemberInfoCallback fills and showMemberInfo, saveDailyFee
     * and the phone button read.
     */
    WorkerInfo memberInfo = new WorkerInfo();

    /**
     * dateFilter is the shown year and two-digit month joined by "-", as built by refreshCalendar
     * and MemberInfoCallback. It is sent as beginsigntime, and SignListCallback replaces signDates
     * and the count labels with the result.
     */
    void loadSignList(String dateFilter) {
        AppUtils.showLoading(activity, 2000);

        // 签到列表(工人)
        ApiRequestParams requestParams = new ApiRequestParams();
        requestParams.addParam("userid", memberId);
        requestParams.addParam("proid", AppUtils.getApp().getProjectId().toString());
        requestParams.addParam("beginsigntime", dateFilter);

        HttpHelper.post("front/superworker/SwSigninAPI/getMySignList.do", new SignListCallback(this, this), requestParams);
    }

    TextView totalText;    // number of signed days
    TextView leftText;     // number of unsigned days
    TextView rateText;     // attendance rate

    /**
     * amount is the trimmed, non-empty text from the fee field. The request uses
     * memberInfo.userType, so it relies on the profile having loaded first.
     */
    void saveDailyFee(String amount) {
        // 设置项目员工日工资
        ApiRequestParams requestParams = new ApiRequestParams();
        requestParams.addParam("proid", AppUtils.getApp().getUserInfo().proId);
        requestParams.addParam("listuserid", memberId);
        requestParams.addParam("usertype", memberInfo.userType);
        requestParams.addParam("dailyfee", amount);

        // The callback keeps amount so it can show the new fee without fetching the profile again.
        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/editMemberDailyFee.do", new FeeEditCallback(this, this, amount), requestParams);
    }

    /**
     * Needs gridView, tv_date, tv_year and tv_month already bound, which onInitData does before
     * calling it.
     */
    private void initCalendar() {
        currentDate = DateUtils.formatNow("yyyy-MM-dd");

        // formatNow uses the "yyyy-MM-dd" pattern, so indexes 0, 1 and 2 of the split are the
        // year, month and day.
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);

        gestureDetector = new GestureDetector(this);

        // jumpMonth and jumpYear are 0 here after onInitData, so the first month shown is the
        // current one.
        calV = new CalendarAdapter(activity,
                getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, signDates);

        gridView.setAdapter(calV);

        showMonthHeader(tv_date);

        // Pads the shown month to two digits: "3" becomes "03" and "11" stays as it is.
        String monthStr = Integer.parseInt(calV.getShowMonth()) < 10 ? "0" + calV.getShowMonth() : calV.getShowMonth();
        tv_year.setText(calV.getShowYear() + "年");
        tv_month.setText(monthStr + "月");

        // Example: the loop runs from year_c down to year_c - 29, giving 30 entries, newest first.
        for (int i = year_c; i > year_c - 30; i--) {
            yearList.add(i + "年");
        }

        for (String aMonthArray : resources.getStringArray(R.array.month_array)) {
            monthList.add(aMonthArray);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_checkin_detail;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // With no "userid" extra, the page shows the app's own member id.
        memberId = getIntent().getIntExtra("userid", AppUtils.getApp().getMemberId());

        needLoad = true;
        needSignLoad = true;
        jumpMonth = jumpYear = 0;

        SWTitleBar mSWTitleBar = (SWTitleBar) findView(R.id.title);
        mSWTitleBar.setCenterTitle(resources.getString(R.string.title_worker_info));
        mSWTitleBar.setTrailingIconVisibility(View.GONE);

        image_headPortrait = (ImageView) findView(R.id.image_headPortrait);
        image_star1 = (ImageView) findView(R.id.image_star1);
        image_star2 = (ImageView) findView(R.id.image_star2);
        image_star3 = (ImageView) findView(R.id.image_star3);
        image_star4 = (ImageView) findView(R.id.image_star4);
        image_star5 = (ImageView) findView(R.id.image_star5);
        image_cellphone = (ImageView) findView(R.id.image_cellphone);
        name = (TextView) findView(R.id.name);
        what = (TextView) findView(R.id.what);
        cellphone = (TextView) findView(R.id.cellphone);
        sex = (TextView) findView(R.id.sex);
        agenumber = (TextView) findView(R.id.agenumber);
        text_idCard = (TextView) findView(R.id.text_idCard);
        rateText = (TextView) findView(R.id.text_rate);
        dailyfee = (TextView) findView(R.id.dailyfee);
        totalText = (TextView) findView(R.id.text_total);
        leftText = (TextView) findView(R.id.text_left);
        tv_year = (TextView) findView(R.id.tv_year);
        tv_month = (TextView) findView(R.id.tv_month);
        toleft = (ImageView) findView(R.id.toleft);
        toright = (ImageView) findView(R.id.toright);
        ll_dailyFee = (LinearLayout) findView(R.id.ll_dailyFee);

        // 上个月
        toleft.setOnClickListener(new PrevMonthClickListener(this));

        // 下个月
        toright.setOnClickListener(new NextMonthClickListener(this));

        tv_date = (TextView) findViewById(R.id.tv_date);
        gridView = (GridView) findViewById(R.id.gridView);
        gridView.setOnTouchListener(new GridTouchListener(this));

        // Runs last because it needs the grid and the month labels bound above.
        initCalendar();
    }

    /**
     * Writes the shown year and month unpadded, with a trailing tab, unlike the padded tv_month
     * label.
     */
    public void showMonthHeader(TextView textView) {
        StringBuffer sb = new StringBuffer();
        sb.append(calV.getShowYear()).append("年").append(calV.getShowMonth()).append("月").append("\t");
        textView.setText(sb);
    }

    /**
     * daily fee edit dialog
     *
     * @param title title
     * @param fee   text shown below the title
     */
    public void showEditDialog(String title, String fee) {
        // The dialog and its views are built once and reused on later calls; the null checks keep
        // repeated taps from inflating it again.
        if (this.layoutInflater == null)
            this.layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (this.inputManager == null)
            this.inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (this.inputDialog == null) {
            this.inputDialog = new Dialog(this, R.style.dialog);
            // Not cancelable, so only the quit and confirm buttons or the done key close it.
            this.inputDialog.setCancelable(false);
            this.dialog2 = layoutInflater.inflate(R.layout.dialog_editdaily, null);
            this.search_et = (EditText) this.dialog2.findViewById(R.id.search_et);
            this.titleText = (TextView) this.dialog2.findViewById(R.id.dialog_title);
            this.dialog_details = (TextView) this.dialog2.findViewById(R.id.dialog_details);
            this.quit_layout = (Button) this.dialog2.findViewById(R.id.quit_layout);
            this.again_check = (Button) this.dialog2.findViewById(R.id.again_check);
            this.inputDialog.setContentView(this.dialog2);
            // Added only when the dialog is built, because addTextChangedListener adds a watcher
            // each time it is called and repeated calls would run the check more than once.
            this.search_et.addTextChangedListener(new AmountTextWatcher(this));
        }

        // An empty title or fee keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(title)) this.titleText.setText(title);
        if (!TextUtils.isEmpty(fee)) this.dialog_details.setText(fee);

        // Limits the entry to 12 characters. These setters replace the previous filter and
        // listeners, so running them on every show is harmless.
        this.search_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        this.search_et.setOnEditorActionListener(new AmountEditorActionListener(this));
        this.quit_layout.setOnClickListener(new DismissDialogClickListener(this));
        this.again_check.setOnClickListener(new InputConfirmListener(this));
        this.inputDialog.setOnShowListener(new SoftInputShowListener(this));

        // Showing the dialog fires SoftInputShowListener, which raises the keyboard for search_et.
        this.inputDialog.show();
    }

    /**
     * Clears both picker flags so that only the one set by the current tap decides which list
     * onOtherItemSelected reads.
     */
    private void resetPickerFlags() {
        yearItem = false;
        monthItem = false;
    }

    @Override
    protected void onViewReady() {
        image_cellphone.setOnClickListener(this);
        tv_year.setOnClickListener(this);
        tv_month.setOnClickListener(this);
        ll_dailyFee.setOnClickListener(this);
    }

    @Override
    public void onFinished() {
        finish();
    }

    /**
     * position indexes whichever list the last popup showed, as set by yearItem or monthItem. A
     * pick resets the offsets so the chosen year or month becomes the base month shown, then
     * reloads through refreshCalendar.
     */
    @Override
    protected void onOtherItemSelected(int position) {
        if (yearItem) {
            String year = (String) yearList.get(position);

            if (!TextUtils.isEmpty((CharSequence) yearList.get(position))) {
                // Year labels are four digits followed by 年, so the first four characters are the
                // year.
                year_c = Integer.parseInt(year.substring(0, 4));
                jumpMonth = 0;
                jumpYear = 0;

                refreshCalendar(jumpMonth);
            }
        }

        if (monthItem) {
            String month = (String) monthList.get(position);

            if (!TextUtils.isEmpty(month)) {
                month_c = Integer.parseInt(month.substring(0, 2));
                jumpMonth = 0;
                jumpYear = 0;

                refreshCalendar(jumpMonth);
            }
        }
    }

    /**
     * The parameter shadows the static jumpMonth, and callers pass that field. The adapter is
     * updated with the current signDates, which still hold the previous month's dates until
     * SignListCallback replaces them after loadSignList.
     */
    public void refreshCalendar(int jumpMonth) {
        if (calV == null) {
            calV = new CalendarAdapter(this, getResources(), jumpMonth, jumpYear, year_c, month_c, day_c, signDates);
            gridView.setAdapter(calV);
        } else {
            calV.update(jumpMonth, jumpYear, year_c, month_c, day_c, signDates);
        }

        showMonthHeader(tv_date);
        String monthStr = Integer.parseInt(calV.getShowMonth()) < 10 ? "0" + calV.getShowMonth() : calV.getShowMonth();
        tv_year.setText(calV.getShowYear() + "年");
        tv_month.setText(monthStr + "月");

        // The filter uses the padded month, so a shown month of "7" requests the shown year
        // followed by "-07".
        loadSignList(calV.getShowYear() + "-" + monthStr);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Only taps on the two pickers reset the flags; the other views leave them as they are.
        if (viewId == R.id.tv_year || viewId == R.id.tv_month) {
            resetPickerFlags();
        }

        switch (viewId) {
            case R.id.tv_year:
                yearItem = true;
                showPopupList(tv_year, Gravity.BOTTOM, tv_year, yearList, "chooseType");
                return;

            case R.id.tv_month:
                monthItem = true;
                showPopupList(tv_month, Gravity.BOTTOM, tv_month, monthList, "chooseType");
                return;

            case R.id.image_cellphone:
                callPhone(memberInfo.cellphone);
                return;

            // Last case, so no return is needed after it.
            case R.id.ll_dailyFee:
                showEditDialog("生活费", "请输入修改金额:");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // The threshold is 250 pixels of horizontal travel. Example: start x 600 and end x 300
        // gives 300, above 250, so jumpMonth goes up one (next month). The opposite swipe gives
        // -300, so it goes down one.
        boolean result = false;
        if (e1.getX() - e2.getX() > 250) {
            jumpMonth++;
            refreshCalendar(jumpMonth);
            result = true;
        } else if (e1.getX() - e2.getX() < -250) {
            jumpMonth--;
            refreshCalendar(jumpMonth);
            result = true;
        }
        return result;
    }

    @Override
    public void onLongPress(MotionEvent arg0) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped once MemberInfoCallback has cleared needLoad, so returning to the page does not
        // refetch the profile.
        if (needLoad) {
            loadMemberInfo();
        }
    }

    /**
     * load worker info
     */
    private void loadMemberInfo() {
        // 工人信息(班组)
        ApiRequestParams requestParams = new ApiRequestParams();
        requestParams.addParam("userid", memberId);
        requestParams.addParam("proid", AppUtils.getApp().getProjectId().toString());

        HttpHelper.post("front/superworker/SwPorjectOrgInfoAPI/getMemberProInfo.do", new MemberInfoCallback(this, this), requestParams);
    }

    final void showMemberInfo() {
        // The server can send the literal text "null", which is treated like an empty value.
        if (!TextUtils.isEmpty(memberInfo.headPortrait) && !memberInfo.headPortrait.equals("null")) {
            HttpHelper.displayRoundImage(memberInfo.headPortrait, image_headPortrait);
        }

        updateStars();

        name.setText(memberInfo.realName);
        what.setText(TextUtils.isEmpty(memberInfo.typeOfWork) ? "无法获取" : memberInfo.typeOfWork);
        cellphone.setText(memberInfo.cellphone);
        sex.setText(memberInfo.sex == 0 ? "女" : "男");

        // Characters 6 to 9 of the ID number are read as the birth year and subtracted from
        // year_c. Example: a birth year 30 below year_c shows "30", while a result of zero or
        // less, or a parse failure, shows 无法获取. IDs of 9 characters or fewer leave the age text
        // unchanged.
        if (!TextUtils.isEmpty(memberInfo.idCardNumber) && memberInfo.idCardNumber.length() > 9) {
            try {
                Integer birthYear = Integer.parseInt(memberInfo.idCardNumber.substring(6, 10));
                agenumber.setText(year_c - birthYear > 0 ? year_c - birthYear + "" : "无法获取");
            } catch (Exception e) {
                agenumber.setText("无法获取");
            }
        }

        // A literal "null" in any letter case shows 无法获取 instead of the number.
        text_idCard.setText(memberInfo.idCardNumber.equalsIgnoreCase("null") ? "无法获取" : memberInfo.idCardNumber);
        // A missing fee shows "0".
        dailyfee.setText(memberInfo.dailyFee == null ? "0" : memberInfo.dailyFee);
    }

    private void updateStars() {
        int grade = 0;

        // Empty or literal "null" grades leave grade at 0, which takes the all-grey branch.
        if (!TextUtils.isEmpty(memberInfo.honestyGrade) && !memberInfo.honestyGrade.equals("null")) {
            grade = Integer.parseInt(memberInfo.honestyGrade);
        }

        // Each star is released before a new image is set, so every branch below starts from empty
        // views.
        ImageUtils.releaseImage(image_star1);
        ImageUtils.releaseImage(image_star2);
        ImageUtils.releaseImage(image_star3);
        ImageUtils.releaseImage(image_star4);
        ImageUtils.releaseImage(image_star5);

        // Grades 1 to 5 light that many stars yellow from the left and the rest grey; any other
        // value shows all grey.
        if (grade == 1) {
            image_star1.setImageResource(R.drawable.ic_star_yellow);
            image_star2.setImageResource(R.drawable.ic_star_grey);
            image_star3.setImageResource(R.drawable.ic_star_grey);
            image_star4.setImageResource(R.drawable.ic_star_grey);
            image_star5.setImageResource(R.drawable.ic_star_grey);
        } else if (grade == 2) {
            image_star1.setImageResource(R.drawable.ic_star_yellow);
            image_star2.setImageResource(R.drawable.ic_star_yellow);
            image_star3.setImageResource(R.drawable.ic_star_grey);
            image_star4.setImageResource(R.drawable.ic_star_grey);
            image_star5.setImageResource(R.drawable.ic_star_grey);
        } else if (grade == 3) {
            image_star1.setImageResource(R.drawable.ic_star_yellow);
            image_star2.setImageResource(R.drawable.ic_star_yellow);
            image_star3.setImageResource(R.drawable.ic_star_yellow);
            image_star4.setImageResource(R.drawable.ic_star_grey);
            image_star5.setImageResource(R.drawable.ic_star_grey);
        } else if (grade == 4) {
            image_star1.setImageResource(R.drawable.ic_star_yellow);
            image_star2.setImageResource(R.drawable.ic_star_yellow);
            image_star3.setImageResource(R.drawable.ic_star_yellow);
            image_star4.setImageResource(R.drawable.ic_star_yellow);
            image_star5.setImageResource(R.drawable.ic_star_grey);
        } else if (grade == 5) {
            image_star1.setImageResource(R.drawable.ic_star_yellow);
            image_star2.setImageResource(R.drawable.ic_star_yellow);
            image_star3.setImageResource(R.drawable.ic_star_yellow);
            image_star4.setImageResource(R.drawable.ic_star_yellow);
            image_star5.setImageResource(R.drawable.ic_star_yellow);
        } else {
            image_star1.setImageResource(R.drawable.ic_star_grey);
            image_star2.setImageResource(R.drawable.ic_star_grey);
            image_star3.setImageResource(R.drawable.ic_star_grey);
            image_star4.setImageResource(R.drawable.ic_star_grey);
            image_star5.setImageResource(R.drawable.ic_star_grey);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Touches on the activity go to the same detector as the grid, so a fling anywhere on the page
     * can change the month.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

}
