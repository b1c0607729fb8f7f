/*
 * Holds one city entry and fills it from a JSON object.
 */
package com.prireno.function.menu.mywallet.model;

import com.prireno.common.model.entity.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class CityItem extends BaseEntity {

    public String description = "";
    public String firstLetter = "";
    /**
     * 是否推荐
     */
    public String recommend = "";
    public String value = "";

    @Override
    public void parseFromJson(JSONObject json) throws JSONException {
        // The JSON keys differ from the field names ("descript", "isRecommend"). A missing key
        // leaves that field at its earlier value, which starts as an empty string. isRecommend is
        // kept as the raw string and is not turned into a boolean.
        if (json.has("descript")) {
            this.description = json.getString("descript");
        }
        if (json.has("firstLetter")) {
            this.firstLetter = json.getString("firstLetter");
        }
        if (json.has("isRecommend")) {
            this.recommend = json.getString("isRecommend");
        }
        if (json.has("value")) {
            this.value = json.getString("value");
        }
    }
}
