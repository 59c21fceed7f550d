/*
 * Shows SearchTable entries in a RecyclerView, one item_search row each. Each holder keeps the
 * data binding made when it was created, so binding only sets the entry and its icon and looks up
 * no child views. A null list shows nothing.
 */
package com.zenlevia.gmm.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.bean.SearchTable;
import com.zenlevia.gmm.databinding.ItemSearchBinding;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter{
    List<SearchTable> mSearchTables ;

    public SearchAdapter(List<SearchTable>searchTables){
        mSearchTables = searchTables;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemSearchBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_search,parent,false);
        ItemSearchAdapterHolder holder = new ItemSearchAdapterHolder(mBinding.getRoot());
        holder.setBind(mBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemSearchBinding bind = ((ItemSearchAdapterHolder)holder).getBind();
        bind.setSearch(mSearchTables.get(position));
        // getIcon is used as a drawable resource id for the icon's background, so it must name an
        // existing resource.
        bind.ivSearch.setBackgroundResource(mSearchTables.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        return mSearchTables == null?0:mSearchTables.size();
    }
    private class ItemSearchAdapterHolder extends RecyclerView.ViewHolder{
        /**
         * Set by onCreateViewHolder right after construction; getBind returns null before that.
         */
        ItemSearchBinding bind;

        public ItemSearchAdapterHolder(View view) {
            super(view);
        }

        public ItemSearchBinding getBind() {
            return bind;
        }
        public void setBind(ItemSearchBinding bind) {
            this.bind = bind;
        }
    }
}
