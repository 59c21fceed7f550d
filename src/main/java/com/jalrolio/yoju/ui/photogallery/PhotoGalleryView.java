/*
 * A RelativeLayout that fills itself with a LoopViewPager and feeds it through a
 * PhotoViewPagerAdapter. Scroll callbacks drive an optional PhotoIndicator, and page selections
 * update mCurrentPosition and notify an optional OnPhotoChangeListener. The indicator only
 * receives setup values if setIndicator runs before setListImageUri. The listener only reaches the
 * adapter that is current when setOnPhotoChangeListener is called.
 */
package com.jalrolio.yoju.ui.photogallery;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrolio.yoju.ui.photogallery.loopviewpager.LoopViewPager;

import java.util.List;

public class PhotoGalleryView extends RelativeLayout {

    /**
     * Last index reported by onPageSelected; it stays 0 until the pager selects a page.
     */
    private int mCurrentPosition = 0;
    private PhotoIndicator indicator;

    public interface ImageLoader<T> {
        void loadImage(T item, ImageView imageView);
    }

    LoopViewPager loopViewPager;
    private PhotoViewPagerAdapter photoViewPagerAdapter;
    private OnPhotoChangeListener onPhotoChangeListener;

    public PhotoGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initViews must run first, because setAdapter dereferences loopViewPager.
        initViews(context);
        initAdapter(context);
    }

    /**
     * The one- and two-argument constructors chain into the three-argument one, so every path
     * builds the pager and the default adapter.
     */
    public PhotoGalleryView(Context context) {
        this(context, null);
    }

    public PhotoGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initViews(Context context) {
        loopViewPager = new LoopViewPager(context);
        // The pager fills this layout, so getWidth() in the scroll listener is also the pager's
        // width.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(loopViewPager, params);
    }

    private void initAdapter(Context context) {
        PhotoViewPagerAdapter photoViewPagerAdapter = new PhotoViewPagerAdapter(context);
        setAdapter(photoViewPagerAdapter);
    }

    /**
     * Replaces the adapter held for loadImageUri and attaches a page listener that keeps the
     * indicator and mCurrentPosition in step with the pager.
     */
    public void setAdapter(PhotoViewPagerAdapter photoViewPagerAdapter) {
        this.photoViewPagerAdapter = photoViewPagerAdapter;
        loopViewPager.setAdapter(this.photoViewPagerAdapter);
        loopViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            int lastOffset = 0;
            // 0 = idle, 1 = first offset in the left half, -1 = in the right half
            int direction = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Direction is latched from the first non-zero offset of a gesture and only
                // cleared at idle. On a 1080 px wide view, an offset of 200 gives 1 and an offset
                // of 900 gives -1.
                if (lastOffset == 0 && positionOffsetPixels != 0) {
                    direction = positionOffsetPixels < getWidth() / 2 ? 1 : -1;
                    lastOffset = positionOffsetPixels;
                }
                // A zero offset clears direction but leaves lastOffset set, so direction stays 0
                // until the next idle state.
                if (positionOffsetPixels == 0) {
                    direction = 0;
                }
                if (indicator != null) {
                    indicator.setPinPosition(position, positionOffset, direction);
                }
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                if (onPhotoChangeListener != null) {
                    onPhotoChangeListener.onPhotoSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At idle, both values are reset so the next drag latches a fresh direction.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    direction = 0;
                    lastOffset = 0;
                }
            }
        });
    }

    /**
     * Gives the adapter the items and loader, then jumps to index without smooth scrolling. If an
     * indicator is set, it receives the start index, the style resource ids and the item count.
     */
    public <T> void setListImageUri(List<T> displayImages, ImageLoader<T> loader,int index,int[] indicatorResId) {
        this.photoViewPagerAdapter.loadImageUri(displayImages, loader);
        this.loopViewPager.getAdapter().notifyDataSetChanged();
        this.loopViewPager.setCurrentItem(index,false);
        if(indicator != null) {
            indicator.setCurrentIndex(index);
            indicator.setStyleIndex(indicatorResId);
            indicator.setMaxIndex(displayImages.size());
        }
    }

    /**
     * Stored here for page selections and also passed to the current adapter for taps.
     */
    public void setOnPhotoChangeListener(OnPhotoChangeListener onPhotoChangeListener) {
        this.onPhotoChangeListener = onPhotoChangeListener;
        photoViewPagerAdapter.setOnPhotoChangeListener(this.onPhotoChangeListener);
    }

    public void setIndicator(PhotoIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * The indicator is moved right away, while mCurrentPosition changes only when the pager
     * reports a selection.
     */
    public void setIndex(int index) {
        this.loopViewPager.setCurrentItem(index);
        if(indicator != null) {
            indicator.setCurrentIndex(index);
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
