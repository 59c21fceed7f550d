/*
 * Binds a profit summary panel showing a StationProfit's total energy, total carbon dioxide and
 * total profit. setProfit registers the profit in observable slot 0, stores it, sets dirty bit 1
 * and requests a rebind. A whole-object change notification from the registered profit also sets
 * bit 1 through onFieldChange. executeBindings reads and clears the bits under the lock and, when
 * bit 1 or the full-rebind bit 2 is set, writes all three texts; the energy is written as
 * returned, while the other two go through format resources.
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
import com.zenlevia.gmm.model.station.StationProfit;

public class IvStationProfitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the inner panel, slot 4, is reached by id; the root and the three texts are reached by
     * slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    public final AutoLinearLayout alStationProfit;
    private final AutoLinearLayout layoutRoot;
    private final TextView co2View;
    public final TextView totalMoney;
    /**
     * Receives the total energy string directly, with no format resource.
     */
    public final TextView tvKwhNumber;

    private StationProfit mProfit;

    static {
        sViewsWithIds.put(R.id.al_station_profit, 4);
    }

    public IvStationProfitBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the profit.
        super(bindingComponent, root, 1);
        // Five slots: root 0, energy 1, money 2, carbon dioxide 3 and the inner panel 4; the casts
        // below rely on this order.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        alStationProfit = (AutoLinearLayout) bindings[4];
        layoutRoot = (AutoLinearLayout) bindings[0];
        layoutRoot.setTag(null);
        co2View = (TextView) bindings[3];
        co2View.setTag(null);
        totalMoney = (TextView) bindings[2];
        totalMoney.setTag(null);
        tvKwhNumber = (TextView) bindings[1];
        tvKwhNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; together with bit 1 (profit) it makes up the mask 3
            // tested in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                this.setProfit((StationProfit) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProfit(StationProfit profit) {
        // Swaps the listener from the old profit to the new one before the field changes, so a
        // replaced profit no longer triggers rebinds.
        updateRegistration(0, profit);
        this.mProfit = profit;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public StationProfit getProfit() {
        return this.mProfit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangeProfit((StationProfit) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProfit(StationProfit object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the profit bit; notifications for other field ids are ignored
            // and return false.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Read and clear under one lock, so a setProfit arriving mid-pass keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String profitStationsTotalEnergy = null;
        String profitStationsTotalCarbonDioxide = null;
        String co2String = null;
        String profitStationsTotalProfit = null;
        String totalMoneyString = null;

        StationProfit profit = this.mProfit;
        // Mask 3 covers bit 1 and bit 2; for example, flags 1 from setProfit or 2 from
        // invalidateAll both pass, while flags 0 skip all work.
        if ((3L & dirtyFlags) != 0L) {


            // A null profit leaves all three values null: the kWh text is set to null and the
            // other two are formatted with a null argument.
            if (profit != null) {
                profitStationsTotalEnergy = profit.getStations_total_energy();
                profitStationsTotalCarbonDioxide = profit.getStations_total_carbon_dioxide();
                profitStationsTotalProfit = profit.getStations_total_profit();
            }

            co2String = this.co2View.getResources().getString(R.string.co2, profitStationsTotalCarbonDioxide);
            totalMoneyString = this.totalMoney.getResources().getString(R.string.total_money, profitStationsTotalProfit);
        }

        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.co2View, co2String);
            TextViewBindingAdapter.setText(this.totalMoney, totalMoneyString);
            TextViewBindingAdapter.setText(this.tvKwhNumber, profitStationsTotalEnergy);
        }

    }

    public static IvStationProfitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IvStationProfitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IvStationProfitBinding>inflate(inflater, R.layout.iv_station_profit, root, attachToRoot, bindingComponent);
    }

    public static IvStationProfitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IvStationProfitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(R.layout.iv_station_profit, null, false), bindingComponent);
    }

    public static IvStationProfitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IvStationProfitBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root not tagged for this layout throws before the constructor casts its views.
        if (!"layout/iv_station_profit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new IvStationProfitBinding(bindingComponent, view);
        }
    }
}
