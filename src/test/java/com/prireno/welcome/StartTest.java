/*
 * Checks the first run: the guide on first start, and login on later starts once guideDone() has
 * been called. On the guide, the enter button reaches the agreement only from the last of five
 * pages. On the agreement, next opens login only with the box checked, and only then clears the
 * first-run flag.
 */
package com.prireno.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.prireno.AppTestBase;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.user.ActivityLogin;

import org.junit.Test;

/** The start: splash, first-run guide and agreement, up to the login screen. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideLaterStartsShowLogin() {
        assertTrue(start() instanceof GuideNewActivity);
        guideDone();
        assertTrue(start() instanceof ActivityLogin);
    }

    @Test
    public void guideEntersAgreementOnlyFromLastPageAndNextOpensLoginOnlyWhenAgreed() {
        GuideNewActivity guide = (GuideNewActivity) start();
        assertEquals(5, guide.parallaxContainer.pager.getAdapter().getCount());
        tap(R.id.enterBtn);
        idleFor(1100);
        // On the first page the enter button starts nothing, even after the same 1100 wait the
        // last-page tap gets.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        guide.parallaxContainer.pager.setCurrentItem(4);
        tap(R.id.enterBtn);
        idleFor(1100);
        ActAgreement agreement = follow(ActAgreement.class);
        waitUntil(() -> agreement.contentLoaded, "the agreement text");
        assertEquals(View.VISIBLE, agreement.webView.getVisibility());

        ((CheckBox) agreement.findViewById(R.id.agree)).setChecked(false);
        tap(R.id.next);
        assertEquals(string(R.string.l_get_err_check_desc), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With the box unchecked, next only shows the error toast and the app still counts as on
        // its first run.
        assertTrue(AppUtils.getApp().isFirstRun());

        ((CheckBox) agreement.findViewById(R.id.agree)).setChecked(true);
        tap(R.id.next);
        follow(ActivityLogin.class);
        assertFalse(AppUtils.getApp().isFirstRun());
    }
}
