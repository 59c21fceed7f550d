/*
 * Shows an AMap 2D map with one marker per station from getAllStations, green for the allStations
 * list and red for the ownStations list. onCreateView binds the view, registers with EventBus and
 * obtains the map. onActivityCreated then sets the controls and location dot, and loads markers at
 * once if a user is cached. Otherwise the sticky SignSuccessEvent triggers the load after sign-in.
 * The fragment's resume, pause, save and destroy-view callbacks are forwarded to the map view.
 */
package com.zenlevia.gmm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.socks.library.KLog;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.event.SignSuccessEvent;
import com.zenlevia.gmm.model.AllStation;
import com.zenlevia.gmm.net.ApiWrapper;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GaoDeMapFragment extends SupportFragment {

    @Bind(R.id.gao_de_map_view)
    MapView gaoDeMapView;

    /**
     * Obtained in onCreateView, so onActivityCreated and showMarker depend on that having run
     * first.
     */
    private AMap map;

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gao_de_map, container, false);
        ButterKnife.bind(this, view);

        // Registered once per view and unregistered in onDestroyView; because onSignSuccess is
        // sticky, a SignSuccessEvent posted earlier is delivered as soon as this registers.
        EventBus.getDefault().register(this);

        //获取地图对象
        gaoDeMapView.onCreate(savedInstanceState);
        // getMap is called only after onCreate has been forwarded to the map view with the saved
        // state.
        map = gaoDeMapView.getMap();
        map.setMapType(AMap.MAP_TYPE_NORMAL);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UiSettings uiSettings = map.getUiSettings();//控件设置
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setScaleControlsEnabled(true);

        //设置显示定位按钮并显示小蓝点并可触发定位
        map.setMyLocationEnabled(true);
        //定位设置
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // The colours are ARGB: the ring is fully opaque, and the fill uses the same RGB with
        // alpha 0x70, so it is partly transparent.
        myLocationStyle.strokeColor(0xff57ace6);
        myLocationStyle.radiusFillColor(0x7057ace6);
        map.setMyLocationStyle(myLocationStyle);

        // With a cached user the markers load now; without one, onSignSuccess loads them once
        // sign-in is posted.
        if (CacheManager.getUser() != null) {
            setAllStationMarker();
        }
    }

    @Subscribe(sticky = true, threadMode =  ThreadMode.MAIN)
    public void onSignSuccess(SignSuccessEvent message) {
        setAllStationMarker();
    }

    private void setAllStationMarker() {
        ApiWrapper.getInstance().getAllStations()
                .subscribe(allStation -> {
                    if (allStation != null) {
                        List<AllStation.AllStations> allStations = allStation.getAllStations();
                        List<AllStation.OwnStations> ownStations = allStation.getOwnStations();
                        // Either list may be null and is then skipped; own stations are added
                        // after the full list.
                        if (allStations != null) {
                            for (AllStation.AllStations all_station : allStations) {
                                double longitude = all_station.getLongitude();
                                double latitude = all_station.getLatitude();
                                showMarker(longitude, latitude, BitmapDescriptorFactory.fromResource(R.mipmap.ic_green_mark));
                            }
                        }

                        if (ownStations != null) {
                            for (AllStation.OwnStations ownStation : ownStations) {
                                double longitude = ownStation.getLongitude();
                                double latitude = ownStation.getLatitude();
                                showMarker(longitude, latitude, BitmapDescriptorFactory.fromResource(R.mipmap.ic_red_mark));
                            }
                        }
                    }
                }, throwable -> {
                    // On failure only the message is logged; no markers are drawn and the user
                    // sees nothing.
                    KLog.e(throwable.getMessage());
                });
    }

    private void showMarker(double longitude, double latitude, BitmapDescriptor mark) {
        // LatLng takes latitude first while this method takes longitude first, so
        // showMarker(116.4, 39.9, m) places m at latitude 39.9 and longitude 116.4.
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(mark);
        map.addMarker(markerOptions);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the map view before ButterKnife.unbind sets gaoDeMapView to null, which is why
        // onSaveInstanceState checks the field.
        gaoDeMapView.onDestroy();
        ButterKnife.unbind(this);
        // Pairs with the register in onCreateView, so a recreated view can register again without
        // a duplicate registration.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause follow the fragment's own, so the map view is active only while the
        // fragment is resumed.
        gaoDeMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        gaoDeMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state in the fragment's bundle, while it is bound.
        if (gaoDeMapView != null) {
            gaoDeMapView.onSaveInstanceState(outState);
        }
    }
}
