/*
 * Parcelable record of a smart center: family, network address, status, version, name and color
 * settings. The private Parcel constructor and writeToParcel must keep the same field order, and
 * CREATOR rebuilds instances from a parcel.
 */
package com.jalrolio.yoju.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SmartCenter implements Parcelable {

    /**
     * 0 means online; isOnline treats any other value as offline.
     */
    public static final int STATUS_ONLINE = 0;
    public static final int STATUS_OFFLINE = 1;

    public String id;
    public int family_id;
    public String ip_address;
    public String port;
    public int status;
    public String ssid;
    public String version;
    public String name;
    public String color;
    public int color_switch;
 
    public boolean isOnline() {
        return status == STATUS_ONLINE;
    }

    /**
     * Lets Android recreate SmartCenter objects and arrays from parcels.
     */
    public static final Creator<SmartCenter> CREATOR = new Creator<SmartCenter>() {
        @Override
        public SmartCenter createFromParcel(Parcel in) {
            return new SmartCenter(in);
        }

        @Override
        public SmartCenter[] newArray(int size) {
            return new SmartCenter[size];
        }
    };

    /**
     * Leaves every field at its default, so status starts at 0 and isOnline reports true.
     */
    public SmartCenter() {
    }

    protected SmartCenter(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a shift here would misassign later
        // fields, e.g. port would receive status's bytes.
        id = in.readString();
        family_id = in.readInt();
        ip_address = in.readString();
        port = in.readString();
        status = in.readInt();
        ssid = in.readString();
        version = in.readString();
        name = in.readString();
        color = in.readString();
        color_switch = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(family_id);
        dest.writeString(ip_address);
        dest.writeString(port);
        dest.writeInt(status);
        dest.writeString(ssid);
        dest.writeString(version);
        dest.writeString(name);
        dest.writeString(color);
        dest.writeInt(color_switch);
    }
}
