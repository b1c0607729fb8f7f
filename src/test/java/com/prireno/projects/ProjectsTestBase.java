package com.prireno.projects;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.prireno.AppTestBase;
import com.prireno.R;

import org.json.JSONArray;
import org.json.JSONObject;

/** Seeds members, projects and invitations through the server stand-in for the project area's tests. */
abstract class ProjectsTestBase extends AppTestBase {

    static int memberId(String phone) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456")
                .optJSONArray("list").optJSONObject(0).optInt("id");
    }

    /** A new member of the role with a name, and (with a project name) a project of its own in 深圳市南山区. */
    static String member(String role, String name, String project) {
        String phone = newMember(role, "123456");
        String id = String.valueOf(memberId(phone));
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id, "realname", name);
        if (project != null) {
            JSONObject created = api("SwPorjectOrgInfoAPI/newProject.do", "userid", id, "proname", project,
                    "province", "1", "city", "101", "area", "10101");
            assertEquals(created.toString(), 1, created.optInt("resultCode"));
        }
        return phone;
    }

    /** The current project id of a member. */
    static int projectOf(String phone) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456")
                .optJSONArray("list").optJSONObject(0).optInt("proid");
    }

    /** Invites a member into the inviter's project and accepts in the invitee's messages. */
    static void join(String inviter, String invitee) {
        api("SwAddProjectAPI/invitationInfo.do", "userid", String.valueOf(memberId(inviter)),
                "proid", String.valueOf(projectOf(inviter)), "cellphone", invitee);
        String id = String.valueOf(memberId(invitee));
        JSONObject message = api("SwMsgRecordAPI/getMsgRecord.do", "userid", id).optJSONArray("list").optJSONObject(0);
        api("SwAddProjectAPI/acceptInfo.do", "userid", id, "msgid", message.optString("id"), "acceptsign", "1");
    }

    /** The invitations waiting in a member's messages. */
    static int invitations(String phone) {
        JSONArray messages = api("SwMsgRecordAPI/getMsgRecord.do", "userid", String.valueOf(memberId(phone))).optJSONArray("list");
        int count = 0;
        for (int i = 0; i < messages.length(); i++) {
            count += messages.optJSONObject(i).optString("msgtype").equals("INVITATIIONINFO") ? 1 : 0;
        }
        return count;
    }

    int contactGroups() {
        return ((ExpandableListView) current.findViewById(R.id.my_contacts_exlistview)).getExpandableListAdapter().getGroupCount();
    }

    /** Taps the title bar's right action of the current screen. */
    void tapTitleRight() {
        tap(R.id.titlebar_right_layout);
    }
}
