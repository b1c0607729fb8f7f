/*
 * Drives the diary screens end to end. writeEntry logs a worker in and submits an entry with
 * quantity, price, title, content and one photo, then reads the server back for the entry id once
 * its photo is stored. Each test seeds a fresh worker with a project through member, so the diary
 * starts empty: one test checks the stored fields, the other walks from the month's records to the
 * entry's details and its photo. The field home is set by writeEntry and read by openDiary, so
 * openDiary needs a login first.
 */
package com.prireno.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.activity.SpaceImageDetailActivity;
import com.prireno.function.menu.diary.DiaryAct;
import com.prireno.function.menu.diary.DiaryDetailsAct;
import com.prireno.function.menu.diary.JobRecordAct;
import com.prireno.profile.Screens;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The diary: write a day's entry with a photo, this month's records, one entry. */
public class DiaryTest extends ProjectsTestBase {

    /**
     * Set by writeEntry's login and used by openDiary to reach the menu; it is null until a login
     * has happened.
     */
    private Activity home;

    private DiaryAct openDiary() {
        Screens.menu(home, 4);
        DiaryAct screen = follow(DiaryAct.class);
        // The unit field is filled by a dictionary load, so reading its text before this flag
        // clears would race that load.
        waitUntil(() -> !DiaryAct.dictionaryLoadPending, "the units");
        return screen;
    }

    /** Writes an entry through the diary screen, with one photo; returns its id. */
    private String writeEntry(String worker) throws Exception {
        home = login(worker, "123456");
        DiaryAct screen = openDiary();
        // The unit shows its default once loaded; submitting now, with the quantity still empty,
        // must be refused with the missing-quantity toast.
        assertEquals("平方米", text(R.id.unitView));
        tap(R.id.sw_diary_submit);
        waitForToast("请填写单位数量!");

        type(R.id.quantityEdit, "12.5");
        type(R.id.priceEdit, "30");
        type(R.id.titleEdit, "砌墙");
        tap(R.id.sw_diary_content);
        ((TextView) Screens.dialog().findViewById(R.id.dialog_edittext)).setText("三层砌墙");
        Screens.tapDialog(R.id.dialog_btn_confirm);
        assertEquals("三层砌墙", text(R.id.sw_diary_content));

        tap(R.id.add_photo_button);
        // Captures the picker request so it can be answered below with a real file; an 8x8 JPEG is
        // enough to serve as the photo.
        IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File photo = new File(app.getFilesDir(), "diary.jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers the pick as if the user chose the file, reusing the captured request intent so
        // the screen can match it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        tap(R.id.sw_diary_submit);
        waitForToast("提交成功！");
        // A successful submit closes the diary screen.
        assertTrue(screen.isFinishing());

        String userid = String.valueOf(memberId(worker));
        JSONArray entries = api("SwWorkBookApi/serWorkBook.do", "userid", userid, "proid", String.valueOf(projectOf(worker)))
                .optJSONArray("list");
        // The worker is new, so exactly one entry shows the submit created a single record.
        assertEquals(1, entries.length());
        String id = entries.optJSONObject(0).optString("id");
        // The photo may finish uploading after the entry exists, so the id is returned only once
        // the details list one image.
        waitUntil(() -> api("SwWorkBookApi/detWorkBook.do", "id", id).optJSONArray("list").optJSONObject(0)
                .optJSONArray("images").length() == 1, "the photo upload");
        return id;
    }

    @Test
    public void workerWritesEntryWithPhoto() throws Exception {
        String worker = member("WORKER", "王五", "南山花园");
        String id = writeEntry(worker);
        org.json.JSONObject entry = api("SwWorkBookApi/detWorkBook.do", "id", id).optJSONArray("list").optJSONObject(0);
        assertEquals("三层砌墙", entry.optString("text"));
        assertEquals("12.5", entry.optString("unitarea"));
        // The entry's date is stored in workhours as today's date formatted yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), entry.optString("workhours"));
    }

    @Test
    public void monthRecordsOpenOneEntry() throws Exception {
        String worker = member("WORKER", "王五", "南山花园");
        writeEntry(worker);
        // Reopens the diary from home, which still holds the login made in writeEntry.
        openDiary();
        tapTitleRight();
        JobRecordAct records = follow(JobRecordAct.class);
        ExpandableListView list = (ExpandableListView) records.findViewById(R.id.lv_information_list);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1, "the month's records");
        // Clicks flat position 3 of the expandable list, which the test expects to open the single
        // entry; no view is passed.
        list.performItemClick(null, 3, 0);

        DiaryDetailsAct details = follow(DiaryDetailsAct.class);
        // The details load asynchronously, so the content is waited for before the other fields
        // are read.
        waitUntil(() -> text(R.id.sw_diary_content).equals("三层砌墙"), "the entry");
        assertEquals("砌墙", text(R.id.diary_detail_title));
        assertEquals("30", text(R.id.diary_detail_price));
        GridView photos = (GridView) details.findViewById(R.id.grid);
        assertEquals(1, photos.getAdapter().getCount());
        // Tapping the first thumbnail must open the full-size image screen.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        follow(SpaceImageDetailActivity.class);
    }
}
