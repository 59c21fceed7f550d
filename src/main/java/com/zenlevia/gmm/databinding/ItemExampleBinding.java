/*
 * Binds the item_example layout to a single Example and shows its station name and a formatted
 * creation time in two text views. setExample stores the object, sets dirty bit 0x1 and schedules
 * a rebind. executeBindings snapshots and clears mDirtyFlags, then reads the Example and writes
 * both texts when bit 0x1 or the full-invalidation bit 0x2 is set. The Example is never registered
 * as an observable, so onFieldChange always returns false, and changes inside it appear only after
 * setExample is called again. The factories verify the root's layout tag before the constructor
 * maps views into slots.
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

public class ItemExampleBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_example, 3);
        sViewsWithIds.put(R.id.fb_station_add, 4);
    }
    @NonNull
    public final mehdi.sakout.fancybuttons.FancyButton fbStationAdd;
    @NonNull
    public final android.widget.ImageView ivExample;
    // views
    @NonNull
    private final com.zhy.autolayout.AutoLinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tvExampleCreateAtTime;
    @NonNull
    public final android.widget.TextView tvExampleName;
    // variables
    @Nullable
    private com.zenlevia.gmm.model.Example mExample;

    /**
     * All bits start set, so the binding counts as pending until invalidateAll narrows this to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemExampleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 reserves no observable slots, which is consistent with onFieldChange never matching
        // anything.
        super(bindingComponent, root, 0);
        // 5 slots: the root, two text views, the image and the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.fbStationAdd = (mehdi.sakout.fancybuttons.FancyButton) bindings[4];
        this.ivExample = (android.widget.ImageView) bindings[3];
        this.mboundView0 = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExampleCreateAtTime = (android.widget.TextView) bindings[2];
        this.tvExampleCreateAtTime.setTag(null);
        this.tvExampleName = (android.widget.TextView) bindings[1];
        this.tvExampleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-invalidation bit, and it is part of the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Every other id returns false, and a wrong object type
        // fails the cast in setExample's call.
        switch (variableId) {
            // example
            case 2 :
                setExample((com.zenlevia.gmm.model.Example) variable);
                break;
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setExample(@Nullable com.zenlevia.gmm.model.Example example) {
        // No updateRegistration call is made, so this binding does not listen to the Example
        // itself.
        this.mExample = example;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public com.zenlevia.gmm.model.Example getExample() {
        return mExample;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, no field notice can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeros the flags under the lock, so a change made during the pass sets bits for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zenlevia.gmm.model.Example example = mExample;
        java.lang.String exampleStationCreateTime = null;
        java.lang.String exampleStationCreateTime1 = null;
        java.lang.String exampleStationName = null;

        // Example: after setExample(null), dirtyFlags is 0x1 and the mask matches. Name and time
        // stay null, the time format still runs with a null argument, and the name is written as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (example != null) {
                    // read example.example_station_create_time
                    exampleStationCreateTime = example.getExample_station_create_time();
                    // read example.example_station_name
                    exampleStationName = example.getExample_station_name();
                }


                // read @{@string/station_create_time(example.example_station_create_time)}
                exampleStationCreateTime1 = tvExampleCreateAtTime.getResources().getString(R.string.station_create_time, exampleStationCreateTime);
        }
        // Same mask as the block above, so both texts are written together or not at all.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExampleCreateAtTime, exampleStationCreateTime1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExampleName, exampleStationName);
        }
    }
    @NonNull
    public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemExampleBinding>inflate(inflater, com.zenlevia.gmm.R.layout.item_example, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the layout tag through bind.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.item_example, null, false), bindingComponent);
    }
    @NonNull
    public static ItemExampleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemExampleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view without the item_example layout tag throws RuntimeException here, before any
        // view is cast.
        if (!"layout/item_example_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemExampleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): example
        flag 1 (0x2L): null
    flag mapping end*/
}
