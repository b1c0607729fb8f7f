/*
 * Stand-in for the Baidu location SDK's position (com.baidu.location.BDLocation): one reading of
 * the LocationClient stand-in, which takes it from a setting.
 */
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String describe;
    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

    BDLocation(double latitude, double longitude, String addrStr, String describe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.describe = describe;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }

    /** A satellite (GPS) fix. */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public float getRadius() {
        return 10f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 8;
    }

    public double getAltitude() {
        return 0;
    }

    public float getDirection() {
        return 0f;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public int getOperators() {
        return 0;
    }

    public String getLocationDescribe() {
        return describe;
    }
}
