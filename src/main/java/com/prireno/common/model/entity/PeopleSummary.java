/*
 * Summarizes a group: the people count and money as strings, plus a list of WorkerInfo built from
 * each element of the peopleList array.
 */
package com.prireno.common.model.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PeopleSummary extends BaseEntity {
    public String sumPeople;
    public String sumMoney;
    public List people;
    public JSONArray peopleArray;

    public PeopleSummary() {
        this.sumPeople = "0";
        this.sumMoney = "0";
        this.people = null;
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        // The list is created once and cleared on each later parse, so entries from an earlier
        // parse don't remain. peopleArray, by contrast, keeps the previous array when peopleList
        // is absent.
        if (this.people == null) {
            this.people = new ArrayList();
        } else {
            this.people.clear();
        }
        if (jsonObject.has("sumpeople")) {
            this.sumPeople = jsonObject.getString("sumpeople");
        }
        if (jsonObject.has("peopleList")) {
            this.peopleArray = jsonObject.getJSONArray("peopleList");
            for (int i = 0; i < this.peopleArray.length(); i++) {
                // Each element must be a JSON object. Any other element makes the cast fail and
                // leaves the list partly filled.
                JSONObject object = (JSONObject) this.peopleArray.get(i);
                WorkerInfo workerInfo = new WorkerInfo();
                workerInfo.parseFromJson(object);
                this.people.add(workerInfo);
            }
        }
        if (jsonObject.has("summoney")) {
            this.sumMoney = jsonObject.getString("summoney");
        }
    }
}
