/*
 * Wraps the activity_reset_smart_center layout: a back icon, a device image inside its own layout,
 * an intro text, an action button, and a GifView inside a gif container. The static table gives
 * each id a fixed slot, mapBindings fills an eight-slot array from the inflated tree, and the
 * constructor casts each slot into its public field. bind guards construction with a tag check,
 * and every inflate path passes through it or through DataBindingUtil. Since nothing is bound to
 * data, the dirty flag is the only state, and executeBindings simply resets it.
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

public class ActivityResetSmartCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final ImageView deviceImage;
    public final RelativeLayout deviceImageLayout;
    private final RelativeLayout mboundView0;
    public final Button scActionBtn;
    public final TextView scDeviceIntro;
    public final RelativeLayout scGifLayout;
    public final GifView scGifView;
    /**
     * Holds -1 until the constructor runs invalidateAll, which sets it to 1. A value of 0 means no
     * rebind is pending.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        // Slots run from 1 upward because slot 0 is kept for the root. The fields are declared in
        // a different order, so only these indices decide which slot each field reads.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.device_image_layout, 2);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.device_image, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sc_device_intro, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sc_action_btn, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sc_gif_layout, 6);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sc_gif_view, 7);
    }

    public ActivityResetSmartCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven ids plus the root give the eight slots. A table index of 8 or more would fall
        // outside this array.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.deviceImage = (ImageView) bindings[3];
        this.deviceImageLayout = (RelativeLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Bind reads this marker tag; clearing it makes a later bind on the same root throw.
        this.mboundView0.setTag(null);
        this.scActionBtn = (Button) bindings[5];
        this.scDeviceIntro = (TextView) bindings[4];
        this.scGifLayout = (RelativeLayout) bindings[6];
        // This cast needs the view at sc_gif_view to be a GifView or a subclass of it; any other
        // view type throws ClassCastException.
        this.scGifView = (GifView) bindings[7];
        // Records this binding on the root so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityResetSmartCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetSmartCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityResetSmartCenterBinding) DataBindingUtil.<ActivityResetSmartCenterBinding>inflate(inflater, R.layout.activity_reset_smart_center, root, attachToRoot, bindingComponent);
    }

    public static ActivityResetSmartCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetSmartCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it comes back detached and the root's XML
        // layout params are ignored.
        return bind(inflater.inflate(R.layout.activity_reset_smart_center, null, false), bindingComponent);
    }

    public static ActivityResetSmartCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityResetSmartCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Checks against the exact marker of this layout. A null tag or a foreign layout's tag
        // throws, with the tag value in the message.
        if (!"layout/activity_reset_smart_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetSmartCenterBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is written under the lock before the rebind is requested, so hasPendingBindings
        // already reports true.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so false is returned for every id.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expressions exist, so running the bindings only sets the flags back to zero.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
