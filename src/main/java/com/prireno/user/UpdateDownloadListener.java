/*
 * Dialog callback for an optional update: once the user confirms, it downloads the new APK from
 * the version's download URL, using the activity that ran the version check. The entered value is
 * ignored.
 */
package com.prireno.user;

import android.app.Activity;

import com.prireno.common.ApkDownloader;
import com.prireno.common.model.entity.VersionInfo;
import com.prireno.common.utils.DownloadCallback;

class UpdateDownloadListener implements DownloadCallback {
    private final VersionInfo versionInfo;
    final VersionCheckCallback versionCheck;

    UpdateDownloadListener(VersionCheckCallback versionCheck, VersionInfo versionInfo) {
        this.versionCheck = versionCheck;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onPasswordEntered(String value) {
        // activityContext must be an Activity, or this cast throws ClassCastException.
        ApkDownloader downloader = new ApkDownloader((Activity) this.versionCheck.activityContext, this.versionInfo.downloadUrl);
        downloader.download("版本更新", "update.apk");
    }
}
