/*
 * Public token, domain and bucket strings for an upload, read directly.
 */
package com.zenlevia.gmm.model;

public class QiNiuUploadInfo {

    public String token;
    public String domain;
    public String bucket;

}
