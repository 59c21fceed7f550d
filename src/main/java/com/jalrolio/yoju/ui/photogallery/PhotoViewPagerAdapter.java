/*
 * A pager adapter that inflates one PhotoView per page, loads its item through the caller's
 * ImageLoader, and routes both photo taps and view taps to one OnPhotoChangeListener. When the
 * primary page changes, the page that was primary before has its zoom reset to 1. getItemPosition
 * always answers POSITION_NONE, so every notifyDataSetChanged makes the pager rebuild all of its
 * pages.
 */
package com.jalrolio.yoju.ui.photogallery;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.ui.photogallery.photoview.OnPhotoTapListener;
import com.jalrolio.yoju.ui.photogallery.photoview.OnViewTapListener;
import com.jalrolio.yoju.ui.photogallery.photoview.PhotoView;

import java.util.List;

public class PhotoViewPagerAdapter<T> extends PagerAdapter {

    private Context context;
    private PhotoGalleryView.ImageLoader<T> loader;
    private List<T> displayImages;
    private int galleryItemLayout;
    private OnPhotoChangeListener listener;
    private Object previousPrimary;

    /**
     * Uses the bundled item layout, whose root must be a PhotoView because instantiateItem casts
     * it.
     */
    public PhotoViewPagerAdapter(Context context) {
        this.context = context;
        this.galleryItemLayout = R.layout.layout_photo_gallery_view_item;
    }

    public PhotoViewPagerAdapter(Context context, @LayoutRes int galleryItemLayout) {
        this.context = context;
        this.galleryItemLayout = galleryItemLayout;
    }

    /**
     * The loader must be non-null, because instantiateItem calls it for every page once the list
     * is non-empty.
     */
    public void loadImageUri(List<T> displayImages, PhotoGalleryView.ImageLoader<T> loader) {
        this.displayImages = displayImages;
        this.loader = loader;
        notifyDataSetChanged();
    }


    public void setOnPhotoChangeListener(OnPhotoChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return displayImages == null ? 0 : displayImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its PhotoView, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Returns null when there are no items. destroyItem therefore ignores a null object.
        if (displayImages == null || displayImages.size() == 0) return null;
        // Inflated with attachToRoot false and added by hand below, so the same view can be
        // returned as the page key.
        final PhotoView photoView = (PhotoView) LayoutInflater.from(context).inflate(galleryItemLayout, container, false);
        photoView.setScaleType(ImageView.ScaleType.CENTER);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // The listener is read at tap time, so one set after the page was built still
                // receives taps.
                if (listener != null) {
                    listener.onPhotoTap(view, x, y);
                }
            }
        });
        photoView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) {
                    listener.onPhotoTap(view, x, y);
                }
            }
        });
        loader.loadImage(displayImages.get(position), photoView);
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The ViewPager calls this repeatedly for the same page, so the scale is reset only when
        // the primary object actually changes.
        if (previousPrimary != null && object != previousPrimary) {
            ((PhotoView) previousPrimary).setScale(1);
        }
        previousPrimary = object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
