/*
 * Binds the family list screen: the back button, the title view and the list of families, all
 * under a LinearLayout root. The constructor resolves the three ids through the static table into
 * final typed fields. Every inflate and bind factory reaches that constructor, and bind first
 * checks the root's layout tag. The layout has no variables, so the rebind cycle only raises and
 * clears one dirty flag.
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

import com.jalrolio.yoju.R;

/**
 * View binding for the family list screen. The layout declares no variables, so only the view
 * references are set up.
 */
public class FragmentFamilyListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.back, 1);
        VIEWS_WITH_IDS.put(R.id.layout_actionbar, 2);
        VIEWS_WITH_IDS.put(R.id.ll_famyilies, 3);
    }

    public final ImageView back;
    public final TextView layoutActionbar;
    public final ListView llFamyilies;
    private final LinearLayout rootLayout;
    /**
     * Begins as -1 so hasPendingBindings is already true. The constructor's invalidateAll sets it
     * to 1, and executeBindings later resets it to 0.
     */
    private long dirtyFlags = -1;

    public FragmentFamilyListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 covers the root plus the three views with ids. It must grow if an id is added
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        // Each index matches an entry in VIEWS_WITH_IDS. For example, index 3 is ll_famyilies,
        // which must be a ListView or this cast throws ClassCastException.
        this.back = (ImageView) bindings[1];
        this.layoutActionbar = (TextView) bindings[2];
        this.llFamyilies = (ListView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the "layout/fragment_family_list_0" tag once the views are mapped, so a second
        // bind on this root fails the tag check.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Queues a binding pass. Its only visible effect is clearing the flag, because no
        // expressions exist to evaluate.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings has run after construction or after the latest
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, since this layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered (the super call passes 0), so field changes never trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock; there is nothing to apply afterwards.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentFamilyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFamilyListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Unlike the no-parent overloads, this one goes through DataBindingUtil, which chooses the
        // binding class from the layout id instead of calling bind directly.
        return (FragmentFamilyListBinding) DataBindingUtil.<FragmentFamilyListBinding>inflate(inflater, R.layout.fragment_family_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentFamilyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFamilyListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so a container's layout params are never
        // applied, then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_family_list, null, false), bindingComponent);
    }

    public static FragmentFamilyListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFamilyListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_family_list carries this tag. Any other view, or a
        // null tag, throws.
        if (!"layout/fragment_family_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFamilyListBinding(bindingComponent, view);
    }
}
