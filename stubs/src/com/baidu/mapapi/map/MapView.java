/*
 * Stand-in for the Baidu map view (com.baidu.mapapi.map.MapView). The map is a renderer that can't
 * be had here: this plain view draws no map; it shows each marker of its BaiduMap as its icon and
 * the open info window as its view, so that they can be seen and tapped. A tap on a marker goes to
 * the marker listener, a tap on the map itself to the map listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                map.mapClicked();
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
