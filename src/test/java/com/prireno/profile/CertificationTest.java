/*
 * Simulates tapping a push that says a company's certification was rejected, then follows the
 * re-submission path. The broadcast leads to the messages screen and then the rejection screen.
 * That screen's form requires a company name. A successful submit closes the screen, and the
 * server then holds the new company name with isorgcheck 2.
 */
package com.prireno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.ProjectNoPassActivity;
import com.prireno.function.menu.notification.NotifactionMainAct;

import org.json.JSONObject;
import org.junit.Test;

/** A company re-submits its certification after the push that it was rejected. */
public class CertificationTest extends AppTestBase {

    @Test
    public void resubmitsCompanyCertificationAfterRejection() throws Exception {
        String phone = newMember("SUBCONTRACTCOM", "123456");
        login(phone, "123456");
        // A notification-opened broadcast in the app's category. Its extra is a JSON string
        // holding the push type CHECKUSERPROINFO and isorgcheck 0.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("com.prireno");
        push.putExtra(JPushInterface.EXTRA_ALERT, "您的公司认证未通过,请重新提交");
        push.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("push_type", "CHECKUSERPROINFO").put("isorgcheck", 0).toString());
        app.sendBroadcast(push);
        idle();
        follow(NotifactionMainAct.class);
        ProjectNoPassActivity screen = follow(ProjectNoPassActivity.class);
        // Handling the push put isorgcheck 0 into the local user info.
        assertEquals(0, AppUtils.getApp().getUserInfo().isOrgCheck.intValue());
        tap(R.id.btn_confirm);
        // Submitting with the form empty is refused with the company-name toast.
        waitForToast("请填写公司名称");
        type(R.id.companyEdit, "宏达建筑分包");
        type(R.id.contactEdit, "赵总");
        tap(R.id.btn_confirm);
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        JSONObject member = api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optJSONArray("list").optJSONObject(0);
        assertEquals("宏达建筑分包", member.optString("companyName"));
        assertEquals(2, member.optInt("isorgcheck"));
    }
}
