/*
 * Handles the reply to the login screen's version check. It builds a VersionInfo from the reply,
 * then downloads the APK at once for a forced update or offers a dialog for an optional one.
 * updateCheckPending is cleared in every case.
 */
package com.prireno.user;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.ApkDownloader;
import com.prireno.common.model.entity.VersionInfo;
import com.prireno.common.utils.PasswordDialog;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends LoadingResponseHandler {
    final ActivityLogin login;

    VersionCheckCallback(ActivityLogin login, Context context) {
        super(context);
        this.login = login;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        if (response.has("list")) {
            VersionInfo versionInfo = new VersionInfo();
            JSONArray list = response.getJSONArray("list");

            for (int i = 0; i < list.length(); ++i) {
                JSONObject item = list.getJSONObject(i);
                // Every item is parsed into the same VersionInfo, so fields from later items
                // overwrite those from earlier ones.
                versionInfo.parseFromJson(item);
            }

            if (versionInfo.isForceUpdate()) {
                // forced update: download right away without asking
                if (!TextUtils.isEmpty(versionInfo.downloadUrl)) {
                    ApkDownloader downloader = new ApkDownloader((Activity) this.activityContext, versionInfo.downloadUrl);
                    downloader.download("版本更新", "update.apk");
                }
            } else if (versionInfo.hasNewVersion()) {
                // An optional update waits for the user: UpdateDownloadListener starts the
                // download only when the dialog reports confirmation.
                PasswordDialog dialog = new PasswordDialog(this.activityContext);
                dialog.setCallback(new UpdateDownloadListener(this, versionInfo));
                // The new version name is filled into the str_new_version_accessible text, and the
                // last two strings are the dialog's button labels.
                dialog.show(3, String.format(this.activityContext.getResources().getString(R.string.str_new_version_accessible), versionInfo.versionName), "暂不", "及时");
            }
        }

        // Also reached when the reply has no "list", so a successful reply always clears the
        // pending flag.
        this.login.updateCheckPending = false;
    }
}
