package com.jalrolio.yoju.context;

import android.content.Context;

/**
 * What the host app hands the smart-home module when it opens it: the context, the solar user's
 * phone number and where the user is.
 */
public class YojuConfig {

    private final Context context;
    private final String phoneNumber;
    private final String city;
    private final String address;
    private final float longitude;
    private final float latitude;

    public YojuConfig(Context context, String phoneNumber, String city, String address, float longitude, float latitude) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.city = city;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Context getContext() {
        return context;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }
}
