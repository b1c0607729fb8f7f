package com.prireno.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.prireno.AppTestBase;
import com.prireno.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * Seeds a project with its teams through the server stand-in: a labour-service company, a team
 * leader who made the project, a foreman and two workers with daily living costs.
 */
abstract class LoansTestBase extends AppTestBase {

    JSONObject service;
    JSONObject leader;
    JSONObject foreman;
    JSONObject worker1;
    JSONObject worker2;
    int proid;

    /** A new member of the role with a name and work type (dictionary code); its record. */
    static JSONObject member(String role, String name, String workType) {
        String phone = newMember(role, "123456");
        JSONObject member = api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456")
                .optJSONArray("list").optJSONObject(0);
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id(member), "realname", name, "sex", "1",
                "typeofwork", workType, "companyName", name);
        return member;
    }

    static String id(JSONObject member) {
        return String.valueOf(member.optInt("id"));
    }

    /** The member joins the project on the inviter's invitation. */
    static void join(JSONObject inviter, JSONObject member, int proid) {
        ok(api("SwAddProjectAPI/invitationInfo.do", "userid", id(inviter), "proid", String.valueOf(proid),
                "cellphone", member.optString("cellphone")));
        JSONArray messages = api("SwMsgRecordAPI/getMsgRecord.do", "userid", id(member), "pageSize", "100").optJSONArray("list");
        ok(api("SwAddProjectAPI/acceptInfo.do", "userid", id(member), "acceptsign", "1",
                "msgid", String.valueOf(messages.optJSONObject(0).optInt("id"))));
    }

    static JSONObject ok(JSONObject answer) {
        assertEquals(answer.toString(), 1, answer.optInt("resultCode"));
        return answer;
    }

    /** The project of the team leader with everybody in it; the foreman 80 a day, the workers 100 and 120. */
    void team() {
        service = member("SERVICECOM", "安居劳务", "08");
        leader = member("SUBCONTRACTCOM", "李队长", "08");
        foreman = member("FOREMAN", "王工长", "01");
        worker1 = member("WORKER", "张木工", "01");
        worker2 = member("WORKER", "赵电工", "07");
        proid = ok(api("SwPorjectOrgInfoAPI/newProject.do", "userid", id(leader), "proname", "南山花园",
                "province", "1", "city", "101", "area", "10101")).optJSONArray("list").optJSONObject(0).optInt("id");
        for (JSONObject m : new JSONObject[] {service, foreman, worker1, worker2}) {
            join(leader, m, proid);
        }
        fee(foreman, "80");
        fee(worker1, "100");
        fee(worker2, "120");
    }

    void fee(JSONObject member, String amount) {
        ok(api("SwPorjectOrgInfoAPI/editMemberDailyFee.do", "userid", id(leader), "proid", String.valueOf(proid),
                "listuserid", id(member), "usertype", "WORKER", "dailyfee", amount));
    }

    String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
    }

    String monthLater() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, 1);
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(c.getTime());
    }

    /** The foreman applies for both workers' living cost from today. */
    void foremanApplies() {
        ok(api("SwLoanInfoAPI/foremanSubmitAlimonyLoan.do", "userid", id(foreman), "proid", String.valueOf(proid),
                "loanstarttime", today(), "loanendtime", monthLater(), "submituserid", id(worker1) + "," + id(worker2)));
    }

    /** The leader starts an advance for the foreman's team; the advance (SAVED). */
    JSONObject leaderApplies() {
        return ok(api("SwLoanInfoAPI/subCheckAlimonyLoanWorkSubmit.do", "userid", id(leader), "proid", String.valueOf(proid),
                "submitworkuserid", "", "notworkuserid", id(foreman))).optJSONArray("list").optJSONObject(0);
    }

    /** The leader submits the advance's data, from today, in 3 instalments. */
    void leaderSubmits() {
        ok(api("SwPorjectOrgInfoAPI/subAlimonyLoanSubmit.do", "userid", id(leader), "proid", String.valueOf(proid),
                "paytimes", "3", "stagingrate", "0.01", "applyforloanstarttime", today(), "applyforloanendtime", monthLater(),
                "currcompanyname", "李队长", "currcontacts", "李队长", "currcellphone", leader.optString("cellphone"),
                "sercompanyname", "安居劳务", "sercontacts", "安居劳务", "sercellphone", service.optString("cellphone")));
    }

    /** The labour-service company pays the advance out. */
    void servicePays(JSONObject loan) {
        ok(api("SwLoanInfoAPI/grantAlimonyLoanManySubmit.do", "userid", id(service), "proid", String.valueOf(proid),
                "loanids", String.valueOf(loan.optInt("id"))));
    }

    /** The leader's advance applications, newest first. */
    JSONArray leaderRecords() {
        return ok(api("SwLoanInfoAPI/serchSuboanRecordList.do", "proid", String.valueOf(proid), "userid", id(leader)))
                .optJSONArray("list");
    }

    /** The member record as the server keeps it. */
    static JSONObject stored(JSONObject member) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", member.optString("cellphone"), "password", "123456")
                .optJSONArray("list").optJSONObject(0);
    }

    /** Logs in as the member through the login screen; its home screen. */
    Activity home(JSONObject member) {
        return login(member.optString("cellphone"), "123456");
    }

    /** Opens a screen from the current one (for screens the app's own screens don't open). */
    <T extends Activity> T open(Class<T> type) {
        current.startActivity(new Intent(current, type));
        return follow(type);
    }

    /** Measures and lays the current screen out, so list rows exist as views. */
    void layout() {
        View root = current.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Waits until the list (of the current screen) has the number of rows. */
    void waitRows(int listId, int rows) {
        waitUntil(() -> ((ListView) current.findViewById(listId)).getAdapter() != null
                && ((ListView) current.findViewById(listId)).getAdapter().getCount() == rows, rows + " rows in the list");
        layout();
    }

    /** Taps a row of a list of the current screen. */
    View row(int listId, int position) {
        ListView list = (ListView) current.findViewById(listId);
        View view = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        idle();
        return view;
    }

    /** Taps a child row of an expandable list of the current screen. */
    void child(int listId, int group, int child) {
        layout();
        ExpandableListView list = (ExpandableListView) current.findViewById(listId);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        View view = list.getChildAt(flat - list.getFirstVisiblePosition());
        assertNotNull("no child row " + group + "/" + child, view);
        list.performItemClick(view, flat, list.getItemIdAtPosition(flat));
        idle();
    }

    /** Taps a view of the latest dialog. */
    void dialogTap(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Waits for the result dialog (not the loading one before it) and returns its text. */
    String resultText() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view) != null, "the result");
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_view)).getText().toString();
    }
}
