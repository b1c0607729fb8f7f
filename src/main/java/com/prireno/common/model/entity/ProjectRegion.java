/*
 * Links a project to its province, city and area, keeping both the numeric codes and the display
 * names read from JSON.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectRegion extends BaseEntity {
    public Integer area;
    public String areaName;
    public Integer city;
    public String cityName;
    public Integer proId;
    public String proName;
    public Integer province;
    public String provinceName;

    /**
     * All fields start non-null, with codes at 0 and names empty.
     */
    public ProjectRegion() {
        this.proId = 0;
        this.province = 0;
        this.city = 0;
        this.area = 0;
        this.proName = "";
        this.provinceName = "";
        this.cityName = "";
        this.areaName = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        // Both "id" and "proid" fill proId, and proid is read second. With {"id": 4, "proid": 9},
        // proId ends as 9, so id counts only when proid is absent.
        if (jsonObject.has("id")) {
            this.proId = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("proid")) {
            this.proId = Integer.valueOf(jsonObject.getInt("proid"));
        }
        if (jsonObject.has("proname")) {
            this.proName = jsonObject.getString("proname");
        }
        if (jsonObject.has("provincename")) {
            this.provinceName = jsonObject.getString("provincename");
        }
        if (jsonObject.has("cityname")) {
            this.cityName = jsonObject.getString("cityname");
        }
        if (jsonObject.has("areaname")) {
            this.areaName = jsonObject.getString("areaname");
        }
        // The numeric codes and their names come from separate keys, so a code can change while
        // its name keeps an older value, or the reverse.
        if (jsonObject.has("province")) {
            this.province = Integer.valueOf(jsonObject.getInt("province"));
        }
        if (jsonObject.has("city")) {
            this.city = Integer.valueOf(jsonObject.getInt("city"));
        }
        if (jsonObject.has("area")) {
            this.area = Integer.valueOf(jsonObject.getInt("area"));
        }
    }
}
