/*
 * Covers the team leader's living-cost advance flow under Robolectric, against a team seeded by
 * LoansTestBase before each test. apply() opens the application from the leader's dashboard and
 * waits for its lists; each test then drives the application list, member adjustment, data
 * completion with image uploads and a start date, the records list, deletion, and income detail
 * after payout. Results are checked both on screen and through the server's stored loan records
 * via leaderRecords and api.
 */
package com.prireno.loans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.advancepay.AdvanceApplyLifeFeeAct;
import com.prireno.function.menu.advancepay.AdvanceDataCompleteAct;
import com.prireno.function.menu.advancepay.AdvanceInfoDetailAct;
import com.prireno.function.menu.advancepay.AdvanceMemberAdjustAct;
import com.prireno.function.menu.advancepay.AdvanceRecordAct;
import com.prireno.profile.Screens;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** The living-cost advance: the team leader's application, its members, data, records and income. */
public class AdvanceTest extends LoansTestBase {

    /**
     * Runs before each test, so each one starts from the same seeded team.
     */
    @Before
    public void seed() {
        team();
    }

    /** The team leader's dashboard button opens the application; its lists come from the server. */
    AdvanceApplyLifeFeeAct apply() {
        home(leader);
        tap(R.id.advance);
        AdvanceApplyLifeFeeAct act = follow(AdvanceApplyLifeFeeAct.class);
        // needRefresh is static and is cleared once the team lists have loaded.
        waitUntil(() -> !AdvanceApplyLifeFeeAct.needRefresh, "the teams");
        layout();
        return act;
    }

    @Test
    public void leaderAppliesForTheForemanWhoApplied() {
        foremanApplies();
        apply();
        // the foreman applied: he is ticked in the first list, 3 people at 80+100+120 a day
        assertEquals(1, ((ListView) current.findViewById(R.id.list_loan)).getAdapter().getCount());
        assertEquals(0, ((ListView) current.findViewById(R.id.list_submit)).getAdapter().getCount());
        assertEquals("3人", text(R.id.count));
        assertEquals("300.00元", text(R.id.sum_fee));
        tap(R.id.submit);
        waitForScreen(AdvanceDataCompleteAct.class);
        JSONObject loan = leaderRecords().optJSONObject(0);
        assertEquals("SAVED", loan.optString("loanState"));
        // The saved record holds the total loan of 9000.00 for 3 people.
        assertEquals("9000.00", loan.optString("loanmoney"));
        assertEquals("3", loan.optString("loantotalpople"));
    }

    @Test
    public void submittingNothingTickedIsRefused() {
        apply();
        // the foreman has not applied: he is in the second list, not ticked
        assertEquals(1, ((ListView) current.findViewById(R.id.list_submit)).getAdapter().getCount());
        tap(R.id.submit);
        // With no row ticked, no record is created at all.
        waitForToast("未选中任何信息.");
        assertEquals(0, leaderRecords().length());
    }

    @Test
    public void leaderTakesAWorkerOutOfTheForemansTeam() {
        apply();
        tap(R.id.clickable_details);
        AdvanceMemberAdjustAct adjust = follow(AdvanceMemberAdjustAct.class);
        waitUntil(() -> !adjust.groups.isEmpty(), "the foreman's workers");
        // The foreman's workers fall into two groups, with 3 people in total.
        assertEquals(2, adjust.groups.size());
        assertEquals("3人", text(R.id.people_count_text));
        // 赵电工 (电工) is the only child of the second group: untick him
        child(R.id.team_member_list, 1, 0);
        assertEquals("2人", text(R.id.people_count_text));
        // Unticking the worker at 120 a day leaves 80 + 100 = 180.00 for 2 people.
        assertEquals("180.00元", text(R.id.amount_total_text));
        tap(R.id.btn_submit);
        assertEquals("调整成功", resultText());
        // Reads back the server's not-submitted summary (list entry 1, first people row) to
        // confirm that the adjustment was stored.
        JSONObject row = ok(api("SwPorjectOrgInfoAPI/serchSubAlimonyLoanList.do", "userid", id(leader), "proid", String.valueOf(proid)))
                .optJSONArray("list").optJSONObject(1).optJSONObject("notsubmit").optJSONArray("peopleList").optJSONObject(0);
        assertEquals(2, row.optInt("sumpeople"));
        assertEquals("180.00", row.optString("summoney"));
    }

    @Test
    public void leaderCompletesAndSubmitsTheData() throws Exception {
        foremanApplies();
        apply();
        tap(R.id.submit);
        waitForScreen(AdvanceDataCompleteAct.class);
        // the staging rates come from the server, the labour company's data from the project
        waitUntil(() -> !AdvanceDataCompleteAct.loaded, "the staging rates");
        assertEquals("3期", text(R.id.tv_period));
        // The rate is shown with one decimal and a percent sign.
        assertEquals("1.0%", text(R.id.tv_staging_rate));
        assertEquals("安居劳务", text(R.id.et_service_company));
        tap(R.id.btn_submit);
        // The licence is checked before the other fields, so submitting with nothing uploaded
        // fails on it first.
        waitForToast("营业执照不能为空");
        upload(R.id.iv_btn_upload_license);
        upload(R.id.iv_btn_upload_contract);
        upload(R.id.iv_btn_upload_id);
        // The three uploads finish asynchronously, and each one fills its own path on the app's
        // user info.
        waitUntil(() -> !AppUtils.getApp().getUserInfo().busLicense.isEmpty() && !AppUtils.getApp().getUserInfo().proContract.isEmpty()
                && !AppUtils.getApp().getUserInfo().lePerIdCard.isEmpty(), "the uploads");
        // The id-card path is also written to the leader's stored record.
        assertEquals(AppUtils.getApp().getUserInfo().lePerIdCard, stored(leader).optString("leperidcard"));
        type(R.id.et_phone_2, "");
        tap(R.id.btn_submit);
        waitForToast("请填写联系人电话");
        type(R.id.et_phone_2, service.optString("cellphone"));
        // the start date: next year's 3 May
        tap(R.id.tv_year);
        // The year, month and day popups are picked at rows 1, 4 and 2.
        Screens.pickPopup(1);
        tap(R.id.tv_month);
        Screens.pickPopup(4);
        tap(R.id.tv_day);
        Screens.pickPopup(2);
        // The expected year is the first four characters of today() plus one.
        String nextYear = String.valueOf(Integer.parseInt(today().substring(0, 4)) + 1);
        assertEquals(nextYear + "年", text(R.id.tv_year));
        // The screen is kept before submitting, because current may change once it finishes.
        Activity screen = current;
        tap(R.id.btn_submit);
        waitForToast("提交成功!");
        assertTrue(screen.isFinishing());
        JSONObject loan = leaderRecords().optJSONObject(0);
        assertEquals("SUBMIT", loan.optString("loanState"));
        // Submitting sets loanState to SUBMIT, ischeck to "2" and the start time in year-month-day
        // form.
        assertEquals("2", loan.optString("ischeck"));
        assertEquals(nextYear + "-05-03", loan.optString("applyforloanstarttime"));
    }

    /** Picks a picture for the upload button, as the image picker answers. */
    void upload(int buttonId) throws Exception {
        // The tap starts the image picker for a result, and the test answers that pending request
        // itself.
        tap(buttonId);
        Intent request = shadowOf(current).getNextStartedActivityForResult().intent;
        // The button id goes into the file name, so each upload button gets its own file.
        File photo = new File(app.getFilesDir(), "doc" + buttonId + ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // Writes a 32×32 JPEG at quality 90 so the screen receives a real image file.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadowOf(current).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // idle() runs the result handling, which is where the upload starts.
        idle();
    }

    @Test
    public void recordsOpenTheSavedApplicationWhichCanBeDeleted() {
        leaderApplies();
        apply();
        tap(R.id.titlebar_right_layout);
        follow(AdvanceRecordAct.class);
        waitRows(R.id.list_view, 1);
        // A saved application offers "完善预支资料" as its action, which reopens data completion with a
        // delete button.
        assertEquals("完善预支资料", text(R.id.action_button));
        tap(R.id.action_button);
        follow(AdvanceDataCompleteAct.class);
        assertEquals("删除申请", text(R.id.btn_reset));
        tap(R.id.btn_reset);
        waitForToast("已删除！");
        // Deleting marks the record DELETE rather than removing it, so it is still readable at
        // index 0.
        assertEquals("DELETE", leaderRecords().optJSONObject(0).optString("loanState"));
    }

    @Test
    public void paidOutApplicationShowsItsIncome() {
        JSONObject loan = leaderApplies();
        // The application is submitted and then paid by the service company, so the record offers
        // 明细 instead.
        leaderSubmits();
        servicePays(loan);
        apply();
        tap(R.id.titlebar_right_layout);
        follow(AdvanceRecordAct.class);
        waitRows(R.id.list_view, 1);
        assertEquals("明细", text(R.id.action_button));
        tap(R.id.action_button);
        AdvanceInfoDetailAct detail = follow(AdvanceInfoDetailAct.class);
        waitRows(R.id.list, 1);
        JSONArray incomes = ok(api("SwMakedailyRecordAPI/showSubLoanInComeMoney.do", "userid", id(leader),
                "proid", String.valueOf(proid), "loanid", String.valueOf(loan.optInt("id")))).optJSONArray("list");
        // The server lists one income entry for this loan, and the screen shows the total as
        // 9000.00 元.
        assertEquals(1, incomes.length());
        assertEquals("9000.00 元", text(R.id.amount_text));
        // The detail screen stays current after it loads.
        assertEquals(detail, current);
    }
}
