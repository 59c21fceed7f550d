/*
 * Binds the activity_add_device_manual layout to typed view fields. The static map pairs each view
 * id with a slot index, and the constructor has mapBindings fill a nine-slot array from the
 * inflated tree, then casts each slot into its field. The layout has no variables or observed
 * fields, so setVariable, onFieldChange and executeBindings only report or clear dirty state.
 * Every static inflate overload ends in DataBindingUtil.inflate or bind, and bind rejects a view
 * that lacks this layout's tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.yoju.ui.GifView;
import com.zenlevia.gmm.R;

public class ActivityAddDeviceManualBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final Button actionBtn;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView deviceImage;
    @NonNull
    public final RelativeLayout deviceImageLayout;
    @NonNull
    public final TextView deviceIntro;
    @NonNull
    public final RelativeLayout gifLayout;
    @NonNull
    public final GifView gifView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView progressbar;

    static {
        // Slot 0 is kept for the root LinearLayout, so ids start at 1; the back id comes from a
        // different R class than the rest, so both must define their ids.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.device_image_layout, 2);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.device_image, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.device_intro, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.progressbar, 5);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.action_btn, 6);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.gif_layout, 7);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.gif_view, 8);
    }
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * the single flag 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityAddDeviceManualBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 9 covers slot 0 for the root plus slots 1 to 8 registered above; a new view
        // needs a new slot and a larger size.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.actionBtn = (android.widget.Button) bindings[6];
        this.back = (android.widget.ImageView) bindings[1];
        this.deviceImage = (android.widget.ImageView) bindings[3];
        this.deviceImageLayout = (android.widget.RelativeLayout) bindings[2];
        this.deviceIntro = (android.widget.TextView) bindings[4];
        this.gifLayout = (android.widget.RelativeLayout) bindings[7];
        this.gifView = (com.jalrolio.yoju.ui.GifView) bindings[8];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, before setRootTag ties this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.progressbar = (android.widget.ImageView) bindings[5];
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so executeBindings runs once after
        // construction.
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
            // Any nonzero flag means a rebind pass has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is refused and false reports that nothing
        // was set.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock so a concurrent invalidateAll is not lost;
        // nothing is bound because the layout has no expressions.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses the binding class from the layout, hence the cast.
        return (ActivityAddDeviceManualBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_add_device_manual, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceManualBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then validates and wraps the view through bind.
        return bind(inflater.inflate(R.layout.activity_add_device_manual, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddDeviceManualBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceManualBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails equals, so any view not inflated from this layout throws.
        if (!"layout/activity_add_device_manual_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddDeviceManualBinding(bindingComponent, view);
    }
}
