/*
 * Stand-in for the Baidu map SDK's marker (com.baidu.mapapi.map.Marker): one marker held by the
 * BaiduMap stand-in.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    private final BaiduMap map;
    private final LatLng position;
    private final int zIndex;
    View icon;

    Marker(BaiduMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.zIndex = options.zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setToTop() {
        map.toTop(this);
    }

    public LatLng getPosition() {
        return position;
    }
}
