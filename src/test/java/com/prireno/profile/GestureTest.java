/*
 * Exercises the gesture lock: setting a new pattern, changing it and turning it off after
 * verifying, and the lock that appears when the app returns from the background. The helpers
 * create a new worker, optionally store the pattern 1235 on the server before login, and walk the
 * side menu to the gesture settings. Screens.draw feeds touch events to the pad. The tests check
 * the tip text, the local user info and the server's signpwd.
 */
package com.prireno.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.widget.CheckBox;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.setting.GesturePwdAct;
import com.prireno.function.menu.setting.PwdSettingAct;
import com.prireno.function.menu.setting.SysSettingAct;
import com.prireno.function.menu.setting.gesture.GestureEditActivity;
import com.prireno.function.menu.setting.gesture.GestureVerifyActivity;
import com.prireno.user.ActivityLogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The gesture lock, set in the password settings and asked for when the app comes back. */
public class GestureTest extends AppTestBase {
    private String phone;

    /** A new start of the app: no verify screen is up (the flag is static, and tests share a process). */
    @Before
    public void noVerifyScreen() {
        GestureVerifyActivity.isShowing = false;
    }

    /** A new worker whose gesture password is "1235" when given, logged in. */
    private Activity loginWithGesture(boolean withGesture) {
        phone = newMember("WORKER", "123456");
        if (withGesture) {
            // The pattern is stored on the server before logging in, so the member already has it
            // when login runs and the settings checkbox starts checked.
            int id = api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optJSONArray("list").optJSONObject(0).optInt("id");
            api("SwMembersAPI/saveorupdatesignpwd.do", "userid", String.valueOf(id), "signpwd", "1235", "signpwdstate", "1");
        }
        return login(phone, "123456");
    }

    private GesturePwdAct gestureSettings(boolean withGesture) {
        // Row 7 of the side menu opens the settings hub. From there the test goes through password
        // settings to the gesture page.
        Screens.menu(loginWithGesture(withGesture), 7);
        follow(SysSettingAct.class);
        tap(R.id.syssetting_pwdset);
        follow(PwdSettingAct.class);
        tap(R.id.pwdset_gesture);
        return follow(GesturePwdAct.class);
    }

    private String signPwdOnServer() {
        return api("SwMembersAPI/memberLogin.do", "cellphone", phone, "password", "123456").optJSONArray("list").optJSONObject(0).optString("signpwd");
    }

    @Test
    public void drawsNewPatternTwiceAndSavesIt() {
        gestureSettings(false);
        assertFalse(((CheckBox) current.findViewById(R.id.gesturepwd_check)).isChecked());
        tap(R.id.gesturepwd_check);
        GestureEditActivity edit = follow(GestureEditActivity.class);
        // "125" joins only 3 points, below the minimum of 4, so it is rejected. "1235" then asks
        // for a second draw, and the different "1478" is rejected. Repeating "1235" saves it.
        Screens.draw(edit, "125");
        assertEquals("最少连接4个点, 请重新输入", text(R.id.tip_text));
        Screens.draw(edit, "1235");
        assertEquals("再次绘制解锁图案", text(R.id.tip_text));
        Screens.draw(edit, "1478");
        assertEquals("与上一次绘制不一致，请重新绘制", text(R.id.tip_text));
        Screens.draw(edit, "1235");
        waitForToast("设置成功！");
        assertTrue(edit.isFinishing());
        // The saved pattern is in both the local user info and the server record.
        assertEquals("1235", AppUtils.getApp().getUserInfo().signPwd);
        assertEquals("1235", signPwdOnServer());
    }

    @Test
    public void changesThenTurnsOffGestureAfterVerifying() {
        GesturePwdAct settings = gestureSettings(true);
        assertTrue(((CheckBox) current.findViewById(R.id.gesturepwd_check)).isChecked());
        // Changing the pattern first asks for the current one. A correct draw closes the verify
        // screen and opens the editor.
        tap(R.id.gesturepwd_switch_layout);
        GestureVerifyActivity verify = follow(GestureVerifyActivity.class);
        Screens.draw(verify, "1235");
        assertTrue(verify.isFinishing());
        follow(GestureEditActivity.class);

        // follow moved current to the editor, so current is set back to the settings page before
        // the checkbox is tapped.
        current = settings;
        tap(R.id.gesturepwd_check);
        verify = follow(GestureVerifyActivity.class);
        Screens.draw(verify, "9876");
        // A wrong draw reports the attempts left. The correct draw then turns the gesture off,
        // which leaves signpwd empty both locally and on the server.
        assertEquals("密码错误,还有4次机会", text(R.id.tip_text));
        Screens.draw(verify, "1235");
        waitUntil(verify::isFinishing, "the gesture to be turned off");
        assertEquals("", AppUtils.getApp().getUserInfo().signPwd);
        assertEquals("", signPwdOnServer());
    }

    /** Puts the app's process in the foreground or the background, as the system reports it. */
    private void foreground(boolean inFront) {
        // One running-process entry for the app's package. FOREGROUND or CACHED importance is what
        // the shadow ActivityManager then reports.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    /** Opens the settings hub (any screen of the app) and sends the app to the background and back. */
    private GestureVerifyActivity backFromBackground() {
        Screens.menu(loginWithGesture(true), 7);
        // The menu tap only queued the hub's intent. A controller builds the hub from that intent
        // so the test can drive its lifecycle by hand.
        Intent hub = shadowOf(app).getNextStartedActivity();
        ActivityController<SysSettingAct> screen = Robolectric.buildActivity(SysSettingAct.class, hub).setup();
        foreground(true);
        // A stop while the process reports foreground, as when moving between the app's own
        // screens, leaves the lock off. A stop while it reports cached arms the lock, and the
        // resume that follows opens the verify screen.
        screen.pause().stop();
        assertFalse(AppUtils.getApp().isGestureEnabled());
        screen.restart().resume();
        foreground(false);
        screen.pause().stop();
        assertTrue(AppUtils.getApp().isGestureEnabled());
        foreground(true);
        screen.restart().resume();
        idle();
        return follow(GestureVerifyActivity.class);
    }

    @Test
    public void unlocksAppWithPatternAfterBackground() {
        GestureVerifyActivity verify = backFromBackground();
        Screens.draw(verify, "1478");
        assertEquals("密码错误,还有4次机会", text(R.id.tip_text));
        // The stored attempt count drops from 4 to 3 after one wrong draw. A correct draw sets it
        // back to 4 and disarms the lock.
        assertEquals(3, AppUtils.getApp().getUserInfo().getSignPwdCount());
        Screens.draw(verify, "1235");
        assertTrue(verify.isFinishing());
        assertFalse(AppUtils.getApp().isGestureEnabled());
        assertEquals(4, AppUtils.getApp().getUserInfo().getSignPwdCount());
    }

    @Test
    public void wrongPatternsPastTheAllowedAttemptsLogOut() {
        GestureVerifyActivity verify = backFromBackground();
        // The tip counts down from 4 to 1 over four wrong draws.
        for (int attempt = 4; attempt >= 1; attempt--) {
            Screens.draw(verify, "1478");
            assertEquals("密码错误,还有" + attempt + "次机会", text(R.id.tip_text));
        }
        // A fifth wrong draw logs the member out, starts the login screen and clears the pattern
        // on the server.
        Screens.draw(verify, "1478");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null, "the login screen");
        follow(ActivityLogin.class);
        assertFalse(AppUtils.getApp().isLoggedIn());
        assertEquals("", signPwdOnServer());
    }
}
