/*
 * Holds a short loan status for a user, with all values as strings copied from the JSON keys that
 * are present.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanStatus extends BaseEntity {
    public String loanBeginTime;
    public String loanMoney;
    public String loanState;
    public String loanTotalPeople;
    public String userId;

    /**
     * No field is null after construction: the money and people count start at "0" and the rest
     * are empty.
     */
    public LoanStatus() {
        this.loanState = "";
        this.loanBeginTime = "";
        this.loanMoney = "0";
        this.loanTotalPeople = "0";
        this.userId = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("loanmoney")) {
            this.loanMoney = jsonObject.getString("loanmoney");
        }
        if (jsonObject.has("loantotalpople")) {
            this.loanTotalPeople = jsonObject.getString("loantotalpople");
        }
        if (jsonObject.has("loanbegintime")) {
            this.loanBeginTime = jsonObject.getString("loanbegintime");
        }
        // Unlike the other keys, the state is looked up under camelCase "loanState", so a
        // lowercase "loanstate" key is ignored.
        if (jsonObject.has("loanState")) {
            this.loanState = jsonObject.getString("loanState");
        }
        if (jsonObject.has("userid")) {
            this.userId = jsonObject.getString("userid");
        }
    }
}
