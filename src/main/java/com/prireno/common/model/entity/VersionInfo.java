/*
 * Holds the server's version answer and compares it with the installed app. parseFromJson fills
 * the four fields from whichever keys are present. hasNewVersion compares latestVersionCode with
 * AppUtils' version code, and isForceUpdate needs both the "2" mark and a newer version.
 */
package com.prireno.common.model.entity;

import com.prireno.common.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务端的版本信息。updateMark "2" 表示强制更新，"0" 表示已是最新版本。
 */
public class VersionInfo extends BaseEntity {
    public int latestVersionCode;
    public String versionName;
    public String downloadUrl;
    public String updateMark;

    public VersionInfo() {
        this.latestVersionCode = 0;
        this.versionName = "";
        this.downloadUrl = "";
        this.updateMark = "0";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("versioncode")) {
            this.latestVersionCode = jsonObject.getInt("versioncode");
        }
        if (jsonObject.has("versionname")) {
            this.versionName = jsonObject.getString("versionname");
        }
        // Unlike the other keys, this one is camel-case.
        if (jsonObject.has("downUrl")) {
            this.downloadUrl = jsonObject.getString("downUrl");
        }
        if (jsonObject.has("updatemark")) {
            this.updateMark = jsonObject.getString("updatemark");
        }
    }

    /** 服务端的版本号高于本机安装的版本 */
    public boolean hasNewVersion() {
        // The comparison is strict, so an equal code is not new; with versioncode absent, the
        // default 0 is compared.
        return this.latestVersionCode > AppUtils.getApp().getVersionCode();
    }

    /** 有新版本且服务端要求强制更新 */
    public boolean isForceUpdate() {
        // A "2" mark with a code that is not above the installed one yields false, so the update
        // is not forced.
        return "2".equals(this.updateMark) && hasNewVersion();
    }
}
