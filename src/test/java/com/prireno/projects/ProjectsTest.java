/*
 * Covers creating, inviting into and editing projects through the project screens, checking each
 * change against what the server returns. Members come from member, which, given a project name,
 * also creates a project in 南山区, so the edit dialogs start from that region. openInvite logs a
 * leader in, goes through the contacts list to the invite screen, and waits until both the project
 * name and the work-type dictionary have loaded. The two edit tests work from that screen's edit
 * dialog.
 */
package com.prireno.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.project.ProMemAddAct;
import com.prireno.profile.Screens;

import org.json.JSONObject;
import org.junit.Test;

/** The projects: create a project, invite a member into it, edit its name and address. */
public class ProjectsTest extends ProjectsTestBase {

    @Test
    public void workerCreatesProjectWithPickedRegion() {
        String phone = member("WORKER", "李工", null);
        Screens.menu(login(phone, "123456"), 1);
        ProManagerAct screen = follow(ProManagerAct.class);
        // The region pickers fill in cascade, so the area reading 南山区 means the default province
        // and city have loaded too.
        waitUntil(() -> text(R.id.pro_area_text).equals("南山区"), "the region pickers");
        // needNameLoad is read through Screens.field; waiting for it means the row count checked
        // below comes after the first list load.
        waitUntil(() -> !(Boolean) Screens.field(screen, "needNameLoad"), "the first project list");
        // With the name empty, submit must be refused with the name toast.
        tap(R.id.pro_submit_button);
        waitForToast("请填写项目名称");

        tap(R.id.pro_city_text);
        // Choosing city index 1 reloads the areas, and their first entry, 天河区, becomes the shown
        // area.
        Screens.pickPopup(1);
        waitUntil(() -> text(R.id.pro_area_text).equals("天河区"), "the areas of 广州市");
        type(R.id.pro_name_edit, "天河花园");
        tap(R.id.pro_submit_button);
        waitForToast("成功添加");
        ListView list = (ListView) screen.findViewById(R.id.pro_list);
        // The worker had no project before, so a single row is the new project.
        waitUntil(() -> list.getCount() == 1, "the project list");

        JSONObject project = api("SwPorjectOrgInfoAPI/getAllProjectName.do", "userid", String.valueOf(memberId(phone)))
                .optJSONArray("list").optJSONObject(0);
        assertEquals("天河花园", project.optString("proname"));
        assertEquals("广州市", project.optString("cityname"));
        // Creating the project also makes it the app's current project.
        assertEquals(project.optInt("id"), (int) AppUtils.getApp().getProjectId());
    }

    private ProMemAddAct openInvite(String leader) {
        Screens.menu(login(leader, "123456"), 3);
        follow(ContactsListAct.class);
        tap(R.id.addMemberButton);
        ProMemAddAct screen = follow(ProMemAddAct.class);
        // Both the project name and the work-type dictionary must be loaded before the screen is
        // used.
        waitUntil(() -> text(R.id.invite_project_name).equals("南山花园") && !screen.needDictLoad, "the project and work types");
        return screen;
    }

    @Test
    public void leaderInvitesLookedUpMember() {
        String leader = member("SUBCONTRACTCOM", "赵队长", "南山花园");
        String worker = member("WORKER", "王五", null);
        openInvite(leader);
        assertEquals("广东省深圳市南山区", text(R.id.invite_project_address));
        tap(R.id.invite_submit_button);
        // Submitting with no phone is refused with the phone hint toast.
        waitForToast(string(R.string.hint_input_phonenumber));

        type(R.id.invitee_phone_edit, worker);
        // Typing a registered phone triggers a look-up that fills in the member's name.
        waitUntil(() -> text(R.id.invitee_name_edit).equals("王五"), "the member look-up");
        tap(R.id.invite_submit_button);
        // Other dialogs may be showing, so the wait needs one that is showing and holds the
        // confirm view.
        waitUntil(() -> Screens.dialog().isShowing() && Screens.dialog().findViewById(R.id.confirm_view) != null, "the result dialog");
        assertEquals("邀请已发送,等待对方同意", ((TextView) Screens.dialog().findViewById(R.id.confirm_view)).getText().toString());
        // The server must hold exactly one invitation message for the worker.
        assertEquals(1, invitations(worker));
    }

    @Test
    public void leaderRenamesAndMovesProject() {
        String leader = member("SUBCONTRACTCOM", "赵队长", "南山花园");
        ProMemAddAct screen = openInvite(leader);
        tap(R.id.invite_project_edit);
        waitUntil(() -> ((TextView) Screens.dialog().findViewById(R.id.pro_area_text)).getText().toString().equals("南山区"),
                "the project's region in the dialog");
        Screens.dialog().findViewById(R.id.pro_area_text).performClick();
        // Area index 2 is picked; the server check below expects it to be saved as 宝安区.
        Screens.pickPopup(2);
        ((TextView) Screens.dialog().findViewById(R.id.pro_name_edit)).setText("宝安花园");
        Screens.tapDialog(R.id.pro_dialog_confirm);
        waitForToast("修改成功");
        // Saving the edit closes the invite screen.
        assertTrue(screen.isFinishing());

        JSONObject project = savedProject(leader);
        assertEquals("宝安花园", project.optString("proname"));
        assertEquals("宝安区", project.optString("areaname"));
    }

    @Test
    public void renameKeepsTheDistrict() {
        String leader = member("SUBCONTRACTCOM", "赵队长", "南山花园");
        // Changes the project's area through the server before the screen opens, so the dialog
        // must start from that saved district and keep it on a rename.
        api("SwPorjectOrgInfoAPI/updateProjectName.do", "proid", String.valueOf(projectOf(leader)), "proname", "南山花园",
                "province", "1", "city", "101", "area", "10103");
        openInvite(leader);
        tap(R.id.invite_project_edit);
        waitUntil(() -> ((TextView) Screens.dialog().findViewById(R.id.pro_area_text)).getText().toString().equals("宝安区"),
                "the project's district in the dialog");
        ((TextView) Screens.dialog().findViewById(R.id.pro_name_edit)).setText("宝安花园");
        Screens.tapDialog(R.id.pro_dialog_confirm);
        waitForToast("修改成功");
        // Only the name was changed in the dialog, yet the area must stay as the server had it.
        JSONObject project = savedProject(leader);
        assertEquals("宝安花园", project.optString("proname"));
        assertEquals("宝安区", project.optString("areaname"));
    }

    /** The leader's project as the server holds it. */
    private static JSONObject savedProject(String leader) {
        return api("SwPorjectOrgInfoAPI/serchProject.do", "proId", String.valueOf(projectOf(leader))).optJSONArray("list").optJSONObject(0);
    }
}
