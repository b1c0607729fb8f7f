package com.prireno.user;

import android.app.Dialog;

import com.prireno.AppTestBase;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Helpers of the accounts tests. */
abstract class UserTestBase extends AppTestBase {

    /** The latest dialog on screen that holds the view, or null. */
    static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Makes the server's current app version the given one (3 / 1.0.2 is the installed app's). */
    static void publishVersion(int code, String name, String mark, String downUrl) {
        api("SwUpdateVersionAPI/publishVersion.do", "versioncode", String.valueOf(code), "versionname", name,
                "updatemark", mark, "downUrl", downUrl);
    }

    /** An address where no download can be had, so an update download fails instead of installing. */
    static final String NO_DOWNLOAD = "http://127.0.0.1:1/update.apk";
}
