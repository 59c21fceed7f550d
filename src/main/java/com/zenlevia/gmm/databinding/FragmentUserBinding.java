/*
 * Binds the fragment_user layout to two observable variables, a station profit summary and a user,
 * and writes their values into four text views. Each setter stores its variable, registers it
 * under local slot 0 or 1, sets its dirty bit and requests a rebind. onFieldChange then turns
 * later change notices from those objects into per-property bits. executeBindings snapshots
 * mDirtyFlags under the lock, rebuilds only the strings whose input bits are set, and writes each
 * text view only when its mask matches. The factories check the root's layout tag before building
 * the binding.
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

public class FragmentUserBinding extends ViewDataBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.solar_title, 5);
        sViewsWithIds.put(R.id.iv_btn_message, 6);
        sViewsWithIds.put(R.id.iv_user_avater, 7);
        sViewsWithIds.put(R.id.lv_stations, 8);
        sViewsWithIds.put(R.id.rv_user_table, 9);
    }
    @NonNull
    public final android.widget.ImageView ivBtnMessage;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivUserAvater;
    @NonNull
    public final com.zhy.autolayout.AutoLinearLayout lvStations;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvUserTable;
    @NonNull
    public final com.zenlevia.gmm.ui.SolarTitleView solarTitle;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.zenlevia.gmm.model.station.StationProfit mProfit;
    @Nullable
    private com.zenlevia.gmm.model.User mUser;

    /**
     * All bits start set, so the binding counts as pending until invalidateAll in the constructor
     * narrows this to 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves two observable slots: 0 for profit and 1 for user.
        super(bindingComponent, root, 2);
        // 10 slots: the root, four bound text views and the five views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivBtnMessage = (android.widget.ImageView) bindings[6];
        this.ivUserAvater = (com.makeramen.roundedimageview.RoundedImageView) bindings[7];
        this.lvStations = (com.zhy.autolayout.AutoLinearLayout) bindings[8];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rvUserTable = (android.support.v7.widget.RecyclerView) bindings[9];
        this.solarTitle = (com.zenlevia.gmm.ui.SolarTitleView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the bit mapped to null in the table below. Every mask in executeBindings
                // includes it, so a full invalidation refreshes all four text views.
                mDirtyFlags = 0x10L;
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
        // Variable ids 4 and 12 go to the typed setters. A wrong object type fails the cast with
        // ClassCastException. Any other id returns false to tell the caller this layout has no
        // such variable.
        switch (variableId) {
            // profit
            case 4 :
                setProfit((com.zenlevia.gmm.model.station.StationProfit) variable);
                break;
            // user
            case 12 :
                setUser((com.zenlevia.gmm.model.User) variable);
                break;
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    public void setProfit(@Nullable com.zenlevia.gmm.model.station.StationProfit profit) {
        // Moves observable slot 0 from the old profit object to this one, so notices from the old
        // object stop dirtying this binding.
        updateRegistration(0, profit);
        this.mProfit = profit;
        synchronized(this) {
            // Bit 0x1 feeds both the capacity text and the profit text in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 4 changed, then schedules executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public com.zenlevia.gmm.model.station.StationProfit getProfit() {
        return mProfit;
    }
    public void setUser(@Nullable com.zenlevia.gmm.model.User user) {
        // Works like setProfit, but uses slot 1 and bit 0x2, which covers both user texts.
        updateRegistration(1, user);
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public com.zenlevia.gmm.model.User getUser() {
        return mUser;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration: 0 for profit, 1 for
        // user.
        switch (localFieldId) {
            case 0 :
                return onChangeProfit((com.zenlevia.gmm.model.station.StationProfit) object, fieldId);
            case 1 :
                return onChangeUser((com.zenlevia.gmm.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfit(com.zenlevia.gmm.model.station.StationProfit Profit, int fieldId) {
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeUser(com.zenlevia.gmm.model.User User, int fieldId) {
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // station_num
            case 9: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // user_name
            case 15: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change notified while the views are being
            // written sets bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String myTotalCapacity = null;
        java.lang.String stationsCapacity = null;
        com.zenlevia.gmm.model.station.StationProfit profit = mProfit;
        java.lang.String userUserName = null;
        java.lang.String stationStationNum = null;
        java.lang.String addProfitString = null;
        com.zenlevia.gmm.model.User user = mUser;
        java.lang.String addStationString = null;
        java.lang.String myProfitNumber = null;

        // 0x11 means profit changed or a full invalidation is pending. Both strings are formatted
        // even when profit is null, and in that case null values are passed to the resource
        // formats.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null profit, both inputs to the format calls below stay null.
                if (profit != null) {
                    // read profit.stations_capacity
                    stationsCapacity = profit.getStations_capacity();
                    // read profit.stations_total_profit
                    myProfitNumber = profit.getStations_total_profit();
                }


                // read @{@string/my_total_capacity(profit.stations_capacity)}
                myTotalCapacity = mboundView3.getResources().getString(R.string.my_total_capacity, stationsCapacity);
                // read @{@string/my_profit_number(profit.stations_total_profit)}
                addProfitString = mboundView4.getResources().getString(R.string.my_profit_number, myProfitNumber);
        }
        // 0x1e groups every bit that concerns the user. Worked case: a user_name notice leaves
        // dirtyFlags at 0x4. Then 0x4 & 0x16 is nonzero, so the name is read, while 0x4 & 0x1a is
        // 0, so the station text is left alone.
        if ((dirtyFlags & 0x1eL) != 0) {

                if ((dirtyFlags & 0x16L) != 0) {
                        if (user != null) {
                            // read user.user_name
                            userUserName = user.getUser_name();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        // With a null user, the station count stays null and is still passed to
                        // the string format.
                        if (user != null) {
                            // read user.station_num
                            stationStationNum = user.getStation_num();
                        }


                        // read @{@string/my_station_number(user.station_num)}
                        addStationString = mboundView2.getResources().getString(R.string.my_station_number, stationStationNum);
                }
        }
        // Each setText runs only under its own mask, so a view whose inputs did not change keeps
        // its current text. Strings from skipped branches stay null but are never written.
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userUserName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, addStationString);
        }
        // Capacity and profit share one mask, so they always update together.
        if ((dirtyFlags & 0x11L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, myTotalCapacity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, addProfitString);
        }
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentUserBinding>inflate(inflater, com.zenlevia.gmm.R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the layout tag through bind.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.fragment_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root view without the fragment_user layout tag throws RuntimeException here before the
        // constructor casts any slot.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): profit
        flag 1 (0x2L): user
        flag 2 (0x4L): user.user_name
        flag 3 (0x8L): user.station_num
        flag 4 (0x10L): null
    flag mapping end*/
}
