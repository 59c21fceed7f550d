/*
 * Binds the lv_station row layout and exposes its root, a StationProfitView and a SolarHistogram
 * to callers. A view enters through inflate or bind: bind checks the root tag, then the
 * constructor maps the child views into fields and calls invalidateAll. All change tracking goes
 * through mDirtyFlags under the instance lock. invalidateAll and station field changes set bits,
 * hasPendingBindings reads them and executeBindings clears them. No view is written from layout
 * variables here, so a rebind only resets the flags.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.AutoLinearLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.ui.station.SolarHistogram;
import com.zenlevia.gmm.ui.station.StationProfitView;

public class LvStationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array: the profit view goes to slot 1 and the
     * histogram to slot 2. Slot 0, the root, is found without an id entry.
     */
    private static final SparseIntArray sViewsWithIds;
    public final SolarHistogram solarHistogram;

    /**
     * Bit 0x1 marks a field change on the observed station and bit 0x2 a full invalidation. The
     * initial -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final AutoLinearLayout mboundView0;
    public final StationProfitView viewStationProfit;

    public LvStationBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-object slot, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        // Builds a three-element array from the view tree. The casts below read its slots, so the
        // slot numbers must match sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.solarHistogram = (SolarHistogram) bindings[2];
        this.viewStationProfit = (StationProfitView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 把所有绑定标记为待更新，并请求重新绑定。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are replaced by 0x2 before the rebind
            // is requested.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings zeroes the flags.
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
        if (6 == variableId) {
            // station 变量在本布局中没有用到
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStation(Station station) {
    }

    public Station getStation() {
        return null;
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
                return onChangeStation((Station) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStation(Station object, int fieldId) {
        switch (fieldId) {
            // Only a change reported with field id 0 sets bit 0x1. Any other field id returns
            // false and schedules no rebind.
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
     * 清空 dirty 标记；本布局没有需要写入 view 的表达式。
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing inside the lock means a change arriving after this point
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LvStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LvStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LvStationBinding>inflate(inflater, R.layout.lv_station, root, attachToRoot, bindingComponent);
    }

    public static LvStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LvStationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check also guards this
        // path.
        return bind(inflater.inflate(R.layout.lv_station, null, false), bindingComponent);
    }

    public static LvStationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LvStationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the lv_station layout tag. Any other view, including one with no
        // tag, throws a RuntimeException before a binding is built.
        if (!"layout/lv_station_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LvStationBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_station_profit, 1);
        sViewsWithIds.put(R.id.solar_histogram, 2);
    }
}
