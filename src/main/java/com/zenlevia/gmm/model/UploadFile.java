/*
 * Holds one uploaded file's address, parsed from the JSON key url.
 */
package com.zenlevia.gmm.model;

import com.google.gson.annotations.SerializedName;

public class UploadFile {

    @SerializedName("url")
    public String loadUrl;

}
