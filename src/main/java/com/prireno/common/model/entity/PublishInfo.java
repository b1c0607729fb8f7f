/*
 * Holds who published an item, when, and the fromfriend value, all as strings read from lowercase
 * JSON keys.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishInfo extends BaseEntity {
    public String fromFriend;
    public String publishers;
    public String sendDate;

    /**
     * All three start empty, so absent keys never leave a null.
     */
    public PublishInfo() {
        this.publishers = "";
        this.sendDate = "";
        this.fromFriend = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("publishers")) {
            this.publishers = jsonObject.getString("publishers");
        }
        // sendDate is kept as the raw string, with no date parsing here.
        if (jsonObject.has("senddate")) {
            this.sendDate = jsonObject.getString("senddate");
        }
        if (jsonObject.has("fromfriend")) {
            this.fromFriend = jsonObject.getString("fromfriend");
        }
    }
}
