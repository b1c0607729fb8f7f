package com.prireno.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * Scale reached at position 1, where the incoming page is fully hidden.
     */
    private static float minScale = 0.5f;

    /**
     * position is the page's offset from the center in page widths: 0 is centered, 1 is one full
     * width to the right.
     */
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
            view.setTranslationX(0);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between minScale and 1)
            float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
            // At position 0.5: alpha 0.5, translationX is minus half the width, and scale is 0.5 +
            // 0.5 * 0.5 = 0.75. At 1 the page is invisible at half size.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
            view.setScaleX(1);
            view.setScaleY(1);

        }
    }

}
