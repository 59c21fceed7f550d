/*
 * Binds the rv_item layout, showing a Station's solar name in one text view and its creation time,
 * formatted through the station_create_time string, in another. The title, the nearby-station
 * container and the head image are exposed for callers to set. setStation, also reached through
 * setVariable with id 6, registers the station in observed slot 1, sets bit 0x2 and asks for a
 * rebind. executeBindings then reads the getters and writes both texts. A registered station
 * reports field changes back through onFieldChange, and mDirtyFlags, guarded by the instance lock,
 * carries every pending change between these steps.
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

public class RvItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 hold the title, the nearby-station container and the head image. Slots 0 to 2,
     * the root and the two text views, are found without an id entry.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 is for the profit in slot 0, 0x2 for the station in slot 1 and 0x4 for a full
     * invalidation. The initial -1 holds all of them until the constructor's invalidateAll sets
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public final ImageView ivHead;
    public final AutoLinearLayout llNearbyStation;
    public final AutoLinearLayout llStationsItem;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final TextView tvTitle;

    public RvItemBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves two observed-object slots: the station uses slot 1, and slot 0 is routed to
        // onChangeProfit.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivHead = (ImageView) bindings[5];
        this.llNearbyStation = (AutoLinearLayout) bindings[4];
        this.llStationsItem = (AutoLinearLayout) bindings[0];
        this.llStationsItem.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 把所有绑定标记为待更新，并请求重新绑定。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 6 stores the station and id 4 is accepted without storing anything. Every other id
        // returns false.
        if (6 == variableId) {
            setStation((Station) variable);
        } else if (4 == variableId) {
            // profit 变量在本布局中没有用到
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStation(Station station) {
        // Registration comes first so the listener moves from any previous station to this one,
        // before the dirty bit, the notification with id 6 and the rebind request.
        updateRegistration(1, station);
        this.mStation = station;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public Station getStation() {
        return mStation;
    }

    public void setProfit(StationProfit profit) {
    }

    public StationProfit getProfit() {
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
                return onChangeProfit((StationProfit) object, fieldId);
            case 1 :
                return onChangeStation((Station) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfit(StationProfit object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 lies outside the 0x6 mask, so it only keeps hasPendingBindings true;
                    // no text is rewritten for it.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStation(Station object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Only field id 0 marks the station dirty. Other ids return false and ask for
                    // no rebind.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 把 station 的数据写入各个 view。
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and zeroing under the lock lets a change arriving mid-pass set bits for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String stationCreateAt = null;
        com.zenlevia.gmm.model.station.Station station = mStation;
        java.lang.String stringFormatStationCreateTime = null;
        java.lang.String stationSolarName = null;

        // 0x6 joins the station bit 0x2 and the invalidation bit 0x4. For example, dirty 0x4 from
        // invalidateAll gives 0x4 & 0x6 = 4, so the views refresh.
        if ((dirtyFlags & 0x6L) != 0) {
                if (station != null) {
                    // read station.create_at
                    stationCreateAt = station.getCreate_at();
                    // read station.solar_name
                    stationSolarName = station.getSolar_name();
                }

                // read @string/station_create_time
                stringFormatStationCreateTime = mboundView2.getResources().getString(R.string.station_create_time, stationCreateAt);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The name is written exactly as read, so with a null station the view receives null.
            TextViewBindingAdapter.setText(this.mboundView1, stationSolarName);
            TextViewBindingAdapter.setText(this.mboundView2, stringFormatStationCreateTime);
        }
    }

    public static RvItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RvItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvItemBinding>inflate(inflater, R.layout.rv_item, root, attachToRoot, bindingComponent);
    }

    public static RvItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RvItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.rv_item, null, false), bindingComponent);
    }

    public static RvItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the rv_item layout tag; otherwise a RuntimeException is thrown
        // before any binding is built.
        if (!"layout/rv_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RvItemBinding(bindingComponent, view);
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_nearby_station, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
    }

    /**
     * Holds the last value given to setStation, possibly null, which getStation and
     * executeBindings read.
     */
    private Station mStation;
}
