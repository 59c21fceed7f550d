/*
 * Gives typed access to the views of the activity_work_order layout: the root, a title, two edit
 * texts, three image views and a confirm button. It declares no variables and observes no fields,
 * so setVariable and onFieldChange always return false. executeBindings only clears the dirty
 * flags and never touches a view. The static inflate and bind factories create instances, and bind
 * checks the root's tag before the constructor maps the views.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.ui.SolarTitleView;

public class ActivityWorkOrderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to a slot from 1 to 7 in the array mapBindings fills; slot 0 is the
     * root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.ed_phone, 2);
        sViewsWithIds.put(R.id.ed_describe, 3);
        sViewsWithIds.put(R.id.photo_img, 4);
        sViewsWithIds.put(R.id.photo_img1, 5);
        sViewsWithIds.put(R.id.photo_img2, 6);
        sViewsWithIds.put(R.id.confirm_btn, 7);
    }

    public final com.zhy.autolayout.AutoLinearLayout activityFeedBack;
    public final android.widget.Button confirmBtn;
    public final EditText edDescribe;
    public final EditText edPhone;
    public final android.widget.ImageView photoImg;
    public final android.widget.ImageView photoImg1;
    public final android.widget.ImageView photoImg2;
    public final SolarTitleView title;

    public ActivityWorkOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, since nothing is registered for change callbacks.
        super(bindingComponent, root, 0);
        // Eight slots: the root plus the seven ids in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.activityFeedBack = (com.zhy.autolayout.AutoLinearLayout) bindings[0];
        // Only the root's plain tag is cleared; it held the layout tag string that bind compares.
        this.activityFeedBack.setTag(null);
        this.confirmBtn = (android.widget.Button) bindings[7];
        this.edDescribe = (EditText) bindings[3];
        this.edPhone = (EditText) bindings[2];
        this.photoImg = (android.widget.ImageView) bindings[4];
        this.photoImg1 = (android.widget.ImageView) bindings[5];
        this.photoImg2 = (android.widget.ImageView) bindings[6];
        this.title = (SolarTitleView) bindings[1];
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, replacing its all-ones value with 0x1, so
        // one pending pass is recorded.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags is all this pass does. hasPendingBindings then returns false
            // until invalidateAll runs again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static ActivityWorkOrderBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWorkOrderBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Attaches the inflated layout to root only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityWorkOrderBinding>inflate(inflater, R.layout.activity_work_order, root, attachToRoot, bindingComponent);
    }

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static ActivityWorkOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWorkOrderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then routes through bind so the tag check runs.
        return bind(inflater.inflate(R.layout.activity_work_order, null, false), bindingComponent);
    }

    public static ActivityWorkOrderBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityWorkOrderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag found, when the view is not the root of
        // activity_work_order.
        if (!"layout/activity_work_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWorkOrderBinding(bindingComponent, view);
    }
}
