/*
 * Holds one example station's name, creation time, link, picture and id as strings; only the name,
 * picture and creation time have getters.
 */
package com.zenlevia.gmm.model;

public class Example {

    private String example_station_name;
    private String example_station_create_time;
    private String example_station_link_url;
    private String example_station_picture;
    private String example_id;

    public String getExample_station_name() {
        return example_station_name;
    }

    public String getExample_station_picture() {
        return example_station_picture;
    }

    public String getExample_station_create_time() {
        return example_station_create_time;
    }


}
