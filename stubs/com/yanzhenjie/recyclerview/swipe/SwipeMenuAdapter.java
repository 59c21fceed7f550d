package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for recyclerview-swipe's older SwipeMenuAdapter, which the served 1.1.4 no longer
 * has: an adapter whose rows are made in two steps, the row's content view and then its holder
 * around that view. Set on the served SwipeMenuRecyclerView, the recycler view wraps each row it
 * gets from here in its menu layout with the menus its SwipeMenuCreator builds for the view type,
 * so swiping the row reveals them.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }
}
