/*
 * Shows the signed-in user's stations. initViews sets up the list and pull-to-refresh, loads data
 * at once and registers HomeKeyReceiver for ACTION_CLOSE_SYSTEM_DIALOGS; onResume reloads once
 * whenever AppConfig.BACK_HOME has been set. loadNetDatas stores the fetched stations in
 * CacheManager, persists them when they belong to the current user, and then initRecycleViews
 * picks one of three layouts: a station list, a single-station detail view or a sample-station
 * list. Tapping a station opens StationActivity.
 */
package com.zenlevia.gmm.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.station.StationActivity;
import com.zenlevia.gmm.adapter.MyStationAdapter;
import com.zenlevia.gmm.adapter.SampleStationAdapter;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.FragmentMonitorBinding;
import com.zenlevia.gmm.db.DbUtils;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationProfit;
import com.zenlevia.gmm.net.ApiWrapper;
import com.jalrolio.yoju.ui.DividerGridItemDecoration;
import com.zenlevia.gmm.ui.SolarRefreshView;
import com.zenlevia.reciver.HomeKeyReceiver;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MonitorFragment extends BaseFragment<FragmentMonitorBinding> implements MyStationAdapter.StationClickListener{

    private HomeKeyReceiver receiver;


    @Override
    public void initViews() {
        mRecyclerView = mBind.rvMyStations;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBottomContext()));
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getBottomContext()));
        mBind.swipeRefresh.setmRefresh(new SolarRefreshView.RefreshListener() {
            @Override
            public void loadMore() {

            }

            @Override
            public void refresh() {
                loadNetDatas();
            }
        });
         loadNetDatas();

        receiver = new HomeKeyReceiver();
        // The receiver is registered on the host activity here and unregistered in onDestroy.
        getActivity().registerReceiver(receiver,new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {

       // The static flag is cleared after reloading, so each setting of it causes exactly one
       // reload.
       if(AppConfig.BACK_HOME){
           loadNetDatas();
           AppConfig.BACK_HOME = false;
       }
        super.onResume();
    }

    @Override
    protected void loadNetDatas() {
        Subscription subscribe = ApiWrapper.getInstance().find().doOnNext(new Action1<List<Station>>() {
            @Override
            public void call(List<Station> stations) {
                // USER_STATION is overwritten on every result, even with null or with stations
                // that are not the user's.
                CacheManager.getCaches().put(CacheManager.USER_STATION,stations);
                //保存用户的电站
                if(CacheManager.getUser() != null && stations != null && stations.size() > 0){
                    // Ownership is judged by the first station only; if it matches, the user's
                    // station count, profit summary, STATIONS cache and database copy are all
                    // updated from this list.
                    if (stations.get(0).getUser_id().equals(CacheManager.getUser().getUser_id())) {
                        CacheManager.getUser().setStationNum(stations.size()+"");
                        CacheManager.putStationProfit(new StationProfit(stations));
                        CacheManager.getCaches().put(CacheManager.STATIONS,stations);
                        DbUtils.saveObj(stations,DbUtils.USER_STATION,getBottomContext());
                    }
                }
                mStations = stations ;
            }
        }).subscribe(stations ->{
            // The adapter and layout are rebuilt after every successful load.
            initRecycleViews();
            mBind.swipeRefresh.finish();
        },throwable -> {handlerErrorMessage(throwable);});
        addSubscription(subscribe);
    }

    @Override
    public void handlerErrorMessage(Throwable error) {
        // Errors from loadNetDatas land here, so the spinner stops after a failure as well as
        // after a success.
        mBind.swipeRefresh.finish();
        super.handlerErrorMessage(error);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor;
    }

    @Override
    public void initDatas() {
    }

    private RecyclerView mRecyclerView;
    private MyStationAdapter mAdapter;
    private List<Station> mStations ;

    private void initRecycleViews() {

        // The adapter reads CacheManager.getStations(), not mStations; mStations is used only in
        // the sample-station case below.
        mAdapter = new MyStationAdapter(CacheManager.getStations(),this);

        mBind.rvMyStations.setAdapter(mAdapter);



        // With a non-null cached list, 0 or 2 or more stations give the overview list and exactly
        // 1 gives the detail view titled with its name; only when the cache is null and mStations
        // is non-empty are sample stations shown.
        if(CacheManager.getStations() != null && (CacheManager.getStations().size() > 1 || CacheManager.getStations().size() == 0)){
            mBind.swipeRefresh.setVisibility(View.VISIBLE);
            mBind.stationView.setVisibility(View.GONE);
            mBind.title.setTitle("电站总览");
        }else if(CacheManager.getStations() != null && CacheManager.getStations().size() == 1){
            mBind.swipeRefresh.setVisibility(View.GONE);
            mBind.stationView.setVisibility(View.VISIBLE);
            mBind.stationView.setStation(CacheManager.getStations().get(0));
            mBind.title.setTitle(CacheManager.getStations().get(0).getSolar_name());
        }else if(mStations != null && mStations.size() >0){
            mBind.swipeRefresh.setVisibility(View.VISIBLE);
            mBind.stationView.setVisibility(View.GONE);
            // The sample adapter replaces the one set above, and its taps are sent to this
            // fragment's click.
            mBind.rvMyStations.setAdapter(new SampleStationAdapter(mStations, new SampleStationAdapter.Click() {
                @Override
                public void click(Station station) {
                    MonitorFragment.this.click(station);
                }
            }));
            //添加样例电站
            mBind.stationView.setVisibility(View.GONE);
            mBind.title.setTitle("示例电站");
        }
    }

    @Override
    public void click(Station station) {
        Intent intent = new Intent(getActivity(),StationActivity.class) ;
        // StationActivity receives the tapped station under the "station" extra.
        intent.putExtra("station",station);
        startActivity(intent);
    }
}
