/*
 * Early-refund form that binds labels, two option boxes and two buttons, and handles clicks
 * without any network call. The title bar's right and back actions are delegated to helper
 * listeners that are given this activity. The two option boxes act as a single choice, because
 * onClick clears both before checking the tapped one. The calculate button only shows a toast.
 */
package com.prireno.function.menu.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;

public class AdvaneRefundAct extends KActivity implements View.OnClickListener {
    /**
     * The public text views are bound in onInitData; nothing in this class writes their text, and
     * other classes holding the activity can reach them.
     */
    public TextView balanceText;
    public TextView amountText;
    public TextView feeText;
    public TextView dateText;
    public TextView nameText;
    public TextView statusText;
    public TextView noteText;
    private Button calcButton;
    private Button checkButton;
    private CheckBox checkBoxA;
    private CheckBox checkBoxB;
    /**
     * Built in onInitData from both option boxes; uncheckAll walks this array.
     */
    private CheckBox[] checkBoxes;

    private void uncheckAll() {
        for (int index = 0; index < checkBoxes.length; index++) {
            checkBoxes[index].setChecked(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advance_refund;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        SWTitleBar titleBar = (SWTitleBar) findView(R.id.title_bar);
        titleBar.setCenterTitle(resources.getString(R.string.refund));
        titleBar.setTrailingIcon(R.drawable.ic_refund_record);
        titleBar.setRightListener(new AdvaneRefundRightButton(this));
        titleBar.setBackListener(new AdvaneRefundFinishAction(this));
        balanceText = (TextView) findView(R.id.advance_balance_text);
        amountText = (TextView) findView(R.id.advance_amount_text);
        feeText = (TextView) findView(R.id.advance_fee_text);
        dateText = (TextView) findView(R.id.refund_period_text);
        nameText = (TextView) findView(R.id.refund_last_text);
        statusText = (TextView) findView(R.id.refund_loan_text);
        noteText = (TextView) findView(R.id.refund_unpaid_text);
        calcButton = (Button) findView(R.id.advance_calc_btn);
        checkButton = (Button) findView(R.id.refund_submit_btn);
        checkBoxA = (CheckBox) findView(R.id.check_option1);
        checkBoxB = (CheckBox) findView(R.id.check_option2);
        // uncheckAll relies on this array holding both option boxes.
        checkBoxes = (new CheckBox[]{checkBoxA, checkBoxB});
    }

    @Override
    protected void onViewReady() {
        calcButton.setOnClickListener(this);
        checkButton.setOnClickListener(this);
        checkBoxA.setOnClickListener(this);
        checkBoxB.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the option boxes clear both first, so a button click never unchecks an option.
        if (id == R.id.check_option1 || id == R.id.check_option2) {
            uncheckAll();
        }

        switch (v.getId()) {
            case R.id.refund_submit_btn:
            case R.id.check_option1:
                checkBoxA.setChecked(true);
                break;

            // Shows a fixed toast and does nothing else.
            case R.id.advance_calc_btn:
                showToastText("计算");
                break;

            case R.id.check_option2:
                checkBoxB.setChecked(true);
                break;
        }
    }
}
