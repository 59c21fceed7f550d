/*
 * Receives a crop result: the cropped image's Uri, or a failure message.
 */
package com.zenlevia.gmm.utils.picture;

import android.net.Uri;

public interface PhotoCropCallBack {
     void onPhotoCropped(Uri uri);

     void onFailed(String msg);
}
