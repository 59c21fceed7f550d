/*
 * Shows the user's stations in a two-column grid and sends taps on them to the Yuntai,
 * station-detail and environment screens. Loading is one RxJava chain with these steps in order.
 * It logs in and stores the user globally. It restarts a ten-second chat-summary poll. It fetches
 * stations into StationController and the grid. It then fetches families and picks the current
 * one. EventBus update events rerun the whole chain. The title bar opens a two-item popup over a
 * dimming layer. The native bridge service started in initViews is stopped and freed in
 * onDestroyView.
 */
package com.jalrolio.yoju.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.family.MyFamilyActivity;
import com.jalrolio.yoju.activity.station.EnvironmentActivity;
import com.jalrolio.yoju.activity.station.SmartStationListActivity;
import com.jalrolio.yoju.activity.station.StationDetailActivity;
import com.jalrolio.yoju.activity.station.YuntaiVstartActivity;
import com.jalrolio.yoju.adapter.StationAdapter;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.controller.StationController;
import com.jalrolio.yoju.databinding.FragmentSmartHomeBinding;
import com.jalrolio.yoju.entity.Family;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.entity.YojuUser;
import com.jalrolio.yoju.event.UpdateMeEvent;
import com.jalrolio.yoju.event.UpdateStationEvent;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.ui.DividerGridItemDecoration;
import com.jalrolio.yoju.ui.titlepopup.ActionItem;
import com.jalrolio.yoju.ui.titlepopup.TitlePopup;
import com.zenlevia.gmm.utils.DensityUtils;
import com.jalrolio.yoju.utils.YojuActionUtil;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import vstc2.nativecaller.NativeCaller;

/**
 * Acts as the StationClick listener handed to every StationAdapter that load creates.
 */
public class SmartHomeFragment extends BaseFragment<FragmentSmartHomeBinding> implements StationAdapter.StationClick {

    /**
     * Replaced by a new instance on every load call; the previous adapter is dropped.
     */
    StationAdapter adapter;
    private Context mContext;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    /**
     * Handler and runnable for the chat-summary poll; the runnable re-posts itself every 10 s
     * until the handler's queue is cleared in loadDatas or onDestroy.
     */
    Handler summaryHandler = new Handler();
    Runnable summaryRunnable;

    /**
     * Dimming overlay: made visible when the popup opens and hidden again by the popup's dismiss
     * listener.
     */
    ImageView alphaLayer;
    /**
     * Popup anchor, looked up from the inflated layout in onCreateView rather than through the
     * binding.
     */
    ImageView layoutActionbar;


    private TitlePopup titlePopup;
    View.OnClickListener popupOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            titlePopup.show(layoutActionbar);
            alphaLayer.setVisibility(View.VISIBLE);
        }
    };

    private TitlePopup.OnItemOnClickListener onitemClick = new TitlePopup
            .OnItemOnClickListener() {
        @Override
        public void onItemClick(ActionItem item, int position) {
            // Positions follow the order of the addAction calls in initPopWindow: 0 is the
            // add-device item, 1 is the family item, so reordering those calls changes which
            // screen opens.
            switch (position) {
                case 0://选择站控
                    Intent manageHost = new Intent(mContext, SmartStationListActivity.class);
                    startActivity(manageHost);
                    break;
                case 1://切换家庭
                    Intent intent = new Intent(mContext, MyFamilyActivity.class);
                    startActivity(intent);

                    break;
                default:

                    break;
            }

        }
    };

    @Override
    public void initViews() {
        // The host activity; clickStationDetail later casts it to Activity, and services and
        // activities are started through it.
        mContext = getActivity();
        swipeMenuRecyclerView = mBind.stationViews;
        mBind.back.setOnClickListener((v -> finish()));
        alphaLayer = mBind.alphaLayer;
        mBind.layoutActionbar.setOnClickListener(popupOnClickListener);
        loadDatas();
        initPopWindow();

        // Paired with unregister in onDestroyView; the two onEvent handlers below receive events
        // only while registered.
        EventBus.getDefault().register(this);

        initVstartYuntaiService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 不催了
        summaryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts BridgeService, then runs the native initialisation on a separate thread so that call
     * does not block the calling thread.
     */
    private void initVstartYuntaiService() {

        Intent intentJVPX = new Intent();
        intentJVPX.setClass(mContext, BridgeService.class);
        mContext.startService(intentJVPX);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NativeCaller.PPPPInitialOther("ADCBBFAOPPJAHGJGBBGLFLAGDBJJHNJGGMBFBKHIBBNKOKLDHOBHCBOEHOKJJJKJBPMFLGCPPJMJAPDOIPNL");

            }
        }).start();
    }

    /**
     * Full reload chain; an error at any step skips the remaining steps and goes to
     * handlerErrorMessage. Every call starts again from login, so each event that triggers it also
     * logs in again and restarts the summary poll.
     */
    private void loadDatas() {
        Observable<YojuUser> yojuUserObservable = YojuApiWrapper.getInstance().login(
                YojuApp.getInstance().getYojuConfig().getPhoneNumber(), "123456")
                .doOnNext(new Action1<YojuUser>() {
                    @Override
                    public void call(YojuUser YojuUser) {
                        YojuApp.YojuUser = YojuUser;
                    }
                });

        Subscription subscription = yojuUserObservable
                .flatMap((Func1<YojuUser, Observable<List<YojuStation>>>) user -> {
                            YojuApp.YojuUser = user;

                            // Clears any earlier poll first, so repeated reloads keep only one
                            // self-rescheduling loop running instead of stacking one per reload.
                            summaryHandler.removeCallbacksAndMessages(null);
                            summaryRunnable = () -> {
                                YojuActionUtil.loadChatSummary();
                                // Reschedules itself after 10 * 1000 = 10000 ms; only
                                // removeCallbacksAndMessages stops the loop.
                                summaryHandler.postDelayed(summaryRunnable, 10 * 1000);
                            };
                            // The first summary load runs immediately inside this step, not after
                            // the first delay.
                            summaryRunnable.run();

                            return YojuApiWrapper.getInstance().getStations();

                        }
                )
                .doOnNext(new Action1<List<YojuStation>>() {
                    @Override
                    public void call(List<YojuStation> YojuStations) {
                        // Caches the station list before the grid is rebuilt from it in the next
                        // step.
                        StationController.getInstance().putList(YojuStations);
                    }
                })
                .doOnNext(new Action1<List<YojuStation>>() {
                    @Override
                    public void call(List<YojuStation> YojuStations) {
                        load(YojuStations);

                    }
                })
                .flatMap((Func1<List<YojuStation>, Observable<List<Family>>>) stations -> YojuApiWrapper.getInstance().getFamilies()
                )
                .doOnNext(new Action1<List<Family>>() {
                    @Override
                    public void call(List<Family> families) {
                        // Reset first, so a family list with no matching id leaves currentFamily
                        // null; the loop has no break, so if several families match, the last one
                        // wins.
                        YojuApp.currentFamily = null;
                        for (Family family : families) {
                            if (family.id == YojuApp.YojuUser.last_family_id) {
                                YojuApp.currentFamily = family;
                            }
                        }

                    }
                })
                .subscribe(new Action1<List<Family>>() {
                    @Override
                    public void call(List<Family> families) {
                    }
                }, throwable -> handlerErrorMessage(throwable));

        // Handed to the base class through addSubscription.
        addSubscription(subscription);

    }

    //更新当前用户
    @Subscribe
    public void onEvent(UpdateMeEvent updateMeEvent) {
        // Reruns the full chain from login, which also resets the summary poll.
        loadDatas();

    }

    //修改站控，以及删除站控
    @Subscribe
    public void onEvent(UpdateStationEvent updateMeEvent) {
        loadDatas();

    }

    @SuppressWarnings("deprecation")
    private void initPopWindow() {
        // 实例化标题栏弹窗
        int width = (int) DensityUtils.dpToPixels(130);

        // Fixed popup size of 130 by 112 dp, converted to pixels.
        int height = (int) DensityUtils.dpToPixels(112);
        titlePopup = new TitlePopup(mContext, width, height);

        titlePopup.setItemOnClickListener(onitemClick);
        // 给标题栏弹窗添加子类
        titlePopup.addAction(new ActionItem(mContext, R.string.menu_add_device,
                R.mipmap.popup_add_device));
        titlePopup.addAction(new ActionItem(mContext, R.string.menu_select_fmailier,
                R.mipmap.popup_add_familer));

        // Hides the dim layer that popupOnClickListener showed, however the popup is closed.
        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                alphaLayer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Builds a fresh adapter on each call and lays the stations out in two columns.
     */
    private void load(List<YojuStation> YojuStationList) {
        adapter = new StationAdapter(mContext, this);
        adapter.setData(YojuStationList);
        swipeMenuRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        swipeMenuRecyclerView.setHasFixedSize(true);
        // Adds the 5 dp divider only once, because load runs on every reload and each extra
        // decoration would add its spacing again.
        if (swipeMenuRecyclerView.getItemDecorationCount() == 0)
            swipeMenuRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, DensityUtils.dp2px(mContext, 5)));
        swipeMenuRecyclerView.setAdapter(adapter);
    }


    @Override
    public void initDatas() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_home;
    }


    // 跳转云台
    @Override
    public void clickYuntai(YojuStation YojuStation) {
        // Each target screen receives only the station id, under AppConstants.STATION_ID.
        Intent intent = new Intent(mContext, YuntaiVstartActivity.class);
        intent.putExtra(AppConstants.STATION_ID, YojuStation.id);
        mContext.startActivity(intent);
    }

    // 跳转站控
    @Override
    public void clickStationDetail(YojuStation YojuStation, ImageView imageView) {
        Intent intent = new Intent(mContext, StationDetailActivity.class);
        intent.putExtra(AppConstants.STATION_ID, YojuStation.id);

        // Shared-element transitions need API 21 or higher, which SDK_INT > 20 selects. The name
        // transitionImg must match the shared view's transition name in the target screen.
        if (android.os.Build.VERSION.SDK_INT > 20) {
            mContext.startActivity(intent,
                    ActivityOptions.makeSceneTransitionAnimation((Activity) mContext, imageView, "transitionImg").toBundle());
        } else {
            mContext.startActivity(intent);
        }
    }


    // 跳转环境
    @Override
    public void clickEnvironmentStation(YojuStation YojuStation) {
        Intent intent = new Intent(mContext, EnvironmentActivity.class);
        intent.putExtra(AppConstants.STATION_ID, YojuStation.id);
        mContext.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates the layout; layoutActionbar is then read from it so the popup
        // has an anchor.
        View layout = super.onCreateView(inflater, container, savedInstanceState);

        layoutActionbar = layout.findViewById(R.id.layout_actionbar);
        return layout;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses initViews in order: stop event delivery, free the native layer, then stop
        // BridgeService.
        EventBus.getDefault().unregister(this);
        NativeCaller.Free();
        Intent intentJVPX = new Intent();
        intentJVPX.setClass(mContext, BridgeService.class);
        mContext.stopService(intentJVPX);
    }
}
