/*
 * Serializable base whose parseFromJson does nothing, so a subclass that doesn't override it
 * ignores JSON.
 */
package com.prireno.common.model.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseEntity implements Serializable {
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
    }
}
