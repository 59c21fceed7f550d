/*
 * Binding for activity_station, whose only mapped view is an AutoFrameLayout root. It has no
 * variables and no observed models, so its dirty flag only records whether a binding pass is still
 * pending.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoFrameLayout;
import com.zenlevia.gmm.R;

public class ActivityStationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the root alone fills the single slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final AutoFrameLayout activityStation;
    private long mDirtyFlags;

    public ActivityStationBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since nothing is registered with updateRegistration.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.activityStation = (AutoFrameLayout) bindings[0];
        // Clears the layout tag on the root after mapBindings has read it.
        this.activityStation.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It keeps hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // No bound expressions; only the pending flags are cleared.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the parent through DataBindingUtil.
        return DataBindingUtil.<ActivityStationBinding>inflate(inflater, R.layout.activity_station, root, attachToRoot, bindingComponent);
    }

    public static ActivityStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached and routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_station, null, false), bindingComponent);
    }

    public static ActivityStationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityStationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tagged for another layout throws a RuntimeException instead of being wrapped.
        if (!"layout/activity_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityStationBinding(bindingComponent, view);
        }
    }
}
