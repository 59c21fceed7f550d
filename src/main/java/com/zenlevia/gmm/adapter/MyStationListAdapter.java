/*
 * Shows stations in a ListView-style BaseAdapter, one item_my_station row per station and no
 * header. getView inflates a binding only when no recycled view is offered and keeps it as the
 * view's tag, so later calls reuse it. Each row gets its station, the station's profit and a
 * picture chosen by showPc.
 */
package com.zenlevia.gmm.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ItemMyStationBinding;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.ui.ImageLoadUtils;

import java.util.List;

public class MyStationListAdapter extends BaseAdapter {
    private List<Station> mList;

    public MyStationListAdapter(List<Station> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            ItemMyStationBinding mMyStationBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_my_station, parent, false);
            convertView = mMyStationBinding.getRoot();
            // Keeping the binding in the tag lets a recycled convertView be refilled without
            // inflating again.
            convertView.setTag(mMyStationBinding);
        }
        ItemMyStationBinding tag = (ItemMyStationBinding) convertView.getTag();
        // The tv label is always hidden in this list.
        tag.tv.setVisibility(View.GONE);

        tag.setStation(mList.get(position));
        tag.setProfit(mList.get(position).getmProfit());


        showPc(convertView.getContext(), tag.iv, mList.get(position));

        return convertView;
    }

    /**
     * Tries image1, then image2, then image3, taking the first that is non-empty; if all are null
     * or empty it loads the launcher icon.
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
}
