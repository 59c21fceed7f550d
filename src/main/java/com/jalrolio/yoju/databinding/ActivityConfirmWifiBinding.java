/*
 * Binds the activity_confirm_wifi layout to typed fields: two text inputs, two images and a button
 * under a root LinearLayout. The constructor fills a six-slot array with mapBindings using the
 * static id map, then casts each slot. No variables or observed fields exist, so the class only
 * keeps a dirty flag that executeBindings resets. Static inflate overloads reach
 * DataBindingUtil.inflate or bind, and bind accepts only a view carrying this layout's tag.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrolio.yoju.R;

public class ActivityConfirmWifiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView iv;
    @NonNull
    public final Button nextStepButton;
    @NonNull
    public final EditText passwordEdittext;
    @NonNull
    public final ImageView selectWifiImageview;
    @NonNull
    public final EditText ssidEdittext;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 goes to the root LinearLayout; the password id is taken from a different R class
        // than the other ids.
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.ssid_edittext, 2);
        sViewsWithIds.put(R.id.select_wifi_imageview, 3);
        sViewsWithIds.put(com.zenlevia.gmm.R.id.password_edittext, 4);
        sViewsWithIds.put(R.id.next_step_button, 5);
    }
    /**
     * -1 reads as fully dirty until invalidateAll in the constructor sets 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityConfirmWifiBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: root at 0 plus the five views mapped at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.iv = (android.widget.ImageView) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag checked by bind before setRootTag attaches this binding.
        this.rootLayout.setTag(null);
        this.nextStepButton = (android.widget.Button) bindings[5];
        this.passwordEdittext = (android.widget.EditText) bindings[4];
        this.selectWifiImageview = (android.widget.ImageView) bindings[3];
        this.ssidEdittext = (android.widget.EditText) bindings[2];
        setRootTag(root);
        // Queues the first binding pass so the pending flag is consumed.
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
            // Pending while any flag bit is set; executeBindings returns the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No tracked fields, so changes never mark the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps invalidation from racing the reset; no
        // expressions follow.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityConfirmWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout comes from a different R class than the imported one; the cast depends on
        // DataBindingUtil mapping it to this class.
        return (ActivityConfirmWifiBinding)android.databinding.DataBindingUtil.inflate(inflater, com.zenlevia.gmm.R.layout.activity_confirm_wifi, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConfirmWifiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmWifiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then validated and wrapped by bind.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.activity_confirm_wifi, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConfirmWifiBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmWifiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A missing or different tag makes equals false, so the call throws instead of binding a
        // wrong view.
        if (!"layout/activity_confirm_wifi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmWifiBinding(bindingComponent, view);
    }
}
