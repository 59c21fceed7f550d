/*
 * Package-private callbacks reporting drag deltas, fling velocities, and a scale factor with its
 * focus point.
 */
package com.jalrolio.yoju.ui.photogallery.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
