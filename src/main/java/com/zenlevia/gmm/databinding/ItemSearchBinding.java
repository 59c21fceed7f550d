/*
 * Binds a search result row whose single text shows the name of a SearchTable. setSearch stores
 * the object, sets dirty bit 1 and requests a rebind. The object is not registered as an
 * observable, so onFieldChange always returns false and only calling setSearch again refreshes the
 * text. executeBindings reads and clears the bits under the lock and writes the name when bit 1 or
 * the full-rebind bit 2 is set; the static inflate and bind helpers build instances and check the
 * row layout's root tag.
 */
package com.zenlevia.gmm.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.bean.SearchTable;

public class ItemSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks the search object dirty and bit 2 a full rebind; the initial -1 is overwritten
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public final ImageView ivSearch;
    private final AutoLinearLayout layoutRoot;
    public final TextView tvSearch;
    private SearchTable mSearch;

    static {
        // The icon occupies slot 2 and is reached by its id; no expression drives it.
        sViewsWithIds.put(R.id.iv_search, 2);
    }

    public ItemSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: nothing in this layout listens for changes inside SearchTable.
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivSearch = (ImageView) bindings[2];
        this.layoutRoot = (AutoLinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvSearch = (TextView) bindings[1];
        this.tvSearch.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 2 still matches the 3 mask in executeBindings, so the name is
            // written on the first pass.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // The same id is passed to notifyPropertyChanged in setSearch.
            case 5:
                this.setSearch((SearchTable) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    public void setSearch(SearchTable search) {
        this.mSearch = search;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    public SearchTable getSearch() {
        return this.mSearch;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock lets a setSearch made during this pass leave its bit for the
            // next one.
            this.mDirtyFlags = 0L;
        }

        SearchTable search = this.mSearch;
        String name = null;
        // Mask 3 covers bit 1 and bit 2; with a null search the name stays null and the text is
        // set to null, clearing any earlier name.
        if ((3L & dirtyFlags) != 0L && search != null) {
            name = search.getName();
        }

        if ((3L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvSearch, name);
        }

    }

    public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemSearchBinding>inflate(inflater, R.layout.item_search, root, attachToRoot, bindingComponent);
    }

    public static ItemSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_search, null, false), bindingComponent);
    }

    public static ItemSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws before the
        // constructor casts the views.
        if (!"layout/item_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemSearchBinding(bindingComponent, view);
        }
    }
}
