package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The site Wi-Fi a banner response carries in "other": network name and password, both "" when
 * absent.
 */
public class WifiEntity extends BaseEntity {
    public String ssid;
    public String password;

    public WifiEntity() {
        this.ssid = "";
        this.password = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("ssid")) {
            this.ssid = jsonObject.getString("ssid");
        }
        if (jsonObject.has("password")) {
            this.password = jsonObject.getString("password");
        }
    }
}
