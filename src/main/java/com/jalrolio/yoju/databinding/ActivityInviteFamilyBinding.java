/*
 * Gives typed, ready-cast references to the views of the activity_invite_family layout, so callers
 * need no findViewById lookups. Every inflate overload ends in either DataBindingUtil.inflate or
 * bind, and bind checks the root tag before the constructor sorts the view tree into a five-slot
 * array using the id table. The layout has no variables or observed fields. The dirty flag
 * therefore only records that a rebind was requested, and executeBindings clears it without
 * touching any view.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.yoju.R;

public class ActivityInviteFamilyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final LinearLayout inviteLayout;
    public final TextView layoutActionbar;
    public final EditText phoneNumberEdittext;
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding already reads as pending before the
     * constructor's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -1L;

    // View id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.invite_layout, 1);
        sViewsWithIds.put(com.zenlevia.gmm.R.id.back, 2);
        sViewsWithIds.put(com.zenlevia.gmm.R.id.layout_actionbar, 3);
        sViewsWithIds.put(R.id.phone_number_edittext, 4);
    }

    public ActivityInviteFamilyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is kept for the root view, so the four ids in the table take slots 1 to 4 and
        // mapBindings is asked for 4 + 1 = 5 slots. Each index in the table must match the cast
        // below, or that cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[2];
        this.inviteLayout = (LinearLayout) bindings[1];
        this.layoutActionbar = (TextView) bindings[3];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on the same root finds no tag
        // and throws instead of building a second binding.
        this.mboundView0.setTag(null);
        this.phoneNumberEdittext = (EditText) bindings[4];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityInviteFamilyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInviteFamilyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityInviteFamilyBinding) DataBindingUtil.<ActivityInviteFamilyBinding>inflate(inflater, com.zenlevia.gmm.R.layout.activity_invite_family, root, attachToRoot, bindingComponent);
    }

    public static ActivityInviteFamilyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInviteFamilyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // layout params on its XML root element are not applied.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.activity_invite_family, null, false), bindingComponent);
    }

    public static ActivityInviteFamilyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityInviteFamilyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a null tag gives false and leads to the
        // exception rather than a NullPointerException; the message then reads "...view:null".
        if (!"layout/activity_invite_family_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInviteFamilyBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and true again after every invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no bound expressions, no view is updated here; the step only resets the flags so
     * hasPendingBindings turns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
