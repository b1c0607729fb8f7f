/*
 * Switches MyWalletAct between record categories whenever the text of its typeView changes. The
 * trimmed text is matched against a chain of labels. Each branch sets three things together: the
 * total caption, the endpoint in recordUrl and the adapter's mode string, so rows are formatted
 * for the same category the URL fetches. After the chain, paging restarts at 1 and loadRecords
 * runs.
 */
package com.prireno.function.menu.mywallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prireno.R;

class RecordTypeWatcher implements TextWatcher
{
	final MyWalletAct activity;

    RecordTypeWatcher(MyWalletAct act)
    {
        this.activity = act;
    }

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
        // Reads typeView directly instead of the CharSequence argument, so the whole current text
        // of the view is used.
        String str = this.activity.typeView.getText().toString().trim();
        // Empty text returns before pageNo is reset or anything is loaded.
        if (TextUtils.isEmpty(str))
        {
            return;
        }
        if (str.equals(""))
        {
            this.activity.totalView.setText(this.activity.resources.getString(R.string.total_income));
            this.activity.recordUrl = "front/superworker/SwTransaccrecordAPI/earningRecord.do";
            this.activity.adapter.mode = this.activity.resources.getString(R.string.balance_income);
        }
        else if (str.equals(""))
        {
            this.activity.totalView.setText(this.activity.resources.getString(R.string.total_pay));
            this.activity.recordUrl = "front/superworker/SwRechargeHistoryAPI/rechargeHistory.do";
            this.activity.adapter.mode = this.activity.resources.getString(R.string.balance_payment);
        }
        else if (str.equals(""))
        {
            this.activity.totalView.setText(this.activity.resources.getString(R.string.total_withdraw));
            this.activity.recordUrl = "front/superworker/SwWithdrawHistoryAPI/withdrawHistory.do";
            this.activity.adapter.mode = this.activity.resources.getString(R.string.with_draw_money);
        }
        else if (str.equals(""))
        {
            this.activity.totalView.setText(this.activity.resources.getString(R.string.transfer_money));
            this.activity.recordUrl = "front/superworker/SwTransaccrecordAPI/transAccRecord.do";
            this.activity.adapter.mode = this.activity.resources.getString(R.string.traffer_money);
        }
        else if (str.equals(""))
        {
            this.activity.totalView.setText(this.activity.resources.getString(R.string.recharge_money));
            this.activity.recordUrl = "front/superworker/SwPhoneRechargeAPI/phoneChargeRecord.do";
            this.activity.adapter.mode = this.activity.resources.getString(R.string.recharge_phone);
        }
        // This runs even when no label matched, so unmatched text reloads the previously chosen
        // recordUrl from its first page.
        this.activity.pageNo = 1;
        this.activity.loadRecords();
	}
}
