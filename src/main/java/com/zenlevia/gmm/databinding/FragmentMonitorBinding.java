/*
 * Holds typed references to the views of the fragment_monitor layout and connects them to the
 * Android data binding framework. Every static inflate and bind factory ends in the constructor,
 * which pulls the layout's views into a slot array using the indices in sViewsWithIds and then
 * calls invalidateAll. Pending work is tracked in mDirtyFlags under a lock on the instance.
 * invalidateAll and onChangeStation set bits in it, and executeBindings clears it. No view text
 * depends on those bits, so a rebind here only resets the pending state.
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

public class FragmentMonitorBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rv_my_stations, 3);
        sViewsWithIds.put(R.id.station_view, 4);
    }
    @NonNull
    public final android.support.v7.widget.RecyclerView rvMyStations;
    @NonNull
    public final com.zenlevia.gmm.ui.station.StaionInfoView stationView;
    @NonNull
    public final com.zenlevia.gmm.ui.SolarRefreshView swipeRefresh;
    @NonNull
    public final com.zenlevia.gmm.ui.SolarTitleView title;
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;

    /**
     * All bits start set, so the binding counts as pending until invalidateAll replaces the value
     * inside the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMonitorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class how many observable slots this binding may track, matching
        // the single local field id 0 handled in onFieldChange.
        super(bindingComponent, root, 1);
        // 5 is the size of the slot array: the root plus the four views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Clears the plain layout tag that bind checked on this root view.
        this.mboundView0.setTag(null);
        this.rvMyStations = (android.support.v7.widget.RecyclerView) bindings[3];
        this.stationView = (com.zenlevia.gmm.ui.station.StaionInfoView) bindings[4];
        this.swipeRefresh = (com.zenlevia.gmm.ui.SolarRefreshView) bindings[2];
        this.title = (com.zenlevia.gmm.ui.SolarTitleView) bindings[1];
        setRootTag(root);
        // Runs last so that every view field is assigned before the first executeBindings pass is
        // requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the bit mapped to null in the table at the bottom, which stands for a
                // full refresh. Assigning rather than OR-ing drops any earlier bits such as 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A set bit, from invalidateAll or from onChangeStation, means executeBindings has not
            // run since that change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // station
            case 6 :
                break;
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setStation(@Nullable com.zenlevia.gmm.model.station.Station station) {
    }
    @Nullable
    public com.zenlevia.gmm.model.station.Station getStation() {
        return null;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only local field, and the cast relies on the base class passing
                // the object it registered there. Any other slot falls through to false.
                return onChangeStation((com.zenlevia.gmm.model.station.Station) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStation(com.zenlevia.gmm.model.station.Station Station, int fieldId) {
        switch (fieldId) {
            // all properties
            case 0: {
                // Field id 0 means all properties of the station changed. This sets 0x1 and
                // returns true so the base class schedules a rebind. Any other field id returns
                // false and leaves the flags unchanged.
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeros the flags under the lock, so a change arriving during the rebind sets
        // fresh bits for the next pass. No view here uses the captured value.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the process-wide default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMonitorBinding>inflate(inflater, com.zenlevia.gmm.R.layout.fragment_monitor, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the layout tag through bind.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.fragment_monitor, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMonitorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMonitorBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of fragment_monitor carries this layout tag. A view from another layout, or one
        // with a null tag, fails the equals check and throws RuntimeException before any view is
        // cast.
        if (!"layout/fragment_monitor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMonitorBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): station
        flag 1 (0x2L): null
    flag mapping end*/
}
