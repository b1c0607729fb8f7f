/*
 * Drives the labour service company's home screen under Robolectric against members and projects
 * seeded through HomeTestBase, and checks its dashboard figures, project picker, banner, avatar
 * upload, tiles, side menu, hotline and back key, then the member list and a member's team detail.
 * Every test except the project-picker one starts with companyAtSite, which fills the shared
 * fields and opens the home screen; later steps read those fields for ids and names. The screens
 * fill themselves in the background, so each test waits with waitLoaded or waitUntil before it
 * taps or asserts.
 */
package com.prireno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.LPWebView;
import com.prireno.function.foreman.AddEmployeeActivity;
import com.prireno.function.labourservicecompany.LabourPersonManageActivity;
import com.prireno.function.labourservicecompany.LabourPersonManageDetailAct;
import com.prireno.function.labourservicecompany.LabourServirceMainActivity;
import com.prireno.function.labourservicecompany.data.WorkerAttendance;
import com.prireno.function.menu.checkin.CheckInInfoAct;
import com.prireno.function.menu.clocknum.MapClockPeopleNumAct;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.giveout.GiveoutMainAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.setting.SysSettingAct;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The labour service company's home screen and its team members. */
public class LabourHomeTest extends HomeTestBase {
    /**
     * The logged-in company and the three members joined to its project; companyAtSite sets them,
     * so they are only meaningful after that call.
     */
    JSONObject company;
    JSONObject subcontractor;
    JSONObject other;
    JSONObject foreman;
    /**
     * Project id returned by project(); tests compare it with the app's current project id and
     * with the proid stored for the member.
     */
    int site;

    /** A labour company's project with two subcontractors and a foreman, logged in as the company with the projects loaded. */
    LabourServirceMainActivity companyAtSite() {
        company = member("SERVICECOM", "宏达劳务");
        subcontractor = member("SUBCONTRACTCOM", "赵队长");
        other = member("SUBCONTRACTCOM", "钱队长");
        foreman = member("FOREMAN", "王工长");
        // The project must exist before the joins, because each join takes its id.
        site = project(company, "阳光花园");
        join(company, subcontractor, site);
        join(company, other, site);
        join(company, foreman, site);
        // The cast relies on home() opening LabourServirceMainActivity for a SERVICECOM member.
        LabourServirceMainActivity home = (LabourServirceMainActivity) home(company);
        // Returns only after the project load, so callers can use the title-bar picker and menu
        // straight away.
        waitLoaded("needProjectLoad");
        return home;
    }

    @Test
    public void dashboardShowsTheServersFiguresAndUnreadBadge() {
        companyAtSite();
        // The foreman pushes one message with the company as its only recipient, which gives the
        // unread count of 1 waited for below.
        api("SwMsgRecordAPI/sendPushMessageByUserid.do", "userid", id(foreman), "proid", String.valueOf(site),
                "title", "材料", "textContext", "钢筋到场", "useridList", id(company));
        // The message is sent after the screen opened, so the test re-enters the screen before it
        // waits for the badge.
        reenter();
        waitUntil(() -> "1".equals(text(R.id.msg_badge_text)), "the unread count");
        assertEquals("阳光花园", titleBar().getCenterTitle().getText().toString());
        assertEquals("劳务", text(R.id.type));
        // These three views show the server's figures here: 1, 1 and an amount of 0.00.
        assertEquals("1", text(R.id.company));
        assertEquals("1", text(R.id.project));
        assertEquals("0.00", text(R.id.telephone));
        tap(R.id.btn_message_layout);
        // The message button opens the notifications screen on page index 2.
        assertEquals(2, bundle(started(NotifactionMainAct.class)).getInt("currFrgPage"));
    }

    @Test
    public void projectPickerSwitchesTheCurrentProject() {
        company = member("SERVICECOM", "宏达劳务");
        site = project(company, "阳光花园");
        project(company, "翠湖苑");
        // Only the company and its two projects are seeded here, without the joined members.
        home(company);
        waitLoaded("needProjectLoad");
        titleBar().getMenuLayout().performClick();
        // Row 1 of the popup must be 阳光花园 (site), because the next line expects it as the app's
        // current project.
        pickPopup(1);
        assertEquals(site, AppUtils.getApp().getProjectId().intValue());
        // The server-side proid changes asynchronously, so the test polls it rather than asserting
        // once.
        waitUntil(() -> site == stored(company).optInt("proid"), "the synced project");
    }

    @Test
    public void bannerOpensItsPage() {
        LabourServirceMainActivity home = companyAtSite();
        waitLoaded("needBannerLoad");
        ((AdapterView<?>) home.findViewById(R.id.ad_gallery)).performItemClick(null, 0, 0);
        started(LPWebView.class);
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        companyAtSite();
        pickAvatar(R.id.round_avatar);
        // The upload ends when the member's stored headportrait becomes a path that starts with
        // "upload/".
        waitUntil(() -> stored(company).optString("headportrait").startsWith("upload/"), "the avatar upload");
    }

    @Test
    public void tilesOpenGiveoutTeamAndClockMap() {
        companyAtSite();
        tap(R.id.btn_giveout);
        started(GiveoutMainAct.class);
        // The middle row opens member management and the bottom row opens the clock map.
        tap(R.id.menu_row_middle);
        started(LabourPersonManageActivity.class);
        tap(R.id.menu_row_bottom);
        started(MapClockPeopleNumAct.class);
    }

    @Test
    public void sideMenuRowsOpenTheirScreens() {
        LabourServirceMainActivity home = companyAtSite();
        home.onFinished();
        // Index i must match row i of menuList, seven rows in all, because the loop pairs them by
        // position.
        Class<?>[] screens = {TeamLeaderPersonInfoAct.class, ProManagerAct.class, WalletMainAct.class, ContactsListAct.class,
                GiveoutMainAct.class, RechargePhoneAct.class, SysSettingAct.class};
        for (int i = 0; i < screens.length; i++) {
            menuRow(home.menuList, i);
            // The raw Class cast lets the wildcard element be passed to started.
            started((Class) screens[i]);
        }
    }

    @Test
    public void hotlineDialsAndBackAsksBeforeExit() {
        companyAtSite();
        String[] call = callHotline(R.id.service_phone);
        assertEquals(Intent.ACTION_CALL + " tel:12345678900", call[1]);
        press(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /** The names the member list shows. */
    static String shown(ListView list) {
        // Joins each row's realName with one space and trims the trailing space, so two rows give
        // "赵队长 钱队长" and an empty adapter gives "". There is no null check, so the list must
        // already have its adapter.
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.append(((WorkerAttendance) adapter.getItem(i)).realName).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void membersAreListedSearchedAndOpenTheirTeam() {
        companyAtSite();
        tap(R.id.menu_row_middle);
        LabourPersonManageActivity screen = follow(LabourPersonManageActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.list);
        // Polls the static needRefresh flag until the member load has cleared it.
        waitUntil(() -> !LabourPersonManageActivity.needRefresh, "the members");
        // Only the two subcontractors are listed, not the foreman, and they appear in join order.
        assertEquals("赵队长 钱队长", shown(list));
        // Typing "钱" filters the list down to one row, so position 0 is now other.
        type(R.id.panel_edit, "钱");
        assertEquals("钱队长", shown(list));
        list.performItemClick(null, 0, 0);
        // idle() runs the pending main-thread work, which is where the click starts the detail
        // screen.
        idle();
        Intent detail = started(LabourPersonManageDetailAct.class);
        // The detail screen receives the member's id and name as string extras.
        assertEquals(id(other), detail.getStringExtra("id"));
        assertEquals("钱队长", detail.getStringExtra("name"));
    }

    @Test
    public void memberDetailListsItsTeamAndOpensAttendance() {
        companyAtSite();
        JSONObject worker = member("WORKER", "张三");
        join(foreman, worker, site);
        // Gives the worker a real name and an id-card number, which the team detail shows below.
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id(worker), "realname", "张三", "idcardnumber", "440301199001011234");
        tap(R.id.menu_row_middle);
        LabourPersonManageActivity screen = follow(LabourPersonManageActivity.class);
        waitUntil(() -> !LabourPersonManageActivity.needRefresh, "the members");
        ((ListView) screen.findViewById(R.id.list)).performItemClick(null, 0, 0);
        idle();
        LabourPersonManageDetailAct detail = follow(LabourPersonManageDetailAct.class);
        // The subtitle stays empty until the team arrives, so its length is the readiness signal.
        waitUntil(() -> text(R.id.subtitle).length() > 0, "the team");
        assertEquals("赵队长", text(R.id.title));
        assertEquals("2 人", text(R.id.subtitle));
        ExpandableListView list = (ExpandableListView) detail.findViewById(R.id.expand_list);
        assertTrue(list.isGroupExpanded(0));
        // Builds the first child's view straight from the adapter so its phone-number field can be
        // read; here that field holds the id-card number.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("440301199001011234", ((android.widget.TextView) child.findViewById(R.id.contacts_item_txt_phone_num)).getText().toString());
        // The flat position is derived from the packed position of child (0, 0), so the click
        // lands on that child rather than on its group header.
        list.performItemClick(child, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        idle();
        // Attendance is opened with the worker's numeric id as an int extra named "userid".
        assertEquals(worker.optInt("id"), started(CheckInInfoAct.class).getIntExtra("userid", 0));
    }

    @Test
    public void addButtonsOpenAddMemberAndReloadOnReturn() {
        companyAtSite();
        tap(R.id.menu_row_middle);
        follow(LabourPersonManageActivity.class);
        waitUntil(() -> !LabourPersonManageActivity.needRefresh, "the members");
        tap(R.id.add);
        started(AddEmployeeActivity.class);
        // Opening the add screen leaves needRefresh set, so the list reloads when the user
        // returns.
        assertTrue(LabourPersonManageActivity.needRefresh);
        // The title bar's right-hand button is a second way to open the same add screen.
        titleBar(R.id.title_layout).findViewById(R.id.titlebar_right_layout).performClick();
        started(AddEmployeeActivity.class);
    }
}
