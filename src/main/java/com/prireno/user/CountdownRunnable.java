/*
 * Background loop for CountdownTimer that posts one message per second to the timer's handler,
 * carrying the seconds left from 60 down to 1.
 */
package com.prireno.user;

import android.os.Bundle;
import android.os.Message;

public class CountdownRunnable implements Runnable {
    final CountdownTimer timer;

    public CountdownRunnable(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        for (int seconds = 60; seconds > 0; --seconds) {
            // Once running is false, a 404 message tells the handler to reset, and the loop ends.
            if (!this.timer.running) {
                this.timer.handler.sendEmptyMessage(404);
                break;
            }

            try {
                Message message = new Message();
                Bundle data = new Bundle();
                data.putInt("sendtime", seconds);
                message.setData(data);
                message.what = 200;
                this.timer.handler.sendMessage(message);
                // An interrupt sent by stop() ends this sleep early, and the next pass then sees
                // running false.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
