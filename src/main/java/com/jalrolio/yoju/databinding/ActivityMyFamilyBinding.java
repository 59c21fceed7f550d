/*
 * Maps the views of activity_my_family into typed fields once, when the binding is constructed,
 * using mapBindings and the static id table. Every inflate and bind factory ends in that
 * constructor, either through bind and its tag check or through DataBindingUtil. The layout has no
 * variables or observables, so the dirty flag only records that a rebind was asked for, and
 * executeBindings clears it without touching any view.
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

import com.jalrolio.yoju.R;

/**
 * Holds typed references to the views of activity_my_family: only the container the family list
 * fragment is loaded into. The layout declares no variables.
 */
public class ActivityMyFamilyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout flFamily;
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces it with 1. Only executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.fl_family, 1);
    }

    public ActivityMyFamilyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 is the root slot plus the one id above.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // Slot 1 is the one the static table gave fl_family. If the view under that id were not a
        // FrameLayout, this cast would throw ClassCastException.
        this.flFamily = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind just checked. A second bind on the same root then finds
        // a null tag and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityMyFamilyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyFamilyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyFamilyBinding) DataBindingUtil.<ActivityMyFamilyBinding>inflate(inflater, R.layout.activity_my_family, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyFamilyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyFamilyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then passes
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_my_family, null, false), bindingComponent);
    }

    public static ActivityMyFamilyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyFamilyBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyFamilyBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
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
        // No variable id is accepted, and false tells the caller the value was not stored.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock is the whole effect, because there is no expression that
            // would read the copied flags.
            this.mDirtyFlags = 0L;
        }
    }
}
