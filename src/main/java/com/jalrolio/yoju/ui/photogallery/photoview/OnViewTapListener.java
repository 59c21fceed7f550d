package com.jalrolio.yoju.ui.photogallery.photoview;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the view is tapped with a single
 * tap.
 */
public interface OnViewTapListener {

    /**
     * A callback to receive where the user taps on the view.
     *
     * @param view View the user tapped.
     * @param x    horizontal position of the tap.
     * @param y    vertical position of the tap.
     */
    void onViewTap(View view, float x, float y);

}
