/*
 * Header for the home screen list. It shows a station-profit summary, an image carousel and a
 * four-column grid of shortcut tiles, all inflated from one data-bound layout. The constructor
 * inflates the layout and builds the grid before setBanners is called. setBanners fills the
 * summary from cached data, refreshes it from the network, starts the carousel with the given
 * banners and hands the tile click handler to the grid adapter. setNoNetBannerShow and
 * setBannerShow switch between an offline look and the normal look, and carousel auto-play follows
 * window attach and detach.
 */
package com.zenlevia.gmm.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zhy.autolayout.AutoFrameLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.adapter.UserTableRecycleAdapter;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.RvHeaderBinding;
import com.zenlevia.gmm.model.Banner;
import com.zenlevia.gmm.model.TotalStationProfit;
import com.zenlevia.gmm.model.UserTable;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadView extends AutoFrameLayout
{
    RecyclerView mRecyclerView;

    /**
     * Kept so loadBanner can hand it to the carousel. Each element must be a Banner, because the
     * image loader casts every item to that type.
     */
    private List<Banner> mBanners;

    private List<UserTable> mTables;

    UserTableRecycleAdapter.HomeHeadViewClick mHomeHeadViewClick;

    private UserTableRecycleAdapter adapter;

    /**
     * 数据绑定
     */
    RvHeaderBinding mBinding;
    /**
     * Banner
     */
    private com.youth.banner.Banner mBannerView;
    /**
     * 电站信息
     */
    private TotalStationProfit totalStationProfit;

    public HomeHeadView(Context context)
    {
        this(context, null);
    }

    public HomeHeadView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);


        setBackgroundColor(context.getResources().getColor(R.color.white));
        // Attached to this view, so the header layout becomes its child. mRecyclerView must be
        // taken from the binding before initTabs uses it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rv_header, this, true);
        mRecyclerView = mBinding.homeTab;
        initTabs(context);
        mBannerView = mBinding.vpBanner;
    }

    private void initTabs(Context mContext){
        /**
         * 初始化其他控件
         */
        if(mTables == null){
            // Tiles are built only while the list is null, in the order shop, apply, maintain,
            // smart home, which fills the four grid columns.
            mTables = new ArrayList<>();
            mTables.add(new UserTable(mContext.getResources().getString(R.string.shop),R.mipmap.ic_shop));
            mTables.add(new UserTable(mContext.getResources().getString(R.string.apply),R.mipmap.apply));
            mTables.add(new UserTable(mContext.getResources().getString(R.string.maintain),R.mipmap.maintain));
            mTables.add(new UserTable(mContext.getResources().getString(R.string.smart_home),R.mipmap.smart_home));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        adapter = new UserTableRecycleAdapter(mContext,mTables);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 初始化设置banners
     *
     * @param banners
     */
    public void setBanners(List<Banner> banners, UserTableRecycleAdapter.HomeHeadViewClick homeHeadViewClick){
        mBanners = banners;
        // Without a cached user both counters show "0". Otherwise the cached user and profit stay
        // bound until the request below returns.
        if(CacheManager.getUser()==null){
            mBinding.tvTextStyle.setText("0");
            mBinding.tvTotalCacity.setText("0");
        }else {
            mBinding.setUser(CacheManager.getUser());
            mBinding.setProfit(CacheManager.getTotalStationProfit());
        }
        // A fresh profit replaces whatever was bound above when it arrives. A failure is only
        // logged, which leaves the cached or zero values on screen.
        ApiWrapper
                .getInstance()
                .getTotalStationProfit()
                .subscribe(totalStationProfit -> mBinding.setProfit(totalStationProfit),
                        throwable -> LogUtils.logThrowable(throwable));
        loadBanner();
        // Also hands the click handler to the grid adapter created in initTabs.
        setHomeHeadViewClick(homeHeadViewClick);
    }
    /**
     * 初始化无网状态的Banner
     * */
    public void setNoNetBannerShow(){
        // The placeholder is created once and reused across calls, and it is separate from any
        // profit the network returned.
        if(totalStationProfit == null){
            totalStationProfit = new TotalStationProfit();
        }
        mBinding.tvTextStyle.setTextColor(Color.LTGRAY);
        mBinding.tvTotalCacity.setTextColor(Color.LTGRAY);
        totalStationProfit.setStation_nums("无网络");
        totalStationProfit.setTotal_capacity("无网络");
        mBinding.setProfit(totalStationProfit);
        mBinding.vpBanner.setVisibility(GONE);
        mBinding.ivNoNetBanner.setVisibility(VISIBLE);
    }
    /** 设置数据*/
    public void setBannerShow(){
        // Undoes the colours and visibility set by setNoNetBannerShow. The offline profit text
        // stays bound until new profit data is set.
        mBinding.tvTextStyle.setTextColor(0XFF57ACE6);
        mBinding.tvTotalCacity.setTextColor(0XFF57ACE6);
        mBinding.vpBanner.setVisibility(VISIBLE);
        mBinding.ivNoNetBanner.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Resumes the auto-play that onDetachedFromWindow stopped, e.g. when the list brings the
        // header back.
        mBannerView.startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stopping here keeps the carousel from advancing while the header is out of its window.
        mBannerView.stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * 加载轮播图
     */
    private void loadBanner()
    {
        mBannerView.setBannerStyle(4);
        mBannerView.setImageLoader(new ImageLoader()
        {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView)
            {
                // path is one element of the list given to setImages, so the cast holds as long as
                // setImages receives Banner items.
                Glide.with(context)
                        .load(((com.zenlevia.gmm.model.Banner) path).getPicture())
                        .into(imageView);
            }
        });
        mBannerView.setImages(mBanners);
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        mBannerView.setDelayTime(3000);
        mBannerView.setIndicatorGravity(6);
        mBannerView.start();
    }

    /**
     * Needs adapter, which initTabs creates in the constructor, so this method can be used right
     * after construction.
     */
    public void setHomeHeadViewClick(UserTableRecycleAdapter.HomeHeadViewClick homeHeadViewClick)
    {
        mHomeHeadViewClick = homeHeadViewClick;
        adapter.setHomeHeadViewClick(mHomeHeadViewClick);
    }
}
