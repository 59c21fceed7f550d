/*
 * Shows one station passed in through the launching intent: the station and its profit go to the
 * data-bound layout, and its picture list feeds an auto-playing image carousel. When there are no
 * pictures, a default image is shown instead. initViews reads the extra before anything else, so
 * callers must put the station under the NEARBYSTATION key.
 */
package com.zenlevia.gmm.activity.station;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.databinding.ActivityNearbyStationBinding;
import com.zenlevia.gmm.model.station.Station;

import java.util.List;

/**
 * 附近电站
 */

public class NearByStationActivity extends BaseActivity<ActivityNearbyStationBinding> {
    /**
     * Intent extra key under which callers put the Parcelable station this screen shows.
     */
    public static final String NEARBYSTATION = "nearbystation";
    private Station mStation;
    private List<String> mPictures;


    @Override
    public void initViews() {
        mStation = getIntent().getParcelableExtra(NEARBYSTATION);
        // A missing extra leaves mStation null and this call throws, so the station must always be
        // supplied.
        mPictures = mStation.getPictures();
        mBind.setStation(mStation);
        mBind.setProfit(mStation.getmProfit());
        // Null and empty picture lists are treated alike: the carousel and the photo label are
        // hidden and the fallback image is shown in their place.
        if (mPictures == null || mPictures.size() == 0) {
            mBind.vpImgs.setVisibility(View.GONE);
            mBind.ivDefault.setVisibility(View.VISIBLE);
            mBind.tvShowPhotos.setVisibility(View.GONE);
        } else {
            loadBanner(mBind.vpImgs);
        }
        mBind.title.addLeftClick(v -> finish());
    }

    /**
     * Configures the carousel from mPictures, which initViews has already checked is non-empty;
     * each picture path is loaded into its page by Glide.
     */
    private void loadBanner(Banner mBannerView) {

        //设置banner样式
        mBannerView.setBannerStyle(0);
        //设置图片加载器
        mBannerView.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片集合
        mBannerView.setImages(mPictures);
        //设置动画
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.isAutoPlay(true);
        //banner设置方法全部调用完毕时最后调用
        mBannerView.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_station;
    }
}
