/*
 * Binds the message page layout: the swipeable chat list, the layout shown when there are no
 * messages, and the RelativeLayout root. The views are located once in the constructor through the
 * static id table and kept in final fields. Every static factory leads to that constructor, and
 * the bind path first checks the root's layout tag. The dirty flag cycle runs as usual, but
 * executeBindings has nothing to apply, so the class carries no state besides the view references
 * and that flag.
 */
package com.jalrolio.yoju.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrolio.yoju.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * View binding for the message page. The layout declares no variables, so only the view
 * references are set up.
 */
public class FragmentChatBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.chat_listview, 1);
        VIEWS_WITH_IDS.put(R.id.message_none_layout, 2);
    }

    public final SwipeMenuRecyclerView chatListview;
    public final LinearLayout messageNoneLayout;
    private final RelativeLayout rootLayout;
    /**
     * Is -1 before invalidateAll runs in the constructor, so a pending rebind is reported from the
     * start. It becomes 1 there and 0 after executeBindings.
     */
    private long dirtyFlags = -1;

    public FragmentChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root plus the two views with ids. It must grow if an id is added
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        // Indexes 1 and 2 come from VIEWS_WITH_IDS. A view of another type under chat_listview or
        // message_none_layout would make these casts throw ClassCastException.
        this.chatListview = (SwipeMenuRecyclerView) bindings[1];
        this.messageNoneLayout = (LinearLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // After this, the root no longer carries "layout/fragment_chat_0", so passing the same
        // root to bind again throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a binding pass. Because executeBindings only clears the flag, the one visible
        // effect is that hasPendingBindings turns false again after that pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any later invalidateAll, until executeBindings
            // clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local observables, so no change can arrive, and false means
        // no rebind is requested.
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

    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentChatBinding) DataBindingUtil.<FragmentChatBinding>inflate(inflater, R.layout.fragment_chat, root, attachToRoot, bindingComponent);
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root is returned unattached and without
        // parent layout params, then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_chat, null, false), bindingComponent);
    }

    public static FragmentChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_chat carries this tag. Any other view, or a null tag,
        // throws.
        if (!"layout/fragment_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentChatBinding(bindingComponent, view);
    }
}
