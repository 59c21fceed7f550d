/*
 * Binds the activity_confirm_yuntai layout to typed view fields; unlike the sibling bindings, the
 * root RelativeLayout is itself a public field. A static id map tells mapBindings where to place
 * six child views in a seven-slot array, and the constructor casts each slot. With no variables or
 * observed fields, the binding keeps only a dirty flag, which executeBindings clears. Static
 * inflate overloads end in DataBindingUtil.inflate or bind, and bind checks the layout tag first.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevia.gmm.R;

public class ActivityConfirmYuntaiBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout activityConfirmYuntai;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView finishActionTextview;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rvProgress;
    @NonNull
    public final ProgressBar soundInsideProgressbar;
    @NonNull
    public final ImageView soundOutsideImageview;

    static {
        // Slot 0 belongs to the root, so the mapped views take slots 1 to 6; the ids come from two
        // R classes.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.rl_content, 2);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.rv_progress, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sound_outside_imageview, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.sound_inside_progressbar, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.finish_action_textview, 6);
    }
    /**
     * All bits start dirty as -1 until invalidateAll sets the single flag 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityConfirmYuntaiBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six views mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.activityConfirmYuntai = (android.widget.RelativeLayout) bindings[0];
        // Root slot 0 doubles as the public activityConfirmYuntai field; its layout tag, already
        // verified by bind, is cleared here before setRootTag.
        this.activityConfirmYuntai.setTag(null);
        this.back = (android.widget.ImageView) bindings[1];
        this.finishActionTextview = (android.widget.TextView) bindings[6];
        this.rlContent = (android.widget.RelativeLayout) bindings[2];
        this.rvProgress = (android.widget.RelativeLayout) bindings[3];
        this.soundInsideProgressbar = (android.widget.ProgressBar) bindings[5];
        this.soundOutsideImageview = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        // Requests the first binding pass to consume the dirty flag.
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
            // Nonzero means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables belong to this layout, so false is returned for any id.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swap under the lock so a concurrent invalidateAll survives; nothing is bound afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityConfirmYuntaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmYuntaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil selects this class for the layout, which makes the cast valid.
        return (ActivityConfirmYuntaiBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_confirm_yuntai, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityConfirmYuntaiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmYuntaiBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_confirm_yuntai, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityConfirmYuntaiBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityConfirmYuntaiBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Views without this exact layout tag, including a null tag, raise a RuntimeException that
        // names the tag found.
        if (!"layout/activity_confirm_yuntai_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmYuntaiBinding(bindingComponent, view);
    }
}
