/*
 * Gives typed access to a layout's title bar and its RecyclerView, found by id in one tree walk
 * when the binding is built. inflate creates the views, and bind wraps existing ones after a tag
 * check; both reach the constructor. The binding holds no data: invalidateAll sets a single dirty
 * bit, executeBindings clears it without touching any view, and hasPendingBindings reports it. The
 * dirty field is declared below the methods, but as an instance field it is set before the rest of
 * the constructor body runs.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.ui.SolarTitleView;

/**
 * Binds the activity_shared layout with no variables and no expressions. It only exposes its
 * views by id.
 */
public class ActivitySharedBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the ids take slots 1 to 2.
        sViewsWithIds.put(R.id.title, 1);
        // Slot numbers must match the bindings[] indexes read in the constructor; shared_table at
        // slot 2 is cast to RecyclerView.
        sViewsWithIds.put(R.id.shared_table, 2);
    }

    public final android.support.v7.widget.RecyclerView sharedTable;
    public final SolarTitleView title;
    private final android.widget.LinearLayout mboundView0;

    public ActivitySharedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed fields are registered, so onFieldChange never has work to do.
        super(bindingComponent, root, 0);
        // Size 3 is one past the highest slot, 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that bind matched, before the root is tied to this binding.
        this.mboundView0.setTag(null);
        this.title = (SolarTitleView) bindings[1];
        // Throws ClassCastException if the view with this id is not a RecyclerView.
        this.sharedTable = (android.support.v7.widget.RecyclerView) bindings[2];
        setRootTag(root);
        // Sets the one flag and schedules a rebind that writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag, under the same lock that invalidateAll uses, so
            // hasPendingBindings turns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivitySharedBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySharedBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and adds it to root when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivitySharedBinding>inflate(inflater, R.layout.activity_shared, root, attachToRoot, bindingComponent);
    }

    public static ActivitySharedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySharedBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so no container layout params apply; the result must still pass
        // bind's tag check.
        return bind(inflater.inflate(R.layout.activity_shared, null, false), bindingComponent);
    }

    public static ActivitySharedBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySharedBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or any other string fails equals and throws, so only this layout's root is
        // bound.
        if (!"layout/activity_shared_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySharedBinding(bindingComponent, view);
    }
}
