/*
 * Holds a banner's link URL and picture; only the picture is readable.
 */
package com.zenlevia.gmm.model;

public class Banner {

    private String link_url;
    private String picture;

    public String getPicture() {
        return picture;
    }
}
