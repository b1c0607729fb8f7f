/*
 * Click listener on the info window's phone text. It passes the trimmed number to the activity's
 * callPhone when the number is not blank, then hides the info window either way.
 */
package com.prireno.function.menu.clocknum;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class PhoneCallClickListener implements View.OnClickListener {
    final MarkerInfoClickListener markerClick;
    private final TextView textView;

    PhoneCallClickListener(MarkerInfoClickListener markerClick, TextView textView) {
        this.markerClick = markerClick;
        this.textView = textView;
    }

    @Override
    public void onClick(View arg0) {
        if (!TextUtils.isEmpty(this.textView.getText().toString().trim())) {
            this.markerClick.activity.callPhone(this.textView.getText().toString().trim());
        }

        this.markerClick.activity.baiduMap.hideInfoWindow();
    }
}
