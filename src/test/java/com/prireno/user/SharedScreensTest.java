package com.prireno.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.activity.LPWebView;
import com.prireno.common.activity.ProjectNoPassActivity;
import com.prireno.common.activity.SpaceImageDetailActivity;
import com.prireno.common.utils.NumberInputUtils;
import com.prireno.common.view.component.advertisment.MyAdGallery;
import com.prireno.function.worker.WorkerMainActivity;
import com.quasavex.frame.KActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J12, J13 and J15: the web view, the full-screen image and the screens' framework. */
public class SharedScreensTest extends UserTestBase {

    @Test
    public void bannerPageIsShownAndBackClosesIt() {
        guideDone();
        ActivityLogin login = (ActivityLogin) start();
        waitUntil(() -> !login.bannerLoadPending, "the banners");
        ((MyAdGallery) login.findViewById(R.id.advertise_ads)).performItemClick(null, 0, 0);
        LPWebView web = follow(LPWebView.class);
        assertEquals("http://www.example.com/notice/1", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(web.isFinishing());
        idleFor(2000);
        assertTrue(web.isFinishing());
    }

    @Test
    public void tappedImageOpensFullScreenAndATapZoomsBackAndCloses() throws Exception {
        Activity home = loginAs("SUBCONTRACTCOM");
        File licence = new File(app.getFilesDir(), "licence.jpg");
        FileOutputStream out = new FileOutputStream(licence);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        AppUtils.uploadUserImage(home, licence.getPath(), 2, "");
        waitUntil(() -> AppUtils.getApp().getUserInfo().busLicense.startsWith("upload/"), "the licence upload");

        home.startActivity(new Intent(home, ProjectNoPassActivity.class));
        follow(ProjectNoPassActivity.class);
        tap(R.id.licenseImage);
        SpaceImageDetailActivity detail = follow(SpaceImageDetailActivity.class);
        assertEquals(AppUtils.getApp().getUserInfo().busLicense, detail.getIntent().getStringExtra("images"));
        assertTrue(detail.getIntent().getIntExtra("width", 0) > 0);
        idleFor(400);
        ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(detail.isFinishing());
        idleFor(400);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void forcedUpdateIsDownloadedWhenAScreenResumes() {
        String phone = newMember("WORKER", "123456");
        guideDone();
        start();
        publishVersion(4, "1.0.3", "2", NO_DOWNLOAD);
        try {
            type(R.id.editPhone, phone);
            type(R.id.editPassword, "123456");
            tap(R.id.btnLogin);
            waitForScreen(WorkerMainActivity.class);
            assertTrue(AppUtils.getApp().getUserInfo().isForceUpdate());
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

        KActivity again = Robolectric.buildActivity(WorkerMainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(string(R.string.login_timeout)));
        assertTrue(again.isFinishing());
        follow(ActivityLogin.class);
    }
}
