/*
 * Holds one configuration entry: an integer id plus a key, value and remark read as strings from
 * JSON.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class SysConfig extends BaseEntity {
    public String configKey;
    public String configValue;
    public Integer id;
    public String remark;

    /**
     * Defaults leave no null field: id is 0 and the strings are empty.
     */
    public SysConfig() {
        this.id = Integer.valueOf(0);
        this.configKey = "";
        this.configValue = "";
        this.remark = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        // A missing key leaves its field unchanged, so a reused instance keeps values from an
        // earlier parse.
        if (jsonObject.has("id")) {
            this.id = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("configkey")) {
            this.configKey = jsonObject.getString("configkey");
        }
        // configValue stays as text, and nothing here converts it per key.
        if (jsonObject.has("configvalue")) {
            this.configValue = jsonObject.getString("configvalue");
        }
        if (jsonObject.has("remark")) {
            this.remark = jsonObject.getString("remark");
        }
    }
}
