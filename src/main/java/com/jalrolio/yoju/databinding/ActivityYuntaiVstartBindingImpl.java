/*
 * Concrete binding for the variant of activity_yuntai_vstart whose ids include alpha_layer and
 * layout_actionbar but not second_clarity_textview, take_video_textview or voice_imageview. The
 * public constructor runs mapBindings once and forwards the filled array to a private constructor.
 * That constructor casts each slot into the matching parameter of the abstract base and passes
 * null for the three absent views. There are no variables or expressions, so the dirty-flag
 * methods only manage the rebind cycle.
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

public class ActivityYuntaiVstartBindingImpl extends ActivityYuntaiVstartBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 24 hold the id'd views, and slot 0 is kept for the tagged root. The Land
        // variant gives the same ids different slots, so the two tables cannot be swapped.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.title, 2);
        sViewsWithIds.put(R.id.layout_actionbar, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_show_layout, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_show_imageview, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.video_surfaceView, 6);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.loading_progressbar, 7);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_toolbar_layout, 8);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.cruise_imageview, 9);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.rate_textview, 10);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.camera_full_screen_button, 11);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.slidingDrawer, 12);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.handle_clarity_textview, 13);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.content_clarity_layout, 14);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.first_clarity_textview, 15);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.operation_camera_layout_touch, 16);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.wheel_panel_circle, 17);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.wheel_panel, 18);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.bottom_layout, 19);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_take_photo, 20);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_talk, 21);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_listen, 22);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.btn_take_video, 23);
        sViewsWithIds.put(R.id.alpha_layer, 24);
    }

    public ActivityYuntaiVstartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this(...) call because the array must exist before the super
        // constructor that receives the casts can run. The 25 slots cover indices 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityYuntaiVstartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, alphaLayer
        // comes first but reads slot 24. The three null arguments fill the fields for views this
        // layout lacks.
        super(bindingComponent, root, 0, (ImageView)bindings[24], (ImageView)bindings[1], (LinearLayout)bindings[19], (ImageButton)bindings[22], (ImageButton)bindings[20], (ImageButton)bindings[23], (ImageButton)bindings[21], (ImageView)bindings[11], (ImageView)bindings[5], (RelativeLayout)bindings[4], (LinearLayout)bindings[8], (LinearLayout)bindings[14], (ImageView)bindings[9], (TextView)bindings[15], (TextView)bindings[13], (ImageView)bindings[3], (ProgressBar)bindings[7], (RelativeLayout)bindings[16], (TextView)bindings[10], (TextView)null, (SlidingDrawer)bindings[12], (TextView)null, (TextView)bindings[2], (GLSurfaceView)bindings[6], (ImageView)null, (WheelPanel)bindings[18], (CircleView)bindings[17]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings.
        this.invalidateAll();
    }

    @Nullable
    private final LinearLayout mboundView0;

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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; with nothing bound, that is all a rebind does here.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }
}
