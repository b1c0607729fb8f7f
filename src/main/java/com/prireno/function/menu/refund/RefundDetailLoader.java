/*
 * Handles the refund detail response for RefundActivity. When the JSON has a list, each entry's
 * RefundInfo fields go into the activity's strings and text views. The none and bill layouts then
 * switch on the owed text, and the shortfall views follow isBalanceEnough. fromEarly is cleared
 * after any successful response, with or without a list.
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

class RefundDetailLoader extends LoadingResponseHandler {

	final RefundActivity activity;

	RefundDetailLoader(RefundActivity activity,
			Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject json) throws JSONException {
		LogUtils.log("json==还款=====" + json);
		if (json.has("list")) {
			// Seeds paidText with the cached user's withdrawMoney; any entry in the list
			// overwrites it.
			activity.paidText.setText(AppUtils.getApp().getUserInfo().withdrawMoney);
			JSONArray array = json.getJSONArray("list");
			// All entries write the same fields. With two entries, the second entry's amounts and
			// dates are what stay on screen.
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
				// Start and end times are kept in refundRecord and refundNote unchanged, then
				// joined with " 到 " in statusText.
				activity.refundRecord = refundStartTime;
				String refundEndTime = itemInfo.refundEndTime;
				activity.refundNote = refundEndTime;
				activity.statusText.setText(refundStartTime+" 到 "+refundEndTime);
				
				//上期
				String lastRefundEndTime = itemInfo.lastRefundEndTime;
				activity.noteText.setText(lastRefundEndTime);
				
				//贷款总额
				String loanMoneyTotal = itemInfo.loanMoneyTotal;
				activity.tipText.setText(loanMoneyTotal+" 元");
				
				//未还资金
				String noRefundMoney = itemInfo.noRefundMoney;
				activity.detailText.setText(noRefundMoney+" 元");
				
				//剩余宝期数
				String refundTimes = itemInfo.refundTimes;
				activity.hintText.setText(refundTimes+" 期");
				
				
				//是否逾期
				String refundMark = itemInfo.refundMark;
				// Only a trimmed mark of exactly "1" shows the overdue and interest rows. Any
				// other value leaves their visibility as it was.
				if(refundMark.trim().equals("1")){
					activity.overdueLayout.setVisibility(View.VISIBLE);
					activity.interestLayout.setVisibility(View.VISIBLE);
					
					//逾期天数
					String overdueDiffDay = itemInfo.overdueDiffDay;
					activity.overdueText.setText(overdueDiffDay+" 天");
					
					//逾期利息
					String overdueInterest = itemInfo.overdueInterest;
					activity.interestText.setText(overdueInterest+" 元");
				}
				
			}
			
			// Exact string compare: "0.00" shows noneLayout, while "0" or "0.0" shows billLayout.
			if (activity.owedText.getText().toString().trim().equals("0.00")) {
				activity.noneLayout.setVisibility(View.VISIBLE);
				activity.billLayout.setVisibility(View.GONE);
			} else {
				activity.noneLayout.setVisibility(View.GONE);
				activity.billLayout.setVisibility(View.VISIBLE);
			}
			
			//判断余额是否足够还款
			if(activity.isBalanceEnough()){
				activity.shortLayout.setVisibility(View.GONE);
				activity.dueDateText.setVisibility(View.GONE);
				activity.titleText.setVisibility(View.GONE);
			}else{
				activity.shortLayout.setVisibility(View.VISIBLE);
				activity.dueDateText.setVisibility(View.VISIBLE);
				activity.titleText.setVisibility(View.VISIBLE);
			}
		}
		// Reached only when onSuccess completes without throwing, whether or not the list key was
		// present.
		activity.fromEarly = false;
	}

}
