/*
 * Receives load outcomes that RecordListCallback posts for MyWalletAct. Message 0 follows an error
 * and steps pageNo back by one, never below 1, so the failed page can be requested again. Message
 * 1 follows a success. Both set isLoading to true.
 */
package com.prireno.function.menu.mywallet;

import android.os.Handler;
import android.os.Message;

class MyWalletHandler extends Handler
{
	final MyWalletAct activity;

    MyWalletHandler(MyWalletAct act)
    {
        this.activity = act;
    }

	@Override
	public void handleMessage(Message msg)
	{
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                if (this.activity.pageNo > 1)
                {
                    MyWalletAct walletAct = this.activity;
                    walletAct.pageNo = (-1 + walletAct.pageNo);
                }
                this.activity.isLoading = true;
                break;
            case 1:
                this.activity.isLoading = true;
                break;
        }
	}
}
