/*
 * Checks that a team leader's notice reaches the project's workers through the server. Each test
 * seeds a project and two accepted workers with the MessagesTestBase helpers, opens the publish
 * page from the leader's side menu, and fills in a title and content. It then checks the workers'
 * message lists on the server. The first test sends to everyone. The second switches to
 * chosen-members mode, which goes through the member picker before anything is sent.
 */
package com.prireno.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.function.menu.notification.NotifactionSelectAct;
import com.prireno.profile.Screens;

import org.junit.Test;

/** The leader publishes a notice to the project's members, to all or to chosen ones. */
public class PublishTest extends MessagesTestBase {

    /** Logs in as the leader and opens the publish page (side-menu row 8, page 1). */
    private void publishPage() {
        // Row 8 of the side menu opens the messages screen. Its second tab moves the pager to the
        // publish page, which the assertion checks is pager item 1.
        NotifactionMainAct screen = messagesScreen(leader, 8);
        screen.findViewById(R.id.sw_tab_two).performClick();
        idle();
        assertEquals(1, ((ViewPager) current.findViewById(R.id.sw_viewpager)).getCurrentItem());
    }

    /** The phone shown on a group row of the member picker. */
    private static String phoneOf(ExpandableListView list, int group) {
        // Builds a fresh group view from the adapter instead of reading a laid-out row, so no
        // layout pass is needed. The phone is read from that row's third text view.
        return ((TextView) list.getExpandableListAdapter().getGroupView(group, true, null, list).findViewById(R.id.third_tv)).getText().toString();
    }

    @Test
    public void publishesNoticeToAllProjectMembers() {
        project();
        String first = worker();
        String second = worker();
        publishPage();
        assertEquals("赵队长", text(R.id.publisher_text_view));
        tap(R.id.send_btn);
        waitForToast("亲,通知标题不能为空哦？");
        type(R.id.title_edtxt, "周五安全检查");
        type(R.id.content_edtxt, "请各班组周五上午九点到项目部集合");
        tap(R.id.send_btn);
        waitUntil(() -> dialogShows(R.id.text_confirm_dialog, ""), "the published dialog");
        for (String worker : new String[] {first, second}) {
            // worker() deletes each worker's invitation message after they accept it, so the
            // notice is their only message: exactly one, with type INFORM.
            assertEquals(1, messages(worker).length());
            assertEquals("周五安全检查", messages(worker).optJSONObject(0).optString("title"));
            assertEquals("INFORM", messages(worker).optJSONObject(0).optString("msgtype"));
        }
        // The sender gets no copy of the notice.
        assertEquals(0, messages(leader).length());
    }

    @Test
    public void publishesNoticeToChosenMembers() {
        project();
        String chosen = worker();
        String other = worker();
        publishPage();
        type(R.id.title_edtxt, "明天停水");
        type(R.id.content_edtxt, "明天上午八点到十二点停水");
        ((RadioButton) current.findViewById(R.id.select_btn)).setChecked(true);
        tap(R.id.send_btn);
        NotifactionSelectAct select = follow(NotifactionSelectAct.class);
        ExpandableListView members = (ExpandableListView) select.findViewById(R.id.sw_apply_to_join_exist_expand_list_view);
        // Both workers joined the project, so the picker shows two groups once its data has
        // loaded.
        waitUntil(() -> members.getExpandableListAdapter().getGroupCount() == 2, "the project's members");
        tap(R.id.sw_select_confirm);
        // Confirming with nobody chosen gives a toast instead of sending.
        waitForToast("未选中任何信息");
        int row = 0;
        // The server's member order is not assumed. The loop scans group rows until the chosen
        // phone shows, and the wait for two groups above comes first.
        while (!chosen.equals(phoneOf(members, row))) {
            row++;
        }
        members.getExpandableListAdapter().getGroupView(row, true, null, members).findViewById(R.id.choose_layout).performClick();
        tap(R.id.sw_select_confirm);
        waitUntil(() -> dialogShows(R.id.confirm_view, "发布成功!"), "the published dialog");
        assertEquals("明天停水", messages(chosen).optJSONObject(0).optString("title"));
        // Only the chosen member got the notice, and the other worker's list stays empty.
        assertEquals(0, messages(other).length());
        Screens.tapDialog(R.id.second_btn);
        // The result dialog's second button closes the picker screen.
        assertTrue(select.isFinishing());
    }
}
