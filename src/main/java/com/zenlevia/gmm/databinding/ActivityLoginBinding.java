/*
 * Lets activity code get the activity_login root as a typed field without looking it up by id. The
 * inflate overloads either go through DataBindingUtil or inflate the layout directly and pass the
 * view to bind. Every path ends in the constructor, which maps the root, tags it and asks for a
 * first rebind. The rebind only clears the dirty flag, so the binding never writes to a view.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.R;

/**
 * Binding for R.layout.activity_login, whose only referenced view is the root FrameLayout. It has
 * no variables or expressions, so only the dirty flag is tracked.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final android.widget.FrameLayout activityLogin;

    /**
     * Starts with every bit set, so hasPendingBindings is already true during construction, before
     * invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;
    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no includes and no id table, the one slot (index 0) holds the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.activityLogin = (android.widget.FrameLayout) bindings[0];
        // The layout tag has already served bind's check; it is cleared before setRootTag ties
        // this binding to the root.
        this.activityLogin.setTag(null);
        setRootTag(root);
        // requestRebind schedules executeBindings, which is what turns the flag back to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // False for any id tells the caller the variable was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock makes hasPendingBindings false after the
        // first pass; nothing else happens.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // This path inflates with no parent and is never attached, then still goes through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_login carries the tag layout/activity_login_0.
        // Anything else throws rather than producing a binding whose cast would fail.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
