/*
 * Collects a work order's station, phone, power, content and three image URLs as public fields;
 * the constructor leaves content null but starts image URLs empty.
 */
package com.zenlevia.gmm.model;

public class WorkOrder {

    public String station_id;
    public String phone_number;
    public String power;
    public String content;
    public String image_url_03;
    public String image_url_02;
    public String image_url_01;

    public WorkOrder(String station_id, String phone_number, String power) {
        this.station_id = station_id;
        this.phone_number = phone_number;
        this.power = power;
        image_url_03 = "";
        image_url_02 = "";
        image_url_01 = "";
    }
}
