package com.prireno.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.prireno.AppTestBase;
import com.prireno.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Helpers of the wallet, refund and phone top-up tests: funded members, pay passwords, results, dialogs. */
abstract class WalletTestBase extends AppTestBase {
    static final String PASSWORD = "123456";
    static final String PAY_PASSWORD = "654321";

    /** A team leader granted a loan by the project's labour-service company, and a foreman of the project. */
    static class Team {
        String leader;
        String foreman;
        int proid;
    }

    /** The member's record as the server keeps it (balances included). */
    static JSONObject account(String phone) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", PASSWORD).optJSONArray("list").optJSONObject(0);
    }

    static String id(String phone) {
        return String.valueOf(account(phone).optInt("id"));
    }

    static void ok(JSONObject answer) {
        assertEquals(answer.toString(), 1, answer.optInt("resultCode"));
    }

    /** A new member of the role with a name; returns its phone. */
    static String named(String role, String name) {
        String phone = newMember(role, PASSWORD);
        ok(api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id(phone), "realname", name, "sex", "1"));
        return phone;
    }

    /** Sets the member's pay (withdrawal) password with the code sent to its phone. */
    static void payPassword(String phone) {
        String code = api("SwMembersAPI/sendPhoneVerificationCode.do", "phoneNum", phone).optJSONArray("list").optJSONObject(0)
                .optString("verficationCode");
        ok(api("SwMembersAPI/setwithdrawcashpw.do", "userid", id(phone), "password", PAY_PASSWORD, "code", code));
    }

    /** Invites a member into the project, and the member accepts. */
    static void join(String inviter, String phone, int proid) {
        ok(api("SwAddProjectAPI/invitationInfo.do", "userid", id(inviter), "proid", String.valueOf(proid), "cellphone", phone));
        String msgid = String.valueOf(api("SwMsgRecordAPI/getMsgRecord.do", "userid", id(phone), "msgMark", "0", "pageNo", "1",
                "pageSize", "10").optJSONArray("list").optJSONObject(0).optInt("id"));
        ok(api("SwAddProjectAPI/acceptInfo.do", "userid", id(phone), "msgid", msgid, "acceptsign", "1"));
    }

    /**
     * A team leader with a project, a foreman (daily fee 100) and a labour-service company in it, whose living-cost
     * advance of 30 days was paid out: the leader's wallet holds the loan (3108.00, 3 instalments) and has a pay password.
     */
    static Team team() {
        Team team = new Team();
        team.leader = named("SUBCONTRACTCOM", "张队长");
        team.foreman = named("FOREMAN", "李工长");
        String company = named("SERVICECOM", "王经理");
        String leader = id(team.leader);
        JSONObject project = api("SwPorjectOrgInfoAPI/newProject.do", "userid", leader, "proname", "钱包测试项目", "province", "1",
                "city", "101", "area", "10101");
        ok(project);
        team.proid = project.optJSONArray("list").optJSONObject(0).optInt("id");
        String proid = String.valueOf(team.proid);
        join(team.leader, team.foreman, team.proid);
        join(team.leader, company, team.proid);
        ok(api("SwPorjectOrgInfoAPI/editMemberDailyFee.do", "userid", leader, "proid", proid, "listuserid", id(team.foreman),
                "usertype", "WORKER", "dailyfee", "100"));
        JSONObject loan = api("SwLoanInfoAPI/subCheckAlimonyLoanWorkSubmit.do", "userid", leader, "proid", proid,
                "submitworkuserid", id(team.foreman), "notworkuserid", "");
        ok(loan);
        ok(api("SwPorjectOrgInfoAPI/subAlimonyLoanSubmit.do", "userid", leader, "proid", proid, "paytimes", "3",
                "applyforloanstarttime", LocalDate.now().toString(), "applyforloanendtime", LocalDate.now().plusDays(30).toString(),
                "currcompanyname", "分包队", "currcontacts", "队长", "currcellphone", team.leader,
                "sercompanyname", "劳务公司", "sercontacts", "经理", "sercellphone", company));
        ok(api("SwLoanInfoAPI/grantAlimonyLoanManySubmit.do", "userid", id(company), "proid", proid,
                "loanids", String.valueOf(loan.optJSONArray("list").optJSONObject(0).optInt("id"))));
        payPassword(team.leader);
        return team;
    }

    /** Hands the result of a screen started for a result back to the screen that started it, which becomes current. */
    void returnTo(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        current = caller;
        idle();
    }

    /** The latest dialog on screen that holds the view. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Types the pay password into the password dialog and confirms it. */
    void enterPayPassword(String password) {
        waitUntil(() -> dialogWith(R.id.txtInput) != null, "the password dialog");
        Dialog dialog = dialogWith(R.id.txtInput);
        ((TextView) dialog.findViewById(R.id.txtInput)).setText(password);
        dialog.findViewById(R.id.btnOK).performClick();
        idle();
    }
}
