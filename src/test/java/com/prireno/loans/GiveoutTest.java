/*
 * Drives the labour-service company's payout screens: each test starts with one submitted advance
 * for the foreman's team, then pays it, leaves it unticked, opens its team or records, or
 * transfers money on. Assertions read server state back through the API helpers, such as ischeck
 * and withdrawmoney. The search test swaps the leader and foreman fields for a second team, so
 * later helper calls act for that team.
 */
package com.prireno.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.prireno.R;
import com.prireno.common.model.entity.MemberInfo;
import com.prireno.function.menu.giveout.GiveOutLifemoneyForemanDataAct;
import com.prireno.function.menu.giveout.GiveOutRecordAct;
import com.prireno.function.menu.giveout.GiveOutRecordDetailAct;
import com.prireno.function.menu.giveout.GiveoutLifemoneyAct;
import com.prireno.function.menu.giveout.GiveoutMainAct;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The payouts: the labour-service company pays advances out and transfers to members. */
public class GiveoutTest extends LoansTestBase {

    JSONObject loan;

    /**
     * Leaves exactly one submitted advance waiting for payout.
     */
    @Before
    public void seed() {
        team();
        loan = leaderApplies();
        leaderSubmits();
    }

    /** The labour company's dashboard button opens the payout hub on its first tab. */
    GiveoutMainAct hub() {
        home(service);
        tap(R.id.btn_giveout);
        GiveoutMainAct hub = follow(GiveoutMainAct.class);
        // Taps on the list must wait until the advance row has loaded.
        waitRows(R.id.lv_list, 1);
        return hub;
    }

    @Test
    public void serviceCompanyPaysTheSubmittedAdvanceOut() {
        Activity screen = hub();
        // The row comes ticked, so submitting pays it once the dialog's negative button confirms.
        tap(R.id.btn_submit);
        dialogTap(R.id.btn_confirm_dialog_negative);
        waitForToast("生活费发放成功！");
        assertTrue(screen.isFinishing());
        // A payout sets ischeck to 1; the amount below works out as 9000 × (1 + 0.03 + 0.006) =
        // 9324.
        assertEquals("1", leaderRecords().optJSONObject(0).optString("ischeck"));
        // the leader is granted the advance with its instalment costs: 9000 + 3 x 1% + 0.6% fee
        assertEquals("9324.00", stored(leader).optString("withdrawmoney"));
    }

    @Test
    public void untickedAdvanceIsNotPaid() {
        hub();
        tap(R.id.check_icon);
        tap(R.id.btn_submit);
        waitForToast("未选中任何信息");
        // ischeck stays 2, not the 1 a payout sets.
        assertEquals("2", leaderRecords().optJSONObject(0).optString("ischeck"));
    }

    @Test
    public void serviceCompanyTransfersToAProjectMember() {
        // the company's money: the leader passes on part of his paid-out advance
        servicePays(loan);
        setPassword(leader);
        // receiverid takes id:amount, so the company ends up holding 500.
        ok(api("SwTransaccrecordAPI/membersTransac.do", "userid", id(leader), "proid", String.valueOf(proid), "payerid", id(leader),
                "receiverid", id(service) + ":500", "withdrawpw", "123456"));
        setPassword(service);
        // Nothing waits after servicePays, so the hub is opened without awaiting a row.
        hubWithoutWaiting();
        tap(R.id.btn_leftbar_livemanage);
        waitUntil(() -> ((ListView) current.findViewById(R.id.transfer_list)).getAdapter() != null, "the members");
        // Row views exist only after layout, and getChildAt below needs them.
        layout();
        ListView members = (ListView) current.findViewById(R.id.transfer_list);
        // Finds worker1's row by name, so that name must be in the list.
        int row = -1;
        for (int i = 0; i < members.getAdapter().getCount(); i++) {
            if (((MemberInfo) members.getAdapter().getItem(i)).getRealName().equals("张木工")) {
                row = i;
            }
        }
        View worker = members.getChildAt(row);
        worker.findViewById(R.id.image_header_icon_view).performClick();
        ((EditText) worker.findViewById(R.id.input_number)).setText("50");
        tap(R.id.transfer_submit);
        dialogTap(R.id.btn_confirm_dialog_negative);
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txtInput)).setText("123456");
        // The password typed into the latest dialog must be the one setPassword gave the company.
        dialogTap(R.id.btnOK);
        waitForToast("转账成功！");
        // 500 received and 50 sent on leaves 450 with the company.
        assertEquals("50.00", stored(worker1).optString("withdrawmoney"));
        assertEquals("450.00", stored(service).optString("withdrawmoney"));
    }

    /**
     * Sets the member's withdrawal password to 123456, using the verification code taken from the
     * first list entry of the code request's reply.
     */
    void setPassword(JSONObject member) {
        String code = ok(api("SwMembersAPI/sendPhoneVerificationCode.do", "phoneNum", member.optString("cellphone")))
                .optJSONArray("list").optJSONObject(0).optString("verficationCode");
        ok(api("SwMembersAPI/setwithdrawcashpw.do", "userid", id(member), "password", "123456", "code", code));
    }

    @Test
    public void recordsListThePayoutsAndTheirPeople() {
        servicePays(loan);
        hubWithoutWaiting();
        tap(R.id.tv_record);
        follow(GiveOutRecordAct.class);
        waitRows(R.id.list_view, 1);
        // 9000 is 300 a day (80 + 100 + 120) over 30 days, all of it paid and none waiting.
        assertEquals("9000.00", text(R.id.sum_money_text));
        assertEquals("9000.00", text(R.id.already_money_text));
        assertEquals("0.00", text(R.id.wait_money_text));
        assertEquals("3", text(R.id.people_text));
        row(R.id.list_view, 0);
        follow(GiveOutRecordDetailAct.class);
        waitRows(R.id.list_view, 3);
        assertEquals("王工长", text(R.id.name_text));
        // 2400 is the foreman's 80 a day over 30 days.
        assertEquals("2400.00", text(R.id.loan_money_text));
    }

    /** The hub when nothing is waiting to be paid out. */
    void hubWithoutWaiting() {
        home(service);
        tap(R.id.btn_giveout);
        // No row count is awaited, because the list may be empty or hold two advances.
        follow(GiveoutMainAct.class);
    }

    @Test
    public void advanceRowOpensTheApplicantsTeam() {
        hub();
        row(R.id.lv_list, 0);
        GiveOutLifemoneyForemanDataAct data = follow(GiveOutLifemoneyForemanDataAct.class);
        // The total text fills in only once the team has loaded.
        waitUntil(() -> !data.isFinishing() && text(R.id.total_text).length() > 0, "the team");
        assertEquals("3人", text(R.id.total_text));
        assertEquals("王工长", ((com.prireno.common.model.entity.WorkerGroup) ((android.widget.ExpandableListView)
                current.findViewById(R.id.exlist)).getExpandableListAdapter().getGroup(0)).realName);
    }

    @Test
    public void payoutScreenOfItsOwnPaysTheTickedAdvances() {
        // no screen opens it; it is opened from the labour company's home screen
        home(service);
        open(GiveoutLifemoneyAct.class);
        waitRows(R.id.lv_list, 1);
        // All rows come ticked; unticking flips the header button to select all, and tapping it
        // ticks them again so the submit pays.
        assertEquals("取消", text(R.id.btn_enter_name));
        tap(R.id.check_icon);
        assertEquals("全选", text(R.id.btn_enter_name));
        tap(R.id.btn_enter_name);
        tap(R.id.btn_submit);
        waitForToast("生活费发放成功！");
        assertEquals("1", leaderRecords().optJSONObject(0).optString("ischeck"));
    }

    @Test
    public void searchedRowOpensItsOwnApplicant() {
        // a second team leader of the project, with a foreman of his own, has an advance waiting too
        JSONObject first = leader;
        // The first leader is kept to invite the second, whose own foreman gives the project a
        // second advance.
        leader = member("SUBCONTRACTCOM", "陈队长", "08");
        foreman = member("FOREMAN", "周工长", "01");
        join(first, leader, proid);
        join(leader, foreman, proid);
        fee(foreman, "90");
        leaderApplies();
        leaderSubmits();
        hubWithoutWaiting();
        waitRows(R.id.lv_list, 2);
        // Typing the second leader's surname narrows the list so that row 0 is his advance.
        type(R.id.et_enter_name, "陈");
        row(R.id.lv_list, 0);
        GiveOutLifemoneyForemanDataAct data = follow(GiveOutLifemoneyForemanDataAct.class);
        assertEquals(leader.optInt("id"), data.getIntent().getIntExtra("id", 0));
        // the payout screen of its own searches the same way; it passes the id under its own key
        open(GiveoutLifemoneyAct.class);
        waitRows(R.id.lv_list, 2);
        type(R.id.et_enter_name, "陈");
        row(R.id.lv_list, 0);
        data = follow(GiveOutLifemoneyForemanDataAct.class);
        assertEquals(leader.optInt("id"), data.getIntent().getIntExtra("", 0));
    }
}
