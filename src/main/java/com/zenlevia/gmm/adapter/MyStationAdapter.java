/*
 * Shows a list of stations in a RecyclerView below one header row that sums them up. Adapter
 * position 0 is always the header, an AllStationProfitView that receives the whole list, and
 * position n from 1 upward shows station n−1 through the item_my_station data binding, so every
 * station index is the adapter position minus one. getItemViewType picks the row type,
 * onCreateViewHolder builds the matching holder and onBindViewHolder fills it. A row click passes
 * the station to the StationClickListener given at construction, and setDatas swaps the list that
 * all of these read.
 */
package com.zenlevia.gmm.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ItemMyStationBinding;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.ui.ImageLoadUtils;
import com.zenlevia.gmm.ui.station.AllStationProfitView;

import java.util.List;

public class MyStationAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType; creation and binding handle only these two.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private List<Station> mStations;
    private StationClickListener mStationClickListener;
    public MyStationAdapter(List<Station> stations,StationClickListener stationClickListener){
        this.mStationClickListener = stationClickListener;
        this.mStations = stations;
    }

    /**
     * The header view is built in code; it is given the list held at creation time, and again on
     * every bind, so a list replaced by setDatas reaches it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyStationViewHolder holder = null;
        switch (viewType){
            case TYPE_HEADER:
                AllStationProfitView view = new AllStationProfitView(parent.getContext());
                holder = new MyStationViewHolder(view,TYPE_HEADER);
                view.setStations(mStations);
                break;
            case TYPE_ITEM:
                ItemMyStationBinding mMyStationBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_my_station,parent,false);
                holder = new MyStationViewHolder(mMyStationBinding.getRoot(),TYPE_ITEM);
                holder.setBind(mMyStationBinding);
                break;
        }
        return holder;
    }
    /**
     * Loads the first non-empty of the station's three image URLs, falling back to the launcher
     * icon when all are null or empty; for example, an empty image1 and a set image2 loads image2.
     */
    private void showPc(Context context,ImageView imageView,Station Station){
        if (!TextUtils.isEmpty(Station.getImage1())){
            ImageLoadUtils.load(context,Station.getImage1(),imageView);
        }else if (!TextUtils.isEmpty(Station.getImage2())){
            ImageLoadUtils.load(context,Station.getImage2(),imageView);
        }else if (!TextUtils.isEmpty(Station.getImage3())){
            ImageLoadUtils.load(context,Station.getImage3(),imageView);
        }else {
            ImageLoadUtils.load(context,R.mipmap.ic_launcher,imageView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()){
            case TYPE_HEADER:
                ((MyStationViewHolder) holder).view.setStations(mStations);
                break;
            case TYPE_ITEM:
                ItemMyStationBinding bind = ((MyStationViewHolder)holder).getBind();
                // The header takes position 0, so position 1 binds station 0 and position 3 binds
                // station 2.
                bind.setStation(mStations.get(position-1));
                bind.setProfit(mStations.get(position-1).getmProfit());
                 // The tv label is shown only on the first station row, directly under the header;
                 // every other row hides it because holders are reused.
                 if (position == 1)
                    bind.tv.setVisibility(View.VISIBLE);
                 else
                     bind.tv.setVisibility(View.GONE);

                // The listener is checked at click time because the constructor accepts null, and
                // the station is read from the list as it is when tapped.
                bind.getRoot().setOnClickListener(v -> {
                    if (mStationClickListener != null)
                        mStationClickListener.click(mStations.get(position-1));
                });
                showPc(bind.iv.getContext(),bind.iv,mStations.get(position-1));
                break;
        }
    }

    private class MyStationViewHolder extends RecyclerView.ViewHolder{
        ItemMyStationBinding bind;

        /**
         * Set only for header holders; item holders keep it null and use bind instead.
         */
        AllStationProfitView view = null;
        public MyStationViewHolder( View view,int type) {
            super(view);
            if (type == TYPE_HEADER){
                this.view = (AllStationProfitView) view;
            }
        }

        public ItemMyStationBinding getBind() {
            return bind;
        }

        public void setBind(ItemMyStationBinding bind) {
            this.bind = bind;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0?TYPE_HEADER:TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 3 stations give 4 rows and a null list still shows the
        // header alone.
        return mStations == null?1:mStations.size()+1;
    }

    /**
     * Replaces the reference only; the header gets the new list on its next bind, since each bind
     * passes mStations again.
     */
    public void setDatas(List<Station> datas) {
        this.mStations = datas;
    }

    public interface StationClickListener{
        void click(Station Station);
    }
}
