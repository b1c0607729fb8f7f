/*
 * Holds a group summary with its worker list, plus individual fields such as names, ids and
 * sign-in times. parseFromJson resets people, fills the scalar fields, and builds one WorkerInfo
 * per element of the tempList array. Every key is optional and only present keys overwrite fields.
 * Values from an earlier parse of the same instance therefore survive when a later object omits
 * them. hasHid is derived from hid rather than read directly.
 */
package com.prireno.common.model.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerGroup extends BaseEntity {
    public String sumPeople;
    public String typeOfWork;
    public String companyName;
    /**
     * people is a raw List that parseFromJson fills only with WorkerInfo objects, and it stays
     * null until the first parse.
     */
    public List people;
    /**
     * tempArray keeps the last tempList array seen and is not cleared when a later object lacks
     * that key.
     */
    public JSONArray tempArray;
    public boolean hasHid;
    public Integer hid;
    public Integer id;
    public String realName;
    public String cellphone;
    public Integer parentId;
    public Integer userId;
    public String beginSignTime;
    public String endSignTime;
    public Integer proId;
    public String proName;
    public String signState;
    public Integer signCount;
    public Integer signInType;
    public String totalMembers;
    public String total;
    public String idCardNumber;

    /**
     * All fields start non-null except people and tempArray. Counts use "0" as strings or 0 as
     * integers.
     */
    public WorkerGroup() {
        this.sumPeople = "0";
        this.typeOfWork = "";
        this.companyName = "";
        this.people = null;
        this.hasHid = false;
        this.hid = 0;
        this.id = 0;
        this.realName = "";
        this.cellphone = "";
        this.parentId = 0;
        this.userId = 0;
        this.beginSignTime = "";
        this.endSignTime = "";
        this.proId = 0;
        this.proName = "";
        this.signState = "";
        this.signCount = 0;
        this.signInType = 0;
        this.totalMembers = "0";
        this.total = "0";
        this.idCardNumber = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        // Clearing instead of replacing keeps the same list object, so any caller holding a
        // reference sees the new entries.
        if (this.people == null) {
            this.people = new ArrayList();
        } else {
            this.people.clear();
        }
        if (jsonObject.has("typeofwork")) {
            this.typeOfWork = jsonObject.getString("typeofwork");
        }
        if (jsonObject.has("sumpeople")) {
            this.sumPeople = jsonObject.getString("sumpeople");
        }
        if (jsonObject.has("tempList")) {
            this.tempArray = jsonObject.getJSONArray("tempList");
            for (int i = 0; i < this.tempArray.length(); i++) {
                // Each tempList element must be a JSON object. A non-object element throws
                // ClassCastException and stops parsing with the list only partly filled.
                JSONObject object = (JSONObject) this.tempArray.get(i);
                WorkerInfo workerInfo = new WorkerInfo();
                workerInfo.parseFromJson(object);
                this.people.add(workerInfo);
            }
        }
        // Only a present hid updates hasHid: nonzero gives true, 0 gives false, and an absent key
        // keeps both as before.
        if (jsonObject.has("hid")) {
            this.hid = Integer.valueOf(jsonObject.getInt("hid"));
            if (this.hid.intValue() == 0) {
                this.hasHid = false;
            } else {
                this.hasHid = true;
            }
        }
        if (jsonObject.has("id")) {
            this.id = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("userid")) {
            this.userId = Integer.valueOf(jsonObject.getInt("userid"));
        }
        if (jsonObject.has("parentid")) {
            this.parentId = Integer.valueOf(jsonObject.getInt("parentid"));
        }
        // This class reads lowercase "companyname", whereas WorkerInfo and MemberInfo read
        // "companyName".
        if (jsonObject.has("companyname")) {
            this.companyName = jsonObject.getString("companyname");
        }
        if (jsonObject.has("realname")) {
            this.realName = jsonObject.getString("realname");
        }
        if (jsonObject.has("cellphone")) {
            this.cellphone = jsonObject.getString("cellphone");
        }
        if (jsonObject.has("proid")) {
            this.proId = Integer.valueOf(jsonObject.getInt("proid"));
        }
        if (jsonObject.has("proname")) {
            this.proName = jsonObject.getString("proname");
        }
        // camelCase signCount is preferred, and "SignCount" with a capital S is read only when it
        // is absent. For example, {"SignCount": 3} gives 3.
        if (jsonObject.has("signCount")) {
            this.signCount = Integer.valueOf(jsonObject.getInt("signCount"));
        } else if (jsonObject.has("SignCount")) {
            this.signCount = Integer.valueOf(jsonObject.getInt("SignCount"));
        }
        if (jsonObject.has("signintype")) {
            this.signInType = Integer.valueOf(jsonObject.getInt("signintype"));
        }
        if (jsonObject.has("beginsigntime")) {
            this.beginSignTime = jsonObject.getString("beginsigntime");
        }
        if (jsonObject.has("endsigntime")) {
            this.endSignTime = jsonObject.getString("endsigntime");
        }
        if (jsonObject.has("signstate")) {
            this.signState = jsonObject.getString("signstate");
        }
        // totalmembers and total are separate string fields, and neither is checked against
        // sumPeople or the list size.
        if (jsonObject.has("totalmembers")) {
            this.totalMembers = jsonObject.getString("totalmembers");
        }
        if (jsonObject.has("total")) {
            this.total = jsonObject.getString("total");
        }
        if (jsonObject.has("idCardNumber")) {
            this.idCardNumber = jsonObject.getString("idCardNumber");
        }
    }
}
