/*
 * Response handler for the early-settlement detail request. When the JSON carries a list, it
 * copies each entry's RefundInfo fields into EarlySettlementAct's string fields and text views. It
 * then switches between noneLayout and billLayout based on the owed text. Overdue rows are
 * revealed per entry from the refund mark. After the list handling it clears loadOnResume, whether
 * or not a list was present.
 */
package com.prireno.function.menu.refund;

import android.content.Context;
import android.view.View;

import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;
import com.prireno.common.model.entity.RefundInfo;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills EarlySettlementAct from the detail response, then always calls loadAccountInfo.
 */
class EarlySettlementDetailLoader extends LoadingResponseHandler {

	final EarlySettlementAct activity;

	EarlySettlementDetailLoader(EarlySettlementAct activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		LogUtils.log("json===" + json);
			if (json.has("list")) {
				// Seeds paidText with the cached user's withdrawMoney, so it has a value even when
				// the list is empty; any entry below overwrites it.
				activity.paidText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
				JSONArray array = json.getJSONArray("list");
				// Every entry writes the same activity fields. With two entries, the second
				// entry's amounts, dates and counts are what remain on screen.
				for (int i = 0; i < array.length(); i++) {
					JSONObject arrayInfo = array.getJSONObject(i);
					RefundInfo itemInfo = new RefundInfo();
					itemInfo.parseFromJson(arrayInfo);
					
					//本期
					String currentBalance = itemInfo.currentBalance;
					activity.refundAmount = currentBalance;
					activity.owedText.setText(currentBalance);
					
					String withdrawMoney = itemInfo.withdrawMoney;
					activity.availableBalance = withdrawMoney;
					activity.paidText.setText(withdrawMoney);
					
					String refundStartTime = itemInfo.refundStartTime;
					// The period start and end strings are stored unchanged in pendingAmount and
					// pendingTotal, then joined with " 到 " for titleText.
					activity.pendingAmount = refundStartTime;
					String refundEndTime = itemInfo.refundEndTime;
					activity.pendingTotal = refundEndTime;
					activity.titleText.setText(refundStartTime+" 到 "+refundEndTime);
					
					//上期
					String lastRefundEndTime = itemInfo.lastRefundEndTime;
					activity.statusText.setText(lastRefundEndTime);
					
					//贷款总额
					String loanMoneyTotal = itemInfo.loanMoneyTotal;
					activity.noteText.setText(loanMoneyTotal+" 元");
					
					//未还资金
					String noRefundMoney = itemInfo.noRefundMoney;
					activity.tipText.setText(noRefundMoney+" 元");
					
					//剩余宝期数
					String refundTimes = itemInfo.refundTimes;
					activity.detailText.setText(refundTimes+" 期");
					
					
					//是否逾期
					String refundMark = itemInfo.refundMark;
					// Only a mark that equals "1" after trimming reveals the overdue and interest
					// rows. Any other value leaves their visibility as it was, because this
					// handler never hides them.
					if(refundMark.trim().equals("1")){
						activity.overdueLayout.setVisibility(View.VISIBLE);
						activity.interestLayout.setVisibility(View.VISIBLE);
						
						//逾期天数
						String overdueDiffDay = itemInfo.overdueDiffDay;
						activity.infoText.setText(overdueDiffDay+" 天");
						
						//逾期利息
						String overdueInterest = itemInfo.overdueInterest;
						activity.hintText.setText(overdueInterest+" 元");
					}
					
				}
				
				// Exact text match: "0.00" shows noneLayout, while "0" or "0.0" shows billLayout. With
				// an empty list, the earlier text decides.
				if (activity.owedText.getText().toString().trim().equals("0.00")) {
					activity.noneLayout.setVisibility(View.VISIBLE);
					activity.billLayout.setVisibility(View.GONE);
				} else {
					activity.noneLayout.setVisibility(View.GONE);
					activity.billLayout.setVisibility(View.VISIBLE);
				}
			}
		
		activity.loadAccountInfo();
		// Reached only when nothing above threw. A JSONException from parsing propagates out of
		// onSuccess and skips both the account load and this reset.
		activity.loadOnResume = false;
	}

}
