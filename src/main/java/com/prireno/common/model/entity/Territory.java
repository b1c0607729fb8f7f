/*
 * Names a territory by an integer id and a name read from JSON.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Territory extends BaseEntity {
    public Integer territoryId;
    public String territoryName;
    
    /**
     * territoryId starts null, not 0, and stays null when no "id" key arrives, so unboxing it then
     * throws NullPointerException.
     */
    public Territory() {
        this.territoryId = null;
        this.territoryName = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
           this.territoryId = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("territoryName")) {
            this.territoryName = jsonObject.getString("territoryName");
        }
    }
}
