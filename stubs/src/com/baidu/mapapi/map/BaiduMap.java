/*
 * Stand-in for the Baidu map (com.baidu.mapapi.map.BaiduMap): holds the markers, the open info
 * window, the camera (map status) and the location layer, and calls the listeners when its
 * MapView stand-in is tapped.
 */
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private LatLng target;
    private float zoom = 12f;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public float getMaxZoomLevel() {
        return 21f;
    }

    /** Adds a marker, shown in the view as its icon; a tap on it goes to the marker listener. */
    public Marker addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(this, options);
        markers.add(marker);
        ImageView icon = new ImageView(view.getContext());
        if (options.icon != null) {
            icon.setImageResource(options.icon.resId);
        }
        icon.setTag(marker);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        marker.icon = icon;
        view.addView(icon);
        return marker;
    }

    /** Removes every marker and the info window. */
    public void clear() {
        markers.clear();
        infoWindow = null;
        view.removeAllViews();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        view.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    void mapClicked() {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(target);
        }
    }

    void toTop(Marker marker) {
        if (marker.icon != null) {
            marker.icon.bringToFront();
        }
    }
}
