/*
 * Shows Warning entries in a RecyclerView, one item_warning data-binding row each. Each holder
 * keeps the binding made in onCreateViewHolder, and onBindViewHolder only hands it the warning at
 * that position. setWarnings swaps the list reference, and a null list shows no rows.
 */
package com.zenlevia.gmm.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ItemWarningBinding;
import com.zenlevia.gmm.model.Warning;

import java.util.List;

public class WarningAdapter extends RecyclerView.Adapter {
    private List<Warning> mWarnings;

    public WarningAdapter(List<Warning> warnings){
        mWarnings = warnings;
    }

    /**
     * Only replaces the reference; rows already on screen keep their old data until they are bound
     * again.
     */
    public void setWarnings(List<Warning> warnings) {
        this.mWarnings = warnings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWarningBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_warning,parent,false);
        ItemWarningAdapterHolder holder = new ItemWarningAdapterHolder(mBinding.getRoot());
        holder.setBind(mBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemWarningBinding bind = ((ItemWarningAdapterHolder)holder).getBind();
        // The row is filled entirely through the layout's bound variable; no child view is set
        // here.
        bind.setWaring(mWarnings.get(position));
    }

    @Override
    public int getItemCount() {
        return mWarnings == null?0:mWarnings.size();
    }

    private class ItemWarningAdapterHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onCreateViewHolder right after construction; getBind returns null before that.
         */
        ItemWarningBinding bind;

        public ItemWarningAdapterHolder(View view) {
            super(view);
        }

        public ItemWarningBinding getBind() {
            return bind;
        }

        public void setBind(ItemWarningBinding bind) {
            this.bind = bind;
        }
    }
}
