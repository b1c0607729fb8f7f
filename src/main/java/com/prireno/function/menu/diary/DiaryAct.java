/*
 * Builds one work diary entry and posts it to the server. The entry holds a date, a unit, a
 * quantity, a price, a title, content text and up to six photos. onInitData finds the views and
 * sets the date to today, onViewReady wires the listeners, and onResume fetches the unit list
 * while dictionaryLoadPending is set. The year, month, day and unit popups share
 * onOtherItemSelected, and static flags set in onClick say which list a selected position belongs
 * to. On submit the form is posted, and DiarySubmitCallback uploads the photos against the new
 * diary id and closes the screen.
 */
package com.prireno.function.menu.diary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.OnFinishListener;
import com.prireno.common.SWTitleBar;
import com.prireno.common.activity.ActivitySelectImage;
import com.prireno.common.model.adapter.DiaryImageAdapter;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.utils.CodeUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.view.MyGridView;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * @ClassName: DiaryAct
 * @Description:工日记管理类
 */
public class DiaryAct extends KActivity implements View.OnClickListener,
        OnFinishListener {
    /**
     * This grid is package-visible so PhotoItemClickListener can find the tapped thumbnail.
     */
    MyGridView photoGrid;
    private DiaryImageAdapter photoAdapter;
    private TextView yearView, monthView, dayView;
    /**
     * DataDictionaryCallback writes the first unit name into this view.
     */
    TextView unitView;
    private TextView contentView;
    /**
     * The text watchers keep at most two digits after a single decimal point. submitWorkBook
     * rejects either field when it is empty.
     */
    EditText quantityEdit, priceEdit;
    private ImageView addPhotoButton, developingButton;
    private Button submitButton;
    /**
     * These hold the chosen calendar date with months and days starting at 1. They stay 0 until
     * initDateChoices sets them to today, and they are zero-padded only when shown or sent.
     */
    private int currentYear = 0;
    private int currentMonth = 0;
    private int currentDay = 0;
    /**
     * These are the string lists shown in the popups. The position the user selects in a popup
     * indexes into them in onOtherItemSelected.
     */
    private List yearList = new ArrayList();
    private List monthList = new ArrayList();
    private List dayList = new ArrayList();
    private List numberList = new ArrayList();
    //有关dialog的
    EditText dialogEditText;
    /**
     * The dialog widgets are inflated once inside showPickerDialog and reused by the dialog
     * listeners afterwards.
     */
    private Button dialogCancelButton, dialogConfirmButton;
    InputMethodManager inputMethodManager;
    /**
     * The picker dialog is created on first use and kept for every later show.
     */
    Dialog pickerDialog;
    private View dialogView3;
    private EditText titleEdit;
    //保存字典表的信息，目前的用途是单位的
    List dictionaryItems = new ArrayList<OptionItem>();
    /**
     * The names shown in the unit popup, kept index-aligned with dictionaryItems.
     */
    List dictionaryNames = new ArrayList<String>();
    /**
     * This is the value posted as unitareatype. It changes when the dictionary loads or the user
     * picks a unit.
     */
    String unitAreaType = "1";//单位的类型
    //判断逻辑控制
    public static boolean yearPicking, monthPicking, dayPicking, unitPicking;
    /**
     * Static, so the flag is shared by every DiaryAct instance. onInitData sets it to true, and
     * only a reply containing "list" clears it.
     */
    public static boolean dictionaryLoadPending;
    //用来保存相册中选中的照片的路径
    LinkedList photoPaths = new LinkedList();
    public static File captureFile = null;

    @Override
    protected int getLayoutId() {
        return R.layout.sw_diary;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        // Setting the flag before the first onResume makes that resume fetch the unit list.
        dictionaryLoadPending = true;
        if (layoutInflater == null)
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        SWTitleBar mTitleBar = (SWTitleBar) findView(R.id.main_title_bar);
        mTitleBar.setCenterTitle(resources.getString(R.string.gongrijishengcheng));
        mTitleBar.setTrailingIcon(R.drawable.ic_check_circle);
        // The title bar's right action opens JobRecordAct.
        mTitleBar.setRightListener(new OpenJobRecordListener(this));
        titleEdit = (EditText) findView(R.id.titleEdit);
        submitButton = (Button) findView(R.id.sw_diary_submit);
        yearView = (TextView) findViewById(R.id.curt_year);
        monthView = (TextView) findViewById(R.id.curt_month);
        dayView = (TextView) findViewById(R.id.curt_date);
        quantityEdit = (EditText) findViewById(R.id.quantityEdit);
        unitView = (TextView) findViewById(R.id.unitView);
        priceEdit = (EditText) findViewById(R.id.priceEdit);
        addPhotoButton = (ImageView) findViewById(R.id.add_photo_button);
        developingButton = (ImageView) findViewById(R.id.sw_diary_speech_status);
        contentView = (TextView) findView(R.id.sw_diary_content);
        photoGrid = (MyGridView) findView(R.id.grid);
        // The adapter is given photoPaths itself, and onActivityResult hands the same list back
        // through setPaths after each addition.
        photoAdapter = new DiaryImageAdapter(this, photoPaths);
        photoGrid.setAdapter(photoAdapter);
        // This must run after the date views are found, because it writes today's date into them.
        initDateChoices();
    }

    /**
     * @method 初始化日期选择的数据，并显示当天日期
     */
    private void initDateChoices() {
        // The integers in R.array.number are stored as strings in numberList.
        int[] mNumIds = resources.getIntArray(R.array.number);
        for (int i : mNumIds) {
            numberList.add(i + "");
        }
        // Today's date is formatted as yyyy-MM-dd and split on "-". For a month of 03, index 1
        // parses to 3.
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(d);
        //今年时间
        currentYear = Integer.parseInt(today.split("-")[0]);
        //当前时间
        currentMonth = Integer.parseInt(today.split("-")[1]);
        currentDay = Integer.parseInt(today.split("-")[2]);
        // This adds thirty entries, from currentYear down to currentYear - 29, newest first, each
        // followed by 年.
        for (int i = currentYear; i > currentYear - 30; i--) {//设置30年时间的选择
            yearList.add(i + "年");
        }
        // The local array shadows the field, so the field is reached through this.monthList.
        String monthList[] = resources.getStringArray(R.array.month);
        for (String month : monthList) {
            this.monthList.add(month);
        }
        yearView.setText(currentYear + "年");
        // Single digits get a leading zero, so month 3 shows as 03月.
        monthView.setText((currentMonth < 10 ? ("0" + currentMonth)
                : currentMonth) + "月");
        dayView.setText((currentDay < 10 ? ("0" + currentDay)
                : currentDay) + "日");
    }

    /**
     * @param tv
     * @method 点击内容更新的dialog
     */
    public void showPickerDialog(TextView tv) {
        // The dialog and its views are built only on the first call.
        if (pickerDialog == null) {
            pickerDialog = new Dialog(this, R.style.WebMenuDialogStyle);
            pickerDialog.setCanceledOnTouchOutside(false);

            dialogView3 = layoutInflater.inflate(R.layout.dialog_picker_layout, null);

            dialogEditText = (EditText) dialogView3.findViewById(R.id.dialog_edittext);
            dialogCancelButton = (Button) dialogView3.findViewById(R.id.dialog_btn_cancel);
            dialogConfirmButton = (Button) dialogView3.findViewById(R.id.dialog_btn_confirm);
            pickerDialog.setContentView(dialogView3);
        }

        // The dialog is prefilled with the target's text and the cursor goes to the end. When the
        // target is empty, the field keeps whatever it holds, which the cancel and confirm
        // listeners clear.
        String data = tv.getText().toString().trim();
        if (!TextUtils.isEmpty(data)) {
            dialogEditText.setText(data);
            dialogEditText.setSelection(data.length());
        }
        // All three listeners are rebuilt on every call so that they write into the tv of this
        // call rather than an earlier one.
        dialogEditText.setOnEditorActionListener(new DialogEditorActionListener(this, tv));

        dialogCancelButton.setOnClickListener(new DialogCancelListener(this));
        dialogConfirmButton.setOnClickListener(new DialogConfirmListener(this, tv));
        // ShowKeyboardListener needs dialogEditText, which is assigned above before show.
        pickerDialog.setOnShowListener(new ShowKeyboardListener(this));
        pickerDialog.show();
    }

    /**
     * @method 提交工日记
     */
    private void submitWorkBook() {
        // This is the same zero-padded yyyy-MM-dd form used on screen. Year Y, month 3 and day 7
        // give "Y-03-07".
        String workHour = currentYear + "-"
                + (currentMonth < 10 ? ("0" + currentMonth) : currentMonth) + "-"
                + (currentDay < 10 ? ("0" + currentDay) : currentDay);
        String quantity = quantityEdit.getText().toString().trim();
        // Checks run in this order: quantity, price, then content. Each failure shows a toast and
        // stops without a request.
        if (TextUtils.isEmpty(quantity)) {
            showToastText("请填写单位数量!");
            return;
        }
        String price = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToastText("请填写单位价格!");
            return;
        }
        String content = contentView.getText().toString().trim();
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // A blank title defaults to the user's real name followed by workHour.
            title = AppUtils.getApp().getUserInfo().realName + workHour;
        }
        if (TextUtils.isEmpty(content)) {
            showToastText("请为你工作内容添加绚丽的一笔吧 ?");
            return;
        }
        ApiRequestParams params = new ApiRequestParams();
        params.addParam("userid", AppUtils.getApp().getMemberId());
        params.addParam("proid", AppUtils.getApp().getProjectId());
        params.addParam("workhours", workHour);
        params.addParam("unitarea", quantity);
        params.addParam("unitprice", price);
        params.addParam("text", content);
        params.addParam("unitareatype", unitAreaType);
        params.addParam("title", title);
        // The photos are not part of this request. DiarySubmitCallback uploads them once the
        // server returns the new id.
        HttpHelper.post("front/superworker/SwWorkBookApi/addWorkBook.do", new DiarySubmitCallback(this, this), params);
    }

    /**
     * @method 加载字典表中的面积类型数据
     */
    private void loadDataDictionary() {
        // This fetches the "squaremeasure" group. DataDictionaryCallback fills the unit lists from
        // the reply.
        HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do", new DataDictionaryCallback(this, this),
                "groupCode", "squaremeasure");
    }

    @Override
    public void onFinished() {
        finish();
    }

    @Override
    protected void onViewReady() {
        submitButton.setOnClickListener(this);
        yearView.setOnClickListener(this);
        monthView.setOnClickListener(this);
        dayView.setOnClickListener(this);
        unitView.setOnClickListener(this);
        developingButton.setOnClickListener(this);
        contentView.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));

        quantityEdit.addTextChangedListener(new QuantityTextWatcher(this));
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    @Override
    protected void onOtherItemSelected(int position) {
        // Each flag is tested on its own. onClick clears all four before setting one, so a
        // selection normally affects only one field.
        if (yearPicking) {
            String year = (String) yearList.get(position);
            if (!TextUtils.isEmpty((String) yearList.get(position))) {
                // Year entries look like four digits plus 年, so the first four characters parse to
                // the year.
                currentYear = Integer.parseInt(year.substring(0, 4));
                LogUtils.log("curYear===" + currentYear);
            }
        }
        if (monthPicking) {
            String month = (String) monthList.get(position);
            if (!TextUtils.isEmpty(month)) {
                currentMonth = Integer.parseInt(month.substring(0, 2));
                LogUtils.log("curMonth===" + currentMonth);
                // Changing the month clamps the day to that month's length for the current year.
                // If the helper returns 30, day 31 becomes 30 and the day label is redrawn.
                int maxDay = CodeUtils.getDaysOfMonth(CodeUtils.isLeapYear(currentYear), currentMonth);
                if (currentDay > maxDay) {
                    currentDay = maxDay;
                    dayView.setText((currentDay < 10 ? ("0" + currentDay)
                            : currentDay) + "日");
                }
            }
        }
        if (dayPicking) {
            String day = (String) dayList.get(position);
            if (!TextUtils.isEmpty(day)) {
                // The same two-digit rule applies to entries built by fillDayList.
                currentDay = Integer.parseInt(day.substring(0, 2));
                LogUtils.log("curDay===" + currentDay);
            }
        }
        // The position indexes dictionaryItems safely because DataDictionaryCallback fills it in
        // step with dictionaryNames, the list shown in the unit popup.
        if (unitPicking && dictionaryItems.size() > 0) {
            unitAreaType = ((OptionItem) dictionaryItems.get(position)).value;
        }

    }

    /**
     * @param requestCode
     * @param resultCode
     * @param data
     * @method 选择相册中的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1000 is handled. A path is added only when the URI
        // resolves to a non-empty one.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            String path = ActivitySelectImage.getRealPathFromUri(this, data.getData());
            if (!TextUtils.isEmpty(path)) {
                // addFirst puts the newest photo first in the grid and first in the upload order.
                photoPaths.addFirst(path);
                photoAdapter.setPaths(photoPaths);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All picking flags are cleared before one is set, so a flag left over from an earlier
        // popup cannot also apply.
        if (id == R.id.curt_year || id == R.id.curt_month || id == R.id.curt_date
                || id == R.id.unitView || id == R.id.quantityEdit) {
            clearPickingFlags();
        }
        switch (id) {
            case R.id.sw_diary_submit:
                submitWorkBook();//提交工日记
                break;
            case R.id.curt_year:
                yearPicking = true;
                showPopupList(yearView, Gravity.BOTTOM, yearView, yearList,
                        "chooseType");
                break;
            case R.id.curt_month:
                monthPicking = true;
                // dayList is rebuilt for the current year and month. The day popup rebuilds it
                // again before showing.
                dayList.clear();
                AppUtils.getApp().fillDayList(DiaryAct.this, dayList, currentYear, currentMonth);
                showPopupList(monthView, Gravity.BOTTOM, monthView, monthList,
                        "chooseType");
                break;
            case R.id.curt_date:
                dayPicking = true;
                dayList.clear();
                AppUtils.getApp().fillDayList(DiaryAct.this, dayList, currentYear, currentMonth);
                showPopupList(dayView, Gravity.BOTTOM, dayView, dayList,
                        "chooseType");
                break;
            case R.id.unitView:
                unitPicking = true;
                // With no unit names yet, the popup is skipped and the dictionary request is sent
                // again. unitPicking stays true until the next clearing click.
                if (dictionaryNames != null && dictionaryNames.size() > 0) {
                    showPopupList(unitView, Gravity.BOTTOM, unitView, dictionaryNames, "");
                } else {
                    showToastText("无法获取信息，请您稍后再试");
                    //重新加载一下
                    loadDataDictionary();
                    return;
                }
                break;
            case R.id.add_photo_button:
                // Six photos is the cap, counted from the selected paths.
                if (photoPaths.size() < 6) {
                    ActivitySelectImage.start(this, 0, 0.0, false);
                } else {
                    showToastText("最多上传6张图片！");
                }
                break;
            case R.id.sw_diary_speech_status:
                showToastText("开发中，敬请期待");
                break;
            case R.id.sw_diary_content://对话框
                showPickerDialog(contentView);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request repeats on every resume until a reply with "list" clears the flag.
        if (dictionaryLoadPending) {
            loadDataDictionary();
        }

    }

    // 清除所有选择状态
    private void clearPickingFlags() {
        // These flags are static, so clearing them affects every DiaryAct instance.
        yearPicking = monthPicking = dayPicking = unitPicking = false;
    }

}
