/*
 * Binds a nearby-station screen inflated from activity_nearby_station to a StationProfit and a
 * Station. The profit supplies total energy and capacity text, and the station supplies the
 * address and a creation date formatted through a string resource. Setters and observed field
 * changes set dirty bits, and executeBindings clears them and updates only the groups of views
 * whose source changed. Static inflate and bind methods create instances, and bind rejects a root
 * with the wrong layout tag.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationProfit;
import com.zenlevia.gmm.ui.SolarTitleView;

public class ActivityNearbyStationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Resource ids of views with no expression, mapped to slots 5 to 11 of the bindings array by
     * the static block.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AutoLinearLayout alSurvey;
    /**
     * Bit 1 marks profit, bit 2 marks station, and bit 4 marks a full rebind. The field is read
     * and written only inside synchronized(this).
     */
    private long mDirtyFlags;
    private Station mStation;
    private StationProfit mProfit;
    private final AutoLinearLayout rootLayout;
    public final ImageView ivDefault;
    private final TextView addressText;
    private final TextView createTimeText;
    private final TextView totalEnergyText;
    public final AutoRelativeLayout rlShowImgs;
    public final SolarTitleView title;
    public final TextView tvKwhNumber;
    public final TextView tvNearyStation;
    public final TextView tvShowPhotos;
    public final Banner vpImgs;

    public ActivityNearbyStationBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the profit and 1 for the station.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Twelve slots: tagged bound views take 0 to 4, and the id-only views take 5 to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.alSurvey = (AutoLinearLayout) bindings[6];
        this.ivDefault = (ImageView) bindings[10];
        this.rootLayout = (AutoLinearLayout) bindings[0];
        // Removes the tag that mapBindings used to find this bound view.
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[1];
        this.addressText.setTag(null);
        this.createTimeText = (TextView) bindings[2];
        this.createTimeText.setTag(null);
        this.totalEnergyText = (TextView) bindings[4];
        this.totalEnergyText.setTag(null);
        this.rlShowImgs = (AutoRelativeLayout) bindings[7];
        this.title = (SolarTitleView) bindings[5];
        this.tvKwhNumber = (TextView) bindings[3];
        this.tvKwhNumber.setTag(null);
        this.tvNearyStation = (TextView) bindings[8];
        this.tvShowPhotos = (TextView) bindings[11];
        this.vpImgs = (Banner) bindings[9];
        this.setRootTag(root);
        // Replaces the -1 initial value with bit 4 and schedules the first binding pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both masks in executeBindings, 5 and 6, so all four bound text
            // views refresh.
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
        // 4 selects profit and 6 selects station. These are also the ids sent to
        // notifyPropertyChanged, and other ids return false.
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
        // Re-registers slot 0 to the new object so the previous profit stops triggering rebinds,
        // then records bit 1.
        this.updateRegistration(0, Profit);
        this.mProfit = Profit;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public StationProfit getProfit() {
        return this.mProfit;
    }

    public void setStation(Station Station) {
        // Same pattern as setProfit, using slot 1 and bit 2.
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
     * Routes a change from a registered model by the slot it was registered in.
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
        // Only field id 0 sets bit 1 and reports a change; other field ids are ignored.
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
     * The snapshot and the clear happen under one lock, so bits set while views are updated
     * survive for the next pass. Example: flags of 2 after setStation give 5&2 == 0, so the energy
     * and kWh texts stay, while 6&2 == 2, so the address and creation time are rewritten.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String stationProfitStationsTotalEnergy = null;
        String stationProfitStationsCapacity = null;
        String createTimeString = null;
        StationProfit profit = this.mProfit;
        String stationCreateAt = null;
        Station station = this.mStation;
        String addrStr = null;
        if ((5L & dirtyFlags) != 0L) {
            if (profit != null) {
                // Both profit strings come straight from getters. With a null profit, both views
                // receive null.
                stationProfitStationsTotalEnergy = profit.getStations_total_energy();
                stationProfitStationsCapacity = profit.getStations_capacity();
            }
        }

        if ((6L & dirtyFlags) != 0L) {
            if (station != null) {
                stationCreateAt = station.getCreate_at();
                addrStr = station.getAddress();
            }

            // Formatted whenever the station group is dirty, even with a null station, in which
            // case the format argument is null.
            createTimeString = this.createTimeText.getResources().getString(R.string.station_create_time, stationCreateAt);
        }

        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.addressText, addrStr);
            TextViewBindingAdapter.setText(this.createTimeText, createTimeString);
        }

        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.totalEnergyText, stationProfitStationsTotalEnergy);
            TextViewBindingAdapter.setText(this.tvKwhNumber, stationProfitStationsCapacity);
        }

    }

    public static ActivityNearbyStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNearbyStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into the given parent and lets DataBindingUtil create the binding.
        return DataBindingUtil.inflate(inflater, R.layout.activity_nearby_station, root, attachToRoot, bindingComponent);
    }

    public static ActivityNearbyStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNearbyStationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment; bind then checks the root tag.
        return bind(inflater.inflate(R.layout.activity_nearby_station, null, false), bindingComponent);
    }

    public static ActivityNearbyStationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNearbyStationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException if the root tag is not this layout's, before the constructor
        // casts any view.
        if (!"layout/activity_nearby_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityNearbyStationBinding(bindingComponent, view);
        }
    }

    static {
        // Each index must equal the slot the constructor reads; for example, vp_imgs at 9 becomes
        // the Banner vpImgs.
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.al_survey, 6);
        sViewsWithIds.put(R.id.rl_show_imgs, 7);
        sViewsWithIds.put(R.id.tv_neary_station, 8);
        sViewsWithIds.put(R.id.vp_imgs, 9);
        sViewsWithIds.put(R.id.iv_default, 10);
        sViewsWithIds.put(R.id.tv_show_photos, 11);
    }
}
