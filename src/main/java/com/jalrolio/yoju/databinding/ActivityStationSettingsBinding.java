/*
 * Binds the station settings layout to typed view fields. It has no bound variables or
 * expressions. A static table maps eleven view ids to slots in the array that mapBindings fills
 * while it walks the inflated tree. The constructor casts each slot into its public field, clears
 * the root's tag and stores itself on the root with setRootTag. The inflate and bind factories all
 * end in that constructor, either through DataBindingUtil or after bind checks the root tag. The
 * dirty-flag methods follow the library's rebind cycle, but executeBindings has nothing to apply.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevia.gmm.R;

public class ActivityStationSettingsBinding extends ViewDataBinding {
    /**
     * Null because the layout pulls in no other layouts through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is left for the root, which
     * mapBindings finds by its binding tag rather than by an id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView delete;
    @NonNull
    public final LinearLayout lvVideoStations;
    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout softwareChangePwd;
    @NonNull
    public final RelativeLayout softwareUpdate;
    @NonNull
    public final TextView softwareUpdateLabel;
    @NonNull
    public final RelativeLayout stationName;
    @NonNull
    public final TextView stationNameLabel;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvSoftwareChangePwd;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.title, 2);
        sViewsWithIds.put(R.id.station_name, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.station_name_label, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.textView5, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.software_update, 6);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.software_update_label, 7);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.software_change_pwd, 8);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.tv_software_change_pwd, 9);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.lv_video_stations, 10);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.delete, 11);
    }

    public ActivityStationSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots cover the root at 0 plus the eleven ids in the table. For example, the view
        // with id back lands in slot 1 and is cast to ImageView below, so the table and these
        // casts must change together.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.delete = (TextView) bindings[11];
        this.lvVideoStations = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        this.softwareChangePwd = (RelativeLayout) bindings[8];
        this.softwareUpdate = (RelativeLayout) bindings[6];
        this.softwareUpdateLabel = (TextView) bindings[7];
        this.stationName = (RelativeLayout) bindings[3];
        this.stationNameLabel = (TextView) bindings[4];
        this.textView5 = (TextView) bindings[5];
        this.title = (TextView) bindings[2];
        this.tvSoftwareChangePwd = (TextView) bindings[9];
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Nullable
    private final LinearLayout mboundView0;

    /**
     * Sets the single dirty bit under the lock, then asks the library to run executeBindings. The
     * lock keeps this write from interleaving with the read-and-clear in executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns false for any id because this binding declares no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, since the super call passed 0, so a change callback
     * never has anything to update.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags as one step under the lock; with no expressions to evaluate, that
     * is the whole rebind, and hasPendingBindings then reports false.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityStationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStationSettingsBinding)DataBindingUtil.inflate(inflater, R.layout.activity_station_settings, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a plain LayoutInflater and no parent, then relies on bind to check the
        // root tag before constructing.
        return bind(inflater.inflate(R.layout.activity_station_settings, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStationSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStationSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root carries this tag only when the view came from activity_station_settings, so any
        // other view throws here instead of being cast into the wrong fields.
        if (!"layout/activity_station_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityStationSettingsBinding(bindingComponent, view);
        }
    }
}
