/*
 * Exercises the login screen: field checks and a wrong password, a saved account picked from the
 * dropdown, the banner gallery and its web page, and the question about a newer version. Tests
 * that call start first mark the guide done, then wait on the screen's pending flags before
 * checking what those loads produce. The version test changes the server's published version and
 * restores it in a finally block, so later tests see no newer version.
 */
package com.prireno.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.function.foreman.ForemanMainActivity;
import com.quasavex.prefs.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The login screen; a banner's web page. */
public class LoginTest extends UserTestBase {

    @Test
    public void loginChecksFieldsAndPasswordThenOpensRoleHomeAndLaterStartsThere() {
        String phone = newMember("FOREMAN", "123456");
        guideDone();
        ActivityLogin login = (ActivityLogin) start();
        // The update check runs at start; without this wait, an absent dialog would prove nothing.
        waitUntil(() -> !login.updateCheckPending, "the update check");
        assertNull("no newer version, no question", dialogWith(R.id.btnOK));
        tap(R.id.btnLogin);
        waitForToast(string(R.string.tip_input_phone));
        type(R.id.editPhone, phone);
        tap(R.id.btnLogin);
        waitForToast(string(R.string.tip_input_pwd));
        type(R.id.editPassword, "654321");
        tap(R.id.btnLogin);
        waitForToast("密码错误");
        // A wrong password must not start any screen.
        assertNull(shadowOf(app).peekNextStartedActivity());

        type(R.id.editPassword, "123456");
        tap(R.id.btnLogin);
        Activity home = waitForScreen(ForemanMainActivity.class);
        assertEquals(phone, AppUtils.getApp().getUserInfo().cellPhone);
        assertEquals("FOREMAN", AppUtils.getApp().getUserType());
        // A successful login records the phone in the preference store.
        assertTrue(new PreferenceStore(app, "").contains(phone));
        assertTrue(home instanceof ForemanMainActivity);

        // Starting the app again while the session is kept goes straight to the role's home.
        assertTrue(start() instanceof ForemanMainActivity);
    }

    @Test
    public void savedAccountIsChosenFromTheDropdown() {
        String phone = newMember("WORKER", "123456");
        // Logging out keeps the saved account, so the login screen shows the dropdown arrow.
        AppUtils.logout(login(phone, "123456"));
        ActivityLogin login = follow(ActivityLogin.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.imgDropDown).getVisibility());
        tap(R.id.imgDropDown);
        assertTrue(login.accountPopup.isShowing());
        ListView accounts = (ListView) login.accountPopup.getContentView().findViewById(R.id.listViewPic);
        assertEquals(1, accounts.getAdapter().getCount());
        accounts.performItemClick(null, 0, 0);
        assertEquals(phone, text(R.id.editPhone));
        // Choosing an account fills the phone field and closes the popup.
        assertTrue(!login.accountPopup.isShowing());
    }

    @Test
    public void bannersPlayAndAnOpenBannersPageIsShownUntilBack() {
        guideDone();
        ActivityLogin login = (ActivityLogin) start();
        waitUntil(() -> !login.bannerLoadPending, "the banners");
        MyAdGallery gallery = (MyAdGallery) login.findViewById(R.id.advertise_ads);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        assertEquals(2, gallery.getAdapter().getCount());
        // The layout holds one indicator view per banner.
        assertEquals(2, ((android.view.ViewGroup) login.findViewById(R.id.layout_ads)).getChildCount());
        // After 5 s of idle time the gallery has moved on from banner 0 to banner 1.
        idleFor(5000);
        assertEquals(1, gallery.getSelectedItemPosition());

        gallery.performItemClick(null, 1, 1);
        // Banner 1 is expected to be closed, so clicking it starts nothing.
        assertNull("a closed banner opens nothing", shadowOf(app).peekNextStartedActivity());
        gallery.performItemClick(null, 0, 0);
        LPWebView web = follow(LPWebView.class);
        assertEquals("http://www.example.com/notice/1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // A back press does not finish the page at once; it finishes only after a further 2 s of
        // idle time.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(web.isFinishing());
        idleFor(2000);
        assertTrue(web.isFinishing());
    }

    @Test
    public void newerVersionAsksAndConfirmDownloadsWithProgress() {
        // Version 4 is newer than the installed 3, and NO_DOWNLOAD makes the download fail rather
        // than install.
        publishVersion(4, "1.0.3", "0", NO_DOWNLOAD);
        try {
            guideDone();
            ActivityLogin login = (ActivityLogin) start();
            waitUntil(() -> !login.updateCheckPending, "the update check");
            Dialog ask = dialogWith(R.id.btnOK);
            assertEquals(String.format(string(R.string.str_new_version_accessible), "1.0.3"),
                    ((TextView) ask.findViewById(R.id.textDialogTitle)).getText().toString());
            ask.findViewById(R.id.btnOK).performClick();
            // Confirming starts the download, shown by a progress dialog.
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        } finally {
            // Restores the installed version so later tests find no update.
            publishVersion(3, "1.0.2", "0", "");
        }
    }
}
