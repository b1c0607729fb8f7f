/*
 * Walks each screen the settings hub opens for a new worker: about us, phone change, feedback,
 * help, login-password reset and withdrawal password. open() points current at the screen to tap
 * from, so a test can return to an earlier screen. SMS codes are read from the screen's own field
 * by reflection instead of from a message. Results are checked through toasts, started intents and
 * fresh server logins.
 */
package com.prireno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.setting.AboutUsActivity;
import com.prireno.function.menu.setting.ChangePhoneNumActivity;
import com.prireno.function.menu.setting.FeedbackAct;
import com.prireno.function.menu.setting.HelpParticularsActivity;
import com.prireno.function.menu.setting.PwdSettingAct;
import com.prireno.function.menu.setting.ResetPassword;
import com.prireno.function.menu.setting.SetWithdrawDepositActivity;
import com.prireno.function.menu.setting.SysSettingAct;
import com.prireno.user.ActivityLogin;

import org.json.JSONObject;
import org.junit.Test;

/** The settings hub of the side menus and the screens it opens. */
public class SettingsTest extends AppTestBase {
    private String phone;

    /** Logs in as a new worker and opens the settings hub (side-menu row 7). */
    private SysSettingAct settings() {
        phone = newMember("WORKER", "123456");
        Screens.menu(login(phone, "123456"), 7);
        return follow(SysSettingAct.class);
    }

    /**
     * follow moves current forward. Setting it to the given screen first makes the tap land on
     * that activity, even when it is an earlier one such as the hub.
     */
    private <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        current = from;
        tap(row);
        return follow(screen);
    }

    /** Waits for the SMS code a screen received into its field. */
    private String code(Activity screen, String field) {
        // The field holds an empty string until the code arrives, and the wait ends once it
        // changes.
        waitUntil(() -> !"".equals(Screens.field(screen, field)), "the SMS code");
        return (String) Screens.field(screen, field);
    }

    @Test
    public void aboutUsChecksVersionOpensLinksAndCallsHotline() {
        AboutUsActivity about = open(settings(), R.id.syssetting_aboutus, AboutUsActivity.class);
        // The expected version comes from the same server endpoint, so it stays correct whenever
        // the server's version changes.
        String latest = api("SwUpdateVersionAPI/getUpdateVersion.do").optJSONArray("list").optJSONObject(0).optString("versionname");
        waitUntil(() -> latest.equals(text(R.id.aboutus_version)), "the version");
        // Waits for the screen's needInfoUrl flag to go false before the site link is tapped.
        waitUntil(() -> !(Boolean) Screens.field(about, "needInfoUrl"), "the site addresses");
        tap(R.id.aboutus_officialurl);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, "the official site");
        assertEquals("https://www.example.com/", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        tap(R.id.aboutus_phone_layout);
        // The hotline dialog's second button places the call, which shows up as an ACTION_CALL
        // intent.
        Screens.tapDialog(R.id.second_btn);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10000000000", call.getDataString());
    }

    @Test
    public void changesPhoneWithCodesToOldAndNewNumber() {
        ChangePhoneNumActivity change = open(settings(), R.id.syssetting_changephonenum, ChangePhoneNumActivity.class);
        assertEquals(phone, text(R.id.changephonenum_phone));
        tap(R.id.changephonenum_get_old_code);
        type(R.id.changephonenum_old_code, code(change, "oldCode"));
        String newPhone = newPhone();
        type(R.id.changephonenum_newphone, newPhone);
        tap(R.id.changephonenum_get_new_code);
        String newCode = code(change, "newCode");
        // Picks a code that is surely wrong: "000000", or "111111" if the real code happens to be
        // "000000". The first submit then always gets the wrong-code toast.
        type(R.id.changephonenum_new_code, "000000".equals(newCode) ? "111111" : "000000");
        tap(R.id.changephonenum_submit);
        waitForToast("新手机号的验证码错误!");
        type(R.id.changephonenum_new_code, newCode);
        tap(R.id.changephonenum_submit);
        // logoutPending becomes true once the change succeeds. Closing the dialog leads to the
        // login screen, and the new phone then logs in with the old password.
        waitUntil(() -> (Boolean) Screens.field(change, "logoutPending"), "the phone change");
        Screens.tapDialog(R.id.close_btn);
        follow(ActivityLogin.class);
        assertEquals(1, api("SwMembersAPI/memberLogin.do", "cellphone", newPhone, "password", "123456").optInt("resultCode"));
    }

    @Test
    public void sendsFeedback() {
        FeedbackAct feedback = open(settings(), R.id.syssetting_feedback, FeedbackAct.class);
        tap(R.id.resetpwd_submit);
        waitForToast("反馈内容不能为空！");
        type(R.id.feedback_content, "打卡页面希望能显示本月出勤天数");
        tap(R.id.resetpwd_submit);
        waitForToast("提交成功,感谢您的反馈！");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void readsHelpArticle() {
        open(settings(), R.id.syssetting_help, HelpParticularsActivity.class);
        waitUntil(() -> text(R.id.wenzi).contains("打卡"), "the help text");
    }

    @Test
    public void resetsLoginPasswordBySmsCode() {
        PwdSettingAct pwd = open(settings(), R.id.syssetting_pwdset, PwdSettingAct.class);
        ResetPassword reset = open(pwd, R.id.pwdset_resetpwd, ResetPassword.class);
        assertEquals(phone, text(R.id.resetpwd_phone));
        tap(R.id.resetpwd_get_code);
        String code = code(reset, "sentCode");
        type(R.id.resetpwd_newpwd, "654321");
        type(R.id.resetpwd_cofirm_pwd, "654321");
        // Adding a digit makes the code wrong, for example 1234 becomes 12349, so the first submit
        // gets the wrong-code toast.
        type(R.id.resetpwd_code, code + "9");
        tap(R.id.resetpwd_submit);
        waitForToast(string(R.string.phone_code_not_true));
        type(R.id.resetpwd_code, code);
        tap(R.id.resetpwd_submit);
        waitForToast(string(R.string.tip_pwd_altered));
        // Logging in with the new password succeeding shows the reset reached the server.
        assertEquals(1, api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "654321").optInt("resultCode"));
    }

    @Test
    public void setsWithdrawalPassword() {
        SysSettingAct hub = settings();
        PwdSettingAct pwd = open(hub, R.id.syssetting_pwdset, PwdSettingAct.class);
        SetWithdrawDepositActivity set = open(pwd, R.id.pwdset_withdraw, SetWithdrawDepositActivity.class);
        tap(R.id.setwithdraw_pwd_get_code);
        type(R.id.setwithdraw_pwd_code, code(set, "sentCode"));
        // A five-digit password is refused with the length message. The six-digit one is accepted.
        type(R.id.setwithdraw_pwd_newpwd, "12345");
        tap(R.id.setwithdraw_pwd_submit);
        waitForToast(string(R.string.password_length));
        type(R.id.setwithdraw_pwd_newpwd, "246810");
        type(R.id.setwithdraw_pwd_cofirm_pwd, "246810");
        tap(R.id.setwithdraw_pwd_submit);
        waitForToast("提现密码设置成功！");
        assertEquals(1, AppUtils.getApp().getUserInfo().isWithdrawPassword.intValue());
        JSONObject member = api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optJSONArray("list").optJSONObject(0);
        assertEquals(1, member.optInt("iswithdrawpassword"));
        // With a withdrawal password now set, reopening password settings from the hub shows the
        // change-withdrawal label.
        open(hub, R.id.syssetting_pwdset, PwdSettingAct.class);
        assertEquals(string(R.string.changewithdraw), text(R.id.withdrawtext));
    }
}
