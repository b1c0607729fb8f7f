/*
 * Exercises the foreman's living-cost screens, reached by clicking rows of the home screen's side
 * menu: row 10 opens the application and row 11 the daily-cost change. Each test seeds the team,
 * acts on the screen, then polls the server with waitUntil until the stored records or daily fees
 * change. The application tests compare the ticked count and daily sum on screen with the stored
 * record, and the change tests check which worker's fee moves.
 */
package com.prireno.loans;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.prireno.R;
import com.prireno.function.menu.applylivingcost.ForemanLifeFeeRecordAct;
import com.prireno.function.menu.applylivingcost.FormanApplyLifeCostAct;
import com.prireno.function.menu.applylivingcost.FormanLifeCostDetailAct;
import com.prireno.function.menu.modifylivingcost.FormanModifyLifeCostAct;
import com.prireno.profile.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/**
 * The foreman's living-cost application, its records and detail, and the
 * change of his workers' daily living cost, opened from the foreman's side menu.
 */
public class LivingCostTest extends LoansTestBase {

    @Before
    public void seed() {
        team();
    }

    /** Opens a screen from a row of the foreman's side menu. */
    <T extends android.app.Activity> T fromMenu(int row, Class<T> type) {
        ((com.prireno.function.foreman.ForemanMainActivity) current).menuList.performItemClick(null, row, row);
        // Clicks the menu row through performItemClick, then hands the started screen to follow.
        return follow(type);
    }

    FormanApplyLifeCostAct applyScreen() {
        home(foreman);
        FormanApplyLifeCostAct act = fromMenu(10, FormanApplyLifeCostAct.class);
        // Waits for the screen's needsLoad flag to clear, so the worker list has loaded.
        waitUntil(() -> !act.needsLoad, "the foreman's workers");
        return act;
    }

    /**
     * All of the foreman's living-cost applications on the project, as the server lists them.
     */
    JSONArray foremanRecords() {
        return ok(api("SwLoanInfoAPI/serchForAlLoanHistoryList.do", "proid", String.valueOf(proid), "userid", id(foreman)))
                .optJSONArray("list");
    }

    @Test
    public void foremanAppliesForTheWorkersHeTicks() {
        applyScreen();
        // everybody comes ticked: himself and both workers, 80+100+120 a day
        assertEquals("3", text(R.id.select_count));
        assertEquals("300.00", text(R.id.select_amount));
        // Unticking the first child takes off worker1's 100, leaving 2 people and 200 a day.
        child(R.id.sw_foreman_life_fee_list, 0, 0);
        assertEquals("2", text(R.id.select_count));
        assertEquals("200.00", text(R.id.select_amount));
        tap(R.id.sw_query_btn);
        waitUntil(() -> foremanRecords().length() == 1, "the application");
        assertEquals("提交成功!", resultText());
        JSONObject record = foremanRecords().optJSONObject(0);
        assertEquals("2", record.optString("loantotalpople"));
        // 6000 is the 200 a day over 30 days.
        assertEquals("6000.00", record.optString("loanmoney"));
        assertEquals("待审核", record.optString("loanState"));
    }

    @Test
    public void februaryPickedAfterDay31StartsOnItsLastDay() {
        applyScreen();
        int nextYear = Integer.parseInt(today().substring(0, 4)) + 1;
        // February's length in the year picked, 28 or 29, is the day the picker must fall back to.
        String lastDay = String.valueOf(java.time.YearMonth.of(nextYear, 2).lengthOfMonth());
        // next year's 31 January, then February
        tap(R.id.sw_apply_year);
        // Popup index 1 is next year; month 0 is January and day index 30 is the 31st; switching
        // to month 1 then clamps the day.
        Screens.pickPopup(1);
        tap(R.id.sw_apply_month);
        Screens.pickPopup(0);
        tap(R.id.sw_apply_day);
        Screens.pickPopup(30);
        tap(R.id.sw_apply_month);
        Screens.pickPopup(1);
        assertEquals(lastDay + "日", text(R.id.sw_apply_day));
        tap(R.id.sw_query_btn);
        waitUntil(() -> foremanRecords().length() == 1, "the application");
        assertEquals(nextYear + "-02-" + lastDay, foremanRecords().optJSONObject(0).optString("loanbegintime"));
    }

    @Test
    public void secondOpenApplicationIsRefused() {
        // An application made through the API stays unpaid, so the screen's submit is refused.
        foremanApplies();
        applyScreen();
        tap(R.id.sw_query_btn);
        assertEquals("您已有未发放的生活费申请", resultText());
        // The refusal creates no second record.
        assertEquals(1, foremanRecords().length());
    }

    @Test
    public void recordsListTheApplicationsAndOpenItsDetail() {
        foremanApplies();
        applyScreen();
        tap(R.id.titlebar_right_layout);
        follow(ForemanLifeFeeRecordAct.class);
        waitRows(R.id.sw_record_list, 1);
        // The record row shows the application's 9000 total and 3 people.
        assertEquals("9000.00", text(R.id.text_one));
        assertEquals("3", text(R.id.text_two));
        assertEquals("待审核", text(R.id.text_bottom));
        row(R.id.sw_record_list, 0);
        FormanLifeCostDetailAct detail = follow(FormanLifeCostDetailAct.class);
        assertEquals("9000.00元", text(R.id.tv_record_total_count));
        assertEquals("3人", text(R.id.tv_record_total_number));
        assertEquals(today(), text(R.id.tv_record_time_period));
        // The detail's member groups load after the screen opens, so the test waits before
        // counting them.
        waitUntil(() -> !detail.memberGroups.isEmpty(), "the team");
        assertEquals(2, detail.memberGroups.size());
    }

    @Test
    public void foremanChangesAWorkersDailyLivingCost() {
        home(foreman);
        FormanModifyLifeCostAct act = fromMenu(11, FormanModifyLifeCostAct.class);
        waitUntil(() -> !act.members.isEmpty(), "the workers");
        // Ticks the first child, worker1, then types the new daily cost and submits.
        child(R.id.exlist, 0, 0);
        type(R.id.amount_edittext, "150");
        tap(R.id.submit);
        waitUntil(() -> "150".equals(stored(worker1).optString("dailyfee")), "the change");
        // worker2 keeps 120, so only the ticked worker changed.
        assertEquals("120", stored(worker2).optString("dailyfee"));
    }

    @Test
    public void tickWhileSearchingChangesThePersonShown() {
        home(foreman);
        FormanModifyLifeCostAct act = fromMenu(11, FormanModifyLifeCostAct.class);
        waitUntil(() -> !act.members.isEmpty(), "the workers");
        // Searching for worker2's surname leaves one group, which must be expanded before its
        // child row exists.
        type(R.id.search_edittext, "赵");
        ExpandableListView list = (ExpandableListView) current.findViewById(R.id.exlist);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        child(R.id.exlist, 0, 0);
        type(R.id.amount_edittext, "150");
        tap(R.id.submit);
        waitUntil(() -> "150".equals(stored(worker2).optString("dailyfee")), "the change");
        // The tick went to the filtered row, worker2, while worker1 keeps 100.
        assertEquals("100", stored(worker1).optString("dailyfee"));
    }

    @Test
    public void changeWithNobodyTickedIsRefused() {
        home(foreman);
        FormanModifyLifeCostAct act = fromMenu(11, FormanModifyLifeCostAct.class);
        waitUntil(() -> !act.members.isEmpty(), "the workers");
        // An amount with no ticked worker gets a toast and leaves worker1's fee at 100.
        type(R.id.amount_edittext, "150");
        tap(R.id.submit);
        waitForToast("未选中任何信息.");
        assertEquals("100", stored(worker1).optString("dailyfee"));
    }
}
