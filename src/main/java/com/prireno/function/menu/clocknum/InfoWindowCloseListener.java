/*
 * Hides the map's info window when the popup is tapped, reaching the map through the activity of
 * the owning MarkerInfoClickListener.
 */
package com.prireno.function.menu.clocknum;

import android.view.View;

class InfoWindowCloseListener implements View.OnClickListener {
    final MarkerInfoClickListener markerClick;

    InfoWindowCloseListener(MarkerInfoClickListener markerClick) {
        this.markerClick = markerClick;
    }

    @Override
    public void onClick(View arg0) {
        this.markerClick.activity.baiduMap.hideInfoWindow();
    }
}
