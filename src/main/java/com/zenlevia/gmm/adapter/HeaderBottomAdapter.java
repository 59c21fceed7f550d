/*
 * Backs the home screen list: position 0 is always a HomeHeadView header showing banners, and
 * every later position shows one station from mStations, offset by one. The header's banner state
 * depends on network connectivity checked at bind time. Station rows show their data through data
 * binding, pick the first non-empty of three image URLs, and report taps to a
 * HeaderBottomItemClick callback. setStations and setBanners swap the data and redraw everything,
 * while setTotals puts profit totals into CacheManager instead of a field here.
 */
package com.zenlevia.gmm.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.RvItemBinding;
import com.zenlevia.gmm.model.Banner;
import com.zenlevia.gmm.model.TotalStationProfit;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.ui.HomeHeadView;
import com.zenlevia.gmm.ui.ImageLoadUtils;
import com.zenlevia.gmm.utils.CheckUtils;

import java.util.List;

/**
 * 主页RecyclerView数据
 */

public class HeaderBottomAdapter extends RecyclerView.Adapter<HeaderBottomAdapter.HeadContentViewHolder> {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    Context mContext;
    private List<Banner> mBanners;
    private UserTableRecycleAdapter.HomeHeadViewClick mClick;
    private List<Station> mStations;
    private HeaderBottomItemClick mHeaderBottomItemClick;

    //Header收益
    public void setTotals(TotalStationProfit toTals) {
        // The totals go into CacheManager rather than a field on this adapter, and the full redraw
        // that follows rebinds the header along with the rows.
        CacheManager.putTotalStationProfit(toTals);
        notifyDataSetChanged();
    }

    @Override
    public HeadContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeadContentViewHolder mHeadContentViewHolder = null;
        View view;
        // Header holders wrap a HomeHeadView built in code, while item holders inflate rv_item
        // through data binding and keep that binding on the holder.
        switch (viewType) {
            case TYPE_HEADER:
                view = new HomeHeadView(mContext);
                mHeadContentViewHolder = new HeadContentViewHolder(view, viewType);

                break;
            case TYPE_ITEM:
                RvItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.rv_item, parent, false);
                view = binding.getRoot();
                mHeadContentViewHolder = new HeadContentViewHolder(view, viewType);
                mHeadContentViewHolder.setBinding(binding);
                break;
            default:
                break;
        }
        return mHeadContentViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, so with three stations positions 1 to 3 are items
        // showing stations 0 to 2.
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(HeadContentViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                holder.mHeadView.setBanners(mBanners, mClick);
                // Connectivity is checked on each header bind, so the offline banner state appears
                // only if the network is down when the header is rebound.
                if (!CheckUtils.isNetworkConnected(mContext)) {
                    holder.mHeadView.setNoNetBannerShow();
                } else {
                    holder.mHeadView.setBannerShow();
                }
                break;
            case TYPE_ITEM:
                // position - 1 maps a list position past the header to a station index, e.g.
                // position 1 binds mStations.get(0).
                holder.binding.setStation(mStations.get(position - 1));
                holder.binding.setProfit(mStations.get(position - 1).getmProfit());
                // Only the first station row shows the section title; the others hide it
                // explicitly because a recycled view may still have it visible.
                if (position == 1) {
                    holder.binding.tvTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.tvTitle.setVisibility(View.GONE);
                }
                // 电站item的点击事件
                holder.binding.llNearbyStation.setOnClickListener(v -> {
                    if (mHeaderBottomItemClick != null) {
                        mHeaderBottomItemClick.stationClick(mStations.get(position - 1));
                    }
                });
                //加载图片
                if (!TextUtils.isEmpty(mStations.get(position - 1).getImage1())) {
                    ImageLoadUtils.load(holder.binding.tvTitle.getContext(), mStations.get(position - 1).getImage1(), holder.binding.ivHead);
                } else if (!TextUtils.isEmpty(mStations.get(position - 1).getImage2())) {
                    ImageLoadUtils.load(holder.binding.tvTitle.getContext(), mStations.get(position - 1).getImage2(), holder.binding.ivHead);
                } else if (!TextUtils.isEmpty(mStations.get(position - 1).getImage3())) {
                    ImageLoadUtils.load(holder.binding.tvTitle.getContext(), mStations.get(position - 1).getImage3(), holder.binding.ivHead);
                } else {
                    ImageLoadUtils.load(holder.binding.tvTitle.getContext(), R.mipmap.ic_launcher, holder.binding.ivHead);
                }
                break;
            default:
                break;
        }
    }

    public void setStations(List<Station> stations) {
        mStations = stations;
        notifyDataSetChanged();
    }

    //Header的banner
    public void setBanners(List<Banner> banners) {
        mBanners = banners;
        // Passing the current station list back through setStations triggers an extra notify; the
        // new banners are read only when the header rebinds.
        setStations(mStations);
        notifyDataSetChanged();
    }

    public HeaderBottomAdapter(Context context, UserTableRecycleAdapter.HomeHeadViewClick mClick, HeaderBottomItemClick headerBottomItemClick) {
        this.mContext = context;
        this.mClick = mClick;
        mHeaderBottomItemClick = headerBottomItemClick;
    }

    @Override
    public int getItemCount() {
        // With no station list the header still counts as one row, so the banners show before any
        // stations load.
        return mStations == null ? 1 : mStations.size() + 1;
    }

    //电站点击
    public interface HeaderBottomItemClick {
        void stationClick(Station station);
    }

    public class HeadContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set only for header holders, while binding is set only for item holders, so each holder
         * uses exactly one of the two.
         */
        HomeHeadView mHeadView;
        RvItemBinding binding;

        public HeadContentViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == TYPE_HEADER) {
                mHeadView = (HomeHeadView) itemView;
            }
        }

        public void setBinding(RvItemBinding binding) {

            this.binding = binding;
        }
    }
}
