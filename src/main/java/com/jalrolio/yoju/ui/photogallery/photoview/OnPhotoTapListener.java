/*
 * Callback receiving the tapped view and the tap's float coordinates.
 */
package com.jalrolio.yoju.ui.photogallery.photoview;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
