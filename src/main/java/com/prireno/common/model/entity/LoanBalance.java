/*
 * Holds a loan's amount, remaining balance and creation time as strings copied from matching
 * lowercase JSON keys.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanBalance extends BaseEntity {
    public String createTime;
    public String loanMoney;
    public String remaining;

    /**
     * createTime gets no default and stays null until a createtime key is parsed, while the two
     * amounts start at "0".
     */
    public LoanBalance() {
        this.loanMoney = "0";
        this.remaining = "0";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("loanmoney")) {
            this.loanMoney = jsonObject.getString("loanmoney");
        }
        if (jsonObject.has("remaining")) {
            this.remaining = jsonObject.getString("remaining");
        }
        if (jsonObject.has("createtime")) {
            this.createTime = jsonObject.getString("createtime");
        }
    }
}
