/*
 * Binds the view_all_station_profit layout, filling four text views from a StationProfit. Total
 * energy and total profit are shown as read, while day energy and day profit go through the
 * today_generation and today_profit format strings. setStationProfit, also reached through
 * setVariable with id 8, registers the object in observed slot 0, sets bit 0x1 and asks for a
 * rebind. executeBindings later reads all four getters and writes the texts. A registered
 * StationProfit reports field changes through onFieldChange, which sets the same bit.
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
import com.zenlevia.gmm.model.station.StationProfit;

public class ViewAllStationProfitBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the survey container (slot 5) and the generation image (slot 6) have id entries. Slots
     * 0 to 4, the root and four text views, are found without one.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 means the stationProfit changed and 0x2 a full invalidation. The initial -1 holds
     * every bit until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public final AutoLinearLayout alSurvey;
    public final ImageView ivGeneration;
    private final AutoLinearLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final TextView tvKwhNumber;

    public ViewAllStationProfitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots, indexed 0 to 6, which must match the casts below and the entries in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.alSurvey = (AutoLinearLayout) bindings[5];
        this.ivGeneration = (ImageView) bindings[6];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvKwhNumber = (TextView) bindings[1];
        this.tvKwhNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 把所有绑定标记为待更新，并请求重新绑定。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 lies inside the 0x3 mask, so the next executeBindings rewrites all four texts
            // even if no StationProfit was ever set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按变量 id 设置布局变量，返回该 id 是否属于本布局。
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 8 is accepted; any other id returns false.
        if (8 == variableId) {
            setStationProfit((StationProfit) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStationProfit(StationProfit stationProfit) {
        // Registering first moves the change listener from any earlier StationProfit to this one,
        // so only the current object can trigger rebinds.
        updateRegistration(0, stationProfit);
        this.mStationProfit = stationProfit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with property id 8, the same id that setVariable
        // accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public StationProfit getStationProfit() {
        return mStationProfit;
    }

    /**
     * 被观察对象的属性变化时回调，据此更新 dirty 标记。
     *
     * @param localFieldId 该对象在本 Binding 中注册时的本地序号
     * @param object       发生变化的对象
     * @param fieldId      变化的属性 id
     * @return 是否需要重新绑定
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStationProfi((StationProfit) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStationProfi(StationProfit object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the observed object sets bit 0x1 and returns true. Other ids
            // request nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 把 stationProfit 的数据写入各个 view。
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and then zeroing under the lock lets a change arriving mid-pass set
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        com.zenlevia.gmm.model.station.StationProfit stationProfi = mStationProfit;
        java.lang.String stationsDayProfitSta = null;
        java.lang.String stationsDayEnergySta = null;
        java.lang.String stationsTotalEnergyS = null;
        java.lang.String stringFormatTodayPr = null;
        java.lang.String stringFormatTodayGe = null;
        java.lang.String stationsTotalProfitS = null;

        // 0x3 joins the data bit 0x1 and the invalidation bit 0x2, so either one triggers the
        // reads and writes below. With flags of 0 nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null StationProfit all four strings stay null. The two format strings are
                // still resolved, with null arguments.
                if (stationProfi != null) {
                    // read stationProfi.stations_day_profit
                    stationsDayProfitSta = stationProfi.getStations_day_profit();
                    // read stationProfi.stations_day_energy
                    stationsDayEnergySta = stationProfi.getStations_day_energy();
                    // read stationProfi.stations_total_energy
                    stationsTotalEnergyS = stationProfi.getStations_total_energy();
                    // read stationProfi.stations_total_profit
                    stationsTotalProfitS = stationProfi.getStations_total_profit();
                }

                // read stringFormat(@string/today_profit, stationProfi.stations_day_profit)
                stringFormatTodayPr = mboundView4.getResources().getString(R.string.today_profit, stationsDayProfitSta);
                // read stringFormat(@string/today_generation, stationProfi.stations_day_energy)
                stringFormatTodayGe = mboundView3.getResources().getString(R.string.today_generation, stationsDayEnergySta);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView2 shows total profit and tvKwhNumber shows total energy unformatted.
            // mboundView3 and mboundView4 get the formatted day generation and day profit.
            TextViewBindingAdapter.setText(this.mboundView2, stationsTotalProfitS);
            TextViewBindingAdapter.setText(this.mboundView3, stringFormatTodayGe);
            TextViewBindingAdapter.setText(this.mboundView4, stringFormatTodayPr);
            TextViewBindingAdapter.setText(this.tvKwhNumber, stationsTotalEnergyS);
        }
    }

    public static ViewAllStationProfitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewAllStationProfitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewAllStationProfitBinding>inflate(inflater, R.layout.view_all_station_profit, root, attachToRoot, bindingComponent);
    }

    public static ViewAllStationProfitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewAllStationProfitBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_all_station_profit, null, false), bindingComponent);
    }

    public static ViewAllStationProfitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewAllStationProfitBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the view_all_station_profit layout tag; any other view throws a
        // RuntimeException.
        if (!"layout/view_all_station_profit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAllStationProfitBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.al_survey, 5);
        sViewsWithIds.put(R.id.iv_generation, 6);
    }

    /**
     * Holds the last value passed to setStationProfit, which the getter and executeBindings read.
     */
    private StationProfit mStationProfit;
}
