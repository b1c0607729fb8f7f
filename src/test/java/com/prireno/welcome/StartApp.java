/*
 * Runs the app from its splash screen through the five guide pages and the agreement to the next
 * screen, printing each screen's visible texts to standard output. It asserts nothing, so it
 * passes whatever it prints.
 */
package com.prireno.welcome;

import com.prireno.AppTestBase;
import com.prireno.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;

/**
 * Not a test: the README's start command. Starts the app from its launcher against the server
 * stand-in, goes through the guide and the agreement to the login screen, and prints each screen
 * it reaches with the texts it shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void run() {
        // The splash is built by Robolectric and made current, then time is run forward before the
        // guide is followed.
        print(current = org.robolectric.Robolectric.buildActivity(com.prireno.welcome.ActivitySplash.class).setup().get());
        idleFor(2100);
        GuideNewActivity guide = follow(GuideNewActivity.class);
        // Each guide page is set without animation and given time to settle before printing.
        for (int page = 0; page < 5; page++) {
            guide.parallaxContainer.pager.setCurrentItem(page, false);
            idleFor(500);
            print(guide);
        }
        tap(R.id.enterBtn);
        idleFor(1100);
        ActAgreement agreement = follow(ActAgreement.class);
        waitUntil(() -> agreement.contentLoaded, "the agreement text");
        print(agreement);
        tap(R.id.next);
        idle();
        print(follow(null));
    }

    private void print(Activity screen) {
        StringBuilder shown = new StringBuilder();
        collect(screen.getWindow().getDecorView(), shown);
        System.out.println("== " + screen.getClass().getName() + "\n" + shown);
    }

    private void collect(View view, StringBuilder shown) {
        // A view and all its children are skipped when not VISIBLE or, for anything but a WebView,
        // when no part of it is on screen.
        if (view.getVisibility() != View.VISIBLE
                || !(view instanceof WebView) && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Any non-empty TextView, buttons included, gives one line with its class name; a WebView
        // gives the data last passed to loadDataWithBaseURL, if any.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("   ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView && org.robolectric.Shadows.shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            shown.append("   WebView: ").append(org.robolectric.Shadows.shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
        }
        // Children are visited in order, so the output follows the view tree depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
