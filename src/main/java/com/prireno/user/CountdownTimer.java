/*
 * Thread-based 60-second countdown for a TextView: construction disables the view and starts a
 * CountdownRunnable, whose messages CountdownTimerHandler turns into "Ns" text. reset() and stop()
 * tell the thread to quit through the shared running flag. The handler is built when the fields
 * are initialised, so the object must be made on a Looper thread.
 */
package com.prireno.user;

import android.os.Handler;
import android.widget.TextView;

public class CountdownTimer {
    private final int tickWhat = 200;
    private final int doneWhat = 404;
    TextView textView;
    private String originalText;
    Handler handler = new CountdownTimerHandler(this);
    boolean running = true;
    private Thread thread;

    public CountdownTimer(TextView textView, String originalText) {
        this.textView = textView;
        this.originalText = originalText;
        if (this.textView == null || this.originalText == null) {
            throw new IllegalArgumentException("null parameter in VerifyDelayer");
        }

        // The countdown begins as soon as the object exists; no separate start() call is needed.
        this.start();
    }

    public void stop() {
        this.reset();
        if (this.thread != null) {
            this.thread.interrupt();
            this.thread = null;
        }

    }

    public void start() {
        this.textView.setEnabled(false);
        this.running = true;
        // A finished thread cannot be restarted, so a new one is made; the isAlive check keeps a
        // running thread from being started twice.
        if (this.thread == null || this.thread.getState() == Thread.State.TERMINATED) {
            this.thread = new Thread(new CountdownRunnable(this));
        }

        if (!this.thread.isAlive()) {
            this.thread.start();
        }

    }

    public void reset() {
        // Clearing running makes the background loop post 404 and stop at its next second.
        this.running = false;
        if (!this.textView.isEnabled()) {
            this.textView.setEnabled(true);
        }

        if (!this.textView.getText().equals(this.originalText)) {
            this.textView.setText(this.originalText);
        }

    }
}
