/*
 * Main-thread side of CountdownTask: each 512 message shows the seconds left as text, and a value
 * of 1, or any other message code, resets the task and the view.
 */
package com.prireno.user;

import android.os.Handler;
import android.os.Message;

import com.prireno.common.utils.LogUtils;

class CountdownTaskHandler extends Handler {
    final CountdownTask task;

    CountdownTaskHandler(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message message) {
        int seconds;
        if (message.what == 512) {
            // A message without "sendtime" reads as 1 and so triggers a reset; a value of 60 shows
            // "60s".
            seconds = message.getData().getInt("sendtime", 1);
            this.task.textView.setText(seconds + "s");
        } else {
            seconds = 1;
        }

        if (seconds == 1) {
            this.task.reset();
        }

        LogUtils.log("VerifyDelayer.this.isCancelled()=" + this.task.isCancelled());
        LogUtils.log("time=" + seconds);
    }
}
