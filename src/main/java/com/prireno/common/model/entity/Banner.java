/*
 * Holds one banner record and fills it from a JSON object. Each field keeps its constructor
 * default unless its key is present, so a partial object updates only the fields it names.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Banner extends BaseEntity {
    public boolean isOpen;
    public Integer id;
    public String path;
    public String remark;
    public Integer sort;
    public String url;
    public String bannerType;

    /**
     * Defaults leave no null field, with bannerType starting as "normal" and isOpen as false.
     */
    public Banner() {
        this.id = Integer.valueOf(0);
        this.path = "";
        this.url = "";
        this.remark = "";
        this.sort = Integer.valueOf(0);
        this.isOpen = false;
        this.bannerType = "normal";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
            this.id = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("path")) {
            this.path = jsonObject.getString("path");
        }
        if (jsonObject.has("remark")) {
            this.remark = jsonObject.getString("remark");
        }
        if (jsonObject.has("sort")) {
            this.sort = Integer.valueOf(jsonObject.getInt("sort"));
        }
        // Keys here are all lowercase ("isopen", "bannertype"), unlike the camelCase field names,
        // and are matched exactly.
        if (jsonObject.has("isopen")) {
            this.isOpen = jsonObject.getBoolean("isopen");
        }
        if (jsonObject.has("url")) {
            this.url = jsonObject.getString("url");
        }
        if (jsonObject.has("bannertype")) {
            this.bannerType = jsonObject.getString("bannertype");
        }
    }
}
