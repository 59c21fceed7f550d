/*
 * Binds the activity_smart_home layout, in which a RelativeLayout root holds a LinearLayout, a
 * FrameLayout content area and a RadioGroup with device and message RadioButtons. The static id
 * table and mapBindings turn the inflated tree into a six-slot array, which the constructor casts
 * into fields after bind has verified the root's marker tag. The layout has no variables or
 * observables, so the only state is a dirty flag. invalidateAll sets that flag and executeBindings
 * clears it.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalrolio.yoju.R;

public class ActivitySmartHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout activitySmartHome;
    public final FrameLayout flSmartHomeContent;
    public final RadioButton rbDevice;
    public final RadioButton rbMessage;
    public final RadioGroup rgTab;
    private final RelativeLayout mboundView0;
    /**
     * The initial -1 keeps the binding pending until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        // The inner LinearLayout takes slot 1 because the RelativeLayout root already holds slot
        // 0.
        sViewsWithIds.put(R.id.activity_smart_home, 1);
        sViewsWithIds.put(com.zenlevia.gmm.R.id.fl_smart_home_content, 2);
        sViewsWithIds.put(R.id.rg_tab, 3);
        sViewsWithIds.put(R.id.rb_device, 4);
        sViewsWithIds.put(R.id.rb_message, 5);
    }

    public ActivitySmartHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five ids plus the root give the 6 slots. The radio buttons are read from slots 4 and 5
        // and their group from slot 3.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activitySmartHome = (LinearLayout) bindings[1];
        this.flSmartHomeContent = (FrameLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the marker makes any later bind call on this root fail the tag check.
        this.mboundView0.setTag(null);
        this.rbDevice = (RadioButton) bindings[4];
        this.rbMessage = (RadioButton) bindings[5];
        this.rgTab = (RadioGroup) bindings[3];
        // Lets DataBindingUtil.getBinding find this instance from the root view.
        setRootTag(root);
        this.invalidateAll();
    }

    public static ActivitySmartHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySmartHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the parent and attach flag, and the result is cast
        // back to this class.
        return (ActivitySmartHomeBinding) DataBindingUtil.<ActivitySmartHomeBinding>inflate(inflater, com.zenlevia.gmm.R.layout.activity_smart_home, root, attachToRoot, bindingComponent);
    }

    public static ActivitySmartHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySmartHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is passed, so the root is returned unattached and its XML layout params are
        // not applied.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.activity_smart_home, null, false), bindingComponent);
    }

    public static ActivitySmartHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySmartHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the exact marker of this layout passes. A null tag or any other tag throws, and the
        // message shows that tag.
        if (!"layout/activity_smart_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartHomeBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings clears it, and nonzero again after
            // each invalidateAll.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // No expression reads the flags, so this only resets them to zero and leaves every view
        // unchanged.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
