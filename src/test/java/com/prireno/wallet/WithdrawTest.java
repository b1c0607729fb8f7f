/*
 * Tests withdrawing from a team() leader's 3108.00, once to Alipay and once to a bank card. Both
 * paths go through withdrawBy, which first shows that 50 is refused and then opens the channel's
 * screen with the real amount. The Alipay path recovers from a wrong pay password. The bank path
 * needs a bank picked from a list, and its record is checked on the server.
 */
package com.prireno.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.function.menu.mywallet.AlipayAct;
import com.prireno.function.menu.mywallet.BankListAct;
import com.prireno.function.menu.mywallet.UnionpayAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.profile.Screens;

import org.json.JSONObject;
import org.junit.Test;

/** Withdrawing to an Alipay account or a bank card, with the pay password. */
public class WithdrawTest extends WalletTestBase {

    /** Opens the withdraw page, checks the amount, and goes on by the channel row with 'amount'. */
    private void withdrawBy(Team team, int channelRow, String amount) {
        Screens.menu(login(team.leader, PASSWORD), 2);
        follow(WalletMainAct.class);
        waitUntil(() -> !WalletMainAct.paymentCompleted, "the balance");
        tap(R.id.second_tab_layout);
        // 50 is refused with the out-of-bounds toast, while the 200 and 300 used by the tests go
        // through.
        type(R.id.wallet_withdraw_amount_input, "50");
        tap(R.id.wallet_withdraw_button);
        waitForToast(string(R.string.withdraw_amount_out_bounds));
        type(R.id.wallet_withdraw_amount_input, amount);
        tap(channelRow);
        tap(R.id.wallet_withdraw_button);
    }

    @Test
    public void withdrawsToAlipayAfterWrongPassword() {
        Team team = team();
        withdrawBy(team, R.id.wallet_withdraw_alipay_button, "200");
        AlipayAct alipay = follow(AlipayAct.class);
        assertEquals("200", text(R.id.txtPayMoney));
        tap(R.id.btnPay);
        // Paying with the name empty only raises the name-required toast.
        waitForToast(string(R.string.name_notnull));
        type(R.id.txtPayName, "张队长");
        type(R.id.txtPayAccount, "zhang@example.com");
        tap(R.id.btnPay);
        // A wrong password first; the second call waits for the password dialog again, so it must
        // reappear after the refusal.
        enterPayPassword("000000");
        enterPayPassword(PAY_PASSWORD);
        waitUntil(alipay::isFinishing, "the withdrawal");
        JSONObject account = account(team.leader);
        // 3108.00 minus 200 gives 2908.00 spendable, with the 200.00 held as frozen money.
        assertEquals("2908.00", account.optString("withdrawmoney"));
        assertEquals("200.00", account.optString("freezemoney"));
    }

    @Test
    public void withdrawsToBankCardPickedFromList() {
        Team team = team();
        withdrawBy(team, R.id.wallet_withdraw_unionpay_button, "300");
        UnionpayAct unionpay = follow(UnionpayAct.class);
        type(R.id.input_account_name, "张队长");
        type(R.id.input_bank_name, "6222000011112222");
        type(R.id.input_account, "深圳南山支行");
        tap(R.id.btn_submit);
        // Submitting before a bank is chosen gives the choose-bank toast.
        waitForToast(string(R.string.hint_choose_banks));

        tap(R.id.select_order_layout);
        BankListAct banks = follow(BankListAct.class);
        ListView list = (ListView) banks.findViewById(R.id.lvBankCard);
        waitUntil(() -> list.getCount() > 0, "the banks");
        for (int i = 0; i < list.getCount(); i++) {
            TextView name = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.contact_name_text);
            // The Bank of China row is found by its label and clicked, with the position also
            // passed as id.
            if (name.getText().toString().equals("中国银行")) {
                list.performItemClick(null, i, i);
            }
        }
        returnTo(unionpay, banks);
        assertEquals("中国银行", text(R.id.txt_order_type));
        tap(R.id.btn_submit);
        enterPayPassword(PAY_PASSWORD);
        waitUntil(unionpay::isFinishing, "the withdrawal");
        // 3108.00 minus 300 gives 2808.00, and the stored withdrawal carries the BOC bank code and
        // UNIONPAY mode.
        assertEquals("2808.00", account(team.leader).optString("withdrawmoney"));
        JSONObject record = api("SwWithdrawHistoryAPI/withdrawHistory.do", "receiverid", id(team.leader), "paytime_begin", "2000-01-01",
                "paytime_end", "2999-12-31", "pageNo", "1", "pageSize", "10").optJSONArray("list").optJSONObject(0);
        assertEquals("BOC", record.optString("bankcode"));
        assertTrue(record.optString("withdrawmode").equals("UNIONPAY"));
    }
}
