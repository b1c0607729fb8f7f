/*
 * Tests the team leader's contacts screen. A worker who joined shows under the project's group,
 * and the search box filters those groups. The add screen looks up a registered phone, picks a
 * work type and sends an invitation, which the server then counts. The member, join, contactGroups
 * and invitations helpers come from ProjectsTestBase.
 */
package com.prireno.projects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.function.menu.contacts.ContactsListAct;
import com.prireno.function.menu.contacts.MemberAddAct;
import com.prireno.profile.Screens;

import org.junit.Test;

/** The contacts: the project's members by group with a local search, and inviting a worker. */
public class ContactsTest extends ProjectsTestBase {

    @Test
    public void acceptedMembersShowGroupedAndFiltered() {
        String leader = member("SUBCONTRACTCOM", "赵队长", "南山花园");
        String worker = member("WORKER", "王五", null);
        join(leader, worker);
        Screens.menu(login(leader, "123456"), 3);
        follow(ContactsListAct.class);
        assertEquals("南山花园", text(R.id.my_contacts_project_name));
        waitUntil(() -> contactGroups() == 1, "the contacts");
        ExpandableListView list = (ExpandableListView) current.findViewById(R.id.my_contacts_exlistview);
        // The child view is built from the adapter for group 0, child 0, so no expanding or layout
        // is needed.
        assertEquals("王五", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, false, null, list)
                .findViewById(R.id.fl_member_name_tv)).getText().toString());

        // Searching with the phone minus its first three digits still matches the worker. A name
        // not in the project leaves no group.
        type(R.id.search_et, worker.substring(3));
        assertEquals(1, contactGroups());
        type(R.id.search_et, "李");
        assertEquals(0, contactGroups());
    }

    @Test
    public void leaderInvitesWorkerByNamePhoneAndWorkType() {
        String leader = member("SUBCONTRACTCOM", "赵队长", "南山花园");
        String worker = member("WORKER", "王五", null);
        Screens.menu(login(leader, "123456"), 3);
        follow(ContactsListAct.class);
        // The add screen is opened only after the list's static refresh flag has cleared from the
        // first load.
        waitUntil(() -> !ContactsListAct.needRefresh, "the contacts");
        tap(R.id.addWorkerButton);
        MemberAddAct screen = follow(MemberAddAct.class);
        waitUntil(() -> !MemberAddAct.reloadTypes, "the work types");
        // Tapping add on the empty form gives the empty-name warning.
        tap(R.id.addWorkerButton);
        waitForToast(string(R.string.mn_contacts_member_name_empty_warning));

        type(R.id.phoneEdit, worker);
        // Typing a registered phone makes the screen look it up and fill in the name from the
        // server.
        waitUntil(() -> screen.phoneRegistered && text(R.id.namesEdit).equals("王五"), "the member look-up");
        tap(R.id.workTypeText);
        Screens.pickPopup(1);
        assertEquals("木工", text(R.id.workTypeText));
        tap(R.id.addWorkerButton);
        waitUntil(() -> Screens.dialog().isShowing() && Screens.dialog().findViewById(R.id.second_btn) != null, "the result dialog");
        Screens.tapDialog(R.id.second_btn);
        assertTrue(screen.isFinishing());
        // After the invitation is sent, the contacts list is flagged to refresh and the server
        // counts one invitation for the worker.
        assertTrue(ContactsListAct.needRefresh);
        assertEquals(1, invitations(worker));
    }
}
