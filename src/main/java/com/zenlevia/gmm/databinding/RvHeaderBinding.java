/*
 * Binds the rv_header layout, copying the station count and total capacity of a TotalStationProfit
 * into two text views. It also exposes the banner, the no-network image and the tab RecyclerView
 * as fields. setProfit, called directly or through setVariable with id 4, registers the object for
 * change callbacks, sets bit 0x1 and requests a rebind. executeBindings then reads the getters and
 * writes the texts. Field changes come back through onFieldChange, which routes by the slot the
 * object was registered in.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.Banner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.TotalStationProfit;
import com.zenlevia.gmm.model.User;

public class RvHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 hold the banner, the no-network image and the tab list. Slots 0 to 2, the root
     * and the two text views, are found without an id entry.
     */
    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView homeTab;
    public final ImageView ivNoNetBanner;

    /**
     * Bit 0x1 means the profit changed, 0x2 the user changed and 0x4 a full invalidation. The
     * initial -1 covers all three until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    private final AutoLinearLayout mboundView0;
    public final TextView tvTextStyle;
    public final TextView tvTotalCacity;

    public RvHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves two observed-object slots: 0 for the profit and 1 for a user, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.homeTab = (RecyclerView) bindings[5];
        this.ivNoNetBanner = (ImageView) bindings[4];
        this.mboundView0 = (AutoLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTextStyle = (TextView) bindings[1];
        this.tvTextStyle.setTag(null);
        this.tvTotalCacity = (TextView) bindings[2];
        this.tvTotalCacity.setTag(null);
        this.vpBanner = (Banner) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 把所有绑定标记为待更新，并请求重新绑定。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x5 mask of executeBindings, so both texts are rewritten on the
            // next pass.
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
        // Id 4 routes to setProfit. Ids other than 4 and 12 return false, telling the caller the
        // variable is not part of this layout.
        if (4 == variableId) {
            setProfit((TotalStationProfit) variable);
        } else if (12 == variableId) {
            // user 变量在本布局中没有用到
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(User user) {
    }

    public User getUser() {
        return null;
    }

    public void setProfit(TotalStationProfit profit) {
        // Registering first moves the change listener in slot 0 from any previous profit to this
        // one, so the old object no longer triggers rebinds. The dirty bit, the notification with
        // id 4 and the rebind request follow.
        updateRegistration(0, profit);
        this.mProfit = profit;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public TotalStationProfit getProfit() {
        return mProfit;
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
                return onChangeProfit((TotalStationProfit) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfit(TotalStationProfit object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUser(User object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x2 lies outside the 0x5 mask, so a user change alone keeps
                    // hasPendingBindings true but leaves both texts untouched, since 0x2 & 0x5 is
                    // 0.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 把 profit 的数据写入各个 view。
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so that changes arriving during the writes set
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String profitStationNums = null;
        com.zenlevia.gmm.model.TotalStationProfit profit = mProfit;
        java.lang.String profitTotalCapacity = null;

        // 0x5 joins the profit bit 0x1 and the invalidation bit 0x4. For example, dirty 0x1 gives
        // 0x1 & 0x5 = 1, so the getters are read.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null profit both strings stay null, and null is what the text views
                // receive.
                if (profit != null) {
                    // read profit.station_nums
                    profitStationNums = profit.getStation_nums();
                    // read profit.total_capacity
                    profitTotalCapacity = profit.getTotal_capacity();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTextStyle, profitStationNums);
            TextViewBindingAdapter.setText(this.tvTotalCacity, profitTotalCapacity);
        }
    }

    public static RvHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RvHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RvHeaderBinding>inflate(inflater, R.layout.rv_header, root, attachToRoot, bindingComponent);
    }

    public static RvHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RvHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.rv_header, null, false), bindingComponent);
    }

    public static RvHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RvHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the rv_header layout tag; otherwise a RuntimeException is thrown.
        if (!"layout/rv_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RvHeaderBinding(bindingComponent, view);
    }

    public final Banner vpBanner;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_banner, 3);
        sViewsWithIds.put(R.id.iv_no_net_banner, 4);
        sViewsWithIds.put(R.id.home_tab, 5);
    }

    private TotalStationProfit mProfit;
}
