/*
 * Handles the sign-in list response for MapClockPeopleNumAct. It resets the previous result and
 * keeps only workers whose address has both coordinates. It then centres the map, calls addMarkers
 * and writes the head count into addressText. MarkerInfoClickListener later reads workers by
 * index, so the skip rule must drop a worker and its point together.
 */
package com.prireno.function.menu.clocknum;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.prireno.common.AppUtils;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.LoadingResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills workers and points from the sign-in list and moves the map. Entry i of each list
 * describes the same worker.
 */
class MapPointsCallback extends LoadingResponseHandler {
    final MapClockPeopleNumAct activity;

    MapPointsCallback(MapClockPeopleNumAct activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject data) throws JSONException {
        // A repeat response clears the previous workers and points and calls clearOverlays
        // before refilling them.
        if (this.activity.workers.size() > 0) {
            this.activity.workers.clear();
            this.activity.points.clear();

            this.activity.clearOverlays();
        }

        if (data.has("list")) {
            JSONArray array = data.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                WorkerInfo workerInfo = new WorkerInfo();
                workerInfo.parseFromJson(object);
                // A worker missing either coordinate is skipped entirely, so workers and points
                // grow in step; e.g. 5 entries, 2 of them lacking a latitude, give 3 workers and 3
                // points.
                if (TextUtils.isEmpty(workerInfo.nowAddressLatitude) || TextUtils.isEmpty(workerInfo.nowAddressLongitude))
                    continue;
                this.activity.workers.add(workerInfo);

                // parseDouble throws NumberFormatException on a non-numeric coordinate. The
                // exception propagates out of onSuccess and leaves the entries parsed so far in
                // place.
                LatLng markPoint = new LatLng(Double.parseDouble(workerInfo.nowAddressLatitude), Double.parseDouble(workerInfo.nowAddressLongitude));
                this.activity.points.add(markPoint);
            }
            if (this.activity.points.size() > 0) {
                // The camera goes to the first worker with a usable address, one step below the
                // maximum zoom.
                float mapZoom = this.activity.baiduMap.getMaxZoomLevel();
                try {
                    com.baidu.mapapi.map.MapStatusUpdate update = com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom((LatLng) this.activity.points.get(0), mapZoom - 1.0F);

                    if (update == null)
                        return;
                    this.activity.baiduMap.animateMapStatus(update);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                float mapZoom = this.activity.baiduMap.getMaxZoomLevel();
                try {
                    // Nobody has checked in: centre on the project address, or on the current location if it is unknown
                    LatLng location = null;
                    if ((TextUtils.isEmpty(AppUtils.getApp().getUserInfo().nowAddressLatitude)) || (TextUtils.isEmpty(AppUtils.getApp().getUserInfo().nowAddressLongitude))) {
                        // Uses the latitude and longitude that LocationListener last stored on the
                        // activity.
                        location = new LatLng(this.activity.latitude, this.activity.longitude);
                    } else {
                        // Here the no-check-in toast appears only when a project address exists,
                        // whereas in LocationListener the toasts go with the missing-address
                        // branch.
                        showToast("暂无人打卡");
                        location = new LatLng(Double.parseDouble(AppUtils.getApp().getUserInfo().nowAddressLatitude), Double.parseDouble(AppUtils.getApp().getUserInfo().nowAddressLongitude));
                    }

                    // The fallback position gets the same unknownIcon marker that LocationListener
                    // draws on a first fix when there are no points.
                    com.baidu.mapapi.map.MarkerOptions option = new com.baidu.mapapi.map.MarkerOptions().position(location).icon(this.activity.unknownIcon).draggable(true);

                    this.activity.baiduMap.addOverlay(option);
                    if (location != null) {
                        com.baidu.mapapi.map.MapStatusUpdate update = com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLngZoom(location, mapZoom - 1.0F);

                        if (update == null)
                            return;
                        this.activity.baiduMap.animateMapStatus(update);
                    }
                } catch (Exception e) {
                    // Failures such as an unparsable project address are only printed, and
                    // addMarkers below still runs.
                    e.printStackTrace();
                }
            }
            // Runs only when a list arrived, after workers and points are complete.
            // needLoadMembers is cleared on the same condition.
            this.activity.addMarkers();

            this.activity.needLoadMembers = false;
        }

        // Applied whether or not a list arrived: an empty total shows as "0人", and a total of "7"
        // shows as "7人".
        if (data.has("total")) {
            String total = data.getString("total");

            this.activity.addressText.setText((TextUtils.isEmpty(total) ? "0" : total) + "人");
        }
    }
}
