/*
 * Checks the wallet screens: switching tabs and pager pages, the channel checkboxes, and top-ups
 * by UnionPay and Alipay that end with an unpaid order. It also moves money into and out of the
 * financing account, opens the income agreement, and lists records filtered by type. Tests that
 * need money start from a team() leader holding 3108.00. The top-up tests use a fresh member whose
 * wallet stays at 0.00.
 */
package com.prireno.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.activity.LPWebView;
import com.prireno.function.menu.mywallet.MyWalletAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.profile.Screens;
import com.unionpay.uppay.PayActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The wallet's pages, top-ups (billing answers unpaid), income and records. */
public class WalletTest extends WalletTestBase {

    private WalletMainAct openWallet(String phone) {
        Screens.menu(login(phone, PASSWORD), 2);
        return follow(WalletMainAct.class);
    }

    /**
     * The date range is wide enough to hold any record; the path picks which list is read, first
     * page of ten.
     */
    private static JSONObject records(String phone, String path) {
        return api(path, "receiverid", id(phone), "paytime_begin", "2000-01-01", "paytime_end", "2999-12-31", "pageNo", "1",
                "pageSize", "10");
    }

    /** Opens the recharge page with an amount and the channel chosen, and submits. */
    private WalletMainAct recharge(String phone, int channelRow) {
        WalletMainAct wallet = openWallet(phone);
        waitUntil(() -> !WalletMainAct.paymentCompleted, "the balance");
        tap(R.id.first_tab_layout);
        tap(R.id.submitBtn);
        // An amount-less submit is refused first, so the second submit is the one that places the
        // 100 order.
        waitForToast("充值金额不能为空!");
        type(R.id.recharge_amount_input, "100");
        tap(channelRow);
        tap(R.id.submitBtn);
        return wallet;
    }

    @Test
    public void walletOpensAtIncomePageAndShowsBalance() {
        Team team = team();
        WalletMainAct wallet = openWallet(team.leader);
        ViewPager pager = (ViewPager) wallet.findViewById(R.id.view_pager);
        // The wallet opens on pager item 3 rather than on the first tab's page.
        assertEquals(3, pager.getCurrentItem());
        tap(R.id.first_tab_layout);
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(1);
        idle();
        assertEquals(app.getResources().getColor(R.color.dc_grey_3), ((TextView) wallet.findViewById(R.id.second_tab)).getCurrentTextColor());
        waitUntil(() -> !WalletMainAct.paymentCompleted, "the balance");
        assertEquals("3108.00", text(R.id.wallet_balance_text));
        // the tab tapped before the swipe takes the pager back
        tap(R.id.first_tab_layout);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void channelTappedTwiceStaysChosen() {
        WalletMainAct wallet = openWallet(newMember("WORKER", PASSWORD));
        tap(R.id.first_tab_layout);
        // Tapping the Alipay row twice leaves it checked, so the row selects rather than toggles;
        // the same holds for the Alipay withdraw button.
        tap(R.id.alipayRow);
        tap(R.id.alipayRow);
        assertTrue(((CheckBox) wallet.findViewById(R.id.check_option2)).isChecked());
        tap(R.id.second_tab_layout);
        tap(R.id.wallet_withdraw_alipay_button);
        tap(R.id.wallet_withdraw_alipay_button);
        assertTrue(((CheckBox) wallet.findViewById(R.id.wallet_withdraw_alipay_check)).isChecked());
    }

    @Test
    public void unionPayTopUpEndsUnpaid() {
        String phone = newMember("WORKER", PASSWORD);
        WalletMainAct wallet = recharge(phone, R.id.unionPayRow);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, "the UnionPay plugin");
        PayActivity plugin = follow(PayActivity.class);
        // The plugin's result goes back to the wallet; a dialog then shows, the order is stored as
        // 100.00 and unpaid, and the balance stays 0.00.
        returnTo(wallet, plugin);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        JSONObject order = records(phone, "SwRechargeHistoryAPI/rechargeHistory.do").optJSONArray("list").optJSONObject(0);
        assertEquals("100.00", order.optString("ordercash"));
        assertEquals("未支付", order.optString("auditstatus"));
        assertEquals("0.00", account(phone).optString("withdrawmoney"));
    }

    @Test
    public void alipayTopUpEndsUnpaid() {
        String phone = newMember("WORKER", PASSWORD);
        recharge(phone, R.id.alipayRow);
        // The Alipay path ends on a confirm dialog, and the order it left is marked as an Alipay
        // payment while the balance stays 0.00.
        waitUntil(() -> dialogWith(R.id.text_confirm_dialog) != null, "the payment outcome");
        JSONObject order = records(phone, "SwRechargeHistoryAPI/rechargeHistory.do").optJSONArray("list").optJSONObject(0);
        assertEquals("支付宝", order.optString("paytype"));
        assertEquals("0.00", account(phone).optString("withdrawmoney"));
    }

    @Test
    public void movesMoneyIntoFinancing() {
        Team team = team();
        openWallet(team.leader);
        // The caption showing the agreement title marks the income summary as loaded.
        waitUntil(() -> "《收益协议》".equals(text(R.id.incomeCaption)), "the income summary");
        assertEquals("0.01%", text(R.id.incomeRate));
        tap(R.id.rechargeBtn);
        Dialog dialog = dialogWith(R.id.note);
        // The dialog shows the balance before the move; moving 1000 gives 1000.00 in financing and
        // 3108.00 minus 1000 = 2108.00 in the wallet.
        assertEquals("3108.00", ((TextView) dialog.findViewById(R.id.newBalance)).getText().toString());
        ((TextView) dialog.findViewById(R.id.amount)).setText("1000");
        ((TextView) dialog.findViewById(R.id.note)).setText("理财");
        dialog.findViewById(R.id.ok).performClick();
        waitUntil(() -> "1000.00".equals(text(R.id.financeAccMoney)), "the financing balance");
        assertEquals("2108.00", account(team.leader).optString("withdrawmoney"));
    }

    @Test
    public void movesMoneyOutOfFinancing() {
        Team team = team();
        // 1000 goes into financing through the server first, leaving the wallet at 2108.00.
        ok(api("SwTransaccrecordAPI/transInMemFin.do", "userid", id(team.leader), "transrecordmoney", "1000", "", "理财"));
        openWallet(team.leader);
        waitUntil(() -> "1000.00".equals(text(R.id.financeAccMoney)), "the income summary");
        tap(R.id.cashOutBtn);
        Dialog dialog = dialogWith(R.id.outNote);
        ((TextView) dialog.findViewById(R.id.outAmount)).setText("2000");
        ((TextView) dialog.findViewById(R.id.outNote)).setText("取出");
        dialog.findViewById(R.id.outOk).performClick();
        // Asking for 2000 out of 1000 is refused; the same dialog then takes 400, leaving 600.00
        // in financing and 2108.00 plus 400 = 2508.00 in the wallet.
        waitForToast("本息总额不足，请存入!");
        ((TextView) dialog.findViewById(R.id.outAmount)).setText("400");
        dialog.findViewById(R.id.outOk).performClick();
        waitUntil(() -> "600.00".equals(text(R.id.financeAccMoney)), "the financing balance");
        assertEquals("2508.00", account(team.leader).optString("withdrawmoney"));
    }

    @Test
    public void opensIncomeAgreement() throws Exception {
        Team team = team();
        openWallet(team.leader);
        waitUntil(() -> "《收益协议》".equals(text(R.id.incomeCaption)), "the income summary");
        tap(R.id.incomeCaption);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, "the agreement");
        // The agreement's address comes from the started Intent's bundle extra and is fetched with
        // java.net.URL, so it must be reachable from the JVM running the test.
        String url = shadowOf(app).peekNextStartedActivity().getBundleExtra("bundle").getString("url");
        follow(LPWebView.class);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("收益协议"));
        }
    }

    @Test
    public void listsRecordsOfChosenType() {
        Team team = team();
        // One 100 transfer from the leader to the foreman is made through the server before the
        // records screen opens.
        ok(api("SwTransaccrecordAPI/memberTransaccrecord.do", "userid", id(team.leader), "payerid", id(team.leader),
                "receiverid", id(team.foreman), "transrecordmoney", "100", "", PAY_PASSWORD));
        openWallet(team.leader);
        tap(R.id.titlebar_right_layout);
        MyWalletAct records = follow(MyWalletAct.class);
        waitUntil(() -> records.adapter.getCount() == 1, "the income records");
        tap(R.id.llType);
        Screens.pickPopup(3);
        // The type change must start a load, seen through the screen's isLoading field, before the
        // query is tapped.
        waitUntil(() -> (Boolean) Screens.field(records, "isLoading"), "the records the type change asked for");
        assertEquals("支出记录", text(R.id.tvType));
        tap(R.id.btnQuery);
        // The expense list then shows the 100.00 sent and the foreman's name, under the expense
        // title.
        waitUntil(() -> "100.00".equals(text(R.id.tvPageInfo)), "the expense records");
        View row = records.adapter.getView(0, null, records.listView);
        assertEquals("100.00", ((TextView) row.findViewById(R.id.record_amount_text)).getText().toString());
        assertEquals("李工长", ((TextView) row.findViewById(R.id.record_name_text)).getText().toString());
        assertEquals("支出明细", text(R.id.tvTitle));
    }
}
