/*
 * Checks behaviour shared by the screens. A forced update published after the app starts is
 * downloaded once the home screen opens. A screen built without a session shows the timeout toast,
 * finishes and leads to the login screen. The forced-update test restores the server version in a
 * finally block.
 */
package com.prireno.user;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.NumberInputUtils;
import com.prireno.function.worker.WorkerMainActivity;
import com.quasavex.frame.KActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens' framework. */
public class SharedScreensTest extends UserTestBase {

    @Test
    public void forcedUpdateIsDownloadedWhenAScreenResumes() {
        String phone = newMember("WORKER", "123456");
        guideDone();
        start();
        // Publishing after start means the login screen's own check has already passed; with mark
        // 2 the user info reports a forced update.
        publishVersion(4, "1.0.3", "2", NO_DOWNLOAD);
        try {
            type(R.id.editPhone, phone);
            type(R.id.editPassword, "123456");
            tap(R.id.btnLogin);
            waitForScreen(WorkerMainActivity.class);
            assertTrue(AppUtils.getApp().getUserInfo().isForceUpdate());
            // The download address cannot answer, so the wait looks for a dialog whose text
            // matches the half-width form of the download-failure string.
            waitUntil(() -> {
                Dialog failed = dialogWith(R.id.confirm_view);
                return failed != null && NumberInputUtils.getInstance().toHalfWidth(string(R.string.apkdownloader_background))
                        .equals(((TextView) failed.findViewById(R.id.confirm_view)).getText().toString());
            }, "the update download to start and fail");
        } finally {
            publishVersion(3, "1.0.2", "0", "");
        }
    }

    @Test
    public void logoutReturnsToLoginAndScreensWithoutSessionRedirectThere() {
        KActivity home = (KActivity) loginAs("WORKER");
        home.gotoLogin();
        follow(ActivityLogin.class);
        assertFalse(AppUtils.getApp().isLoggedIn());

        // A fresh home screen built after logout has no session to use.
        KActivity again = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(string(R.string.login_timeout)));
        assertTrue(again.isFinishing());
        follow(ActivityLogin.class);
    }
}
