/*
 * Binds the family-member fragment layout to typed view fields. The static inflate and bind
 * factories all end in the constructor: the inflate overloads either hand off to DataBindingUtil
 * or inflate the layout and call bind, and bind first checks the view's layout tag. The
 * constructor resolves every view once through mapBindings, using VIEWS_WITH_IDS to place each id
 * in a fixed slot. The binding declares no variables, so executeBindings only takes and clears the
 * dirty flags. Those flags are read and written under the instance monitor by invalidateAll,
 * hasPendingBindings and executeBindings.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zenlevia.gmm.R;

public class FragmentFamilyMemberBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view resource id to its slot in the bindings array; slot 0 is left for the root
     * layout, which the constructor reads from bindings[0].
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.zenlevia.gmm.R.id.back, 1);
        VIEWS_WITH_IDS.put(com.jalrolio.yoju.R.id.title, 2);
        VIEWS_WITH_IDS.put(com.zenlevia.gmm.R.id.layout_actionbar, 3);
        VIEWS_WITH_IDS.put(com.jalrolio.yoju.R.id.ll_member, 4);
        VIEWS_WITH_IDS.put(com.zenlevia.gmm.R.id.alpha_layer, 5);
    }

    public final ImageView alphaLayer;
    public final ImageView back;
    public final ImageView layoutActionbar;
    public final SwipeMenuRecyclerView llMember;
    private final RelativeLayout rootLayout;
    public final TextView title;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public FragmentFamilyMemberBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 6 covers the root in slot 0 plus the five id'd views in slots 1 to 5; it
        // must exceed the highest slot in VIEWS_WITH_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.alphaLayer = (ImageView) bindings[5];
        this.back = (ImageView) bindings[1];
        this.layoutActionbar = (ImageView) bindings[3];
        this.llMember = (SwipeMenuRecyclerView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout-marker tag left on the root layout view.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once for the new
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, and it replaces rather than ORs any earlier value.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so an invalidateAll arriving during the
        // batch is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentFamilyMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFamilyMemberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attaching only when attachToRoot is
        // true.
        return (FragmentFamilyMemberBinding)DataBindingUtil.<FragmentFamilyMemberBinding>inflate(inflater, R.layout.fragment_family_member, root, attachToRoot, bindingComponent);
    }

    public static FragmentFamilyMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFamilyMemberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then goes through bind, so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.fragment_family_member, null, false), bindingComponent);
    }

    public static FragmentFamilyMemberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFamilyMemberBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, null included, throws with the tag in
        // the message.
        if (!"layout/fragment_family_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFamilyMemberBinding(bindingComponent, view);
    }
}
