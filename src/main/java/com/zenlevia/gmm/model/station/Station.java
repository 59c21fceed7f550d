/*
 * Models one solar station as parsed from JSON by Gson, passed between Android components as a
 * Parcelable and shown through data binding. Its embedded StationProfit travels with it in the
 * parcel, and the copy constructor copies it deeply. update refreshes editable details in place
 * and notifies all bindings. getPictures and getCreate_at derive display values from the stored
 * strings.
 */
package com.zenlevia.gmm.model.station;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Station extends BaseObservable implements Parcelable{

    private String user_id;
    public String total_profit;
    @SerializedName("name")
    public String solar_name;
    public String capacity;
    @SerializedName("total_energy")
    public String total_out_power;
    @SerializedName("id")
    public String solar_station_id;
    @SerializedName("today_energy")
    public String today_energy;
    @SerializedName("station_profit")
    public StationProfit mProfit;
    public String agent_name;
    @SerializedName("picture_url1")
    private String image1;
    @SerializedName("picture_url2")
    private String image2;
    @SerializedName("picture_url3")
    private String image3;
    @SerializedName("description")
    private String describe;
    private String address;
    @SerializedName("created_at")
    private String create_at;

    /**
     * Rebuilds stations from parcels through the protected Parcel constructor.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    @SerializedName("established_at")
    String established_at;
    @Override
    public int describeContents() {
        return 0;
    }

    public void setmProfit(StationProfit mProfit) {
        this.mProfit = mProfit;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with user_id included twice.
     * Changing either method alone misaligns every later field.
     */
    protected Station(Parcel in) {
        user_id = in.readString();
        total_profit = in.readString();
        solar_name = in.readString();
        capacity = in.readString();
        total_out_power = in.readString();
        solar_station_id = in.readString();
        today_energy = in.readString();
        // Needs StationProfit's class loader so the nested parcelable can be recreated.
        mProfit = in.readParcelable(StationProfit.class.getClassLoader());
        image1 = in.readString();
        image2 = in.readString();
        image3 = in.readString();
        describe = in.readString();
        address = in.readString();
        create_at = in.readString();
        agent_name = in.readString();
        user_id = in.readString();
        established_at = in.readString();
    }

    /**
     * Copies another station field by field. mProfit gets a new StationProfit copy, so edits to
     * this profit do not reach the source. The cached picture list is not copied and is rebuilt on
     * demand. The source's mProfit must be non-null.
     */
    public Station(Station mStation) {
        this.user_id = mStation.user_id;
        this.total_profit = mStation.total_profit;
        this.solar_name = mStation.solar_name;
        this.capacity = mStation.capacity;
        this.total_out_power = mStation.total_out_power;
        this.solar_station_id = mStation.solar_station_id;
        this.today_energy = mStation.today_energy;
        this.image1 = mStation.image1;
        this.image2 = mStation.image2;
        this.image3 = mStation.image3;
        this.describe = mStation.describe;
        this.address = mStation.getAddress();
        this.create_at = mStation.create_at;
        this.agent_name = mStation.agent_name;
        this.established_at = mStation.established_at;
        mProfit = new StationProfit(mStation.mProfit);
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(total_profit);
        dest.writeString(solar_name);
        dest.writeString(capacity);
        dest.writeString(total_out_power);
        dest.writeString(solar_station_id);
        dest.writeString(today_energy);
        // Delegates to StationProfit.writeToParcel through writeParcelable, matching
        // readParcelable in the Parcel constructor.
        dest.writeParcelable(mProfit,flags);
        dest.writeString(image1);
        dest.writeString(image2);
        dest.writeString(image3);
        dest.writeString(describe);
        dest.writeString(address);
        dest.writeString(create_at);
        dest.writeString(agent_name);
        dest.writeString(user_id);
        dest.writeString(established_at);

    }

    public StationProfit getmProfit() {
        return mProfit;
    }

    public String getToday_energy() {
        return today_energy;
    }


    public String getImage1() {
        return image1;
    }

    public String getImage3() {
        return image3;
    }

    public String getImage2() {
        return image2;
    }

    public String getSolar_station_id() {
        return solar_station_id;
    }

    public String getAddress() {

        return address;
    }

    public String getSolar_name() {
        return solar_name;
    }

    public String getTotal_out_power() {
        return total_out_power;
    }

    /**
     * Returns the first two dash-separated parts of established_at, not of create_at; for example
     * "x-y-z" splits into "x", "y", "z" and yields "x-y". A null established_at gives an empty
     * string.
     */
    public String getCreate_at() {
        if (established_at == null) {
            return "";
        } else {
            String[] split = established_at.split("-");
            return split[0] + "-" + split[1];
        }
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public String getCapacity() {
        return capacity;
    }

    /**
     * Cache reused by getPictures; it is neither parceled nor copied.
     */
    private List<String> mPictures;

    /**
     * Rebuilds the shared list on every call from the non-empty image fields, in the order 1, 2,
     * 3. For example, image1 "a", image2 "" and image3 "c" give [a, c]. The same list is cleared
     * and refilled, so a list returned earlier changes when this is called again.
     */
    public List<String> getPictures() {
        if (mPictures == null) {
            mPictures = new ArrayList<>();
        }

        mPictures.clear();

        if (!TextUtils.isEmpty(image1)) {
            mPictures.add(image1);
        }

        if (!TextUtils.isEmpty(image2)) {
            mPictures.add(image2);
        }

        if (!TextUtils.isEmpty(image3)) {
            mPictures.add(image3);
        }

        return mPictures;
    }

    public String getDescribe() {

        return describe;
    }

    /**
     * Refreshes only the three images, the name and the description from normal, leaving ids,
     * energy, profit and address untouched. It then notifies with id 0 so every binding reloads.
     */
    public void update(Station normal) {
        this.image1 = normal.getImage1();
        this.image2 = normal.getImage2();
        this.image3 = normal.getImage3();
        this.solar_name = normal.getSolar_name();
        this.describe = normal.getDescribe();
        // 0 refreshes all bound properties
        this.notifyPropertyChanged(0);
    }
}
