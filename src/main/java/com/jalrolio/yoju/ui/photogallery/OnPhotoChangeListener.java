/*
 * Base tap-and-page callback with empty bodies, so a caller overrides only what it needs: the
 * selected page index or taps forwarded from a page.
 */
package com.jalrolio.yoju.ui.photogallery;

import android.view.View;

import com.jalrolio.yoju.ui.photogallery.photoview.OnPhotoTapListener;

public class OnPhotoChangeListener implements OnPhotoTapListener {
    public void onPhotoSelected(int position) {

    }

    public void onPhotoChanged() {

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {

    }
}
