/*
 * Bus event carrying an integer kind compared against the constants below, plus an optional path;
 * BaseFragment reloads network data when the kind is REFRESH_DATA.
 */
package com.zenlevia.gmm.event;

public class Message {

    public int what;
    public String path;
    public String getPath(){
        return path;
    }
    public static final int REFRESH_DATA=1;
    public static final int UP_IN=2;
    public static final int UP_OUT=3;
    public static final int REFRESH_CITY=4;

    public Message(int what) {
        this.what = what;
    }

    public Message(int what, String path) {
        this.what = what;
        this.path = path;
    }
}
