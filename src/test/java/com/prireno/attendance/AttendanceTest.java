/*
 * Tests attendance end to end. Before each test, a project is built on the server through its own
 * endpoints: a company, a team leader, a foreman and a worker, chained by invitation. The app is
 * then driven through login, the sign screen and the lists that read those signs. clock is the
 * only path used for signing. signedInThen signs the worker in and then logs in as another member,
 * whose screens must show that sign.
 */
package com.prireno.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.model.entity.WorkerGroup;
import com.prireno.function.menu.checkin.CheckInAct;
import com.prireno.function.menu.checkin.CheckInInfoAct;
import com.prireno.function.menu.clocknum.ClockPeopleNumAct;
import com.prireno.function.menu.clocknum.MapClockPeopleNumAct;
import com.prireno.function.menu.clocknum.WorkerInfoListAct;
import com.prireno.function.menu.singin.SignWorkAct;
import com.prireno.function.worker.WorkerMainActivity;
import com.prireno.profile.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Scanner;

/** Sign in and out, the calendars, the clock-in lists and the workers' map. */
public class AttendanceTest extends AppTestBase {
    /**
     * Each holds the member's record from the login answer; id and cellphone are read from it.
     */
    JSONObject company, leader, foreman, worker;
    /**
     * Id of the project made in site(); it is sent as proid with every invitation and query.
     */
    int site;

    /** A building company's project with a team leader, a foreman under him and a carpenter under the foreman. */
    @Before
    public void site() {
        company = member("ARCHITECTURECOM", "宏远建设", "");
        leader = member("SUBCONTRACTCOM", "赵队长", "");
        foreman = member("FOREMAN", "王工长", "");
        worker = member("WORKER", "张三", "01");
        JSONObject made = api("SwPorjectOrgInfoAPI/newProject.do", "userid", id(company), "proname", "阳光花园",
                "province", "1", "city", "101", "area", "10101", "usertype", "ARCHITECTURECOM");
        site = made.optJSONArray("list").optJSONObject(0).optInt("id");
        // Each join is an invitation from the member above plus its acceptance, so the chain runs
        // company, leader, foreman, worker.
        join(company, leader);
        join(leader, foreman);
        join(foreman, worker);
    }

    /**
     * Registers the member and logs in through the API to get its record, then saves its name and
     * work type. The returned record is the one from before that save.
     */
    static JSONObject member(String role, String name, String workType) {
        String phone = newMember(role, "123456");
        JSONObject member = api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456")
                .optJSONArray("list").optJSONObject(0);
        api("SwMembersAPI/saveOrUpdateMemberInfo.do", "userid", id(member), "realname", name, "sex", "1", "typeofwork", workType);
        return member;
    }

    static String id(JSONObject member) {
        return String.valueOf(member.optInt("id"));
    }

    void join(JSONObject inviter, JSONObject member) {
        api("SwAddProjectAPI/invitationInfo.do", "userid", id(inviter), "proid", String.valueOf(site),
                "cellphone", member.optString("cellphone"), "binvitname", "x");
        // The first of the member's messages is taken as the invitation just sent; each member
        // here is invited once.
        JSONArray messages = api("SwMsgRecordAPI/getMsgRecord.do", "userid", id(member), "pageSize", "100").optJSONArray("list");
        JSONObject accepted = api("SwAddProjectAPI/acceptInfo.do", "userid", id(member), "acceptsign", "1",
                "msgid", String.valueOf(messages.optJSONObject(0).optInt("id")));
        // A resultCode of 1 is success; the whole answer becomes the failure message.
        assertEquals(accepted.toString(), 1, accepted.optInt("resultCode"));
    }

    /** The worker logs in and taps the sign tile; the clock signs with the position it was given; its answer goes back to the home screen. */
    WorkerMainActivity clock(String title) {
        // Reuses the worker's home screen when the test is already on it, so a second call signs
        // off without logging in again.
        WorkerMainActivity home = current instanceof WorkerMainActivity ? (WorkerMainActivity) current
                : (WorkerMainActivity) login(worker.optString("cellphone"), "123456");
        // The tile is tapped only after the sign state has loaded, since SigninStateCallback sets
        // the tile from it.
        waitUntil(() -> !WorkerMainActivity.needSignStateLoad, "the sign state");
        tap(R.id.relay_sign);
        // The sign screen is started for a result, so it is built from that intent here and its
        // result is handed back by hand below.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        new Instrumentation().callActivityOnPause(home);
        ActivityController<SignWorkAct> clock = Robolectric.buildActivity(SignWorkAct.class, request).setup();
        SignWorkAct sign = clock.get();
        current = sign;
        // Signing waits until the location's address has arrived.
        waitUntil(() -> text(R.id.sign_tv_address).startsWith("广东省深圳市南山区"), "the location");
        assertEquals(title, ((TextView) sign.findViewById(R.id.titlebar_center_title)).getText().toString());
        tap(R.id.sign_btn_sign);
        waitUntil(sign::isFinishing, "the sign");
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        // The sign screen is torn down before its result is delivered, in the order a real finish
        // would follow.
        clock.pause().stop().destroy();
        shadowOf(home).receiveResult(request, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        current = home;
        return home;
    }

    /** The worker signs in through the app, then the member logs in; its home screen. */
    Activity signedInThen(JSONObject member) {
        // Logging out keeps the sign on the server and frees the app for another member's login.
        AppUtils.logout(clock("上班打卡"));
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        return login(member.optString("cellphone"), "123456");
    }

    JSONObject signs(JSONObject member) {
        // Asks for the member's signs in the current month, given as four-digit year, dash,
        // two-digit month.
        return api("SwSigninAPI/getMySignList.do", "userid", id(member), "proid", String.valueOf(site),
                "beginsigntime", String.format("%tY-%<tm", Calendar.getInstance()));
    }

    @Test
    public void signInAndOffAreRecordedWithTimeAndPlace() {
        clock("上班打卡");
        // After signing in, the tile offers signing off, and no end time is stored yet.
        assertEquals("下班", text(R.id.bt_sign));
        JSONObject in = signs(worker).optJSONArray("list").optJSONObject(0);
        assertEquals("广东省深圳市南山区科技园科发路8号,在科技园地铁站附近", in.optString("nowaddress"));
        assertEquals("", in.optString("endsigntime"));

        new Instrumentation().callActivityOnResume(current);
        clock("下班打卡");
        // The server's state 2 becomes tile state 3 in SigninStateCallback, which shows this text.
        assertEquals("已签到", text(R.id.bt_sign));
        assertTrue(signs(worker).optJSONArray("list").optJSONObject(0).optString("endsigntime").length() > 0);
    }

    @Test
    public void calendarMarksTheSignedDayAndTurnsTheMonth() {
        Screens.menu(clock("上班打卡"), 3);
        CheckInAct calendar = follow(CheckInAct.class);
        waitUntil(() -> "1".equals(text(R.id.tvMySignTime)), "the month's signs");
        Calendar today = Calendar.getInstance();
        // The expected total is the month's number of days minus one, for example 30 in a 31-day
        // month.
        assertEquals(String.valueOf(today.getActualMaximum(Calendar.DAY_OF_MONTH) - 1), text(R.id.tvTotalSignTime));
        GridView grid = (GridView) calendar.findViewById(R.id.calendar);
        // The cells before day 1 are the grid's count less the month's days. Today's cell is that
        // offset plus the day of the month minus one, so 3 blanks and the 5th give cell 7.
        int blanks = grid.getAdapter().getCount() - today.getActualMaximum(Calendar.DAY_OF_MONTH);
        View day = grid.getAdapter().getView(blanks + today.get(Calendar.DAY_OF_MONTH) - 1, null, grid);
        assertEquals(app.getResources().getColor(R.color.green),
                ((ColorDrawable) day.findViewById(R.id.day_container).getBackground()).getColor());

        tap(R.id.nextMonth);
        waitUntil(() -> "0".equals(text(R.id.tvMySignTime)), "the next month's signs");
        today.add(Calendar.MONTH, 1);
        // Calendar months start at 0, hence the plus one before formatting as a two-digit number.
        assertEquals(String.format("%02d月", today.get(Calendar.MONTH) + 1), text(R.id.tvmouth));
    }

    /** The team leader opens the day's clock-in list from his side menu. */
    ClockPeopleNumAct clockInList() {
        Screens.menu(signedInThen(leader), 7);
        ClockPeopleNumAct list = follow(ClockPeopleNumAct.class);
        waitUntil(() -> "1人".equals(text(R.id.tv_num)), "the clock-in list");
        return list;
    }

    @Test
    public void clockInListShowsTheDaysSignsByForemanAndSearches() {
        ClockPeopleNumAct list = clockInList();
        // The signs are grouped under the foreman, with the worker as the first member of his
        // group.
        WorkerGroup group = (WorkerGroup) list.groupList.get(0);
        assertEquals("王工长", group.realName);
        assertEquals("张三", ((com.prireno.common.model.entity.WorkerInfo) group.people.get(0)).realName);

        type(R.id.edt_search, "李");
        tap(R.id.btn_search);
        waitUntil(() -> "0人".equals(text(R.id.tv_num)), "the search");
        assertEquals(0, list.groupList.size());
    }

    /** The team list opened from the clock-in list's title bar. */
    WorkerInfoListAct teamList() {
        clockInList();
        tap(R.id.titlebar_right_layout);
        WorkerInfoListAct team = follow(WorkerInfoListAct.class);
        waitUntil(() -> "2人".equals(text(R.id.sw_main_account_people_num_1)), "the team list");
        return team;
    }

    @Test
    public void teamListGroupsTheWorkersAndFiltersByState() {
        WorkerInfoListAct team = teamList();
        assertEquals("赵队长", text(R.id.team_info_team_leader_text));
        assertEquals("队长", text(R.id.team_info_team_leader));
        assertEquals("木工", ((WorkerGroup) team.workerGroups.get(1)).typeOfWork);

        tap(R.id.team_info_choose_worktype);
        // The popup's first option is expected to leave nobody counted.
        Screens.pickPopup(0);
        waitUntil(() -> "0人".equals(text(R.id.sw_main_account_people_num_1)), "the members who left");
    }

    @Test
    public void workerInfoShowsAttendanceAndEditsTheDailyFee() {
        WorkerInfoListAct team = teamList();
        // Group 1 is expanded so that its first child has a flat position to click.
        team.workerList.expandGroup(1);
        team.workerList.performItemClick(null, team.workerList.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        follow(CheckInInfoAct.class);
        waitUntil(() -> "1".equals(text(R.id.text_total)), "the worker's signs");
        assertEquals("张三", text(R.id.name));
        assertEquals("木工", text(R.id.what));

        // Tapping the fee row opens a dialog; its field and confirm button are driven directly.
        tap(R.id.ll_dailyFee);
        ((TextView) Screens.dialog().findViewById(R.id.search_et)).setText("150.5");
        Screens.dialog().findViewById(R.id.again_check).performClick();
        waitUntil(() -> "150.5".equals(text(R.id.dailyfee)), "the fee change");
        // The new fee must also be stored on the server, not only shown.
        assertEquals("150.5", api("SwPorjectOrgInfoAPI/getMemberProInfo.do", "userid", id(worker), "proid",
                String.valueOf(site)).optJSONArray("list").optJSONObject(0).optString("dailyfee"));
    }

    @Test
    public void mapShowsTheSignedWorkersAndOpensTheTimesheet() throws Exception {
        signedInThen(company);
        tap(R.id.linearlayout_between_team_member_and_location);
        MapClockPeopleNumAct map = follow(MapClockPeopleNumAct.class);
        waitUntil(() -> "1人".equals(text(R.id.mapclock_address)), "the signed workers");
        ViewGroup mapView = (ViewGroup) map.findViewById(R.id.bmapView);
        // The map view's last child is taken as the worker's marker, and its image must come from
        // the carpentry drawable.
        ImageView marker = (ImageView) mapView.getChildAt(mapView.getChildCount() - 1);
        assertEquals(R.drawable.people_carpentry, shadowOf(marker.getDrawable()).getCreatedFromResId());
        // Tapping the marker adds the name view, and tapping the map removes it again.
        marker.performClick();
        assertEquals("张三", ((TextView) mapView.findViewById(R.id.tv_sw_name)).getText().toString());
        mapView.performClick();
        assertEquals(null, mapView.findViewById(R.id.tv_sw_name));

        // The type filter is used only once the map's work types have loaded, which is read
        // through a private field.
        waitUntil(() -> !(Boolean) Screens.field(map, "needLoadWorkTypes"), "the work types");
        tap(R.id.choose_type_layout);
        Screens.pickPopup(2);
        waitUntil(() -> "0人".equals(text(R.id.mapclock_address)), "the plasterers");

        tap(R.id.titlebar_right_layout);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, "the timesheet");
        Intent sheet = shadowOf(app).getNextStartedActivity();
        assertEquals(LPWebView.class.getName(), sheet.getComponent().getClassName());
        // The timesheet address comes in a bundle under "url", and the page it serves must list
        // the worker in a table cell.
        String url = sheet.getBundleExtra("bundle").getString("url");
        assertNotNull(url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<td>张三</td>"));
        }
    }

    @Test
    public void labourCompanysMapCountsTheWorkersOfItsWholeChain() {
        // A labour company is invited by the building company; its map must still count the worker
        // signed further down the chain.
        JSONObject service = member("SERVICECOM", "安居劳务", "");
        join(company, service);
        signedInThen(service);
        tap(R.id.menu_row_bottom);
        follow(MapClockPeopleNumAct.class);
        waitUntil(() -> "1人".equals(text(R.id.mapclock_address)), "the worker signed in three levels down");
    }
}
