/*
 * Describes one image tied to a project, read from JSON with id and imagetype as integers and the
 * rest as strings.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectImage extends BaseEntity {
    public Integer id;
    public String imagePath;
    public Integer imageType;
    public String proId;

    public ProjectImage() {
        this.id = Integer.valueOf(0);
        this.proId = "";
        this.imageType = Integer.valueOf(0);
        this.imagePath = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
            this.id = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("proid")) {
            this.proId = jsonObject.getString("proid");
        }
        // getInt throws JSONException when the key exists but its value can't be read as a number,
        // which stops parsing before imagepath is read.
        if (jsonObject.has("imagetype")) {
            this.imageType = Integer.valueOf(jsonObject.getInt("imagetype"));
        }
        if (jsonObject.has("imagepath")) {
            this.imagePath = jsonObject.getString("imagepath");
        }
    }
}
