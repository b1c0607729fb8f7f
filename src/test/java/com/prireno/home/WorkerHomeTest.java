/*
 * Drives the worker's home screen under Robolectric and checks its dashboard figures, project
 * picker, banners including the site Wi-Fi one, avatar upload, wallet and sign tiles, contacts,
 * the sliding side menu with its unread badge, the hotline and the back key. workerAtSite seeds a
 * foreman's project with the worker joined and optionally signed in, fills the shared foreman,
 * worker and site fields, and waits for the project list. Several tests re-enter the screen so
 * that it loads again, then wait on static flags or view text.
 */
package com.prireno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.Banner;
import com.prireno.common.model.entity.WifiEntity;
import com.prireno.common.view.adapter.model.MenuItem;
import com.prireno.function.menu.checkin.CheckInAct;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.diary.DiaryAct;
import com.prireno.function.menu.mywallet.WalletMainAct;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.personinfo.PersonInfoAct;
import com.prireno.function.menu.project.ProManagerAct;
import com.prireno.function.menu.rechargemobile.RechargePhoneAct;
import com.prireno.function.menu.setting.SysSettingAct;
import com.prireno.function.menu.singin.SignWorkAct;
import com.prireno.function.worker.WorkerMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The worker's home screen. */
public class WorkerHomeTest extends HomeTestBase {
    JSONObject foreman;
    JSONObject worker;
    int site;

    /** A worker in a foreman's project, logged in on its home screen with the project list loaded. */
    WorkerMainActivity workerAtSite(boolean signedIn) {
        // When signedIn is true, the worker also has one sign-in at the site before the screen
        // opens.
        foreman = member("FOREMAN", "王工长");
        worker = member("WORKER", "张三");
        site = project(foreman, "阳光花园");
        join(foreman, worker, site);
        if (signedIn) {
            sign(worker, site);
        }
        WorkerMainActivity home = (WorkerMainActivity) home(worker);
        waitLoaded("needProjectLoad");
        return home;
    }

    @Test
    public void dashboardShowsTheServersFigures() {
        // Called with signedIn true, so the sign button should read 下班 below.
        WorkerMainActivity home = workerAtSite(true);
        reenter();
        // After re-entry, the works count reads 1 once the user info has been synced.
        waitUntil(() -> "1".equals(text(R.id.works_numbers)), "the synced user info");
        // needSignStateLoad is static, so tests wait for it to clear instead of reading the
        // activity.
        waitUntil(() -> !WorkerMainActivity.needSignStateLoad, "the sign state");
        waitLoaded("needBannerLoad");
        assertEquals("阳光花园", titleBar().getCenterTitle().getText().toString());
        assertEquals("张三", text(R.id.userName));
        assertEquals("5星", text(R.id.my_info_level));
        assertEquals("10", text(R.id.personal_total_point));
        assertEquals("100%", text(R.id.points_number));
        assertEquals("1", text(R.id.months_numbers));
        assertEquals("0.00", text(R.id.wallet_balance));
        assertEquals("下班", text(R.id.bt_sign));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ad_gallery).getVisibility());
    }

    @Test
    public void projectPickerSwitchesTheCurrentProject() {
        foreman = member("FOREMAN", "王工长");
        worker = member("WORKER", "张三");
        site = project(foreman, "阳光花园");
        join(foreman, worker, site);
        JSONObject other = member("FOREMAN", "李工长");
        // A second foreman's project 翠湖苑 is joined last, and the screen opens on it, as the title
        // check shows.
        join(other, worker, project(other, "翠湖苑"));
        home(worker);
        assertEquals("翠湖苑", titleBar().getCenterTitle().getText().toString());
        waitLoaded("needProjectLoad");
        titleBar().getMenuLayout().performClick();
        // Row 1 must be 阳光花园 (site), the first project joined, because the next line expects it as
        // current.
        pickPopup(1);
        assertEquals(site, AppUtils.getApp().getProjectId().intValue());
        waitUntil(() -> "阳光花园".equals(titleBar().getCenterTitle().getText().toString()), "the synced project");
        // No wait is needed here, because the title was only awaited after the change was made.
        assertEquals(site, stored(worker).optInt("proid"));
    }

    @Test
    public void bannersOpenTheirPagesAndTheSiteWifi() {
        WorkerMainActivity home = workerAtSite(false);
        waitLoaded("needBannerLoad");
        AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.ad_gallery);
        gallery.performItemClick(null, 0, 0);
        Intent page = started(LPWebView.class);
        // The first banner is passed as the "entity" extra with id 11.
        assertEquals(11, ((Banner) bundle(page).getSerializable("entity")).id.intValue());
        gallery.performItemClick(null, 1, 1);
        page = started(LPWebView.class);
        // The second banner is a "wifi" banner and also carries a WifiEntity for the site network
        // in "entity_wifi".
        assertEquals("wifi", ((Banner) bundle(page).getSerializable("entity")).bannerType);
        assertEquals("site-wifi", ((WifiEntity) bundle(page).getSerializable("entity_wifi")).ssid);
    }

    @Test
    public void pickedAvatarIsShownAndUploaded() throws Exception {
        workerAtSite(false);
        pickAvatar(R.id.head_image);
        waitUntil(() -> stored(worker).optString("headportrait").startsWith("upload/"), "the avatar upload");
    }

    @Test
    public void withdrawAndWalletOpenTheWalletPages() {
        workerAtSite(false);
        tap(R.id.wallet_withdraw);
        Intent withdraw = started(WalletMainAct.class);
        // Withdraw opens the wallet on page 1 with a withdraw_money of 0.0; the wallet tile opens
        // it on page 3.
        assertEquals(1, bundle(withdraw).getInt("currpage"));
        assertEquals(0.0, bundle(withdraw).getDouble("withdraw_money"), 0);
        tap(R.id.relay_wallet);
        assertEquals(3, bundle(started(WalletMainAct.class)).getInt("currpage"));
    }

    @Test
    public void signTileOpensTheClockAndShowsItsAnswer() {
        WorkerMainActivity home = workerAtSite(false);
        waitUntil(() -> !WorkerMainActivity.needSignStateLoad, "the sign state");
        // Not signed in, the button reads 上班.
        assertEquals("上班", text(R.id.bt_sign));
        tap(R.id.relay_sign);
        Intent clock = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SignWorkAct.class.getName(), clock.getComponent().getClassName());
        // The clock is started for a result with signinState 1.
        assertEquals(1, clock.getIntExtra("signinState", 0));
        // An answer carrying signinState 2 changes the button to 下班 without a reload.
        shadowOf(home).receiveResult(clock, 65536, new Intent().putExtra("signinState", 2));
        assertEquals("下班", text(R.id.bt_sign));

        // Two more sign calls lead to the state that the button shows as 已签到; setting the static
        // flag forces it to load again on re-entry.
        sign(worker, site);
        sign(worker, site);
        WorkerMainActivity.needSignStateLoad = true;
        reenter();
        waitUntil(() -> "已签到".equals(text(R.id.bt_sign)), "the signed-off state");
        tap(R.id.relay_sign);
        // In that state a tap only shows the "no change" toast.
        assertEquals(string(R.string.sign_state_no_change), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsTileOpensTheContacts() {
        workerAtSite(false);
        tap(R.id.relay_contacts);
        started(ContactsListAct.class);
    }

    @Test
    public void sideMenuOpensFromTheTitleAndEachRowOpensItsScreen() {
        WorkerMainActivity home = workerAtSite(false);
        // One notice from the foreman gives the worker an unread count of 1.
        api("SwMsgRecordAPI/sendPushMessageByUserid.do", "userid", id(foreman), "proid", String.valueOf(site),
                "title", "通知", "textContext", "明天停工");
        reenter();
        // Item 6 is the notifications row; screens[6] below is NotifactionMainAct.
        waitUntil(() -> ((MenuItem) home.menuItems.get(6)).getBadgeCount() == 1, "the unread count");
        // The title's back button opens the sliding menu rather than leaving the screen.
        titleBar().findViewById(R.id.titlebar_back_layout).performClick();
        assertTrue(((com.prireno.common.slidingmenu.lib.SlidingMenu) field("slidingMenu")).isMenuShowing());
        Class<?>[] screens = {PersonInfoAct.class, ProManagerAct.class, WalletMainAct.class, CheckInAct.class, DiaryAct.class,
                RechargePhoneAct.class, NotifactionMainAct.class, SysSettingAct.class};
        for (int i = 0; i < screens.length; i++) {
            menuRow(home.menuListView, i);
            started((Class) screens[i]);
        }
    }

    @Test
    public void hotlineDialsAndBackClosesTheMenuThenAsksBeforeExit() {
        workerAtSite(false);
        reenter();
        // The service number arrives only after re-entry, so the test waits for it before
        // dialling.
        waitUntil(() -> "4008001234".equals(text(R.id.customer_service_num)), "the service number");
        String[] call = callHotline(R.id.customer_service_num);
        // call[0] is the dialog text and call[1] is the action plus the tel URI.
        assertEquals("客服电话\n 4008001234", call[0]);
        assertEquals(Intent.ACTION_CALL + " tel:4008001234", call[1]);
        // The menu key opens the sliding menu, the first back closes it, and only the second back
        // shows the exit toast.
        press(KeyEvent.KEYCODE_MENU);
        press(KeyEvent.KEYCODE_BACK);
        assertTrue(!((com.prireno.common.slidingmenu.lib.SlidingMenu) field("slidingMenu")).isMenuShowing());
        press(KeyEvent.KEYCODE_BACK);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
