/*
 * Helpers that append fixed image-processing query strings to URLs that contain a dot.
 */
package com.jalrolio.yoju.utils;

public class UrlUtil {

    public static boolean validateUrl(String url) {
        // Accepts any non-null string with a dot anywhere in it.
        return url != null && url.lastIndexOf(".") != -1;
    }

    public static String transformToSmallPicUrl(String url) {
        return validateUrl(url) ? url.concat("?imageView2/2/format/webp/w/160/h/160") : "null";
    }

    public static String autoOrientQiniuUrl(String url) {
        return validateUrl(url) ? url.concat("?imageMogr/auto-orient") : url;
    }
}
