package com.prireno.wallet;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.profile.Screens;

import org.junit.Test;

/** W1: the wallet's four pages and the balance. */
public class WalletTest extends AppTestBase {

    @Test
    public void walletOpensAtIncomePageAndShowsBalance() {
        Screens.menu(loginAs("WORKER"), 2);
        WalletMainAct wallet = follow(WalletMainAct.class);
        ViewPager pager = (ViewPager) wallet.findViewById(R.id.view_pager);
        assertEquals(3, pager.getCurrentItem());
        tap(R.id.first_tab_layout);
        assertEquals(0, pager.getCurrentItem());
        waitUntil(() -> !WalletMainAct.paymentCompleted, "the balance");
        assertEquals("0.00", text(R.id.wallet_balance_text));
    }
}
