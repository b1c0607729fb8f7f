/*
 * Map-click listener that hides any open info window when the bare map is tapped. POI taps return
 * false, so they are not consumed and keep the map's default handling.
 */
package com.prireno.function.menu.clocknum;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final MapClockPeopleNumAct activity;

    MapClickListener(MapClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng arg0) {
        this.activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi arg0) {
        return false;
    }
}
