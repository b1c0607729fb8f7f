/*
 * Shows nearby project workers as markers on a Baidu map, each with an icon picked by the worker's
 * type of work, and filters them by a chosen work type. onInitData configures and starts a
 * LocationClient that reports to locationListener every second, and onResume posts the member and
 * work-type requests handled by MapPointsCallback and MapWorkTypeCallback. addMarkers pairs points
 * and workers by index to build the markers. The activity forwards pause, resume and destroy to
 * the MapView, and onDestroy stops location updates and recycles every icon descriptor.
 */
package com.prireno.function.menu.clocknum;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quasavex.frame.KActivity;
import com.prireno.R;
import com.prireno.common.AppUtils;
import com.prireno.common.SWTitleBar;
import com.prireno.common.model.entity.OptionItem;
import com.prireno.common.model.entity.WorkerInfo;
import com.prireno.http.ApiRequestParams;
import com.prireno.http.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class MapClockPeopleNumAct extends KActivity implements View.OnClickListener {
    MapView mapView;
    BaiduMap baiduMap;
    InfoWindow infoWindow;
    TextView sortText;
    TextView addressText;
    Double longitude;
    Double latitude;
    LocationClient locationClient;
    /**
     * Registered with locationClient in onInitData, so it receives every fix the client produces.
     */
    public LocationListener locationListener = new LocationListener(this);
    boolean isFirstLocate = true;
    /**
     * Holds LatLng values; addMarkers reads workers at the same index, so the two lists must stay
     * aligned and in the same order.
     */
    List points = new ArrayList();
    private LinearLayout LinearLayout_sort;
    boolean needLoadMembers = false;
    boolean needLoadWorkTypes = false;
    List workers = new ArrayList();
    List workTypes = new ArrayList();
    /**
     * Same order as workTypes: the position picked in the workTypes popup indexes this list.
     */
    List workTypeItems = new ArrayList();
    /**
     * Starts empty and becomes the value of the last picked work type, so each resume reloads
     * members with that filter.
     */
    private String workTypeCode = "";
    /**
     * The descriptors are created with the activity instance and all are recycled in onDestroy,
     * after which no marker may use them.
     */
    BitmapDescriptor otherIcon = BitmapDescriptorFactory.fromResource(R.drawable.people_other);
    BitmapDescriptor unknownIcon = BitmapDescriptorFactory.fromResource(R.drawable.people_unknown);

    BitmapDescriptor icon7 = BitmapDescriptorFactory.fromResource(R.drawable.people_electricity);
    BitmapDescriptor icon6 = BitmapDescriptorFactory.fromResource(R.drawable.people_waterproofing);
    BitmapDescriptor icon5 = BitmapDescriptorFactory.fromResource(R.drawable.people_reinforce);
    BitmapDescriptor icon4 = BitmapDescriptorFactory.fromResource(R.drawable.people_concrete);
    BitmapDescriptor icon3 = BitmapDescriptorFactory.fromResource(R.drawable.people_scaffold);
    BitmapDescriptor icon2 = BitmapDescriptorFactory.fromResource(R.drawable.people_plaster);
    BitmapDescriptor icon1 = BitmapDescriptorFactory.fromResource(R.drawable.people_carpentry);
    BitmapDescriptor icon9 = BitmapDescriptorFactory.fromResource(R.drawable.people_water);
    BitmapDescriptor icon10 = BitmapDescriptorFactory.fromResource(R.drawable.people_masonry);
    BitmapDescriptor icon12 = BitmapDescriptorFactory.fromResource(R.drawable.people_painter);
    BitmapDescriptor icon11 = BitmapDescriptorFactory.fromResource(R.drawable.people_labourer);

    /**
     * The request sends member, project and user type, plus coordinates taken from the stored user
     * info rather than from this screen's location client; MapPointsCallback receives the
     * response.
     */
    private void loadMembers(String workType) {
        ApiRequestParams apiRequestParams = new ApiRequestParams();
        apiRequestParams.addParam("userid", AppUtils.getApp().getMemberId().toString());
        apiRequestParams.addParam("proid", AppUtils.getApp().getProjectId().toString());
        apiRequestParams.addParam("longitude", AppUtils.getApp().getUserInfo().nowAddressLongitude);
        apiRequestParams.addParam("latitude", AppUtils.getApp().getUserInfo().nowAddressLatitude);
        apiRequestParams.addParam("usertype", AppUtils.getApp().getUserType());
        apiRequestParams.addParam("typeofwork", workType);
        HttpHelper.post("front/superworker/SwMembersAPI/getNearbyRadarSearchList.do", new MapPointsCallback(this, this), apiRequestParams);
    }

    private void loadWorkTypes() {
        HttpHelper.post("front/superworker/DataDictionaryAPI/getDataDictionaryDescribe.do", new MapWorkTypeCallback(this, this), "groupCode", "typeofwork");
    }

    /**
     * Posts member, project and user type to the sign-path endpoint; AgreementCallback receives
     * the response.
     */
    final void loadAllSignPaths() {
        ApiRequestParams apiRequestParams = new ApiRequestParams();
        apiRequestParams.addParam("userid", AppUtils.getApp().getMemberId().toString());
        apiRequestParams.addParam("proid", AppUtils.getApp().getProjectId().toString());
        apiRequestParams.addParam("usertype", AppUtils.getApp().getUserType());
        HttpHelper.post("front/superworker/SwMembersAPI/getAllWokerSignListPath.do", new AgreementCallback(this, this), apiRequestParams);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mapclock_peple_num;
    }

    @Override
    protected void onInitData(Bundle bundle) {
        // Both flags make the first onResume fetch members and work types.
        this.needLoadMembers = true;
        this.needLoadWorkTypes = true;
        SWTitleBar sWTitleBar = (SWTitleBar) findView(R.id.common_header);
        sWTitleBar.setCenterTitle(this.resources.getString(R.string.workday_title));
        // Only ARCHITECTURECOM and ARCHITECTURECOMCEO users get the trailing menu icon and its
        // listener; other users have the icon hidden.
        if (AppUtils.getApp().getUserType().equals("ARCHITECTURECOM") || AppUtils.getApp().getUserType().equals("ARCHITECTURECOMCEO")) {
            sWTitleBar.setTrailingIcon(R.drawable.menu_mapclock);
            sWTitleBar.setRightListener(new MapClockMenuListener(this));
        } else {
            sWTitleBar.setTrailingIconVisibility(View.GONE);
        }
        sWTitleBar.setBackListener(new MapClockCloseListener(this));
        this.LinearLayout_sort = (LinearLayout) findView(R.id.choose_type_layout);
        this.sortText = (TextView) findView(R.id.activity_gagmanag_sort);
        this.addressText = (TextView) findView(R.id.mapclock_address);
        this.mapView = (MapView) findViewById(R.id.bmapView);
        this.baiduMap = this.mapView.getMap();
        // Turns off the SDK's own my-location layer; fixes reach this screen only through
        // locationListener.
        this.baiduMap.setMyLocationEnabled(false);
        this.locationClient = new LocationClient(this);
        this.locationClient.registerLocationListener(this.locationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);
        // "bd09ll" requests Baidu's latitude and longitude coordinates, and a scan span of 1000 ms
        // asks for a fix every second, each with address and device direction.
        locationClientOption.setCoorType("bd09ll");
        locationClientOption.setScanSpan(1000);
        locationClientOption.setIsNeedAddress(true);
        locationClientOption.setNeedDeviceDirect(true);
        this.locationClient.setLocOption(locationClientOption);
        this.locationClient.start();
        // Sets the starting zoom level to 14.
        this.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14.0f));
    }

    @Override
    protected void onViewReady() {
        this.LinearLayout_sort.setOnClickListener(this);
        this.baiduMap.setOnMapClickListener(new MapClickListener(this));
        this.baiduMap.setOnMarkerClickListener(new MarkerInfoClickListener(this));
    }

    @Override
    protected void onOtherItemSelected(int position) {
        // The popup position indexes workTypeItems, and members are reloaded with that work-type
        // code.
        this.workTypeCode = ((OptionItem) this.workTypeItems.get(position)).value;
        loadMembers(this.workTypeCode);
    }

    // Adds one marker per point, its icon chosen by the worker's type of work.
    public void addMarkers() {
        // The loop is bounded by points, not workers. A missing worker or a null typeOfWork throws
        // inside the try, which skips only that marker.
        for (int i = 0; i < this.points.size(); i++) {
            try {
                MarkerOptions markerOptions;
                if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("其他")) {
                    // zIndex i draws later points above earlier ones. A type of "其他", or any type
                    // not matched below, gets otherIcon.
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.otherIcon).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("电工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon7).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("防水工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon6).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("钢筋工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon5).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("混凝土工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon4).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("架子工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon3).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("抹灰工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon2).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("木工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon1).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("水工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon9).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("砌筑工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon10).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("油漆工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon12).zIndex(i).draggable(true);
                } else if (((WorkerInfo) this.workers.get(i)).typeOfWork.equals("壮工")) {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.icon11).zIndex(i).draggable(true);
                } else {
                    markerOptions = new MarkerOptions().position((LatLng) this.points.get(i)).icon(this.otherIcon).zIndex(i).draggable(true);
                }
                markerOptions.animateType(MarkerOptions.MarkerAnimateType.grow);
                this.baiduMap.addOverlay(markerOptions);
            } catch (Exception e) {
                // The failure is only printed, and the loop goes on with the next point.
                e.printStackTrace();
            }
        }
    }

    public void clearOverlays() {
        // Removes every overlay, including all markers added by addMarkers.
        this.baiduMap.clear();
    }

    public void recycleIcons() {
        this.otherIcon.recycle();
        this.unknownIcon.recycle();
        this.icon7.recycle();
        this.icon6.recycle();
        this.icon5.recycle();
        this.icon4.recycle();
        this.icon3.recycle();
        this.icon2.recycle();
        this.icon1.recycle();
        this.icon9.recycle();
        this.icon10.recycle();
        this.icon12.recycle();
        this.icon11.recycle();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_type_layout:
                // Work types are fetched when none are cached; otherwise the cached labels are
                // shown in the popup.
                if (this.workTypes == null || this.workTypes.size() <= 0) {
                    loadWorkTypes();
                } else {
                    showPopupList(this.sortText, Gravity.BOTTOM, this.sortText, this.workTypes, "");
                }
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map view is destroyed and the icons are recycled.
        this.locationClient.stop();
        this.baiduMap.setMyLocationEnabled(false);
        this.mapView.onDestroy();
        recycleIcons();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The MapView is given the activity's pause and resume as the Baidu map SDK expects.
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.mapView.onResume();
        super.onResume();
        // While the flags are set, every resume repeats both requests, and members are reloaded
        // with the current workTypeCode.
        if (this.needLoadWorkTypes) {
            loadWorkTypes();
        }
        if (this.needLoadMembers) {
            loadMembers(this.workTypeCode);
        }
    }
}
