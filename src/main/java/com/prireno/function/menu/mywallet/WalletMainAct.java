/*
 * Holds four wallet pages in a ViewPager under a custom four-tab strip. onInitData reads the
 * starting page and a withdrawal amount from the "bundle" extra and highlights the matching tab.
 * It then builds the fragments and after that the adapter; setupViewPager needs the filled list.
 * Page changes restyle the tabs through selectTab. Selecting page 2, or resuming while the static
 * paymentCompleted flag is true, queries the account over HTTP. onActivityResult handles either a
 * picked contact or a payment result.
 */
package com.prireno.function.menu.mywallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.frame.KFragmentActivity;
import com.prireno.R;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.menu.mywallet.adapter.FragmentTabAdapter;
import com.prireno.function.menu.mywallet.payment.IncomeFragment;
import com.prireno.function.menu.mywallet.payment.WithdrawFragment;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class WalletMainAct extends KFragmentActivity
		implements ViewPager.OnPageChangeListener, com.prireno.common.OnFinishListener {
    /**
     * Static flag shared with other wallet screens: AlipayCallback sets it after a withdrawal, and
     * onResume queries the account while it is true. This class only ever sets it to true, in
     * onInitData and on a successful payment result.
     */
    public static boolean paymentCompleted = false;

    private SWTitleBar titleBar;
    private LinearLayout firstTab;
    private LinearLayout secondTab;
    private LinearLayout thirdTab;
    private LinearLayout fourthTab;

    private TextView firstTabLabel;
    private TextView secondTabLabel;
    private TextView thirdTabLabel;
    private TextView fourthTabLabel;

    /**
     * Built in the field initializer, and the same instance is given to all four tabs in
     * onViewReady.
     */
    private TabClickListener tabClickListener = new TabClickListener(this);

    ViewPager viewPager;

    /**
     * Field names do not follow their types: accountFragment holds a RechargeFragment,
     * rechargeFragment a WithdrawFragment, withdrawFragment a TransferFragment and
     * transferFragment an IncomeFragment.
     */
    com.prireno.function.menu.mywallet.payment.RechargeFragment accountFragment;
    WithdrawFragment rechargeFragment;
    com.prireno.function.menu.mywallet.payment.TransferFragment withdrawFragment;
    private IncomeFragment transferFragment;

    private Bundle extras;
    private List fragments;
    private int initialPage = 0;
    /**
     * Defaults to 0.0. It is replaced by the bundle's "withdraw_money" value when present and
     * handed on through the WithdrawFragment's arguments.
     */
    private Double withdrawMoney = .0D;
    private FragmentTabAdapter pagerAdapter;

    /**
     * Resource id of the highlighted tab's layout, kept in step with the page index by onInitData
     * and onPageSelected.
     */
    int selectedTabId = R.id.first_tab_layout;


    /**
     * Each case first calls resetTabs to put every tab back in its unselected style. It then gives
     * one tab the darker background, the dc_grey_3 label colour and a selected icon, and sets the
     * title. An index outside 0 to 3 matches no case and changes nothing.
     */
    final void selectTab(int index)
    {
        switch (index)
        {
            case 0:
                resetTabs();
                this.titleBar.setCenterTitle(this.resources.getString(R.string.menu_payment_account));
                this.firstTab.setBackgroundColor(this.resources.getColor(R.color.dc_primary_color_darker));
                this.firstTabLabel.setTextColor(this.resources.getColor(R.color.dc_grey_3));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_income_detail);
                // setCompoundDrawables uses the bounds already set on a drawable, so each icon
                // first gets bounds equal to its minimum width and height, or it would not be
                // drawn at that size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                firstTabLabel.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                resetTabs();
                this.titleBar.setCenterTitle(this.resources.getString(R.string.menu_payment_recharge));
                this.secondTab.setBackgroundColor(this.resources.getColor(R.color.dc_primary_color_darker));
                this.secondTabLabel.setTextColor(this.resources.getColor(R.color.dc_grey_3));
                Drawable drawableInput = getResources().getDrawable(R.drawable.ic_wallet_input);
                drawableInput.setBounds(0, 0, drawableInput.getMinimumWidth(), drawableInput.getMinimumHeight());
                secondTabLabel.setCompoundDrawables(drawableInput, null, null, null);

                break;
            case 2:
                resetTabs();
                this.titleBar.setCenterTitle(this.resources.getString(R.string.menu_payment_transfer));
                this.thirdTab.setBackgroundColor(this.resources.getColor(R.color.dc_primary_color_darker));
                this.thirdTabLabel.setTextColor(this.resources.getColor(R.color.dc_grey_3));
                Drawable drawableWithDraw = getResources().getDrawable(R.drawable.ic_wallet_withdraw);
                drawableWithDraw.setBounds(0, 0, drawableWithDraw.getMinimumWidth(), drawableWithDraw.getMinimumHeight());
                thirdTabLabel.setCompoundDrawables(drawableWithDraw, null, null, null);
                break;
            case 3:
                resetTabs();
                this.titleBar.setCenterTitle("");
                this.fourthTab.setBackgroundColor(this.resources.getColor(R.color.dc_primary_color_darker));
                this.fourthTabLabel.setTextColor(this.resources.getColor(R.color.dc_grey_3));
                Drawable drawableOutput = getResources().getDrawable(R.drawable.ic_payment_filter);
                drawableOutput.setBounds(0, 0, drawableOutput.getMinimumWidth(), drawableOutput.getMinimumHeight());
                fourthTabLabel.setCompoundDrawables(drawableOutput, null, null, null);
                break;
        }
    }

    /**
     * Reuses existing fragment instances and clears the list before refilling it, so repeated
     * calls do not duplicate pages. extras may be the intent's own bundle, and withdraw_money is
     * written into that same bundle before it becomes WithdrawFragment's arguments.
     */
    private void initFragments()
    {
        if (extras == null)
            extras = new Bundle();
        if (fragments == null)
            fragments = new ArrayList();
        fragments.clear();

        if (accountFragment == null)
            accountFragment = new com.prireno.function.menu.mywallet.payment.RechargeFragment();
        if (rechargeFragment == null)
            rechargeFragment = new WithdrawFragment();
        if (withdrawFragment == null)
            withdrawFragment = new com.prireno.function.menu.mywallet.payment.TransferFragment();
        if (transferFragment == null)
            transferFragment = new IncomeFragment();

        extras.putDouble("withdraw_money", withdrawMoney);
        rechargeFragment.setArguments(extras);

        // Insertion order defines the page indices: 0 RechargeFragment, 1 WithdrawFragment, 2
        // TransferFragment, 3 IncomeFragment.
        fragments.add(accountFragment);
        fragments.add(rechargeFragment);
        fragments.add(withdrawFragment);
        fragments.add(transferFragment);
    }

    private void setupViewPager()
    {
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The current item is set before this activity is attached as listener, so the initial
        // page does not trigger onPageSelected: starting on page 2 does not query the account
        // here, and its styling comes from onInitData's selectTab call.
        viewPager.setCurrentItem(initialPage);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position)
    {
        // Maps page position to tab layout id; for example position 1 gives second_tab_layout.
        // Only positions 0 to 3 are valid indices for this array.
        this.selectedTabId = new int[] { R.id.first_tab_layout, R.id.second_tab_layout, R.id.third_tab_layout,
                R.id.fourth_tab_layout }[position];
        this.selectTab(position);
        // Page 2 queries searchAccInfo every time it is selected, and page 3 asks the
        // IncomeFragment to load its income info.
        if (position == 2)
        {
            queryAccountInfo();
        }
        if (position == 3)
        {
            this.transferFragment.loadIncomeInfo();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    protected void onInitData(Bundle bundle)
    {
        // Set here so that the next onResume runs queryAccountInfo.
        this.paymentCompleted = true;
        this.titleBar = ((SWTitleBar) findView(R.id.title_bar));
        this.titleBar.setCenterTitle(this.resources.getString(R.string.menu_payment_account));
        this.titleBar.setTrailingIcon(R.drawable.ic_wallet_top);
        this.titleBar.setRightListener(new WalletOpenCallback(this));
        // extras stays null when the intent has no "bundle"; initFragments then creates an empty
        // bundle to carry withdraw_money.
        this.extras = getIntent().getBundleExtra("bundle");
        if (this.extras != null)
        {
            if (this.extras.containsKey("currpage"))
                this.initialPage = this.extras.getInt("currpage", 0);
            if (this.extras.containsKey("withdraw_money"))
                this.withdrawMoney = this.extras.getDouble("withdraw_money", 0.0D);
        }
        this.firstTab = ((LinearLayout) findView(R.id.first_tab_layout));
        this.secondTab = ((LinearLayout) findView(R.id.second_tab_layout));
        this.thirdTab = ((LinearLayout) findView(R.id.third_tab_layout));
        this.fourthTab = ((LinearLayout) findView(R.id.fourth_tab_layout));
        this.firstTabLabel = ((TextView) findViewById(R.id.first_tab));
        this.secondTabLabel = ((TextView) findViewById(R.id.second_tab));
        this.thirdTabLabel = ((TextView) findViewById(R.id.third_tab));
        this.fourthTabLabel = ((TextView) findViewById(R.id.fourth_tab));
        this.viewPager = ((ViewPager) findViewById(R.id.view_pager));

        // Maps initialPage to a tab id: 1, 2 and 3 give the second, third and fourth tab, and any
        // other value gives the first. For example, with 5 the id is first_tab_layout, but
        // selectTab(5) styles no tab.
        if (this.initialPage == 1)
            this.selectedTabId = R.id.second_tab_layout;
        else if (this.initialPage == 2)
            this.selectedTabId = R.id.third_tab_layout;
        else if (this.initialPage == 3)
            this.selectedTabId = R.id.fourth_tab_layout;
        else
            this.selectedTabId = R.id.first_tab_layout;
        this.selectTab(this.initialPage);
        // Must come before setupViewPager, which hands the fragments list to FragmentTabAdapter.
        this.initFragments();
        this.setupViewPager();
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onFinished()
    {
        this.finish();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.act_wallet_main;
    }

    @Override
    protected void onViewReady()
    {
        this.firstTab.setOnClickListener(this.tabClickListener);
        this.secondTab.setOnClickListener(this.tabClickListener);
        this.thirdTab.setOnClickListener(this.tabClickListener);
        this.fourthTab.setOnClickListener(this.tabClickListener);
    }

    /**
     * Puts all four tabs back to the cart_selector background, the dc_text_color_4 label colour
     * and their unselected icons. selectTab calls it first, so for indices 0 to 3 exactly one tab
     * ends up highlighted.
     */
    public void resetTabs()
    {
        this.firstTab.setBackgroundResource(R.drawable.cart_selector);
        this.secondTab.setBackgroundResource(R.drawable.cart_selector);
        this.thirdTab.setBackgroundResource(R.drawable.cart_selector);
        this.fourthTab.setBackgroundResource(R.drawable.cart_selector);
        this.firstTabLabel.setTextColor(this.resources.getColor(R.color.dc_text_color_4));
        this.secondTabLabel.setTextColor(this.resources.getColor(R.color.dc_text_color_4));
        this.thirdTabLabel.setTextColor(this.resources.getColor(R.color.dc_text_color_4));
        this.fourthTabLabel.setTextColor(this.resources.getColor(R.color.dc_text_color_4));
        Drawable drawableInput = getResources().getDrawable(R.drawable.ipayment_account);
        drawableInput.setBounds(0, 0, drawableInput.getMinimumWidth(), drawableInput.getMinimumHeight());
        firstTabLabel.setCompoundDrawables(drawableInput, null, null, null);

        Drawable drawableWithDraw = getResources().getDrawable(R.drawable.ipayment_recharge);
        drawableWithDraw.setBounds(0, 0, drawableWithDraw.getMinimumWidth(), drawableWithDraw.getMinimumHeight());
        secondTabLabel.setCompoundDrawables(drawableWithDraw, null, null, null);

        Drawable drawableOutput = getResources().getDrawable(R.drawable.ipayment_transfer);
        drawableOutput.setBounds(0, 0, drawableOutput.getMinimumWidth(), drawableOutput.getMinimumHeight());
        thirdTabLabel.setCompoundDrawables(drawableOutput, null, null, null);

        Drawable drawableAccount = getResources().getDrawable(R.drawable.ipayment_withdraw);
        drawableAccount.setBounds(0, 0, drawableAccount.getMinimumWidth(), drawableAccount.getMinimumHeight());
        fourthTabLabel.setCompoundDrawables(drawableAccount, null, null, null);
    }

    public void queryAccountInfo()
    {
        // Posts with null params; BalanceCallback is built with this activity and the inherited
        // activity field as its context, and receives the account info.
        HttpHelper.post(
                "front/superworker/SwMembersAPI/searchAccInfo.do",
                new BalanceCallback(this, this.activity),
                null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A null result intent is ignored completely, whatever the codes are.
        if (data != null)
        {
            // 4097 in both codes means a contact was picked: its cellphone is written into the
            // TransferFragment's remarkInput.
            if (requestCode == 4097 && resultCode == 4097)
            {
                WorkerInfo worker = (WorkerInfo) data.getSerializableExtra("entity");
                withdrawFragment.remarkInput.setText(worker.cellphone);
            } else
            {
                // Any other non-null result is treated as a payment result. pay_result is compared
                // case-insensitively with success, fail and cancel, and only success sets
                // paymentCompleted, so the following onResume queries the account. The dialog is
                // shown for every status, with an empty message when none of the three matches.
                String msg = "";
                String statusCode = data.getExtras().getString("pay_result");
                if (statusCode.equalsIgnoreCase("success"))
                {
                    paymentCompleted = true;
                    msg = "";
                } else if (statusCode.equalsIgnoreCase("fail"))
                {
                    msg = "";
                } else if (statusCode.equalsIgnoreCase("cancel"))
                {
                    msg = "用户取消了支付";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                builder.setMessage(msg);
                builder.setInverseBackgroundForced(true);

                builder.setNegativeButton("", new DismissDialogListener(this));
                builder.create().show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without adding any items to the menu.
        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is read here but not cleared, so every resume while it is true queries the
        // account again.
        if (paymentCompleted)
        {
            queryAccountInfo();
        }
    }

}
