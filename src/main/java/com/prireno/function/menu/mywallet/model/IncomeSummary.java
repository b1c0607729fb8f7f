/*
 * Parses the wallet income figures from one JSON object and also pushes four of them into the
 * shared user info held by AppUtils.getApp(). IncomeResponseHandler reads the public fields to
 * fill the income page.
 */
package com.prireno.function.menu.mywallet.model;

import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeSummary extends BaseEntity {

	public String yesIncome = "";
	public String incomeRate = "";
    public String incomeTotal = "";
	public String financeAccMoney = "";
	public String title = "";

	@Override
	public void parseFromJson(JSONObject json) throws JSONException {
		// Each income value found in the JSON also overwrites the matching value on the app-wide
		// user info, so parsing changes global state. title is the only value stored on this
		// object alone.
		if (json.has("yesincome")) {
			this.yesIncome = json.getString("yesincome");
			AppUtils.getApp().getUserInfo().setYesIncome(this.yesIncome);
		}
		if (json.has("incomerate")) {
			this.incomeRate = json.getString("incomerate");
			AppUtils.getApp().getUserInfo().setIncomeRate(this.incomeRate);
		}
		if (json.has("incometotal")) {
			this.incomeTotal = json.getString("incometotal");
			AppUtils.getApp().getUserInfo().setIncomeTotal(this.incomeTotal);
		}
		if (json.has("financeaccmoney")) {
			this.financeAccMoney = json.getString("financeaccmoney");
			AppUtils.getApp().getUserInfo().setFinanceAccMoney(this.financeAccMoney);
		}
		if (json.has("title")) {
			this.title = json.getString("title");
		}
	}
}
