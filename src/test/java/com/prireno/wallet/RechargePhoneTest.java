/*
 * Walks the phone top-up screen as the team() leader: a too-short number is turned away, then 100
 * for the foreman's phone is paid with the pay password and shows up as one server record.
 */
package com.prireno.wallet;

import static org.junit.Assert.assertEquals;

import com.prireno.R;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.profile.Screens;

import org.junit.Test;

/** Topping up a phone from the wallet balance. */
public class RechargePhoneTest extends WalletTestBase {

    @Test
    public void topsUpPhoneFromBalance() {
        Team team = team();
        Screens.menu(login(team.leader, PASSWORD), 6);
        follow(RechargePhoneAct.class);
        assertEquals("3108.00", text(R.id.wallet_balance_text));
        assertEquals(team.leader, text(R.id.phone_input));

        // Seven digits is too short for a phone number, so submitting only brings the phone-number
        // notice.
        type(R.id.phone_input, "1390000");
        tap(R.id.phone_submit_btn);
        waitForToast(string(R.string.notice_phone_num));

        type(R.id.phone_input, team.foreman);
        tap(R.id.phone_amount_100);
        tap(R.id.phone_submit_btn);
        enterPayPassword("000000");
        enterPayPassword(PAY_PASSWORD);
        // 3108.00 less the 100 chosen above gives 3008.00.
        waitUntil(() -> "3008.00".equals(account(team.leader).optString("withdrawmoney")), "the top-up");
        assertEquals(1, api("SwPhoneRechargeAPI/phoneChargeRecord.do", "receiverid", id(team.leader), "paytime_begin", "2000-01-01",
                "paytime_end", "2999-12-31", "pageNo", "1", "pageSize", "10").optInt("total"));
    }
}
