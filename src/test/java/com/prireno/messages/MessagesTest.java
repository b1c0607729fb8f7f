/*
 * Tests a member's notification screen, a pager whose page 0 is the message list and page 1 the
 * system list with its unread badge. Most tests seed a project, a member and notices or
 * invitations through MessagesTestBase helpers, open the screen, then check both screen and
 * server. The tests cover paging and pull-to-refresh, reading and deleting, accepting or declining
 * an invitation, and a push broadcast that opens the screen and the notice.
 */
package com.prireno.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.function.menu.notification.NotifactionChilderDetails;
import com.prireno.function.menu.notification.NotifactionMainAct;
import com.prireno.profile.Screens;

import org.json.JSONObject;
import org.junit.Test;

/** A member's messages, notices and invitations (the message and system pages). */
public class MessagesTest extends MessagesTestBase {

    @Test
    public void opensOnSystemPageWithUnreadBadge() {
        project();
        String worker = worker();
        notice(worker, "明天停水");
        notice(worker, "周五安全检查");
        messagesScreen(worker, 6);
        // Two unread notices give the badge 2, and the screen opens on page 1, the system page.
        waitUntil(() -> "2".equals(text(R.id.sw_unread_counttexview)), "the unread count");
        assertTrue(shown(current.findViewById(R.id.sw_unread_counttexview)));
        assertEquals(1, ((ViewPager) current.findViewById(R.id.sw_viewpager)).getCurrentItem());
        assertEquals(string(R.string.sw_msg_system), ((SWTitleBar) current.findViewById(R.id.sw_title_bar)).getCenterTitle().getText().toString());
    }

    @Test
    public void messageListLoadsNextPageAndRefreshes() {
        project();
        String worker = worker();
        for (int i = 1; i <= 12; i++) {
            notice(worker, "通知" + i);
        }
        NotifactionMainAct screen = messagesScreen(worker, 6);
        // Waits on the message page's loaded flag before its tab is tapped.
        waitUntil(() -> !screen.messageFragment.loaded, "the message page's own first load");
        tap(R.id.sw_tab_one);
        ListView list = list(R.id.list);
        // Of twelve notices the first page holds 10; loadFinished is read through Screens.field.
        waitUntil(() -> rows(list) == 10 && (Boolean) Screens.field(screen.messageFragment, "loadFinished"), "the first page");
        ((TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0)).performClick();
        // Gives the load 1100 ms of idle time before the rows are polled.
        idleFor(1100);
        waitUntil(() -> rows(list) == 12, "the second page");
        // A down, a 390-pixel drag and an up pull the list to refresh, which goes back to the
        // first 10 rows.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 400, 0));
        idleFor(1100);
        waitUntil(() -> rows(list) == 10, "the refreshed first page");
    }

    @Test
    public void firstTabAfterASwipeGoesBackToTheMessagePage() {
        messagesScreen(newMember("WORKER", "123456"), 6);
        ViewPager pager = (ViewPager) current.findViewById(R.id.sw_viewpager);
        tap(R.id.sw_tab_one);
        assertEquals(0, pager.getCurrentItem());
        // Swiping to page 1 without the tab must not stop tab one from returning to page 0.
        pager.setCurrentItem(1);
        idle();
        tap(R.id.sw_tab_one);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void acceptsInvitationFromMessageListAndJoinsProject() {
        project();
        String worker = newMember("WORKER", "123456");
        invite(worker);
        messagesScreen(worker, 6);
        tap(R.id.sw_tab_one);
        waitUntil(() -> rows(list(R.id.list)) == 1, "the invitation");
        tapRow(R.id.list, 0);
        // The invitation dialog puts the agree label on its negative button, so that button
        // accepts.
        assertEquals(string(R.string.agree), ((TextView) Screens.dialog().findViewById(NEGATIVE)).getText().toString());
        tapFragmentDialog(NEGATIVE);
        waitForToast("已加入项目“科技园二期”");
        // Joining updates both the app's cached user and the server's member record.
        assertEquals(proid, AppUtils.getApp().getUserInfo().proId.intValue());
        assertEquals(proid, member(worker).optInt("proid"));
    }

    @Test
    public void readsAnnouncement() {
        project();
        String worker = worker();
        notice(worker, "明天停水");
        messagesScreen(worker, 6);
        tap(R.id.sw_tab_one);
        waitUntil(() -> rows(list(R.id.list)) == 1, "the notice");
        // Tapping the notice opens its detail with title, content, publisher and send time.
        tapRow(R.id.list, 0);
        follow(NotifactionChilderDetails.class);
        assertEquals("明天停水", text(R.id.sw_detailes_title));
        assertEquals("明天停水的内容", text(R.id.sw_detailes_content));
        assertEquals("赵队长", text(R.id.sw_detailes_publisher));
        assertFalse(text(R.id.sw_detailes_sendtime).isEmpty());
    }

    @Test
    public void deletesMessageByLongPress() {
        project();
        String worker = worker();
        notice(worker, "明天停水");
        notice(worker, "周五安全检查");
        messagesScreen(worker, 6);
        tap(R.id.sw_tab_one);
        ListView list = list(R.id.list);
        waitUntil(() -> rows(list) == 2, "the messages");
        // Long-presses position 1, the second notice, so deleting it leaves only the first.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        tapFragmentDialog(NEGATIVE);
        waitForToast(string(R.string.sw_del_success));
        waitUntil(() -> rows(list) == 1, "the list without it");
        assertEquals(1, messages(worker).length());
        assertEquals("明天停水", messages(worker).optJSONObject(0).optString("title"));
    }

    @Test
    public void systemListTapMarksMessageRead() {
        project();
        String worker = worker();
        notice(worker, "明天停水");
        notice(worker, "周五安全检查");
        NotifactionMainAct screen = messagesScreen(worker, 6);
        ListView list = list(R.id.lv_messages);
        waitUntil(() -> rows(list) == 2, "the unread messages");
        // Opening an unread message marks it read.
        tapRow(R.id.lv_messages, 0);
        follow(NotifactionChilderDetails.class);
        // Points current back at the messages screen so text reads its badge, not the detail's.
        current = screen;
        // The read message leaves the system list, and the badge drops from 2 to 1.
        waitUntil(() -> rows(list) == 1 && "1".equals(text(R.id.sw_unread_counttexview)), "one unread message");
    }

    @Test
    public void declinesInvitationFromSystemList() {
        project();
        String worker = newMember("WORKER", "123456");
        invite(worker);
        messagesScreen(worker, 6);
        waitUntil(() -> rows(list(R.id.lv_messages)) == 1, "the invitation");
        tapRow(R.id.lv_messages, 0);
        // Here the decline label sits on the positive button.
        assertEquals(string(R.string.no_agreement), ((TextView) Screens.dialog().findViewById(POSITIVE)).getText().toString());
        tapFragmentDialog(POSITIVE);
        waitForToast("已拒绝加入项目“科技园二期”");
        // Declining leaves the member without a project: 0 on the server and in the app.
        assertEquals(0, member(worker).optInt("proid"));
        assertEquals(0, AppUtils.getApp().getUserInfo().proId.intValue());
    }

    @Test
    public void pushOpensSystemPageAndTheAnnouncement() throws Exception {
        project();
        String worker = worker();
        notice(worker, "明天停水");
        JSONObject message = messages(worker).optJSONObject(0);
        login(worker, "123456");
        // The broadcast has the action and category of an opened JPush notification for the app's
        // package, carrying the notice's extend value as an INFORM push.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.prireno");
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "明天停水");
        push.putExtra(JPushInterface.EXTRA_ALERT, "明天停水的内容");
        push.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("push_type", "INFORM")
                .put("extend", message.optString("extend")).toString());
        app.sendBroadcast(push);
        idle();
        // The push first opens the messages screen, which then opens the notice's detail.
        follow(NotifactionMainAct.class);
        follow(NotifactionChilderDetails.class);
        assertEquals("明天停水", text(R.id.sw_detailes_title));
        assertEquals("赵队长", text(R.id.sw_detailes_publisher));
        // Reading the pushed notice brings the member's unread total on the server to 0.
        waitUntil(() -> api("SwMsgRecordAPI/getMsgTotal.do", "userid", String.valueOf(id(worker))).optInt("total") == 0, "the push read");
    }
}
