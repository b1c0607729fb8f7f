package com.prireno.messages;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.profile.Screens;

import org.json.JSONArray;
import org.json.JSONObject;

/** Helpers of the message tests: a team leader's project and its workers, seeded through the server. */
abstract class MessagesTestBase extends AppTestBase {
    String leader;
    int leaderId;
    int proid;

    static int id(String phone) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optJSONArray("list").optJSONObject(0).optInt("id");
    }

    static JSONObject member(String phone) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optJSONArray("list").optJSONObject(0);
    }

    /** A team leader with a new project. */
    void project() {
        leader = newMember("SUBCONTRACTCOM", "123456");
        leaderId = id(leader);
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", String.valueOf(leaderId), "realname", "赵队长", "sex", "1");
        JSONObject made = api("SwPorjectOrgInfoAPI/newProject.do", "userid", String.valueOf(leaderId), "proname", "科技园二期",
                "province", "1", "city", "101", "area", "10101", "usertype", "SUBCONTRACTCOM");
        proid = made.optJSONArray("list").optJSONObject(0).optInt("id");
    }

    /** Invites a member into the leader's project; gives the invitation's message id. */
    int invite(String phone) {
        assertEquals(1, api("SwAddProjectAPI/invitationInfo.do", "userid", String.valueOf(leaderId), "proid", String.valueOf(proid),
                "cellphone", phone).optInt("resultCode"));
        return messages(phone).optJSONObject(0).optInt("id");
    }

    /** A new worker of the leader's project (invited and accepted through the server). */
    String worker() {
        String phone = newMember("WORKER", "123456");
        int msgid = invite(phone);
        api("SwAddProjectAPI/acceptInfo.do", "userid", String.valueOf(id(phone)), "acceptsign", "1", "msgid", String.valueOf(msgid));
        api("SwMsgRecordAPI/delMsgRecords.do", "userid", String.valueOf(id(phone)), "listmsgid", String.valueOf(msgid));
        return phone;
    }

    /** A notice from the leader to one member. */
    void notice(String phone, String title) {
        api("SwMsgRecordAPI/sendPushMessageByUserid.do", "userid", String.valueOf(leaderId), "title", title,
                "textContext", title + "的内容", "publishers", "赵队长", "useridList", String.valueOf(id(phone)), "proid", String.valueOf(proid));
    }

    /** The member's messages on the server, newest first. */
    static JSONArray messages(String phone) {
        return api("SwMsgRecordAPI/getMsgRecord.do", "userid", String.valueOf(id(phone)), "msgMark", "0", "pageNo", "1", "pageSize", "100")
                .optJSONArray("list");
    }

    /** Logs in and opens the messages screen from the side menu row. */
    NotifactionMainAct messagesScreen(String phone, int menuRow) {
        Screens.menu(login(phone, "123456"), menuRow);
        return follow(NotifactionMainAct.class);
    }

    /** The rows a list shows (without the list's own header and footer). */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    ListView list(int id) {
        return (ListView) current.findViewById(id);
    }

    /** Taps the list's row (0 is the first message). */
    void tapRow(int id, int row) {
        ListView list = list(id);
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        idle();
    }

    /** Taps a button of the latest fragment dialog (BaseFragment.showDialog). */
    void tapFragmentDialog(int button) {
        Screens.tapDialog(button);
    }

    /** Whether the latest dialog is up and shows the text in the view. */
    static boolean dialogShows(int viewId, String text) {
        Dialog dialog = Screens.dialog();
        View view = dialog == null ? null : dialog.findViewById(viewId);
        return view != null && dialog.isShowing() && ((TextView) view).getText().toString().equals(text);
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    static final int POSITIVE = R.id.btn_confirm_dialog_positive;
    static final int NEGATIVE = R.id.btn_confirm_dialog_negative;
}
