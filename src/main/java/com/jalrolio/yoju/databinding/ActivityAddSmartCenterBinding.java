package com.jalrolio.yoju.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevia.gmm.R;

/**
 * Binds the activity_add_smart_center layout to typed view fields. A static id-to-slot map drives
 * mapBindings, which fills an eight-slot array from the view tree that the constructor casts into
 * fields. With no variables or observed fields, the binding only tracks a dirty flag, and
 * executeBindings clears it without updating any view. The static inflate overloads route to
 * DataBindingUtil.inflate or to bind, which checks the layout tag before wrapping the view.
 */
public class ActivityAddSmartCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button actionBtn;
    @NonNull
    public final TextView actionWrongStatus;
    @NonNull
    public final RelativeLayout activityAddSmartCenter;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout llGroup;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tv;

    static {
        // Slot 0 is reserved for the root LinearLayout; the ids here come from three different R
        // classes, and each must resolve to the id used in the layout.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.activity_add_smart_center, 2);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.ll_group, 3);
        sViewsWithIds.put(top.zibin.luban.R.id.image, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.tv, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.action_wrong_status, 6);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.action_btn, 7);
    }
    /**
     * -1 marks all bits dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityAddSmartCenterBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0 and the seven mapped views at 1 to 7; adding a view means
        // raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.actionBtn = (android.widget.Button) bindings[7];
        this.actionWrongStatus = (android.widget.TextView) bindings[6];
        this.activityAddSmartCenter = (android.widget.RelativeLayout) bindings[2];
        this.back = (android.widget.ImageView) bindings[1];
        this.image = (android.widget.ImageView) bindings[4];
        this.llGroup = (android.widget.LinearLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag that bind verified, leaving the root's tag free before setRootTag
        // registers this binding.
        this.rootLayout.setTag(null);
        this.tv = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Schedules the first binding pass so pending state is cleared once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout, so any id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock keeps a parallel invalidateAll from being
        // dropped; no view is updated afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAddSmartCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddSmartCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil mapping this layout to this binding class.
        return (ActivityAddSmartCenterBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_add_smart_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddSmartCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddSmartCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated detached, then passed through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_add_smart_center, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddSmartCenterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddSmartCenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's generated tag is accepted; null or any other
        // tag throws.
        if (!"layout/activity_add_smart_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddSmartCenterBinding(bindingComponent, view);
    }
}
