/*
 * Collects a user's account money figures and refund schedule as strings from JSON, then passes
 * itself to the app's user info. Each field is overwritten only when its key exists. A partial
 * object therefore leaves the rest at their empty defaults, or at values from an earlier parse of
 * the same instance. Time fields keep the received text with no parsing.
 */
package com.prireno.common.model.entity;

import com.prireno.common.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundInfo extends BaseEntity {
    public String currentBalance;
    public String noRefundMoney;
    //累计贷款总金额
    public String loanMoneyTotal;
    public String overdueDiffDay;
    public String overdueInterest;
    public String totalMoney;
    public String withdrawMoney;
    public String accLoanValid;
    public String lastRefundEndTime;
    public String refundEndTime;
    public String refundStartTime;
    public String refundMark;
    public String refundTimes;
    public String accountId;



    /**
     * Every field starts as an empty string, including the money fields, so an absent key shows as
     * empty rather than "0".
     */
    public RefundInfo() {
        this.accountId = "";
        this.totalMoney = "";
        this.withdrawMoney = "";
        this.accLoanValid = "";
        this.currentBalance = "";
        this.lastRefundEndTime = "";
        this.loanMoneyTotal = "";
        this.noRefundMoney = "";
        this.overdueDiffDay = "";
        this.overdueInterest = "";
        this.refundEndTime = "";
        this.refundStartTime = "";
        this.refundMark = "";
        this.refundTimes = "";
    }

    @Override
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("id")) {
            this.accountId = jsonObject.getString("id");
        }
        // totalMoney, withdrawMoney and accLoanValid are stored as received, with no check that
        // they agree with each other.
        if (jsonObject.has("totalmoney")) {
            this.totalMoney = jsonObject.getString("totalmoney");
        }
        if (jsonObject.has("withdrawmoney")) {
            this.withdrawMoney = jsonObject.getString("withdrawmoney");
        }
        if (jsonObject.has("accloanvalid")) {
            this.accLoanValid = jsonObject.getString("accloanvalid");
        }
        // The balance key "currentbalace" is matched exactly, so a "currentbalance" key is not
        // read.
        if (jsonObject.has("currentbalace")) {
            this.currentBalance = jsonObject.getString("currentbalace");
        }
        // Keys are case-sensitive and mixed. lastRefundEndTime, overdueDiffDay, refundEndTime and
        // refundStartTime are camelCase, and the rest are lowercase.
        if (jsonObject.has("lastRefundEndTime")) {
            this.lastRefundEndTime = jsonObject.getString("lastRefundEndTime");
        }
        if (jsonObject.has("loanmoneytotal")) {
            this.loanMoneyTotal = jsonObject.getString("loanmoneytotal");
        }
        if (jsonObject.has("norefundmoney")) {
            this.noRefundMoney = jsonObject.getString("norefundmoney");
        }
        if (jsonObject.has("overdueDiffDay")) {
            this.overdueDiffDay = jsonObject.getString("overdueDiffDay");
        }
        // overdueInterest, overdueDiffDay and noRefundMoney are copied as text, and nothing here
        // computes interest from days or amounts.
        if (jsonObject.has("overdueinterest")) {
            this.overdueInterest = jsonObject.getString("overdueinterest");
        }
        if (jsonObject.has("refundEndTime")) {
            this.refundEndTime = jsonObject.getString("refundEndTime");
        }
        if (jsonObject.has("refundStartTime")) {
            this.refundStartTime = jsonObject.getString("refundStartTime");
        }
        if (jsonObject.has("refundmark")) {
            this.refundMark = jsonObject.getString("refundmark");
        }
        if (jsonObject.has("refundtimes")) {
            this.refundTimes = jsonObject.getString("refundtimes");
        }
        // Parsing has a side effect: this instance's totals become the user's stored ones and
        // replace whatever was stored, even when only some keys were present. Because
        // this runs last, a JSONException from any read above leaves the stored copy unchanged.
        AppUtils.getApp().getUserInfo().applyMoneyInfo(this);
    }
}
