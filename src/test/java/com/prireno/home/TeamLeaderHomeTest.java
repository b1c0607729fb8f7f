/*
 * Drives the team leader's home screen under Robolectric against seeded members and projects, and
 * checks its dashboard figures and unread count, project picker, banners, avatar upload, tiles,
 * side menu, hotline and back key, then the team-member list and the add-member screen. Most tests
 * start with leaderAtSite, which fills the shared leader, foreman, worker and site fields and
 * returns only after the project list has loaded. Background loads are awaited with waitLoaded or
 * waitUntil before each assertion.
 */
package com.prireno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.function.foreman.AddEmployeeActivity;
import com.prireno.function.menu.advancepay.AdvanceApplyLifeFeeAct;
import com.prireno.function.menu.clocknum.ClockPeopleNumAct;
import com.prireno.function.menu.clocknum.MapClockPeopleNumAct;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.personinfo.TeamLeaderPersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.refund.RefundActivity;
import com.prireno.function.menu.setting.SysSettingAct;
import com.prireno.function.teamleader.TeamLeaderMainActivity;
import com.prireno.function.teamleader.TeamMemberMngAct;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The team leader's home screen and team members. */
public class TeamLeaderHomeTest extends HomeTestBase {
    /**
     * The leader is the logged-in SUBCONTRACTCOM member, and the foreman and worker are joined to
     * site; leaderAtSite sets these fields.
     */
    JSONObject leader;
    JSONObject foreman;
    JSONObject worker;
    int site;

    /** A team leader's project with a foreman and a worker, logged in as the leader with the project list loaded. */
    TeamLeaderMainActivity leaderAtSite() {
        leader = member("SUBCONTRACTCOM", "赵队长");
        foreman = member("FOREMAN", "王工长");
        worker = member("WORKER", "张三");
        site = project(leader, "阳光花园");
        join(leader, foreman, site);
        join(leader, worker, site);
        TeamLeaderMainActivity home = (TeamLeaderMainActivity) home(leader);
        // This screen's project flag is named needProjectRefresh, unlike the labour screen's
        // needProjectLoad.
        waitLoaded("needProjectRefresh");
        return home;
    }

    @Test
    public void dashboardShowsTheServersFiguresAndUnreadCount() {
        leaderAtSite();
        // The foreman signs in at the site before the screen reloads, so the figures asserted
        // below are read with that sign-in present.
        sign(foreman, site);
        api("SwMsgRecordAPI/sendPushMessageByUserid.do", "userid", id(foreman), "proid", String.valueOf(site),
                "title", "材料", "textContext", "钢筋到场", "useridList", id(leader));
        reenter();
        // On this screen the unread count is the title bar's titleText, not a separate badge view.
        waitUntil(() -> "1".equals(titleBar().titleText.getText().toString()), "the unread count");
        // Account figures load separately from the unread count and need their own wait.
        waitLoaded("needAccountRefresh");
        assertEquals(View.VISIBLE, titleBar().titleText.getVisibility());
        assertEquals("阳光花园", titleBar().getCenterTitle().getText().toString());
        assertEquals("分包", text(R.id.subcontract));
        assertEquals("1", text(R.id.ID));
        // The ID and rank views show 1 and 2 here, and both money figures show 0.00.
        assertEquals("2", text(R.id.rank));
        assertEquals("0.00", text(R.id.balance));
        assertEquals("0.00", text(R.id.accLoanValid));
    }

    @Test
    public void projectPickerSwitchesTheCurrentProject() {
        leader = member("SUBCONTRACTCOM", "赵队长");
        site = project(leader, "阳光花园");
        project(leader, "翠湖苑");
        home(leader);
        waitLoaded("needProjectRefresh");
        titleBar().getMenuLayout().performClick();
        // Row 1 must be 阳光花园 (site), the project created first, because the next line expects it
        // as current.
        pickPopup(1);
        assertEquals(site, AppUtils.getApp().getProjectId().intValue());
        waitUntil(() -> site == stored(leader).optInt("proid"), "the synced project");
    }

    @Test
    public void onlyOpenBannersOpenTheirPages() {
        TeamLeaderMainActivity home = leaderAtSite();
        waitLoaded("needBannerRefresh");
        AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.imageCycle_gallery);
        // A click on position 2 must start nothing, while position 0 opens the web page.
        gallery.performItemClick(null, 2, 2);
        assertNull(shadowOf(app).peekNextStartedActivity());
        gallery.performItemClick(null, 0, 0);
        started(LPWebView.class);
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        leaderAtSite();
        pickAvatar(R.id.avatar);
        waitUntil(() -> stored(leader).optString("headportrait").startsWith("upload/"), "the avatar upload");
    }

    @Test
    public void tilesOpenWithdrawAdvanceAndClockMap() {
        leaderAtSite();
        tap(R.id.withdraw);
        Intent refund = started(RefundActivity.class);
        // Withdraw opens the refund screen on page 1.
        assertEquals(1, bundle(refund).getInt("currpage"));
        tap(R.id.advance);
        started(AdvanceApplyLifeFeeAct.class);
        tap(R.id.clockNum);
        started(MapClockPeopleNumAct.class);
    }

    @Test
    public void withdrawTappedBeforeTheBalanceStillOpensOnceItIsShown() {
        leaderAtSite();
        // no balance yet: the tap opens nothing
        type(R.id.balance, "");
        tap(R.id.withdraw);
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Once the balance text exists, even "0.00", the tap goes through, so the check is on
        // empty text, not on the amount.
        type(R.id.balance, "0.00");
        tap(R.id.withdraw);
        started(RefundActivity.class);
    }

    @Test
    public void sideMenuRowsOpenTheirScreens() {
        TeamLeaderMainActivity home = leaderAtSite();
        home.onFinished();
        Class<?>[] screens = {TeamLeaderPersonInfoAct.class, ProManagerAct.class, WalletMainAct.class, ContactsListAct.class,
                AdvanceApplyLifeFeeAct.class, RefundActivity.class, RechargePhoneAct.class, ClockPeopleNumAct.class,
                NotifactionMainAct.class, SysSettingAct.class};
        for (int i = 0; i < screens.length; i++) {
            menuRow(home.menuListView, i);
            started((Class) screens[i]);
        }
    }

    @Test
    public void hotlineDialsAndBackAsksBeforeExit() {
        leaderAtSite();
        String[] call = callHotline(R.id.menu_phone);
        // The hotline number differs from the labour screen's number.
        assertEquals(Intent.ACTION_CALL + " tel:12345678901", call[1]);
        press(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /** The names the team member list shows. */
    String shown(ListView list) {
        // Returns "" while the list has no adapter yet; the wait at the first member check depends
        // on this instead of failing.
        StringBuilder names = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.append(((WorkerInfo) adapter.getItem(i)).realName).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void teamMembersAreListedAndSearched() {
        leaderAtSite();
        tap(R.id.member);
        TeamMemberMngAct screen = follow(TeamMemberMngAct.class);
        ListView list = (ListView) screen.findViewById(R.id.my_list_view);
        waitUntil(() -> !shown(list).isEmpty(), "the team members");
        assertEquals("阳光花园", text(R.id.pro_name));
        // Both the foreman and the worker are listed, in join order.
        assertEquals("王工长 张三", shown(list));
        type(R.id.search_word, "张");
        assertEquals("张三", shown(list));
        // Clearing the search restores the full list.
        type(R.id.search_word, "");
        assertEquals("王工长 张三", shown(list));
    }

    @Test
    public void addMemberInvitesAForeman() {
        leaderAtSite();
        tap(R.id.member);
        follow(TeamMemberMngAct.class);
        tap(R.id.add_employee);
        AddEmployeeActivity add = follow(AddEmployeeActivity.class);
        // When the leader adds a member from the team screen, the add screen is titled as inviting
        // a foreman.
        assertEquals("添加工长", ((SWTitleBar) add.findViewById(R.id.titlebar)).getCenterTitle().getText().toString());
    }
}
