/*
 * Builds the info window for a tapped worker marker on the MapClockPeopleNumAct map. The marker's
 * z-index selects the entry in workers. That entry's name, work type, phone, and sign-in and
 * sign-out times fill map_mark_info_layout, each with a placeholder when empty. Tapping the window
 * hides it, and tapping a known phone number starts a call through PhoneCallClickListener.
 */
package com.prireno.function.menu.clocknum;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.prireno.R;
import com.prireno.common.model.entity.WorkerInfo;

class MarkerInfoClickListener implements BaiduMap.OnMarkerClickListener {
    final MapClockPeopleNumAct activity;

    MarkerInfoClickListener(MapClockPeopleNumAct activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // The marker's z-index is the worker's position in the member list
        int pos = marker.getZIndex();
        // Returning true consumes the tap even when there is nothing to show.
        if (this.activity.workers.size() == 0) {
            return true;
        }

        // Brings the tapped marker above overlapping markers before its window opens.
        marker.setToTop();

        View popupView = View.inflate(this.activity.getApplicationContext(), R.layout.map_mark_info_layout, null);

        ((TextView) popupView.findViewById(R.id.tv_sw_name)).setText(TextUtils.isEmpty(((WorkerInfo) this.activity.workers.get(pos)).realName) ? "未知姓名" : ((WorkerInfo) this.activity.workers.get(pos)).realName);

        ((TextView) popupView.findViewById(R.id.tv_sw_worktype)).setText(TextUtils.isEmpty(((WorkerInfo) this.activity.workers.get(pos)).typeOfWork) ? "未获取到" : ((WorkerInfo) this.activity.workers.get(pos)).typeOfWork);

        TextView telView = (TextView) popupView.findViewById(R.id.tv_sw_tel);
        // A literal "null" string from the server is treated like an empty phone, so both show the
        // placeholder.
        telView.setText(
                (TextUtils.isEmpty(((WorkerInfo) this.activity.workers.get(pos)).cellphone)) || (((WorkerInfo) this.activity.workers.get(pos)).cellphone.equalsIgnoreCase("null")) ? "未获取到" : ((WorkerInfo) this.activity.workers.get(pos)).cellphone);

        ((TextView) popupView.findViewById(R.id.tv_sw_card)).setText(TextUtils.isEmpty(((WorkerInfo) this.activity.workers.get(pos)).beginSignTime) ? "暂无" : ((WorkerInfo) this.activity.workers.get(pos)).beginSignTime);

        ((TextView) popupView.findViewById(R.id.tv_sw_card_out)).setText(TextUtils.isEmpty(((WorkerInfo) this.activity.workers.get(pos)).endSignTime) ? "暂无" : ((WorkerInfo) this.activity.workers.get(pos)).endSignTime);

        popupView.setOnClickListener(new InfoWindowCloseListener(this));

        // The call listener is attached only when a real number is shown, which is detected by
        // comparing against the placeholder text.
        if (!telView.getText().toString().trim().equals("未获取到")) {
            telView.setOnClickListener(new PhoneCallClickListener(this, telView));
        }

        LatLng ll = marker.getPosition();

        // Kept on the activity as infoWindow, with -47 as the vertical offset from the marker
        // position.
        this.activity.infoWindow = new InfoWindow(popupView, ll, -47);

        this.activity.baiduMap.showInfoWindow(this.activity.infoWindow);

        return true;
    }
}
