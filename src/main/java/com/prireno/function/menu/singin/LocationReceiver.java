/*
 * Receives each location result from the map SDK client and copies it into the sign-in screen that
 * owns it. Coordinates go to the screen's latitude and longitude fields, a city is cut from the
 * reported address, and the address view is rewritten. SignWorkAct registers one instance before
 * starting its client, and later reads these fields when the sign-in button is pressed. The rest
 * of what the method builds only feeds the log.
 */
package com.prireno.function.menu.singin;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.prireno.common.AppUtils;
import com.prireno.common.utils.LogUtils;

/**
 * Called about once a second while the client runs. Each successful fix overwrites the activity's
 * coordinates, and each reported address its address.
 */
public class LocationReceiver implements BDLocationListener {
    /**
     * The screen whose latitude, longitude, city and addressText this listener writes; it is set
     * once in the constructor.
     */
    final SignWorkAct activity;

    public LocationReceiver(SignWorkAct signworkact) {
        activity = signworkact;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Coordinates are taken only from callbacks whose loc type reports a successful fix.
        int locType = location.getLocType();
        // On any other loc type the fields keep their last values, so until the first good fix
        // they stay at the screen's -1.0 defaults and sign-in is refused.
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation) {
            activity.latitude = Double.valueOf(location.getLatitude());
            activity.longitude = Double.valueOf(location.getLongitude());
        }
        // These log lines show the screen's current fields, which may still hold an earlier fix
        // when this callback failed.
        LogUtils.log((new StringBuilder("nowaddresslatitude=")).append(
                String.valueOf(activity.latitude)).toString());
        LogUtils.log((new StringBuilder("nowaddresslongitude=")).append(
                String.valueOf(activity.longitude)).toString());
        // The debug text only goes to the log at the end of the method; GPS and network fixes add
        // their own extra details to it.
        StringBuffer debugText = new StringBuffer(256);
        debugText.append("time : ");
        debugText.append(location.getTime());
        debugText.append("\nerror code : ");
        debugText.append(location.getLocType());
        debugText.append("\nlatitude : ");
        debugText.append(activity.latitude);
        debugText.append("\nlontitude : ");
        debugText.append(activity.longitude);
        debugText.append("\nradius : ");
        debugText.append(location.getRadius());
        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            debugText.append("\nspeed : ");
            debugText.append(location.getSpeed());
            debugText.append("\nsatellite : ");
            debugText.append(location
                    .getSatelliteNumber());
            debugText.append("\nheight : ");
            debugText.append(location.getAltitude());
            debugText.append("\ndirection : ");
            debugText.append(location.getDirection());
            debugText.append("\naddr : ");
            debugText.append(location.getAddrStr());
            debugText.append("\ndescribe : ");
            debugText.append("gps\u5b9a\u4f4d\u6210\u529f");
        } else
            if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                debugText.append("\naddr : ");
                debugText.append(location.getAddrStr());
                debugText.append("\noperationers : ");
                debugText.append(location.getOperators());
                debugText.append("\ndescribe : ");
                debugText.append("\u7f51\u7edc\u5b9a\u4f4d\u6210\u529f");
            }
        String address = location.getAddrStr();
        String describe = location.getLocationDescribe();
        LogUtils.log((new StringBuilder(
                "addrstr=======================")).append(address).toString());
        if (address != null) {
            // A fixed two-character prefix is dropped before the city marker is looked for.
            if (address.startsWith("\u4e2d\u56fd"))
                address = address.substring(2, address.length());
            if (address.contains("\u5e02")) {
                // The search starts at index 1, so a marker only at position 0 gives -1 and leaves
                // city unchanged; a marker found at index 3 makes city characters 0 to 3
                // inclusive.
                int cityEnd = address.indexOf("\u5e02", 1);
                if (cityEnd > 0) {
                    activity.city = address.substring(0, cityEnd + 1);
                    LogUtils.log((new StringBuilder("city================")).append(
                            activity.city).toString());
                }
            }
            String describeSuffix = "";
            // The semantic description is added after a comma only when it is non-empty, so
            // otherwise the view shows just the address.
            if (!TextUtils.isEmpty(describe))
                describeSuffix = (new StringBuilder(",")).append(describe).toString();
            activity.addressText.setText(address != null ? (new StringBuilder(
                    String.valueOf(address))).append(describeSuffix).toString()
                    : AppUtils.getApp().getUserInfo().nowAddress);
        }
        LogUtils.log("BaiduLocationApiDem", debugText.append(
                "\nlocationdescribe : ").append(
                location.getLocationDescribe()).toString());
    }
}
