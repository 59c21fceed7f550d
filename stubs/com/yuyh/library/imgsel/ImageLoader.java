package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the image selector library's ImageLoader, which no registry serves: the app's
 * way of loading a picture file into an image view, handed to the selector through
 * {@link ImgSelConfig}.
 */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
