/*
 * Binds a warning row: four texts built from one Warning, each through its own format resource,
 * for the station name, message, error codes and creation time. setWaring stores the warning, sets
 * dirty bit 1 and requests a rebind. The warning is not observed, so onFieldChange always returns
 * false and only another setWaring call refreshes the texts. executeBindings reads and clears the
 * bits under the lock, then, when bit 1 or the full-rebind bit 2 is set, formats all four strings
 * before writing them; inflate and bind build instances after checking the layout's root tag.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.Warning;

public class ItemWarningBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; all five views are mapped by their binding slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the warning changed and bit 2 a full rebind; the initial -1 is replaced by
     * invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;
    private final AutoLinearLayout layoutRoot;
    private final TextView stationNameView;
    private final TextView stationTypeView;
    private final TextView errorCodeView;
    private final TextView createAtView;

    private Warning mWaring;

    public ItemWarningBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 4 are the texts; the casts below depend on that order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        layoutRoot = (AutoLinearLayout) bindings[0];
        layoutRoot.setTag(null);
        stationNameView = (TextView) bindings[1];
        stationNameView.setTag(null);
        stationTypeView = (TextView) bindings[2];
        stationTypeView.setTag(null);
        errorCodeView = (TextView) bindings[3];
        errorCodeView.setTag(null);
        createAtView = (TextView) bindings[4];
        createAtView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies the 3 mask used in executeBindings, so the first pass writes
            // all four texts.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 17 is the only variable this layout accepts, and it is also the id sent by
            // notifyPropertyChanged in setWaring.
            case 17:
                this.setWaring((Warning) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setWaring(Warning waring) {
        this.mWaring = waring;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    public Warning getWaring() {
        return this.mWaring;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setWaring during this pass leaves bits for a
            // following pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String stationNameString = null;
        String warningErrCodes = null;
        String warningMessage = null;
        String errorCodeString = null;
        String warningTimeCreateAt = null;
        String warningStationName = null;
        String stationTypeString = null;
        String createAtString = null;


        Warning waring = this.mWaring;
        // Mask 3 means bit 1 or bit 2; for example, flags of 1 after setWaring give 1 & 3 = 1, so
        // every string is recomputed.
        if ((3L & dirtyFlags) != 0L) {

            // With a null warning all four getters are skipped and each resource is formatted with
            // a null argument.
            if (waring != null) {
                warningErrCodes = waring.getErr_codes();
                warningMessage = waring.getMessage();
                warningTimeCreateAt = waring.getWarning_time_create_at();
                warningStationName = waring.getStation_name();
            }

            errorCodeString  = this.errorCodeView.getResources().getString(R.string.error_code, warningErrCodes);
            // The station type text is filled from the warning's message.
            stationTypeString  = this.stationTypeView.getResources().getString(R.string.station_type, warningMessage);
            createAtString  = this.createAtView.getResources().getString(R.string.create_at, warningTimeCreateAt);
            stationNameString  = this.stationNameView.getResources().getString(R.string.warning_station, warningStationName);
        }

        // Writing happens after all four strings exist, so the texts update together in one pass.
        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.stationNameView, stationNameString);
            TextViewBindingAdapter.setText(this.stationTypeView, stationTypeString);
            TextViewBindingAdapter.setText(this.errorCodeView, errorCodeString);
            TextViewBindingAdapter.setText(this.createAtView, createAtString);
        }

    }

    public static ItemWarningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWarningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemWarningBinding>inflate(inflater, R.layout.item_warning, root, attachToRoot, bindingComponent);
    }

    public static ItemWarningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWarningBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind before construction.
        return bind(inflater.inflate(R.layout.item_warning, null, false), bindingComponent);
    }

    public static ItemWarningBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemWarningBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged for this layout throws before any view is cast.
        if (!"layout/item_warning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWarningBinding(bindingComponent, view);
    }
}
