/*
 * Holds two money values, kept as strings and read from JSON.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class DailyFeeSummary extends BaseEntity {
    public String currDailyFee;
    public String sumMoney;

    public DailyFeeSummary() {
        this.currDailyFee = "0";
        this.sumMoney = "0";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("currdailyfee")) {
            this.currDailyFee = jsonObject.getString("currdailyfee");
        }
        // Only summoney is optional. Without it the else branch reads "sumMoney", and getString
        // throws JSONException when neither key exists.
        if (jsonObject.has("summoney")) {
            this.sumMoney = jsonObject.getString("summoney");
        } else {
            this.sumMoney = jsonObject.getString("sumMoney");
        }
    }
}
