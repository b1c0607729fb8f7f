/*
 * Holds one message parsed from a server JSON object. The constructor gives every field a non-null
 * default, and parseFromJson overwrites only the fields whose lowercase keys are present. A
 * partial object therefore keeps the defaults for the rest, and a second parse merges into the
 * first.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing
 * fields then breaks reading copies serialized earlier.
 */
@SuppressWarnings("serial")
public class MessageItem extends BaseEntity {
    public String content;
    public String createTime;
    public Integer id;
    public String msgInfo;
    public String msgTitle;
    public String msgType;
    public String proName;
    public String publishers;
    public String title;
    public String total;
    public String extend;
    public String fromFriend;
    /**
     * selected is never set by parseFromJson; it stays false unless other code changes it.
     */
    public boolean selected;


    /**
     * Non-null defaults let callers read any field without null checks, even when the JSON lacked
     * its key.
     */
    public MessageItem() {
        this.id = Integer.valueOf(0);
        this.title = "";
        this.content = "";
        this.publishers = "";
        this.createTime = "";
        this.msgInfo = "";
        this.msgTitle = "";
        this.proName = "";
        this.total = "";
        this.msgType = "";
        // fromFriend defaults to "0" here, while PublishInfo starts it as "".
        this.fromFriend = "0";
        this.extend = "";
        this.selected = false;
    }

    /**
     * Keys are read one by one in order. A JSONException from one key ends the parse there, so
     * earlier fields already hold new values while later ones keep their old ones.
     */
    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
            // getInt throws JSONException when the value can't be read as an int; because id is
            // read first, nothing else has changed at that point.
            this.id = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("title")) {
            this.title = jsonObject.getString("title");
        }
        if (jsonObject.has("content")) {
            this.content = jsonObject.getString("content");
        }
        if (jsonObject.has("publishers")) {
            this.publishers = jsonObject.getString("publishers");
        }
        if (jsonObject.has("createtime")) {
            this.createTime = jsonObject.getString("createtime");
        }
        if (jsonObject.has("msginfo")) {
            this.msgInfo = jsonObject.getString("msginfo");
        }
        if (jsonObject.has("msgtitle")) {
            this.msgTitle = jsonObject.getString("msgtitle");
        }
        if (jsonObject.has("proname")) {
            this.proName = jsonObject.getString("proname");
        }
        if (jsonObject.has("total")) {
            this.total = jsonObject.getString("total");
        }
        if (jsonObject.has("msgtype")) {
            this.msgType = jsonObject.getString("msgtype");
        }
        // The value is kept as a string; other code decides what it means.
        if (jsonObject.has("fromfriend")) {
            this.fromFriend = jsonObject.getString("fromfriend");
        }
        if (jsonObject.has("extend")) {
            this.extend = jsonObject.getString("extend");
        }
    }
}
