package com.zenlevia.gmm.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.zenlevia.gmm.SolarApplication;
import com.zenlevia.gmm.event.Message;
import com.zenlevia.gmm.event.RxBus;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds where the phone is, through the system's location service and geocoder, and keeps it in
 * the preferences: longitude and latitude (floats, SpuUtils.LONGITUDE/LATITUDE), and the
 * province, city, district, street and address of that place. Then RxBus carries
 * Message(Message.REFRESH_CITY) so the home tab shows the city. Without any position nothing is
 * saved or posted.
 */
public class LocationManager {

    private static final String[] PROVIDERS = {
            android.location.LocationManager.GPS_PROVIDER,
            android.location.LocationManager.NETWORK_PROVIDER,
            android.location.LocationManager.PASSIVE_PROVIDER};

    private static LocationManager instance;

    private final Context context;
    private final Geocoder geocoder;

    private LocationManager(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context, Locale.CHINA);
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager(SolarApplication.getContext());
        }
        return instance;
    }

    /**
     * Takes the newest last known position of any provider; when there is none yet, asks GPS or
     * the network (whichever is on) for one fix.
     */
    public void startLocationClient() {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location best = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Not permitted, or no such provider on this phone: try the next one.
            }
        }
        if (best != null) {
            onLocation(best);
            return;
        }
        for (int i = 0; i < 2; i++) {
            try {
                if (manager.isProviderEnabled(PROVIDERS[i])) {
                    manager.requestSingleUpdate(PROVIDERS[i], singleFix, Looper.getMainLooper());
                    return;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // As above.
            }
        }
    }

    private final LocationListener singleFix = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Saves the position at once; the address is looked up off the main thread (the geocoder
     * may go to the network) and saved on it, and then the message is posted.
     */
    private void onLocation(Location location) {
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        SpuUtils.put(context, SpuUtils.LONGITUDE, (float) longitude);
        SpuUtils.put(context, SpuUtils.LATITUDE, (float) latitude);
        Observable.fromCallable(() -> findAddress(latitude, longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    if (!addresses.isEmpty()) {
                        saveAddress(addresses.get(0));
                    }
                    RxBus.getDefault().post(new Message(Message.REFRESH_CITY));
                }, LogUtils::logThrowable);
    }

    private List<Address> findAddress(double latitude, double longitude) {
        if (!Geocoder.isPresent()) {
            return Collections.emptyList();
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses == null ? Collections.<Address>emptyList() : addresses;
        } catch (Exception e) {
            // No geocoding service reachable: the position alone is kept.
            LogUtils.logThrowable(e);
            return Collections.emptyList();
        }
    }

    private void saveAddress(Address address) {
        String city = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
        putText("province", address.getAdminArea());
        putText("city", city);
        putText("district", address.getSubLocality());
        putText("street", address.getThoroughfare());
        putText("address", address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
    }

    /**
     * What the geocoder doesn't know is saved empty, so nothing of an earlier place stays.
     */
    private void putText(String key, String value) {
        SpuUtils.put(context, key, value == null ? "" : value);
    }
}
