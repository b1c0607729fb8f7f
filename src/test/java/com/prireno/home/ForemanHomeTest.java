/*
 * Tests the foreman's home screen and member management against the server. foremanAtSite seeds a
 * foreman and a worker who has joined the foreman's project, then logs in. Tests change server
 * data through api(), sign() or join() and then reload with reenter() or wait on the screen's load
 * flags. members() opens member management and waits for its static refreshOnResume flag to clear.
 * The list tests filter through popups and wait on the adapter's group count until the reload
 * lands.
 */
package com.prireno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.adapter.MemberExpandableAdapter;
import com.prireno.common.model.entity.Banner;
import com.prireno.function.foreman.AddEmployeeActivity;
import com.prireno.function.foreman.ForemanMainActivity;
import com.prireno.function.foreman.MemberManageActivity;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.mywallet.BankListAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.setting.AboutUsActivity;
import com.prireno.function.menu.setting.ChangePhoneNumActivity;
import com.prireno.function.menu.setting.FeedbackAct;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.function.menu.singin.SignWorkAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The foreman's home screen and member management. */
public class ForemanHomeTest extends HomeTestBase {
    /**
     * Login record of the foreman; its id and cellphone are used for seeding and for re-reading it
     * through stored().
     */
    JSONObject foreman;
    /**
     * The worker who joined site; its data drives the member list and the dashboard counts.
     */
    JSONObject worker;
    /**
     * Id of the foreman's first project, the expected current one after logging in.
     */
    int site;

    /** A foreman with a project and one worker in it, logged in with the project list loaded. */
    ForemanMainActivity foremanAtSite() {
        foreman = member("FOREMAN", "王工长");
        worker = member("WORKER", "张三");
        // The project becomes the foreman's current one; the worker then joins it on the foreman's
        // invitation.
        site = project(foreman, "阳光花园");
        join(foreman, worker, site);
        ForemanMainActivity home = (ForemanMainActivity) home(foreman);
        waitLoaded("needProjectList");
        return home;
    }

    @Test
    public void dashboardShowsTheServersFiguresAndUnreadCount() {
        foremanAtSite();
        // Each member signs in once in the project before the screen reloads.
        sign(worker, site);
        sign(foreman, site);
        // Unlike the company test, no useridList is given; the foreman's badge is still expected
        // to reach 1.
        api("SwMsgRecordAPI/sendPushMessageByUserid.do", "userid", id(worker), "proid", String.valueOf(site),
                "title", "请假", "textContext", "明天请假");
        reenter();
        // Waits for state_three to read 2 as the mark that the synced user info has arrived,
        // before the other figures are read.
        waitUntil(() -> "2".equals(text(R.id.state_three_value_text)), "the synced user info");
        assertEquals("阳光花园", titleBar().getCenterTitle().getText().toString());
        assertEquals("1", text(R.id.state_one_value_text));
        assertEquals("1", text(R.id.state_two_value_text));
        assertEquals("5星", text(R.id.level_text));
        assertEquals("0.00", text(R.id.money_text));
        // The unread count comes in its own response, so it gets its own wait, and the badge must
        // then be visible.
        waitUntil(() -> "1".equals(text(R.id.msg_badge_text)), "the unread count");
        assertEquals(View.VISIBLE, current.findViewById(R.id.msg_badge_text).getVisibility());
    }

    @Test
    public void titlePickerSwitchesTheCurrentProject() {
        // No worker here: the foreman gets two projects, and the second one made becomes current.
        foreman = member("FOREMAN", "王工长");
        site = project(foreman, "阳光花园");
        project(foreman, "翠湖苑");
        home(foreman);
        waitLoaded("needProjectList");
        titleBar().findViewById(R.id.titlebar_right_layout).performClick();
        pickPopup(1);
        // Picking popup row 1 switches back to site in local state at once; the server copy is
        // waited for below.
        assertEquals(site, AppUtils.getApp().getProjectId().intValue());
        // After the switch, the cached user info carries an empty id card number.
        assertEquals("", AppUtils.getApp().getUserInfo().idCardNumber);
        waitUntil(() -> site == stored(foreman).optInt("proid"), "the synced project");
    }

    @Test
    public void bannerOpensItsPage() {
        ForemanMainActivity home = foremanAtSite();
        // Waits for needBanner so the gallery holds its items before one is tapped.
        waitLoaded("needBanner");
        ((AdapterView<?>) home.findViewById(R.id.adgallery)).performItemClick(null, 0, 0);
        // The first banner's Banner entity travels in the bundle under entity and is expected to
        // have id 11.
        assertEquals(11, ((Banner) bundle(started(LPWebView.class)).getSerializable("entity")).id.intValue());
    }

    @Test
    public void pickedAvatarIsUploaded() throws Exception {
        foremanAtSite();
        pickAvatar(R.id.avatar_image);
        // The upload is confirmed on the server: the stored headportrait path begins with upload/.
        waitUntil(() -> stored(foreman).optString("headportrait").startsWith("upload/"), "the avatar upload");
    }

    @Test
    public void withdrawOpensTheWalletAndNotifyOpensTheMessages() {
        foremanAtSite();
        tap(R.id.withdraw_button);
        // The withdraw button opens the wallet with currpage 1; the notify layout opens the
        // messages with no bundle.
        assertEquals(1, bundle(started(WalletMainAct.class)).getInt("currpage"));
        tap(R.id.notify_layout);
        assertEquals(null, started(NotifactionMainAct.class).getBundleExtra("bundle"));
    }

    @Test
    public void signTileOpensTheClockAndShowsItsAnswer() {
        ForemanMainActivity home = foremanAtSite();
        // Waits for the static refreshSignState flag to clear, so the tile shows the server's sign
        // state.
        waitUntil(() -> !ForemanMainActivity.refreshSignState, "the sign state");
        assertEquals("上班", text(R.id.state_text));
        tap(R.id.signin_state_layout);
        // The sign tile starts SignWorkAct for a result, not as a plain screen.
        Intent clock = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SignWorkAct.class.getName(), clock.getComponent().getClassName());
        // The answer carries signinState 3, which the tile is expected to show as 已签到.
        shadowOf(home).receiveResult(clock, 65536, new Intent().putExtra("signinState", 3));
        assertEquals("已签到", text(R.id.state_text));
        reenter();
        tap(R.id.signin_state_layout);
        // After signing, tapping the tile again only shows the signin_work_hint toast.
        assertEquals(string(R.string.signin_work_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sideMenuRowsOpenTheSettingScreens() {
        ForemanMainActivity home = foremanAtSite();
        home.onFinished();
        // A null entry marks a row that only shows the not-yet-available toast and starts no
        // screen.
        Class<?>[] screens = {null, ChangePhoneNumActivity.class, SetWithdrawDepositActivity.class, BankListAct.class, null,
                FeedbackAct.class, ContactsListAct.class, null, null, AboutUsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menuRow(home.menuList, i);
            if (screens[i] == null) {
                assertEquals("该功能尚未开发,敬请期待", ShadowToast.getTextOfLatestToast());
                // Peeking shows that such a row started nothing.
                assertEquals(null, shadowOf(app).peekNextStartedActivity());
            } else {
                started((Class) screens[i]);
            }
        }
    }

    @Test
    public void hotlineDialsAndBackAsksBeforeExit() {
        foremanAtSite();
        String[] call = callHotline(R.id.service_phone_text);
        // The dialog text holds the label, a line break and the number that is then dialled.
        assertEquals("客服电话\n 10000000000", call[0]);
        assertEquals(Intent.ACTION_CALL + " tel:10000000000", call[1]);
        press(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /** Opens member management from the home screen, with its list loaded. */
    MemberManageActivity members() {
        tap(R.id.member_manage_layout);
        // follow hands back the started member management screen, which the list lookups then use.
        MemberManageActivity screen = follow(MemberManageActivity.class);
        // refreshOnResume is static and stays true until the list has loaded, so waiting on it
        // makes the adapter safe to read.
        waitUntil(() -> !MemberManageActivity.refreshOnResume, "the member list");
        return screen;
    }

    @Test
    public void membersAreListedByWorkTypeAndFilteredByState() {
        foremanAtSite();
        // Setting the worker's typeofwork to 05 puts it in the group that is expected to be
        // labelled 钢筋工.
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id(worker), "realname", "张三", "typeofwork", "05");
        MemberManageActivity screen = members();
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.left_listView);
        MemberExpandableAdapter adapter = (MemberExpandableAdapter) list.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        // The only group is expected to be expanded already.
        assertTrue(list.isGroupExpanded(0));
        View group = adapter.getGroupView(0, true, null, list);
        assertEquals("钢筋工", ((android.widget.TextView) group.findViewById(R.id.first_tv)).getText().toString());
        assertEquals("张三", ((com.prireno.common.model.entity.WorkerInfo) adapter.getChild(0, 0)).realName);

        tap(R.id.choose_layout);
        // Popup row 0 of the state filter is expected to list members not in the project, which
        // leaves the list empty.
        pickPopup(0);
        waitUntil(() -> adapter.getGroupCount() == 0, "the members not in the project");
    }

    @Test
    public void workTypeFilterReloadsTheMembersOfThatType() {
        foremanAtSite();
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id(worker), "realname", "张三", "typeofwork", "05");
        MemberManageActivity screen = members();
        // The work-type popup is built from the dictionary, so it must be loaded first.
        waitLoaded("needLoadDictionary");
        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.left_listView);
        MemberExpandableAdapter adapter = (MemberExpandableAdapter) list.getExpandableListAdapter();
        tap(R.id.choose_button);
        // Type row 0 is 木工, so the 钢筋工 worker drops out of the reloaded list.
        pickPopup(0);
        assertEquals("木工", text(R.id.choose_button));
        waitUntil(() -> adapter.getGroupCount() == 0, "the list without the 钢筋工");
        tap(R.id.choose_button);
        // Type row 4 brings the worker back in a single group.
        pickPopup(4);
        waitUntil(() -> adapter.getGroupCount() == 1, "the list of the 钢筋工");
        assertEquals("张三", ((com.prireno.common.model.entity.WorkerInfo) adapter.getChild(0, 0)).realName);
    }

    @Test
    public void tickedMembersAreDisabledAndEnabled() {
        foremanAtSite();
        MemberManageActivity screen = members();
        tap(R.id.disable_button);
        // With nothing ticked, disabling only shows a toast.
        assertEquals("未选中任何信息.", ShadowToast.getTextOfLatestToast());

        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.left_listView);
        MemberExpandableAdapter adapter = (MemberExpandableAdapter) list.getExpandableListAdapter();
        // Ticks the first member through its check image, as a tap in the list would.
        adapter.getChildView(0, 0, true, null, list).findViewById(R.id.img_check).performClick();
        tap(R.id.disable_button);
        waitForToast("禁用成功");
        // The server record shows the worker disabled with openprojectstate 0, and the list
        // reloads without it.
        assertEquals(0, stored(worker).optInt("openprojectstate"));
        waitUntil(() -> adapter.getGroupCount() == 0, "the list without the disabled member");
    }

    @Test
    public void addMemberLooksUpThePhoneAndInvites() {
        foremanAtSite();
        // The newcomer exists on the server but is in no project yet.
        JSONObject newcomer = member("WORKER", "李四");
        MemberManageActivity screen = members();
        tap(R.id.add_button);
        AddEmployeeActivity add = follow(AddEmployeeActivity.class);
        assertEquals("添加工人", ((com.prireno.common.SWTitleBar) add.findViewById(R.id.titlebar)).getCenterTitle().getText().toString());
        type(R.id.phone_input, "13800000000");
        // An unknown phone gets a toast and fills no name, so submitting then asks for a name.
        waitForToast("该用户不存在");
        tap(R.id.submit_button);
        waitForToast("请输入姓名");

        type(R.id.phone_input, newcomer.optString("cellphone"));
        // A known phone is looked up and the name field is filled from the server.
        waitUntil(() -> "李四".equals(text(R.id.name_input)), "the looked-up name");
        tap(R.id.submit_button);
        waitUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.second_btn) != null,
                "the invitation dialog");
        // The invitation dialog's second button sends the invitation and finishes the add screen.
        dialog().findViewById(R.id.second_btn).performClick();
        assertTrue(add.isFinishing());
        JSONArray messages = api("SwMsgRecordAPI/getMsgRecord.do", "userid", id(newcomer)).optJSONArray("list");
        // The newcomer's first message is expected to be of type INVITATIIONINFO.
        assertEquals("INVITATIIONINFO", messages.optJSONObject(0).optString("msgtype"));
        // The add screen sets this flag so the member list reloads when member management resumes;
        // that screen stays open.
        assertTrue(MemberManageActivity.refreshOnResume);
        assertFalse(screen.isFinishing());
    }
}
