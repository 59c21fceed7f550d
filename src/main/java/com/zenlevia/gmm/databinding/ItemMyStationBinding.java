/*
 * Binds a station list row: a StationProfit fills the day and total energy texts, and a Station
 * fills the name and creation-time texts. Both objects are set through setProfit and setStation
 * (or setVariable), which record a dirty bit and request a rebind. Because both objects are
 * registered in observable slots 0 and 1, a whole-object change notification from either also sets
 * its bit through onFieldChange. executeBindings later reads and clears the bits under the lock
 * and rewrites only the texts whose source changed. Instances come from the static inflate and
 * bind helpers, which require the row layout's root tag.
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

import com.zhy.autolayout.AutoLinearLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationProfit;

public class ItemMyStationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the mapBindings array; slots 5 to 7 hold views that are
     * reached by id and carry no binding expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks the profit dirty, bit 2 the station and bit 4 a full rebind; starting at -1 sets
     * every bit until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    public final ImageView iv;
    private final AutoLinearLayout layoutRoot;
    private final TextView solarNameView;
    private final TextView dayEnergyView;
    private final TextView createTimeView;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView tv;
    private StationProfit mProfit;
    private Station mStation;

    static {
        sViewsWithIds.put(R.id.tv, 5);
        sViewsWithIds.put(R.id.iv, 6);
        sViewsWithIds.put(R.id.textView2, 7);
    }

    public ItemMyStationBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: slot 0 for the profit and slot 1 for the
        // station.
        super(bindingComponent, root, 2);
        // Collects the 8 views of the layout into an array indexed by slot; the casts below depend
        // on those indexes matching the layout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.iv = (ImageView) bindings[6];
        this.layoutRoot = (AutoLinearLayout) bindings[0];
        // Tags on the views driven by expressions are cleared once they have been collected.
        this.layoutRoot.setTag(null);
        this.solarNameView = (TextView) bindings[1];
        this.solarNameView.setTag(null);
        this.dayEnergyView = (TextView) bindings[2];
        this.dayEnergyView.setTag(null);
        this.createTimeView = (TextView) bindings[4];
        this.createTimeView.setTag(null);
        this.textView1 = (TextView) bindings[3];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[7];
        this.tv = (TextView) bindings[5];
        this.setRootTag(root);
        // Schedules the first bind, so the texts are filled even if no variable is ever set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 alone is enough: executeBindings tests masks 5 and 6, both of which include bit 4,
            // so every text is rewritten.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true only for the two ids this layout declares; any other id is left untouched and
     * reported as false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                this.setProfit((StationProfit) variable);
                break;
            case 6:
                this.setStation((Station) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    public void setProfit(StationProfit profit) {
        // Moves the change listener from the previous profit to this one (or drops it when null)
        // before the field is replaced.
        this.updateRegistration(0, profit);
        this.mProfit = profit;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Same id that setVariable accepts for the profit, so property observers of this binding
        // see the change.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public StationProfit getProfit() {
        return this.mProfit;
    }

    public void setStation(Station station) {
        this.updateRegistration(1, station);
        this.mStation = station;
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
     * Called when an observed object notifies; localFieldId is the slot given to
     * updateRegistration, and a true return asks for a rebind.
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

    private boolean onChangeProfit(StationProfit object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the profit dirty; any other field id returns false and causes
            // no rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeStation(Station object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copy then clear under the lock, so a setter running during this pass sets fresh bits
            // and gets its own later pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StationProfit profit = this.mProfit;
        Station station = this.mStation;
        String createTimeString = null;
        String dayEnergyString = null;
        String profitStationsTotalEnergy = null;
        String profitStationsDayEnergy = null;
        String stationSolarName = null;
        String stationCreateAt = null;
        String totalEnergyString = null;
        // Mask 5 is profit bit 1 plus full-rebind bit 4; for example, after setStation alone the
        // flags are 2, 2 & 5 is 0, and the energy texts are left untouched.
        if ((5L & dirtyFlags) != 0L) {
            if (profit != null) {
                profitStationsTotalEnergy = profit.getStations_total_energy();
                profitStationsDayEnergy = profit.getStations_day_energy();
            }

            // With a null profit the format resource is still applied, with null as the argument,
            // so earlier values are replaced rather than kept.
            totalEnergyString = this.textView1.getResources().getString(R.string.total_energy, profitStationsTotalEnergy);
            dayEnergyString = this.dayEnergyView.getResources().getString(R.string.day_energy, profitStationsDayEnergy);
        }

        if ((6L & dirtyFlags) != 0L) {
            if (station != null) {
                stationCreateAt = station.getCreate_at();
                // The solar name is shown as returned; only the creation time goes through a
                // format resource.
                stationSolarName = station.getSolar_name();
            }

            createTimeString = this.createTimeView.getResources().getString(R.string.station_create_time, stationCreateAt);
        }

        // Texts are written only after all values are computed, in a separate pass per source.
        if ((6L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.solarNameView, stationSolarName);
            TextViewBindingAdapter.setText(this.createTimeView, createTimeString);
        }

        if ((5L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.dayEnergyView, dayEnergyString);
            TextViewBindingAdapter.setText(this.textView1, totalEnergyString);
        }

    }

    public static ItemMyStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemMyStationBinding>inflate(inflater, R.layout.item_my_station, root, attachToRoot, bindingComponent);
    }

    public static ItemMyStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyStationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no layout params come from a container, then validates the
        // root tag through bind.
        return bind(inflater.inflate(R.layout.item_my_station, null, false), bindingComponent);
    }

    public static ItemMyStationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyStationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag does not name this layout, so a view from another layout
        // is never cast into these fields.
        if (!"layout/item_my_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemMyStationBinding(bindingComponent, view);
        }
    }
}
