package com.prireno.function.menu.refund;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quasavex.frame.KActivity;
import com.prireno.common.SWTitleBar;

/**
 * Screen with two option boxes and a calculate button; calculate only shows a toast.
 */
public class AdvaneRefundAct extends KActivity implements View.OnClickListener {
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
    private CheckBox[] checkBoxes;

    /**
     * Unchecks both boxes. onClick calls it before checking the clicked one, so only one stays
     * checked.
     */
    private void startGestureVerify() {
        for (int index = 0; index < checkBoxes.length; index++) {
            checkBoxes[index].setChecked(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0x7f03002a;
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        SWTitleBar titleBar = (SWTitleBar) findView(0x7f0a0070);
        titleBar.setCenterTitle(resources.getString(0x7f0b0178));
        titleBar.setTrailingIcon(0x7f0200aa);
        titleBar.setRightListener(new AdvaneRefundRightButton(this));
        titleBar.setBackListener(new AdvaneRefundFinishAction(this));
        balanceText = (TextView) findView(0x7f0a00ce);
        amountText = (TextView) findView(0x7f0a00cf);
        feeText = (TextView) findView(0x7f0a00d0);
        dateText = (TextView) findView(0x7f0a00a1);
        nameText = (TextView) findView(0x7f0a00a2);
        statusText = (TextView) findView(0x7f0a00a3);
        noteText = (TextView) findView(0x7f0a00a4);
        calcButton = (Button) findView(0x7f0a00d1);
        checkButton = (Button) findView(0x7f0a00aa);
        checkBoxA = (CheckBox) findView(0x7f0a00d3);
        checkBoxB = (CheckBox) findView(0x7f0a00d5);
        // The order matters only for clearing; both ids are tested in onClick.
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
        // Only the two boxes clear the selection; the other buttons leave it as it is.
        if (id == 0x7f0a00d3 || id == 0x7f0a00d5) {
            startGestureVerify();
        }

        switch (v.getId()) {
            // checkButton falls through to the checkBoxA case and selects A. It does not clear B
            // first, since its id is not tested above.
            case 0x7f0a00aa:
            case 0x7f0a00d3:
                checkBoxA.setChecked(true);
                break;

            case 0x7f0a00d1:
                showToastText("计算");
                break;

            case 0x7f0a00d5:
                checkBoxB.setChecked(true);
                break;
        }
    }
}
