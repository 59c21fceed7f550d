/*
 * Models the signed-in user as parsed by Gson and shown through data binding. @SerializedName maps
 * the JSON keys total_capacity, name, id, avatar_url and phone_number onto differently named
 * fields, so renaming a field without its annotation breaks parsing. setUser and setStationNum
 * change state and then signal every bound property at once. The plain setters change fields
 * without any notification.
 */
package com.zenlevia.gmm.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

public class User extends BaseObservable{

    private String access_token;

    /**
     * setUser never fills this, so it keeps whatever setApp_version last stored.
     */
    private String app_version;
    private String bank_card_number;
    private String bank_of_deposit;
    private String picture_tudizheng;
    private String picture_fangchanzheng;
    private String picture_zhaijidi;
    private String picture_hukouben;
    private String integrity;
    private String total_profit;
    private String station_num;
    /**
     * Gson fills this from total_capacity; getTotal_cacity exposes it under the field's own
     * spelling.
     */
    @SerializedName("total_capacity")
    private String total_cacity;
    @SerializedName("name")
    private String user_name;
    @SerializedName("id")
    private String user_id;
    @SerializedName("avatar_url")
    private String user_avtar;
    @SerializedName("phone_number")
    private String user_phone_number;
    /**
     * Constant "0", readable through getDEFAULT_NUMBER; setUser does not touch it.
     */
    private final String DEFAULT_NUMBER = "0";

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBank_card_number() {
        return bank_card_number;
    }

    public void setBank_card_number(String bank_card_number) {
        this.bank_card_number = bank_card_number;
    }

    public String getBank_of_deposit() {
        return bank_of_deposit;
    }

    public void setBank_of_deposit(String bank_of_deposit) {
        this.bank_of_deposit = bank_of_deposit;
    }

    public String getPicture_fangchanzheng() {
        return picture_fangchanzheng;
    }

    public void setPicture_fangchanzheng(String picture_fangchanzheng) {
        this.picture_fangchanzheng = picture_fangchanzheng;
    }

    public String getPicture_tudizheng() {
        return picture_tudizheng;
    }

    public void setPicture_tudizheng(String picture_tudizheng) {
        this.picture_tudizheng = picture_tudizheng;
    }

    public String getPicture_zhaijidi() {
        return picture_zhaijidi;
    }

    public void setPicture_zhaijidi(String picture_zhaijidi) {
        this.picture_zhaijidi = picture_zhaijidi;
    }

    public String getPicture_hukouben() {
        return picture_hukouben;
    }

    public void setPicture_hukouben(String picture_hukouben) {
        this.picture_hukouben = picture_hukouben;
    }

    public String getIntegrity() {
        return integrity;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    @Bindable
    public String getUser_name() {
        return user_name;
    }

    public String getDEFAULT_NUMBER() {
        return DEFAULT_NUMBER;
    }

    @Bindable
    public String getTotal_cacity() {
        return total_cacity;
    }

    @Bindable
    public String getTotal_profit() {
        return total_profit;
    }

    @Bindable
    public String getStation_num() {
        return station_num;
    }

    @Bindable
    public String getUser_id() {
        return user_id;
    }

    @Bindable
    public String getAccess_token() {
        return access_token;
    }

    @Bindable
    public String getUser_avtar() {

        return user_avtar;
    }

    @Bindable
    public String getUser_phone_number() {
        return user_phone_number;
    }

    /**
     * Copies the given user's fields into this instance and leaves app_version and DEFAULT_NUMBER
     * as they were. Views already bound to this object then see the new data without rebinding.
     * The argument must be non-null.
     */
    public void setUser(User user) {
        this.user_phone_number = user.getUser_phone_number();
        this.access_token = user.getAccess_token();
        this.station_num = user.getStation_num();
        this.total_cacity = user.getTotal_cacity();
        this.total_profit = user.total_profit;
        this.user_avtar = user.getUser_avtar();
        this.user_id = user.getUser_id();
        this.picture_fangchanzheng = user.getPicture_fangchanzheng();
        this.picture_hukouben = user.getPicture_hukouben();
        this.picture_tudizheng = user.getPicture_tudizheng();
        this.picture_zhaijidi = user.getPicture_zhaijidi();
        this.bank_card_number = user.getBank_card_number();
        this.bank_of_deposit = user.getBank_of_deposit();
        this.integrity = user.getIntegrity();
        this.user_name = user.getUser_name();
        // 0 refreshes all bound properties
        notifyPropertyChanged(0);
    }

    /**
     * Updates only the station count, then notifies with id 0 as setUser does, so every binding on
     * this user refreshes, not just the station count.
     */
    public void setStationNum(String num) {
        this.station_num = num;
        notifyPropertyChanged(0);
    }
}
