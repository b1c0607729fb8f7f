/*
 * Drives the building company's home screen end to end against the server. Each test seeds a
 * company member and a project through the HomeTestBase helpers and logs in with companyAtSite. It
 * then checks the dashboard figures, title and side menu, or taps a control and checks which
 * screen was started. Figures only appear after reenter() or a wait on a load flag, and stored()
 * re-reads the member from the server to confirm that a pick or upload got there.
 */
package com.prireno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.LPWebView;
import com.prireno.function.buildingcompany.BuildingMainActivity;
import com.prireno.function.buildingcompany.TotalInterestActivity;
import com.prireno.function.menu.clocknum.MapClockPeopleNumAct;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.setting.SysSettingAct;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The building company's home screen. */
public class BuildingHomeTest extends HomeTestBase {
    /**
     * Login record of the company member seeded by companyAtSite; tests use its id and cellphone
     * and re-read it through stored().
     */
    JSONObject company;
    /**
     * Id of the first project made for the company; tests expect it as the current project unless
     * they switch away from it.
     */
    int site;

    /** A building company (or its chief) with a project, logged in with the project list loaded. */
    BuildingMainActivity companyAtSite(String role) {
        // The role goes to the server as the member's role, and that role decides the label shown
        // in userrole.
        company = member(role, "城建集团");
        site = project(company, "阳光花园");
        BuildingMainActivity home = (BuildingMainActivity) home(company);
        // Waits for needProjectLoad to turn false, so the title bar and project figures are filled
        // before a test reads them.
        waitLoaded("needProjectLoad");
        return home;
    }

    @Test
    public void dashboardShowsTheServersFiguresAndRole() {
        companyAtSite("ARCHITECTURECOM");
        JSONObject worker = member("WORKER", "张三");
        // One worker joins, so the team count below is expected to be 1.
        join(company, worker, site);
        // The worker's push message to the company is what the title bar's unread count should
        // then show as 1.
        api("SwMsgRecordAPI/sendPushMessageByUserid.do", "userid", id(worker), "proid", String.valueOf(site),
                "title", "请假", "textContext", "明天请假", "useridList", id(company));
        // The figures reload on resume, so the screen is paused and resumed after the seeding.
        reenter();
        // Waits on the title bar text, since the unread count arrives in its own response.
        waitUntil(() -> "1".equals(titleBar().titleText.getText().toString()), "the unread count");
        assertEquals("城建集团", text(R.id.username));
        assertEquals("建筑公司", text(R.id.userrole));
        assertEquals("1", text(R.id.team_count));
        assertEquals("1", text(R.id.projectproceeding_count));
        // With no money moved, both the wallet and the income figures show zero with two decimals.
        assertEquals("0.00", text(R.id.withdrawtotal));
        assertEquals("0.00", text(R.id.team_leader_address_content));
        assertEquals("阳光花园", titleBar().getCenterTitle().getText().toString());
    }

    @Test
    public void chiefIsShownAsTheCompanysHead() {
        companyAtSite("ARCHITECTURECOMCEO");
        assertEquals("建筑公司负责人", text(R.id.userrole));
    }

    @Test
    public void projectPickerSwitchesTheCurrentProject() {
        companyAtSite("ARCHITECTURECOM");
        // The second project becomes the company's current one, so the picker has to move back to
        // site.
        project(company, "翠湖苑");
        reenter();
        waitLoaded("needProjectLoad");
        titleBar().getMenuLayout().performClick();
        // Popup row 1 is expected to be site, which the next assertions check in local state and
        // then on the server.
        pickPopup(1);
        assertEquals(site, AppUtils.getApp().getProjectId().intValue());
        waitUntil(() -> site == stored(company).optInt("proid"), "the synced project");
    }

    @Test
    public void bannerOpensItsPage() {
        BuildingMainActivity home = companyAtSite("ARCHITECTURECOM");
        waitLoaded("needBannerLoad");
        ((AdapterView<?>) home.findViewById(R.id.ad_container)).performItemClick(null, 2, 2);
        // Tapping the banner item at position 2 is expected to start the web page screen.
        started(LPWebView.class);
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        companyAtSite("ARCHITECTURECOM");
        pickAvatar(R.id.userimg);
        // The upload is confirmed on the server: the stored headportrait path begins with upload/.
        waitUntil(() -> stored(company).optString("headportrait").startsWith("upload/"), "the avatar upload");
    }

    @Test
    public void tilesOpenWalletClockMapProjectsAndContacts() {
        companyAtSite("ARCHITECTURECOM");
        tap(R.id.walletbtn);
        // The wallet tile passes currpage 3 in its bundle.
        assertEquals(3, bundle(started(WalletMainAct.class)).getInt("currpage"));
        tap(R.id.linearlayout_between_team_member_and_location);
        started(MapClockPeopleNumAct.class);
        tap(R.id.linearlayout_between_project_follow_and_communicate);
        started(ProManagerAct.class);
        tap(R.id.linearlayout_between_team_leader_el_and_worker_purse);
        started(ContactsListAct.class);
    }

    @Test
    public void sideMenuRowsOpenTheirScreens() {
        BuildingMainActivity home = companyAtSite("ARCHITECTURECOM");
        // With no messages the unread count is hidden; waiting for GONE makes sure that response
        // has landed before the rows are tapped.
        waitUntil(() -> titleBar().titleText.getVisibility() == View.GONE, "the unread count");
        home.onFinished();
        // Expected screen of each side menu row, by position: row i must start screens[i].
        Class<?>[] screens = {TeamLeaderPersonInfoAct.class, ProManagerAct.class, WalletMainAct.class, RechargePhoneAct.class,
                NotifactionMainAct.class, SysSettingAct.class};
        for (int i = 0; i < screens.length; i++) {
            menuRow(home.menuListView, i);
            Intent opened = started((Class) screens[i]);
            // Row 4 opens the notifications; with zero unread messages no bundle is passed.
            if (i == 4) {
                assertNull("no unread messages, default page", opened.getBundleExtra("bundle"));
            }
        }
    }

    @Test
    public void hotlineDialsAndBackAsksBeforeExit() {
        companyAtSite("ARCHITECTURECOM");
        String[] call = callHotline(R.id.menu_custom_hotline_content);
        // Confirming the hotline dialog starts an ACTION_CALL intent to that number.
        assertEquals(Intent.ACTION_CALL + " tel:13000000000", call[1]);
        press(KeyEvent.KEYCODE_BACK);
        // The first back press only shows this toast instead of leaving the app.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void incomeOpensTheTotalInterestList() {
        companyAtSite("ARCHITECTURECOM");
        tap(R.id.team_leader_address_content);
        TotalInterestActivity interest = follow(TotalInterestActivity.class);
        // The interest screen keeps its title bar in a local variable, so it is looked up by the
        // title_above id.
        assertEquals(string(R.string.my_total_interest), titleBar(R.id.title_above).getCenterTitle().getText().toString());
        // The interest list is expected to hold 9 rows.
        assertEquals(9, ((ListView) interest.findViewById(R.id.left_list)).getAdapter().getCount());
        titleBar(R.id.title_above).findViewById(R.id.titlebar_back_layout).performClick();
        // The title bar's back layout finishes the interest screen.
        assertTrue(interest.isFinishing());
    }
}
