/*
 * Pairs a value with its description, both strings read from JSON.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionItem extends BaseEntity {
    public String value;
    public String description;

    public OptionItem() {
        this.value = "";
        this.description = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("value")) {
            this.value = jsonObject.getString("value");
        }
        // The description comes from the key "descript", not "description". Without that key the
        // field stays empty.
        if (jsonObject.has("descript")) {
            this.description = jsonObject.getString("descript");
        }
    }
}
