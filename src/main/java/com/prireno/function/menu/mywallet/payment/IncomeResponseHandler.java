/*
 * Handles the income query reply for IncomeFragment and shows a loading indicator through its base
 * class.
 */
package com.prireno.function.menu.mywallet.payment;

import android.content.Context;
import android.text.TextUtils;

import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.function.menu.mywallet.model.IncomeSummary;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IncomeResponseHandler extends LoadingResponseHandler {
    final IncomeFragment owner;

    IncomeResponseHandler(IncomeFragment owner,Context context){
        super(context);
        this.owner = owner;
    }
    @Override
    public void showErrorMessage(int statusCode, String errorCode) {
        super.showErrorMessage(statusCode, errorCode);
    }

    @Override
    public void onSuccess(JSONObject jsonResult) throws JSONException {
        IncomeSummary summary;
        // If "list" is missing or empty, nothing changes and needsRefresh stays true, so the next
        // resume retries. When there are several entries, each one overwrites the views, and the
        // last one stays on screen.
        if (jsonResult.has("list")) {
            JSONArray jsonArray = jsonResult.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                summary = new IncomeSummary();
                summary.parseFromJson(jsonObj);
                owner.yesIncomeView.setText(TextUtils.isEmpty(summary.yesIncome) ? "0" : summary.yesIncome);
                // The rate is multiplied by 100, passed to AppUtils.roundDouble with 4, and shown
                // with "%" appended. For example, "0.0325" becomes 3.25 before rounding. An empty
                // rate is treated as "0.00".
                owner.incomeRateView.setText(new StringBuilder(String.valueOf(
                        AppUtils.roundDouble(Double.parseDouble(TextUtils.isEmpty(summary.incomeRate) ? "0.00"
                                : summary.incomeRate) * 100, 4))).append("%")
                        .toString());
                owner.incomeTotalView.setText(TextUtils.isEmpty(summary.incomeTotal) ? "0" : summary.incomeTotal);
                owner.financeAccView.setText(new StringBuilder("").append(
                        TextUtils.isEmpty(summary.financeAccMoney) ? "0" : summary.financeAccMoney)
                        .toString());
                // 无标题时使用默认的协议标题
                owner.agreementView.setText(TextUtils.isEmpty(summary.title) ? owner.resources
                        .getString(R.string.financing_agreement) : summary.title);
                // Cleared inside the loop, so it stays true when no entry arrives.
                owner.needsRefresh = false;
            }
        }
    }
}
