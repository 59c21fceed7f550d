/*
 * Binds a station-info screen inflated from activity_info_station to two observable models. A
 * StationProfit supplies the capacity field, and a Station supplies the description, address,
 * creation date and name. Setters store a model, register it in a listener slot and set a dirty
 * bit, and observed changes on a registered model set the same bit through onFieldChange.
 * executeBindings later takes and clears the bits, reads the getters and writes strings into only
 * the views whose inputs changed. Static inflate and bind methods build instances, and bind checks
 * the root tag first.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationProfit;
import com.zenlevia.gmm.ui.SolarTitleView;

public class ActivityInfoStationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views with no bound expression to their slots in the bindings
     * array, indices 6 to 13. The static block at the end of the class fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AutoLinearLayout activityFeedBack;
    public final Button confirmBtn;
    public final EditText edDescribe;
    /**
     * Pending-update bits: 1 means profit changed, 2 means station changed, and 4 means everything
     * must be rebound. Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags;
    private Station mStation;
    private StationProfit mProfit;
    private final ScrollView scrollView;
    public final EditText editText3;
    private final EditText stationCapacity;
    public final ImageView photoImg;
    public final ImageView photoImg1;
    public final ImageView photoImg2;
    public final TextView selectDay;
    public final EditText stationFirm;
    public final EditText stationName;
    public final TextView textView7;
    public final SolarTitleView title;

    public ActivityInfoStationBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots. Slot 0 holds the profit and slot 1 the station,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Fourteen slots: views found through their binding tags land in 0 to 5, and the ids in
        // sViewsWithIds fill 6 to 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.activityFeedBack = (AutoLinearLayout) bindings[6];
        this.confirmBtn = (Button) bindings[13];
        this.edDescribe = (EditText) bindings[5];
        // Clears the tag that mapBindings used to locate this bound view.
        this.edDescribe.setTag(null);
        this.editText3 = (EditText) bindings[4];
        this.editText3.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.stationCapacity = (EditText) bindings[2];
        this.stationCapacity.setTag(null);
        this.photoImg = (ImageView) bindings[10];
        this.photoImg1 = (ImageView) bindings[11];
        this.photoImg2 = (ImageView) bindings[12];
        this.selectDay = (TextView) bindings[3];
        this.selectDay.setTag(null);
        this.stationFirm = (EditText) bindings[9];
        this.stationName = (EditText) bindings[1];
        this.stationName.setTag(null);
        this.textView7 = (TextView) bindings[8];
        this.title = (SolarTitleView) bindings[7];
        this.setRootTag(root);
        // Replaces the -1 set above with the all-views bit, so the first executeBindings fills
        // every bound view.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Bit 4 alone passes both the 5 and 6 masks in
            // executeBindings, so every bound view is refreshed.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 4 and 6 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // leaves state untouched and returns false.
        switch (variableId) {
            case 4:
                this.setProfit((StationProfit) variable);
                break;
            case 6:
                this.setStation((Station) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setProfit(StationProfit Profit) {
        // Moves the slot-0 listener to the new profit before storing it. Later property changes on
        // the old object then no longer mark this binding dirty.
        this.updateRegistration(0, Profit);
        this.mProfit = Profit;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners on this binding itself, then schedules executeBindings.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public StationProfit getProfit() {
        return this.mProfit;
    }

    public void setStation(Station Station) {
        this.updateRegistration(1, Station);
        this.mStation = Station;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public Station getStation() {
        return this.mStation;
    }

    /**
     * Called when a registered model reports a change; localFieldId is the slot that was given to
     * updateRegistration.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeProfit((StationProfit) object, fieldId);
            case 1:
                return this.onChangeStation((Station) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProfit(StationProfit Profit, int fieldId) {
        // Only field id 0 marks the profit bit and returns true. Any other id returns false, and
        // the view is not refreshed for it.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;

                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Same rule as onChangeProfit, but it sets the station bit 2.
     */
    private boolean onChangeStation(Station Station, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;

                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Takes and zeroes the flags in one locked step, so a change arriving during the view updates
     * sets fresh bits for the next pass. Example: after only setProfit the flags are 1; 5&1 is
     * nonzero, so capacity is written, while 6&1 is zero, so the four station views keep their
     * text.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String stationProfitStationsCapacity = null;
        StationProfit profit = this.mProfit;
        String stationCreateAt = null;
        Station station = this.mStation;
        String addrStr = null;
        String stationSolarName = null;
        String describeStr = null;
        if ((5L & dirtyFlags) != 0L) {
            // A null profit leaves the capacity string null, and that null is still written to the
            // view.
            if (profit != null) {
                stationProfitStationsCapacity = profit.getStations_capacity();
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            if (station != null) {
                stationCreateAt = station.getCreate_at();
                addrStr = station.getAddress();
                stationSolarName = station.getSolar_name();
                describeStr = station.getDescribe();
            }
        }

        // Runs for bit 2 or bit 4. The id-only views, stationFirm among them, are not written
        // here.
        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.edDescribe, describeStr);
            TextViewBindingAdapter.setText(this.editText3, addrStr);
            TextViewBindingAdapter.setText(this.selectDay, stationCreateAt);
            TextViewBindingAdapter.setText(this.stationName, stationSolarName);
        }

        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.stationCapacity, stationProfitStationsCapacity);
        }

    }

    public static ActivityInfoStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil, which creates the binding for
        // this layout.
        return DataBindingUtil.<ActivityInfoStationBinding>inflate(inflater, R.layout.activity_info_station, root, attachToRoot, bindingComponent);
    }

    public static ActivityInfoStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoStationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root tag check
        // runs.
        return bind(inflater.inflate(R.layout.activity_info_station, null, false), bindingComponent);
    }

    public static ActivityInfoStationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInfoStationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies the layout. A view from another layout throws a RuntimeException
        // before any cast is attempted.
        if (!"layout/activity_info_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityInfoStationBinding(bindingComponent, view);
        }
    }

    static {
        // Each index must match the slot the constructor reads; for example, confirm_btn at 13
        // becomes confirmBtn.
        sViewsWithIds.put(R.id.activity_feed_back, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.textView7, 8);
        sViewsWithIds.put(R.id.station_firm, 9);
        sViewsWithIds.put(R.id.photo_img, 10);
        sViewsWithIds.put(R.id.photo_img1, 11);
        sViewsWithIds.put(R.id.photo_img2, 12);
        sViewsWithIds.put(R.id.confirm_btn, 13);
    }
}
