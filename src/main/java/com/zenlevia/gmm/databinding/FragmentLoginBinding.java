/*
 * Builds a typed handle on an inflated fragment_login tree: the constructor fills one public field
 * per id in sViewsWithIds, and the static inflate and bind methods are the ways to get one. The
 * dirty-flag methods only track a pending pass that binds nothing, because the layout has no
 * variables.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevia.gmm.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * Binds fragment_login with no variables or expressions. Views are only looked up by id, and
 * the LinearLayout root stays private.
 */
public class FragmentLoginBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, and these ids take slots 1 to 6, each used once.
        sViewsWithIds.put(R.id.turnoff, 1);
        sViewsWithIds.put(R.id.phone_number_edittext, 2);
        sViewsWithIds.put(R.id.password_edittext, 3);
        sViewsWithIds.put(R.id.fb_station_add, 4);
        sViewsWithIds.put(R.id.register, 5);
        sViewsWithIds.put(R.id.tv_forget, 6);
    }

    public final FancyButton fbStationAdd;
    private final android.widget.LinearLayout mboundView0;
    public final EditText passwordEdittext;
    public final EditText phoneNumberEdittext;
    public final TextView register;
    public final TextView turnoff;
    public final TextView tvForget;

    /**
     * mapBindings walks the tree and returns an array indexed by slot, so each cast below must
     * match the view type declared in the layout, or construction throws ClassCastException.
     */
    public FragmentLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is one more than the highest slot, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fbStationAdd = (FancyButton) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared here, so calling bind on this same root view again
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.passwordEdittext = (EditText) bindings[3];
        this.phoneNumberEdittext = (EditText) bindings[2];
        this.register = (TextView) bindings[5];
        this.turnoff = (TextView) bindings[1];
        this.tvForget = (TextView) bindings[6];
        // Stores this binding on the root view, where the data binding library finds it later.
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings is true until executeBindings runs.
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

    /**
     * There are no variables, so any id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // Reading and clearing the flags under one lock means a bit set meanwhile by invalidateAll
        // on another thread isn't lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent, even when attachToRoot is false, lets the root's layout_ attributes take effect.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentLoginBinding>inflate(inflater, com.zenlevia.gmm.R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    /**
     * This method should be called only if the binding hasn't been associated to a layout.
     */
    public static FragmentLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are ignored, and the new tree is attached
        // nowhere.
        return bind(inflater.inflate(com.zenlevia.gmm.R.layout.fragment_login, null, false), bindingComponent);
    }

    public static FragmentLoginBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_login and not yet bound carries this tag; any other
        // view, or a null tag, throws.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
