/*
 * Exposes the views of the activity_reset_yuntai layout as typed fields: back icon, a gif
 * container holding a GifView, a device image with its layout, an intro text and an action button.
 * Construction goes through bind, which checks the root's marker tag, and then mapBindings fills
 * an eight-slot array that the constructor casts field by field. The ids match those of the
 * smart-center reset binding but sit in other slots, so each index is meaningful only within its
 * own class's table. No data is bound, so rebinding just clears the dirty flag.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.yoju.ui.GifView;
import com.zenlevia.gmm.R;

public class ActivityResetYuntaiBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final ImageView deviceImage;
    public final RelativeLayout deviceImageLayout;
    private final RelativeLayout mboundView0;
    public final TextView scDeviceIntro;
    public final RelativeLayout scGifLayout;
    public final GifView scGifView;
    public final Button yuntaiActionBtn;
    /**
     * Starts at -1 so the binding counts as pending, and the constructor's invalidateAll sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        // Here the gif views take slots 2 and 3 and the device views take slots 4 and 5, which is
        // the reverse of the smart-center table. Moving any entry means changing its cast in the
        // constructor as well.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sc_gif_layout, 2);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sc_gif_view, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.device_image_layout, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.device_image, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sc_device_intro, 6);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.yuntai_action_btn, 7);
    }

    public ActivityResetYuntaiBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover the seven ids plus the root at slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.deviceImage = (ImageView) bindings[5];
        this.deviceImageLayout = (RelativeLayout) bindings[4];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The marker tag is dropped once the binding exists, so binding the same root again throws
        // in bind.
        this.mboundView0.setTag(null);
        this.scDeviceIntro = (TextView) bindings[6];
        this.scGifLayout = (RelativeLayout) bindings[2];
        // Requires a GifView at sc_gif_view; any other view type throws ClassCastException here.
        this.scGifView = (GifView) bindings[3];
        this.yuntaiActionBtn = (Button) bindings[7];
        // Puts this binding on the root view, where DataBindingUtil.getBinding looks for it.
        setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityResetYuntaiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetYuntaiBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityResetYuntaiBinding) DataBindingUtil.<ActivityResetYuntaiBinding>inflate(inflater, R.layout.activity_reset_yuntai, root, attachToRoot, bindingComponent);
    }

    public static ActivityResetYuntaiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetYuntaiBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns a detached root, which bind
        // then tag-checks.
        return bind(inflater.inflate(R.layout.activity_reset_yuntai, null, false), bindingComponent);
    }

    public static ActivityResetYuntaiBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetYuntaiBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is compared against the tag, so a missing tag reaches the throw rather than
        // a NullPointerException.
        if (!"layout/activity_reset_yuntai_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetYuntaiBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested after the flag is stored, so the pending state is already set when the rebind
        // runs.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // With no layout variables, every id is rejected with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so false is returned and no rebind follows.
        return false;
    }

    protected void executeBindings() {
        // Only the reset to zero has an effect, because no views depend on the flags.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
