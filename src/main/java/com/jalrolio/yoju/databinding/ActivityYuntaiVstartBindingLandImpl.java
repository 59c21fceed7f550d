/*
 * Concrete binding for the variant of activity_yuntai_vstart that adds second_clarity_textview,
 * take_video_textview and voice_imageview but has no alpha_layer or layout_actionbar. Besides the
 * LinearLayout root, it holds a RelativeLayout in slot 1 that is found by its binding tag rather
 * than an id, so id slots start at 2. Construction follows the same two steps as the Impl class:
 * mapBindings fills 27 slots, then the private constructor casts them into the base fields. No
 * variables or observable fields exist, so the remaining methods only run the dirty-flag cycle.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.jalrolio.yoju.ui.CircleView;
import com.jalrolio.yoju.ui.WheelPanel;
import com.zenlevia.gmm.R;

public class ActivityYuntaiVstartBindingLandImpl extends ActivityYuntaiVstartBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until invalidateAll in the constructor narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id slots begin at 2 because slots 0 and 1 go to the two tagged views. For example, back
        // maps to slot 2 here but to slot 1 in the Impl table.
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.title, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_show_layout, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_show_imageview, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.video_surfaceView, 6);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.loading_progressbar, 7);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_toolbar_layout, 8);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.voice_imageview, 9);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.cruise_imageview, 10);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.rate_textview, 11);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_full_screen_button, 12);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.slidingDrawer, 13);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.handle_clarity_textview, 14);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.content_clarity_layout, 15);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.first_clarity_textview, 16);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.second_clarity_textview, 17);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.operation_camera_layout_touch, 18);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.wheel_panel_circle, 19);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.wheel_panel, 20);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.bottom_layout, 21);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_take_photo, 22);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_talk, 23);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_listen, 24);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_take_video, 25);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.take_video_textview, 26);
    }

    public ActivityYuntaiVstartBindingLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 slots are the two tagged views plus ids at 2 through 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivityYuntaiVstartBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // alphaLayer and layoutActionbar get null. Every other argument reads a slot that matches
        // the table, for example takeVideoTextview from slot 26 and title from slot 3.
        super(bindingComponent, root, 0, (ImageView)null, (ImageView)bindings[2], (LinearLayout)bindings[21], (ImageButton)bindings[24], (ImageButton)bindings[22], (ImageButton)bindings[25], (ImageButton)bindings[23], (ImageView)bindings[12], (ImageView)bindings[5], (RelativeLayout)bindings[4], (LinearLayout)bindings[8], (LinearLayout)bindings[15], (ImageView)bindings[10], (TextView)bindings[16], (TextView)bindings[14], (ImageView)null, (ProgressBar)bindings[7], (RelativeLayout)bindings[18], (TextView)bindings[11], (TextView)bindings[17], (SlidingDrawer)bindings[13], (TextView)bindings[26], (TextView)bindings[3], (GLSurfaceView)bindings[6], (ImageView)bindings[9], (WheelPanel)bindings[20], (CircleView)bindings[19]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // This view's only use here is clearing the binding tag left on it; no public field
        // exposes it.
        this.mboundView1 = (RelativeLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Nullable
    private final LinearLayout mboundView0;
    @Nullable
    private final RelativeLayout mboundView1;

    /**
     * Uses the same single dirty bit as the other bindings; requestRebind leads to
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * There are no layout variables, so every id is rejected with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * With 0 local fields passed to the base, no observable field change ever arrives to handle.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags as one step under the lock; there are no expressions to push into
     * views afterward.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }
}
