/*
 * Shows stations in a RecyclerView with no header, reusing the item_my_station layout but showing
 * each station's total energy in textView2 and hiding textView1 and tv. onCreateViewHolder
 * inflates one binding per holder; onBindViewHolder fills it from the station at the same position
 * and attaches a click that passes that station to the Click callback. Pictures come from showPc,
 * which prefers the first non-empty of three image URLs.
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

import java.util.List;

public class SampleStationAdapter extends RecyclerView.Adapter {
    private List<Station> mList;
    private Click mClick;
    public SampleStationAdapter(List<Station> list,Click click) {
        mList = list;
        this.mClick = click;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMyStationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_my_station, parent, false);
        SampleStationHolder holder = new SampleStationHolder(binding.getRoot());
        holder.setBind(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemMyStationBinding itemMyStationBinding = ((SampleStationHolder)holder).getBind();
        // tv is hidden on every row of this list.
        itemMyStationBinding.tv.setVisibility(View.GONE);

        itemMyStationBinding.setStation(mList.get(position));
        itemMyStationBinding.setProfit(mList.get(position).getmProfit());
        // mClick is called without a null check, so the constructor must get a non-null callback
        // before any row is tapped.
        itemMyStationBinding.getRoot().setOnClickListener(v -> {
            mClick.click(mList.get(position));
        });


        // The text is the fixed label, then stations_total_energy from the station's profit, then
        // kW; a total of 120 shows as the label followed by 120kW. getmProfit must not return null
        // here.
        itemMyStationBinding.textView2.setText("累计发电量："+mList.get(position).getmProfit().getStations_total_energy()+"kW");
        itemMyStationBinding.textView2.setVisibility(View.VISIBLE);
        // Only textView2 of the two text fields is shown in this list.
        itemMyStationBinding.textView1.setVisibility(View.GONE);

        showPc(itemMyStationBinding.textView2.getContext(), itemMyStationBinding.iv, mList.get(position));
    }
    /**
     * Falls back from image1 to image2 to image3 and, when all are null or empty, to the launcher
     * icon.
     */
    private void showPc(Context context, ImageView imageView, Station station) {
        if (!TextUtils.isEmpty(station.getImage1())) {
            ImageLoadUtils.load(context, station.getImage1(), imageView);
        } else if (!TextUtils.isEmpty(station.getImage2())) {
            ImageLoadUtils.load(context, station.getImage2(), imageView);
        } else if (!TextUtils.isEmpty(station.getImage3())) {
            ImageLoadUtils.load(context, station.getImage3(), imageView);
        } else {
            ImageLoadUtils.load(context, R.mipmap.ic_launcher, imageView);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }
    private class SampleStationHolder extends RecyclerView.ViewHolder {
        ItemMyStationBinding bind;
        public SampleStationHolder(View view) {
            super(view);
        }

        public ItemMyStationBinding getBind() {
            return bind;
        }

        public void setBind(ItemMyStationBinding bind) {
            this.bind = bind;
        }
    }

    public interface Click{
        void click(Station Station);
    }

}
