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
    final SignWorkAct activity;

    public LocationReceiver(SignWorkAct signworkact) {
        activity = signworkact;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        // Coordinates are taken only from callbacks whose loc type reports a successful fix.
        int locType = bdlocation.getLocType();
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation) {
            activity.latitude = Double.valueOf(bdlocation.getLatitude());
            activity.longitude = Double.valueOf(bdlocation.getLongitude());
        }
        LogUtils.log((new StringBuilder("nowaddresslatitude=")).append(
                String.valueOf(activity.latitude)).toString());
        LogUtils.log((new StringBuilder("nowaddresslongitude=")).append(
                String.valueOf(activity.longitude)).toString());
        // Builds a debug dump only. Two loc types add extra fields to it.
        StringBuffer stringbuffer = new StringBuffer(256);
        stringbuffer.append("time : ");
        stringbuffer.append(bdlocation.getTime());
        stringbuffer.append("\nerror code : ");
        stringbuffer.append(bdlocation.getLocType());
        stringbuffer.append("\nlatitude : ");
        stringbuffer.append(activity.latitude);
        stringbuffer.append("\nlontitude : ");
        stringbuffer.append(activity.longitude);
        stringbuffer.append("\nradius : ");
        stringbuffer.append(bdlocation.getRadius());
        if (bdlocation.getLocType() == BDLocation.TypeGpsLocation) {
            stringbuffer.append("\nspeed : ");
            stringbuffer.append(bdlocation.getSpeed());
            stringbuffer.append("\nsatellite : ");
            stringbuffer.append(bdlocation
                    .getSatelliteNumber());
            stringbuffer.append("\nheight : ");
            stringbuffer.append(bdlocation.getAltitude());
            stringbuffer.append("\ndirection : ");
            stringbuffer.append(bdlocation.getDirection());
            stringbuffer.append("\naddr : ");
            stringbuffer.append(bdlocation.getAddrStr());
            stringbuffer.append("\ndescribe : ");
            stringbuffer.append("gps\u5b9a\u4f4d\u6210\u529f");
        } else
            if (bdlocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                stringbuffer.append("\naddr : ");
                stringbuffer.append(bdlocation.getAddrStr());
                stringbuffer.append("\noperationers : ");
                stringbuffer.append(bdlocation.getOperators());
                stringbuffer.append("\ndescribe : ");
                stringbuffer.append("\u7f51\u7edc\u5b9a\u4f4d\u6210\u529f");
            }
        String s = bdlocation.getAddrStr();
        String s1 = bdlocation.getLocationDescribe();
        LogUtils.log((new StringBuilder(
                "addrstr=======================")).append(s).toString());
        // With no address string, the address view keeps its current text.
        if (s != null) {
            // Drops a fixed two-character prefix before the city is looked up.
            if (s.startsWith("\u4e2d\u56fd"))
                s = s.substring(2, s.length());
            if (s.contains("\u5e02")) {
                // The search starts at index 1, so a marker in first position is skipped. If the
                // marker is at index 2, the city is the first three characters, marker included.
                // If there is no marker, the previous city is kept.
                int i = s.indexOf("\u5e02", 1);
                if (i > 0) {
                    activity.city = s.substring(0, i + 1);
                    LogUtils.log((new StringBuilder("city================")).append(
                            activity.city).toString());
                }
            }
            String s2 = "";
            // The location description is appended after a comma when it is not empty.
            if (!TextUtils.isEmpty(s1))
                s2 = (new StringBuilder(",")).append(s1).toString();
            activity.addressText.setText(s != null ? (new StringBuilder(
                    String.valueOf(s))).append(s2).toString()
                    : AppUtils.getApp().getUserInfo().nowAddress);
        }
        LogUtils.log("BaiduLocationApiDem", stringbuffer.append(
                "\nlocationdescribe : ").append(
                bdlocation.getLocationDescribe()).toString());
    }
}
