/*
 * Caches the back button and the station category list from activity_smart_station_list as typed
 * fields. The constructor fills them once through mapBindings, and the inflate and bind overloads
 * all lead to it. With no variables in the layout, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty flag. No view is ever updated from data.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalrolio.yoju.R;

/**
 * Holds typed references to the views of activity_smart_station_list. The layout declares no
 * variables, so binding only caches these views.
 */
public class ActivitySmartStationListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final ListView stationCategoryListview;
    private final LinearLayout mboundView0;
    /**
     * Is -1 until the constructor's invalidateAll sets it to 1, then 0 after each executeBindings.
     * Any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.station_category_listview, 2);
    }

    public ActivitySmartStationListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 3 is the root slot plus the two ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Index 1 is the slot the static table gave R.id.back. If the view were not an ImageView,
        // this cast would throw ClassCastException.
        this.back = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapping is done, so the same root cannot pass
        // bind's tag check a second time.
        this.mboundView0.setTag(null);
        // Index 2 matches station_category_listview in the table above, and the view must really
        // be a ListView.
        this.stationCategoryListview = (ListView) bindings[2];
        setRootTag(root);
        this.invalidateAll();
    }

    public static ActivitySmartStationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySmartStationListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This overload does not call bind itself. DataBindingUtil picks the binding class from
        // the layout id.
        return (ActivitySmartStationListBinding) DataBindingUtil.<ActivitySmartStationListBinding>inflate(inflater, R.layout.activity_smart_station_list, root, attachToRoot, bindingComponent);
    }

    public static ActivitySmartStationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySmartStationListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_smart_station_list, null, false), bindingComponent);
    }

    public static ActivitySmartStationListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySmartStationListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, such as fragment_chat with tag
        // "layout/fragment_chat_0", throws here. So does a root this binding already mapped,
        // because the constructor set its tag to null.
        if (!"layout/activity_smart_station_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartStationListBinding(bindingComponent, view);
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
        // Always false, because the layout declares no variable that any id could name.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The copy of the flags goes unused, and only the reset to 0 matters to
            // hasPendingBindings.
            this.mDirtyFlags = 0L;
        }
    }
}
