/*
 * Looks up the title bar, tab strip and pager of one layout in a single tree walk when the binding
 * is built, and hands them out as final fields. A caller gets a binding either from inflate, which
 * builds the views, or from bind, which first checks the root's tag; both paths end in the
 * constructor. Nothing is bound to data, so the one dirty flag only drives an empty rebind pass.
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.R;

/**
 * Binds the activity_search_waring layout: a title bar, the period tabs and their pager.
 * The views with ids are public fields; the layout has no variables.
 */
public class ActivitySearchWaringBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapBindings array is the root, so the ids take slots 1 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a slot, and mapBindings stores the view with that id at
        // that index. These numbers must match the casts in the constructor: for example,
        // R.id.tabs at slot 2 is read back as bindings[2].
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.vp_view, 3);
    }
    @NonNull
    public final android.support.design.widget.TabLayout tabs;
    @NonNull
    public final com.zenlevia.gmm.ui.SolarTitleView title;
    @NonNull
    public final android.support.v4.view.ViewPager vpView;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     * The constructor's invalidateAll then narrows it to the single flag 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchWaringBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observed fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // The array size 4 is one past the highest slot, 3; a smaller size would leave no room for
        // the pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind matched, before setRootTag attaches this binding to the
        // same root.
        this.mboundView0.setTag(null);
        // Each cast throws ClassCastException if the layout's view with that id has another type.
        this.title = (com.zenlevia.gmm.ui.SolarTitleView) bindings[1];
        this.tabs = (android.support.design.widget.TabLayout) bindings[2];
        this.vpView = (android.support.v4.view.ViewPager) bindings[3];
        setRootTag(root);
        // Marks the binding pending and schedules its first rebind, which only clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs; there are no included bindings to
            // check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // No expressions: this pass only clears the flags and writes to no view.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock that invalidateAll takes keeps the two from
            // interleaving, so a flag set concurrently is either cleared here or kept for the next
            // pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivitySearchWaringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, as the other short overloads do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchWaringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // builds this binding from the result.
        return android.databinding.DataBindingUtil.<ActivitySearchWaringBinding>inflate(inflater, com.zenlevia.gmm.R.layout.activity_search_waring, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchWaringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchWaringBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply; the result then goes
        // through the same tag check as bind.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.activity_search_waring, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchWaringBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchWaringBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this exact string. A null tag, or a tag from another layout, fails
        // equals and throws.
        if (!"layout/activity_search_waring_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchWaringBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
