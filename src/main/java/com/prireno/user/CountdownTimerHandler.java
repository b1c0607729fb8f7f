/*
 * Updates a CountdownTimer's TextView from the messages its thread sends: code 200 shows the
 * seconds left, and reaching 1, or any other code such as 404, resets the timer.
 */
package com.prireno.user;

import android.os.Handler;
import android.os.Message;

import com.prireno.common.utils.LogUtils;

class CountdownTimerHandler extends Handler {
    final CountdownTimer timer;

    CountdownTimerHandler(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message message) {
        int seconds;
        if (message.what == 200) {
            // A missing "sendtime" defaults to 1, which causes a reset; a value of 45 shows "45s".
            seconds = message.getData().getInt("sendtime", 1);
            this.timer.textView.setText(seconds + "s");
        } else {
            seconds = 1;
        }

        if (seconds == 1) {
            this.timer.reset();
        }

        LogUtils.log("time=" + seconds);
    }
}
