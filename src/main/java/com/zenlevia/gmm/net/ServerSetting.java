package com.zenlevia.gmm.net;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import okhttp3.HttpUrl;

/**
 * The one setting that points every host the app calls at the stand-in servers: the system
 * property gmm.server, their base URL (e.g. http://127.0.0.1:8080). Without it the app's own
 * hosts stay. The smart-home host's paths go under /yoju; the others keep theirs.
 */
public class ServerSetting {

    public static final String PROPERTY = "gmm.server";
    private static final String SMART_HOME_HOST = "api.vendor.example";

    public static String server() {
        return System.getProperty(PROPERTY);
    }

    /**
     * The url on the stand-ins when the setting is given, else the url itself.
     */
    public static String map(String url) {
        String server = server();
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (server == null || httpUrl == null || url.startsWith(server)) {
            return url;
        }
        String query = httpUrl.encodedQuery();
        return server + (SMART_HOME_HOST.equals(httpUrl.host()) ? "/yoju" : "")
                + httpUrl.encodedPath() + (query == null ? "" : "?" + query);
    }

    /**
     * Qiniu's upload manager, sending files to the stand-ins when the setting is given (the zone
     * takes host:port; the SDK adds the scheme), and its usage reports nowhere.
     */
    public static UploadManager uploadManager() {
        String server = server();
        if (server == null) {
            return new UploadManager();
        }
        Config.isUpload = false;
        String host = server.substring(server.indexOf("//") + 2);
        return new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{host})).build());
    }
}
