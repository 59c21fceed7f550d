/*
 * Holds cast references to the back icon, the button row, the photo and video labels and the list
 * of the activity_media layout, with a LinearLayout as root. bind rejects any view whose tag is
 * not the layout's marker, and the constructor fills a six-slot array from the id table before
 * casting each slot into a field. With no variables or observed fields, rebinding only moves the
 * dirty flag from 1 to 0.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlevia.gmm.R;

public class ActivityMediaBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final LinearLayout buttons;
    public final ListView listView;
    public final TextView photo;
    public final TextView video;
    private final LinearLayout mboundView0;
    /**
     * The value -1 marks the binding as pending until the constructor's invalidateAll sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.buttons, 2);
        sViewsWithIds.put(R.id.photo, 3);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.video, 4);
        sViewsWithIds.put(com.jalrolio.yoju.R.id.list_view, 5);
    }

    public ActivityMediaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five ids plus the root in slot 0 give the 6 slots asked for here. The casts below read
        // the slots by the indices set in the table, such as list_view at slot 5 to listView.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.buttons = (LinearLayout) bindings[2];
        this.listView = (ListView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the marker tag means bind on this same view later fails its tag check and
        // throws.
        this.mboundView0.setTag(null);
        this.photo = (TextView) bindings[3];
        this.video = (TextView) bindings[4];
        // Attaches the binding to the root view so DataBindingUtil.getBinding returns it.
        setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil choose the binding class from the layout id, with the parent and
        // attachToRoot passed through unchanged.
        return (ActivityMediaBinding) DataBindingUtil.<ActivityMediaBinding>inflate(inflater, R.layout.activity_media, root, attachToRoot, bindingComponent);
    }

    public static ActivityMediaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves the view detached, and the tag check in bind still runs on the
        // inflated root.
        return bind(inflater.inflate(R.layout.activity_media, null, false), bindingComponent);
    }

    public static ActivityMediaBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal the exact marker string. A view from another layout, or one already
        // bound, fails here.
        if (!"layout/activity_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMediaBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Queues a rebind after the flag is set, so the pending state is visible before
        // executeBindings runs.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so false is returned for any id and object.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }

    /**
     * Only clears the pending state, because no expression depends on the flags.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
