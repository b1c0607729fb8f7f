/*
 * Stand-in for the Baidu location SDK's options (com.baidu.location.LocationClientOption): the
 * LocationClient stand-in reads only the scan span; the rest are kept as set.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode;
    String coorType;
    int scanSpan;
    boolean needAddress, openGps, locationNotify, needDescribe, needPoiList, ignoreKillProcess,
            ignoreCacheException, simulateGps, needDeviceDirect;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needPoiList = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setEnableSimulateGps(boolean enable) {
        simulateGps = enable;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }
}
