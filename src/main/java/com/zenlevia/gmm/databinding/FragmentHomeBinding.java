/*
 * Exposes the home layout's city label, two icons, refresh container and list as typed final
 * fields, looked up once when the binding is built. inflate creates the view tree, and bind
 * accepts an existing root only if its tag matches; both end in the constructor. The constructor
 * maps ids to slots and casts each slot to its field's type. Nothing is data-bound, so the single
 * dirty flag only records whether an empty rebind is still pending: invalidateAll sets it and
 * executeBindings clears it.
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
 * Binds the fragment_home layout: the top bar (city label, locate and popup icons) and the
 * pull-to-refresh list of the home tab.
 * The views with ids are public fields; the layout has no variables.
 */
public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 of the mapBindings array is the root, so the ids take slots 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_city, 1);
        sViewsWithIds.put(R.id.iv_gps, 2);
        sViewsWithIds.put(R.id.iv_code, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        // Slots 1 to 5 must match the indexes the constructor casts. For example, lv_home_content
        // at slot 5 becomes lvHomeContent, a RecyclerView.
        sViewsWithIds.put(R.id.lv_home_content, 5);
    }
    @NonNull
    public final android.widget.ImageView ivCode;
    @NonNull
    public final android.widget.ImageView ivGps;
    @NonNull
    public final android.support.v7.widget.RecyclerView lvHomeContent;
    @NonNull
    public final com.zenlevia.gmm.ui.SolarRefreshView swipeRefresh;
    @NonNull
    public final android.widget.TextView tvCity;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x1, the only
     * flag.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Size 6 is one past the highest slot, 5; each slot holds the view whose id maps to it.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind matched, so the root can carry this binding instead.
        this.mboundView0.setTag(null);
        this.tvCity = (android.widget.TextView) bindings[1];
        this.ivGps = (android.widget.ImageView) bindings[2];
        this.ivCode = (android.widget.ImageView) bindings[3];
        // The view must be a SolarRefreshView in the layout, or this cast throws
        // ClassCastException.
        this.swipeRefresh = (com.zenlevia.gmm.ui.SolarRefreshView) bindings[4];
        this.lvHomeContent = (android.support.v7.widget.RecyclerView) bindings[5];
        setRootTag(root);
        // Leaves the binding pending and schedules a rebind that only clears the flag.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run; with no included layouts, nothing else is
            // checked.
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
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // No expressions: this pass only clears the flags and writes to no view.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock that invalidateAll takes, so a flag set concurrently is
            // either cleared here or kept for the next pass.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, like the other short overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_home, attaches it to root when attachToRoot is true,
        // and returns the binding it builds.
        return android.databinding.DataBindingUtil.<FragmentHomeBinding>inflate(inflater, com.zenlevia.gmm.R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so no container layout params apply; bind then checks the tag.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only this exact string passes; a missing tag or another layout's tag throws.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
