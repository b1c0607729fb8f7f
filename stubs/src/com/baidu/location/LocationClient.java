/*
 * Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient). The device's
 * position can't be had here, so it comes from settings (system properties):
 *   baidu.location.latitude, baidu.location.longitude  (default 22.5431, 113.9345)
 *   baidu.location.address, baidu.location.describe     (default a Shenzhen address)
 * start() hands a reading to each listener on the main thread, then again every scan span
 * (when it is 1000 ms or more) until stop().
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = new BDLocation(
                    Double.parseDouble(System.getProperty("baidu.location.latitude", "22.5431")),
                    Double.parseDouble(System.getProperty("baidu.location.longitude", "113.9345")),
                    System.getProperty("baidu.location.address", "中国广东省深圳市南山区科技园科发路8号"),
                    System.getProperty("baidu.location.describe", "在科技园地铁站附近"));
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
