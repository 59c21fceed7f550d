package com.jalrolio.yoju.vsmart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One camera as the SDK's LAN search reports it (mac, name, device id), with the account the app
 * connects with. Parcelable, so a screen can hand it to the next (StationSettingsActivity reads
 * the "VstartCamera" extra).
 */
public class VstartCamera implements Parcelable {

    private final String mac;
    private final String name;
    private final String id;
    private String user;
    private String pwd;

    public VstartCamera(String mac, String name, String deviceId) {
        this.mac = mac;
        this.name = name;
        this.id = deviceId;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    /**
     * The device id (DID) every SDK call names the camera by.
     */
    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected VstartCamera(Parcel in) {
        mac = in.readString();
        name = in.readString();
        id = in.readString();
        user = in.readString();
        pwd = in.readString();
    }

    public static final Creator<VstartCamera> CREATOR = new Creator<VstartCamera>() {
        @Override
        public VstartCamera createFromParcel(Parcel in) {
            return new VstartCamera(in);
        }

        @Override
        public VstartCamera[] newArray(int size) {
            return new VstartCamera[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(user);
        dest.writeString(pwd);
    }
}
