/*
 * Runs a 60-second countdown on a TextView through an AsyncTask. The background loop posts the
 * seconds left to CountdownTaskHandler, which writes "Ns" into the view and resets the view when 1
 * is reached. The view is disabled in onPreExecute, and reset() re-enables it and restores its
 * original text. The handler is made in the constructor, so the task must be created on a thread
 * with a Looper, normally the main thread.
 */
package com.prireno.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.TextView;

public class CountdownTask extends AsyncTask {
    private Handler handler;
    private final int messageWhat = 512;
    TextView textView;
    private String originalText;

    /**
     * Throws IllegalArgumentException if either argument is null; the handler is created before
     * that check.
     */
    public CountdownTask(TextView textView, String originalText) {
        this.handler = new CountdownTaskHandler(this);
        this.textView = textView;
        this.originalText = originalText;
        if (this.textView == null || this.originalText == null) {
            throw new IllegalArgumentException("null parameter in VerifyDelayer");
        }
    }

    protected Void countdown(Void... params) {
        // post the remaining seconds once per second, from 60 down to 1
        for (int seconds = 60; seconds > 0 && !this.isCancelled(); --seconds) {
            Message message = new Message();
            Bundle data = new Bundle();
            data.putInt("sendtime", seconds);
            message.setData(data);
            message.what = 512;
            this.handler.sendMessage(message);
            SystemClock.sleep(1000L);
        }

        return null;
    }

    /**
     * Cancels the task with interruption if it is not already cancelled, then restores the view.
     * Each change is made only when needed, so calling this twice does no harm.
     */
    public void reset() {
        if (!this.isCancelled()) {
            this.cancel(true);
        }

        if (!this.textView.isEnabled()) {
            this.textView.setEnabled(true);
        }

        if (!this.textView.getText().equals(this.originalText)) {
            this.textView.setText(this.originalText);
        }

    }

    /**
     * Called on the main thread when the background loop returns normally.
     */
    protected void onCountdownFinished(Void result) {
        super.onPostExecute(result);
        this.reset();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return this.countdown();
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onCountdownFinished((Void) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.textView.setEnabled(false);
    }
}
