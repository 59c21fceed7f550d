package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the Banner library's ImageLoader, which no registry serves: the app subclasses it
 * to load each banner item (whatever object it handed to Banner.setImages) into the page's
 * ImageView, here with Glide.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
