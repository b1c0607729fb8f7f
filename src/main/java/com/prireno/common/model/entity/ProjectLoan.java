/*
 * Holds one loan tied to a project and a user, copied from whichever JSON keys are present, with
 * hasHid derived from hid. Amounts and dates stay as strings, while id, userId and hid are
 * integers.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectLoan extends BaseEntity {
    public String companyName;
    public String loanBeginTime;
    public String loanMoney;
    public String loanTotalPeople;
    public String proId;
    public String realName;
    public String dailyFee;
    public Integer id;
    public Integer userId;
    public String cellphone;
    public boolean hasHid;
    public Integer hid;

    /**
     * loanTotalPeople starts empty here, not "0" as in LoanStatus and LoanProject. hid starts at 0
     * with hasHid false, the same pair that a parsed hid of 0 produces.
     */
    public ProjectLoan() {
        this.companyName = "";
        this.loanBeginTime = "";
        this.loanMoney = "0";
        this.loanTotalPeople = "";
        this.proId = "";
        this.realName = "";
        this.dailyFee = "0";
        this.userId = 0;
        this.id = 0;
        this.cellphone = "";
        this.hasHid = false;
        this.hid = 0;
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        // companyName is read from camelCase "companyName", while the other keys are lowercase.
        if (jsonObject.has("companyName")) {
            this.companyName = jsonObject.getString("companyName");
        }
        if (jsonObject.has("loanbegintime")) {
            this.loanBeginTime = jsonObject.getString("loanbegintime");
        }
        if (jsonObject.has("loanmoney")) {
            this.loanMoney = jsonObject.getString("loanmoney");
        }
        if (jsonObject.has("loantotalpople")) {
            this.loanTotalPeople = jsonObject.getString("loantotalpople");
        }
        if (jsonObject.has("proid")) {
            this.proId = jsonObject.getString("proid");
        }
        if (jsonObject.has("realname")) {
            this.realName = jsonObject.getString("realname");
        }
        if (jsonObject.has("dailyfee")) {
            this.dailyFee = jsonObject.getString("dailyfee");
        }
        if (jsonObject.has("userid")) {
            this.userId = Integer.valueOf(jsonObject.getInt("userid"));
        }
        // id and userid are separate keys and fill separate fields, with no fallback between them.
        if (jsonObject.has("id")) {
            this.id = Integer.valueOf(jsonObject.getInt("id"));
        }
        if (jsonObject.has("cellphone")) {
            this.cellphone = jsonObject.getString("cellphone");
        }
        // hasHid is recomputed only when hid is present. {"hid": 12} sets it true, {"hid": 0} sets
        // it false, and an absent key leaves both fields as they were.
        if (jsonObject.has("hid")) {
            this.hid = Integer.valueOf(jsonObject.getInt("hid"));
            if (this.hid.intValue() == 0) {
                this.hasHid = false;
            } else {
                this.hasHid = true;
            }
        }
    }
}
