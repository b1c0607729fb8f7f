/*
 * Carries one loan application record with every value kept as a string, filled by parseFromJson
 * from a flat JSON object. Each key is read only when present, so missing keys leave the
 * constructor defaults in place. Repeated calls overwrite only the fields the new object names. No
 * value is converted or checked, so numeric text such as amounts or rates passes through
 * unchanged.
 */
package com.prireno.common.model.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanProject extends BaseEntity {
    public String applyStartTime;
    public String applyEndTime;
    public String honestyGrade;
    public String loanMoney;
    public String loanTotalPeople;
    public String monthRefundMoney;
    public String loanState;
    public String recordId;
    public String proId;
    public String proName;
    public String payTimes;
    public String stagingRate;
    public String userId;
    public String isCheck;
    public String extra;
    public String isNew;
    public String serCompanyName;
    public String serContacts;
    public String serCellphone;
    public String loanMoneyTotal;
    public String loanHandFee;

    /**
     * Every field starts non-null. honestyGrade starts at "100", the money and people counts at
     * "0", and loanHandFee at "-", which stays until a loanhandfee key arrives.
     */
    public LoanProject() {
        this.honestyGrade = "100";
        this.loanMoney = "0";
        this.loanTotalPeople = "0";
        this.monthRefundMoney = "0";
        this.loanState = "";
        this.applyStartTime = "";
        this.applyEndTime = "";
        this.recordId = "";
        this.proId = "";
        this.proName = "";
        this.payTimes = "";
        this.stagingRate = "";
        this.userId = "";
        this.isCheck = "";
        this.extra = "";
        this.isNew = "";
        this.serCompanyName = "";
        this.serContacts = "";
        this.serCellphone = "";
        this.loanMoneyTotal = "";
        this.loanHandFee = "-";
    }

    /**
     * Keys are matched case-sensitively. loanState is read from camelCase "loanState", while the
     * rest use lowercase names.
     */
    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("loantotalpople")) {
            this.loanTotalPeople = jsonObject.getString("loantotalpople");
        }
        if (jsonObject.has("loanmoney")) {
            this.loanMoney = jsonObject.getString("loanmoney");
        }
        if (jsonObject.has("loanState")) {
            this.loanState = jsonObject.getString("loanState");
        }
        // The application window comes from the applyforloanstarttime and applyforloanendtime keys
        // and is stored as text with no date parsing.
        if (jsonObject.has("applyforloanstarttime")) {
            this.applyStartTime = jsonObject.getString("applyforloanstarttime");
        }
        if (jsonObject.has("applyforloanendtime")) {
            this.applyEndTime = jsonObject.getString("applyforloanendtime");
        }
        if (jsonObject.has("proid")) {
            this.proId = jsonObject.getString("proid");
        }
        // The record's own id goes into recordId, separate from proId (the "proid" key) and userId
        // (the "userid" key).
        if (jsonObject.has("id")) {
            this.recordId = jsonObject.getString("id");
        }
        if (jsonObject.has("proname")) {
            this.proName = jsonObject.getString("proname");
        }
        if (jsonObject.has("paytimes")) {
            this.payTimes = jsonObject.getString("paytimes");
        }
        if (jsonObject.has("stagingrate")) {
            this.stagingRate = jsonObject.getString("stagingrate");
        }
        // monthRefundMoney, payTimes and stagingRate are stored separately, and nothing here
        // derives one from the others.
        if (jsonObject.has("monthrefundmoney")) {
            this.monthRefundMoney = jsonObject.getString("monthrefundmoney");
        }
        if (jsonObject.has("loanmoneytotal")) {
            this.loanMoneyTotal = jsonObject.getString("loanmoneytotal");
        }
        if (jsonObject.has("loanhandfee")) {
            this.loanHandFee = jsonObject.getString("loanhandfee");
        }
        if (jsonObject.has("userid")) {
            this.userId = jsonObject.getString("userid");
        }
        if (jsonObject.has("ischeck")) {
            this.isCheck = jsonObject.getString("ischeck");
        }
        if (jsonObject.has("isnew")) {
            this.isNew = jsonObject.getString("isnew");
        }
        if (jsonObject.has("honestygrade")) {
            this.honestyGrade = jsonObject.getString("honestygrade");
        }
        // The three ser fields are filled independently, so an object may supply any subset of
        // them.
        if (jsonObject.has("sercompanyname")) {
            this.serCompanyName = jsonObject.getString("sercompanyname");
        }
        if (jsonObject.has("sercontacts")) {
            this.serContacts = jsonObject.getString("sercontacts");
        }
        if (jsonObject.has("sercellphone")) {
            this.serCellphone = jsonObject.getString("sercellphone");
        }
    }
}
