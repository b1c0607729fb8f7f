/*
 * Exercises loan repayment on a team() leader whose wallet holds 3108.00 over 3 instalments. One
 * test pays the current instalment, one settles everything from the early-settlement screen, and
 * one lists a repayment made beforehand through the server. Both paying paths confirm with the pay
 * password and then check the balances the server returns.
 */
package com.prireno.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prireno.R;
import com.prireno.function.menu.refund.EarlySettlementAct;
import com.prireno.function.menu.refund.RefundActivity;
import com.prireno.function.menu.refund.RefundDetailAct;
import com.prireno.profile.Screens;

import org.junit.Test;

/** Repaying the loan from the wallet, settling it early, the repayment records. */
public class RefundTest extends WalletTestBase {

    /**
     * Waits for the current instalment to load before returning: 3108.00 over 3 instalments gives
     * 1036.00.
     */
    private RefundActivity openRefund(Team team) {
        Screens.menu(login(team.leader, PASSWORD), 5);
        RefundActivity refund = follow(RefundActivity.class);
        waitUntil(() -> "1036.00".equals(text(R.id.refund_current_text)), "the refund info");
        return refund;
    }

    @Test
    public void repaysCurrentInstalment() {
        Team team = team();
        RefundActivity refund = openRefund(team);
        assertEquals("3108.00", text(R.id.refund_balance_text));
        assertEquals("3 期", text(R.id.refund_times_text));

        tap(R.id.refund_submit_btn);
        enterPayPassword(PAY_PASSWORD);
        waitForToast("还款成功！");
        assertTrue(refund.isFinishing());
        // Paying 1036.00 out of 3108.00 leaves 2072.00, both as spendable balance and as the
        // amount still owed.
        assertEquals("2072.00", account(team.leader).optString("withdrawmoney"));
        assertEquals("2072.00", account(team.leader).optString("norefundmoney"));
    }

    @Test
    public void settlesWholeLoanEarly() {
        Team team = team();
        RefundActivity refund = openRefund(team);
        tap(R.id.refund_early_btn);
        EarlySettlementAct early = follow(EarlySettlementAct.class);
        waitUntil(() -> "3108.00".equals(text(R.id.refund_current_text)), "the settlement info");

        tap(R.id.refund_submit_btn);
        enterPayPassword(PAY_PASSWORD);
        // This toast ends in an ASCII exclamation mark, unlike the full-width one the instalment
        // path expects.
        waitForToast("还款成功!");
        // The settlement screen's result goes back to the repayment screen, which must then finish
        // too.
        returnTo(refund, early);
        assertTrue(refund.isFinishing());
        assertEquals("0.00", account(team.leader).optString("withdrawmoney"));
        assertEquals("0.00", account(team.leader).optString("norefundmoney"));
    }

    @Test
    public void listsRepayments() {
        Team team = team();
        // One instalment is repaid straight through the server, so the list opened below holds
        // exactly one row.
        ok(api("SwRefundInfoAPI/refundSubmit.do", "userid", id(team.leader), "proid", String.valueOf(team.proid), "refundtype", "1",
                "withdrawpw", PAY_PASSWORD));
        openRefund(team);
        tap(R.id.titlebar_right_layout);
        RefundDetailAct detail = follow(RefundDetailAct.class);
        waitUntil(() -> detail.findViewById(R.id.list_view) != null
                && ((android.widget.ListView) detail.findViewById(R.id.list_view)).getCount() == 1, "the repayments");
        android.widget.ListView list = (android.widget.ListView) detail.findViewById(R.id.list_view);
        // The row is built from the adapter directly, so the check does not depend on the list
        // having laid out its children.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("1036.00元", ((android.widget.TextView) row.findViewById(R.id.amount_tv)).getText().toString());
        assertEquals("第1期还款", ((android.widget.TextView) row.findViewById(R.id.name_tv)).getText().toString());
    }
}
