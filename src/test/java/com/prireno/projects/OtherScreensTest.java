/*
 * Checks two screens reached from the home tiles. A labour-service company sets its bills' start
 * and end through pickers and opens one bill's details, and a subcontract company opens the
 * platform information page. Each test ends by tapping the title bar's back and checking that the
 * screen finishes.
 */
package com.prireno.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.prireno.R;
import com.prireno.function.menu.accountbill.BillAct;
import com.prireno.function.menu.accountbill.BillDetailAct;
import com.prireno.function.menu.platform.PlatformInformatiomActivity;
import com.prireno.profile.Screens;

import org.junit.Test;

/** The bills (labour-service company's account tile) and the platform information. */
public class OtherScreensTest extends ProjectsTestBase {

    @Test
    public void billsPickDateAndOpenDetail() {
        loginAs("SERVICECOM");
        tap(R.id.stat_layout);
        follow(BillAct.class);
        tap(R.id.start_month_text);
        Screens.pickPopup(2);
        // Popup index 2 picks the third entry, which reads 03月.
        assertEquals("03月", text(R.id.start_month_text));
        tap(R.id.end_month_text);
        // Index 9 of the end picker reads 10日.
        Screens.pickPopup(9);
        assertEquals("10日", text(R.id.end_month_text));

        ExpandableListView bills = (ExpandableListView) current.findViewById(R.id.bill_list);
        // The list is expected to hold two groups; the click at flat position 1 must open a bill's
        // details.
        assertEquals(2, bills.getExpandableListAdapter().getGroupCount());
        bills.performItemClick(null, 1, 0);
        BillDetailAct detail = follow(BillDetailAct.class);
        assertEquals(string(R.string.accountbill_detail), text(R.id.titlebar_center_title));
        tap(R.id.titlebar_back_layout);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void teamLeaderOpensPlatformInformation() {
        loginAs("SUBCONTRACTCOM");
        tap(R.id.information);
        PlatformInformatiomActivity screen = follow(PlatformInformatiomActivity.class);
        assertEquals(string(R.string.platform_informatiom), text(R.id.titlebar_center_title));
        tap(R.id.titlebar_back_layout);
        assertTrue(screen.isFinishing());
    }
}
