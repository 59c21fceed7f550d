/*
 * Parcelable station record: category, owning family and smart center, current on/off value,
 * availability, status, battery voltage and credentials. Constructors of increasing detail fill
 * only the fields they take. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.jalrolio.yoju.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrolio.yoju.R;

public class YojuStation implements Parcelable {

    /**
     * Values held in current_value as strings.
     */
    public static String STATION_CURVALUE_ON = "1";
    public static String STATION_CURVALUE_OFF = "0";

    /**
     * Here 0 is offline and 1 online, the reverse of SmartCenter's status values.
     */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;

    public String id;
    public int category_id;
    public String family_id;
    public String smart_center_id;
    public String name;
    public String current_value; // 当前状态
    public int is_available;
    public int status;
    public float voltage;
    public String username;
    public String password;

    @Override
    public String toString() {
        return "id:" + id + "," + "name:" + name;
    }

    public int getVoltage() {
        // Truncates toward zero, e.g. 79.9 gives 79.
        return (int) voltage;
    }

    /**
     * Picks the icon band that the voltage reaches. Exactly 100 gives the full icon, 99.5 gives 80
     * and 45 gives 40. Anything below 20, including negatives and NaN, gives 0. Values above 100,
     * e.g. 120, fail the equality test and fall to the 80 icon.
     */
    public int getImageId() {
        int voltageImageResourceId = R.mipmap.station_volatage_0;
        if (voltage == 100.f) {
            voltageImageResourceId = R.mipmap.station_volatage_100;
        } else if (voltage >= 80f) {
            voltageImageResourceId = R.mipmap.station_volatage_80;
        } else if (voltage >= 60f) {
            voltageImageResourceId = R.mipmap.station_volatage_60;
        } else if (voltage >= 40f) {
            voltageImageResourceId = R.mipmap.station_volatage_40;
        } else if (voltage >= 20f) {
            voltageImageResourceId = R.mipmap.station_volatage_20;
        }
        return voltageImageResourceId;
    }

    public YojuStation() {
    }

    /**
     * Other fields stay at defaults: null strings and zero numbers.
     */
    public YojuStation(String id, String family_id) {
        this.id = id;
        this.family_id = family_id;
    }

    public YojuStation(String id, String family_id, String name) {
        this.id = id;
        this.family_id = family_id;
        this.name = name;
    }

    public YojuStation(String id, int category_id, String family_id, String name) {
        this.id = id;
        this.category_id = category_id;
        this.family_id = family_id;
        this.name = name;
    }

    protected YojuStation(Parcel in) {
        // Reads in the same order writeToParcel writes, with the float voltage in position nine;
        // any mismatch would misassign every later field.
        id = in.readString();
        category_id = in.readInt();
        family_id = in.readString();
        smart_center_id = in.readString();
        name = in.readString();
        current_value = in.readString();
        is_available = in.readInt();
        status = in.readInt();
        voltage = in.readFloat();
        username = in.readString();
        password = in.readString();
    }

    /**
     * Recreates YojuStation objects and arrays from parcels.
     */
    public static final Creator<YojuStation> CREATOR = new Creator<YojuStation>() {
        @Override
        public YojuStation createFromParcel(Parcel in) {
            return new YojuStation(in);
        }

        @Override
        public YojuStation[] newArray(int size) {
            return new YojuStation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor exactly.
        dest.writeString(id);
        dest.writeInt(category_id);
        dest.writeString(family_id);
        dest.writeString(smart_center_id);
        dest.writeString(name);
        dest.writeString(current_value);
        dest.writeInt(is_available);
        dest.writeInt(status);
        dest.writeFloat(voltage);
        dest.writeString(username);
        dest.writeString(password);
    }
}
