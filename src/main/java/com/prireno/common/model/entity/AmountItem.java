package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One amount with its label, as listed in a refund's detail. Both default to "".
 */
public class AmountItem extends BaseEntity {
    public String amount;
    public String name;

    public AmountItem() {
        this.amount = "";
        this.name = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("amount")) {
            this.amount = jsonObject.getString("amount");
        }
        if (jsonObject.has("name")) {
            this.name = jsonObject.getString("name");
        }
    }
}
