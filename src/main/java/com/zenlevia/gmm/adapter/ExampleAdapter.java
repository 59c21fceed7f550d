/*
 * Binds a list of example stations to data-bound rows, loading each row's picture with Glide and
 * forwarding taps on the row's apply button to an ExampleClick callback. The binding object is
 * created once per view holder and kept on it, so each bind only sets new data.
 */
package com.zenlevia.gmm.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ItemExampleBinding;
import com.zenlevia.gmm.model.Example;

import java.util.List;

/**
 * 典型案例
 */

public class ExampleAdapter extends RecyclerView.Adapter {
    private ExampleClick mExampleClick;

    /**
     * Only swaps the list reference without notifying the adapter, so callers must call a notify
     * method themselves for the rows to refresh.
     */
    public void setExamples(List<Example> examples) {
        mExamples = examples;
    }

    private List<Example> mExamples;

    public ExampleAdapter(List<Example> examples, ExampleClick exampleClick) {
        mExamples = examples;
        mExampleClick = exampleClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemExampleBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_example, parent, false);
        // The binding is stored on the holder so onBindViewHolder can reach the row's views
        // without looking them up again.
        MyExampleAdapterHolder holder = new MyExampleAdapterHolder(mBinding.getRoot());
        holder.setBind(mBinding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemExampleBinding bind = ((MyExampleAdapterHolder) holder).getBind();
        bind.setExample(mExamples.get(position));
        Glide.with(bind.getRoot().getContext()).load(mExamples.get(position).getExample_station_picture()).into(bind.ivExample);
        // A fresh listener is set on every bind; the callback carries no item, and a null callback
        // leaves the button doing nothing.
        bind.fbStationAdd.setOnClickListener(v -> {
            if (mExampleClick != null) {
                mExampleClick.applyStation();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mExamples == null ? 0 : mExamples.size();
    }

    private class MyExampleAdapterHolder extends RecyclerView.ViewHolder {

        public MyExampleAdapterHolder(View itemView) {
            super(itemView);
        }

        public ItemExampleBinding getBind() {
            return bind;
        }

        public void setBind(ItemExampleBinding bind) {
            this.bind = bind;
        }

        ItemExampleBinding bind;
    }

    /**
     * 申请办站
     */
    public interface ExampleClick {
        void applyStation();
    }
}
