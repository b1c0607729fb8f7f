/*
 * Drives the profile screens of the side menu for a worker and for a company. Each test fills the
 * form through text fields, popups and dialogs, then checks the saved values on the server and in
 * the local user info. The worker test also checks the stored preferences. The company test then
 * opens a certificate image and checks that tapping it closes the detail screen after a delay.
 */
package com.prireno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.SpaceImageDetailActivity;
import com.prireno.common.model.entity.UserInfo;
import com.prireno.function.menu.personinfo.PersonInfoAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile screens of the side menus. */
public class ProfileTest extends AppTestBase {

    private static JSONObject member(String phone) {
        return api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optJSONArray("list").optJSONObject(0);
    }

    @Test
    public void workerEditsAndSavesProfile() {
        String phone = newMember("WORKER", "123456");
        // Row 0 of the side menu opens the profile screen that matches the member type:
        // PersonInfoAct for a worker, TeamLeaderPersonInfoAct for a company.
        Screens.menu(login(phone, "123456"), 0);
        PersonInfoAct screen = follow(PersonInfoAct.class);
        // The worker screen loads its work-type and profession lists on resume. Both static flags
        // go false once loading is done, and the work-type popup below needs that list.
        waitUntil(() -> !PersonInfoAct.loadWorkTypeOnResume && !PersonInfoAct.loadProfessionOnResume, "the dictionary");

        tap(R.id.worker_person_info_save_button);
        waitForToast("姓名不能为空哦!");

        type(R.id.worker_person_info_name, "李四");
        type(R.id.worker_person_info_worktime, "8年");
        tap(R.id.worker_person_info_worktype_layout);
        // Row 2 of the work-type popup is the type shown afterwards. Its code 03 ends up in the
        // local user info.
        Screens.pickPopup(2);
        assertEquals("架子工", text(R.id.worker_person_info_worktype));
        tap(R.id.worker_person_info_type_layout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(R.id.worker_person_info_foremantype_layout);
        ((TextView) Screens.dialog().findViewById(R.id.popup_input_edittext)).setText("王工长");
        Screens.tapDialog(R.id.popup_input_done_button);
        assertEquals("王工长", text(R.id.worker_person_info_foreman_name));
        tap(R.id.worker_person_info_save_button);
        waitForToast(string(R.string.modify_success));
        assertTrue(screen.isFinishing());

        JSONObject saved = member(phone);
        assertEquals("李四", saved.optString("realname"));
        assertEquals("架子工", saved.optString("typeofwork"));
        assertEquals("王工长", saved.optString("directlyforeman"));
        assertEquals(0, saved.optInt("sex"));
        assertEquals("李四", AppUtils.getApp().getUserInfo().realName);
        assertEquals("03", AppUtils.getApp().getUserInfo().typeOfWorkCode);
        // the app's next start builds its user info from the stored preferences
        assertEquals("8年", new UserInfo(AppUtils.getApp().getPrefs()).experience);
    }

    @Test
    public void companySavesProfileAndOpensCertificate() {
        String phone = newMember("SUBCONTRACTCOM", "123456");
        Screens.menu(login(phone, "123456"), 0);
        TeamLeaderPersonInfoAct screen = follow(TeamLeaderPersonInfoAct.class);
        type(R.id.team_leader_info_name, "赵总");
        type(R.id.team_leader_info_company, "宏达建筑分包");
        tap(R.id.worker_person_info_save_button);
        waitForToast(string(R.string.modify_success));
        assertTrue(screen.isFinishing());
        assertEquals("宏达建筑分包", member(phone).optString("companyName"));
        assertEquals("宏达建筑分包", AppUtils.getApp().getUserInfo().companyName);

        tap(R.id.worker_person_info_three_certificate_one);
        SpaceImageDetailActivity detail = follow(SpaceImageDetailActivity.class);
        // The image screen stays open right after the tap and has closed by the end of the second
        // 400 ms wait, so it closes on a delay rather than at once.
        idleFor(400);
        ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(detail.isFinishing());
        idleFor(400);
        assertTrue(detail.isFinishing());
    }
}
