/*
 * Receives Baidu location fixes for MapClockPeopleNumAct, stores the latest coordinates on the
 * activity and shows them as the my-location point. Only the first usable fix, tracked by
 * isFirstLocate, moves the camera. It goes to the first worker point when points is non-empty;
 * otherwise it goes to the project address from the user info, or to the fix itself when that
 * address is missing, and marks that spot with unknownIcon.
 */
package com.prireno.function.menu.clocknum;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.prireno.common.AppUtils;

public class LocationListener implements BDLocationListener {
    final MapClockPeopleNumAct activity;

    public LocationListener(MapClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if ((location == null) || (this.activity.mapView == null))
            return;
        // A failed fix carries placeholder coordinates, so only successful fixes are used.
        int locType = location.getLocType();
        if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation)
            return;

        // Stored before the first-fix branch, so the fallback position below can use this fix.
        this.activity.latitude = location.getLatitude();
        this.activity.longitude = location.getLongitude();

        com.baidu.mapapi.map.MyLocationData data = new com.baidu.mapapi.map.MyLocationData.Builder().accuracy(location.getRadius()).direction(100.0F).latitude(location.getLatitude()).longitude(location.getLongitude()).build();

        this.activity.baiduMap.setMyLocationData(data);

        // The flag is cleared before any camera work, so a failure further down is not retried on
        // the next fix.
        if (this.activity.isFirstLocate) {
            this.activity.isFirstLocate = false;
            if (this.activity.points.size() > 0) {
                float mapZoom = this.activity.baiduMap.getMaxZoomLevel();

                // Zoom is one below the map's maximum; e.g. 20 when getMaxZoomLevel returns 21.
                com.baidu.mapapi.map.MapStatusUpdate update = com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom((LatLng) this.activity.points.get(0), mapZoom - 1.0F);

                this.activity.baiduMap.animateMapStatus(update);
            } else {
                float mapZoom = this.activity.baiduMap.getMaxZoomLevel();
                try {
                    LatLng position = null;

                    // Without a project address, fall back to the current location
                    if ((TextUtils.isEmpty(AppUtils.getApp().getUserInfo().nowAddressLatitude)) || (TextUtils.isEmpty(AppUtils.getApp().getUserInfo().nowAddressLongitude))) {
                        // Only the toast differs between these branches: a project name containing
                        // the sample-project text asks the user to switch projects, and any other
                        // name asks them to contact support.
                        if (AppUtils.getApp().getUserInfo().proName.contains("示例项目"))
                            AppUtils.getApp().showToast("当前项目如果是示例项目,请切换");
                        else {
                            AppUtils.getApp().showToast("项目地址不存在,请联系客服");
                        }
                        position = new LatLng(this.activity.latitude, this.activity.longitude);
                    } else {
                        position = new LatLng(Double.parseDouble(AppUtils.getApp().getUserInfo().nowAddressLatitude), Double.parseDouble(AppUtils.getApp().getUserInfo().nowAddressLongitude));
                    }

                    // The marker is added before the camera moves and stays on the map as an
                    // overlay; draggable lets the user move it.
                    com.baidu.mapapi.map.MarkerOptions option = new com.baidu.mapapi.map.MarkerOptions().position(position).icon(this.activity.unknownIcon).draggable(true);

                    this.activity.baiduMap.addOverlay(option);

                    if (position != null) {
                        com.baidu.mapapi.map.MapStatusUpdate update = com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom(position, mapZoom - 1.0F);

                        if (update == null)
                            return;
                        this.activity.baiduMap.animateMapStatus(update);
                    }
                } catch (Exception e) {
                    // Any failure, such as parseDouble rejecting a non-numeric address string, is
                    // only printed, and the camera stays where it was.
                    e.printStackTrace();
                }
            }
        }
    }
}
