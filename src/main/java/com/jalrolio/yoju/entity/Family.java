/*
 * Serializable family record holding its location, mode, environment readings and background image
 * URL.
 */
package com.jalrolio.yoju.entity;

import java.io.Serializable;

public class Family implements Serializable {

    /**
     * Values held in mode.
     */
    public static final int FAMILY_MODE_GUARD = 0;
    public static final int FAMILY_MODE_HOME = 1;

    public int id;
    public String name;
    public String address;
    public String city;
    public int admin_id;
    public int mode;
    public float temperature;
    public float humidity;
    public float light;
    public float pm25;
    public String background_url;

    /**
     * Copies every field of the given family into this instance, so code holding a reference to
     * this object sees the new values. A null argument throws NullPointerException.
     */
    public void fillWithFamily(Family family) {
        id = family.id;
        name = family.name;
        address = family.address;
        city = family.city;
        admin_id = family.admin_id;
        mode = family.mode;
        temperature = family.temperature;
        humidity = family.humidity;
        light = family.light;
        pm25 = family.pm25;
        background_url = family.background_url;
    }
}
