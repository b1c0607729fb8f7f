/*
 * Finishes the about-us screen when its finish listener fires, closing it from the title bar.
 */
package com.prireno.function.menu.setting;

import com.prireno.common.OnFinishListener;

class AboutUsBackListener implements OnFinishListener {
    final AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        this.activity.finish();
    }
}
