/*
 * Builds the profile tab. It binds the cached user and station profit into the layout, fills a
 * three-column grid of six tiles that each route a click to a screen, and opens the message list
 * from the message button. Tiles 1 and 3 choose their target by the number of cached stations.
 * Each time the fragment is hidden or shown, loadNetDatas rebinds the cached user; if an avatar
 * URL is set, it loads the avatar with Glide and runs initViews again, which resubscribes the
 * message badge.
 */
package com.zenlevia.gmm.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.person.AboutActivity;
import com.zenlevia.gmm.activity.person.MessageActivity;
import com.zenlevia.gmm.activity.person.MyStationActivity;
import com.zenlevia.gmm.activity.person.SearchWaringActivity;
import com.zenlevia.gmm.activity.person.StationInfoActivity;
import com.zenlevia.gmm.activity.person.UserInfoActivity;
import com.zenlevia.gmm.activity.person.WorkOrderActivity;
import com.zenlevia.gmm.adapter.UserTableRecycleAdapter;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.FragmentUserBinding;
import com.zenlevia.gmm.event.PushMessage;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.model.UserTable;
import com.jalrolio.yoju.ui.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Profile tab. The six grid tiles built in initTabs are handled by index in clickPosition, so
 * both must keep the same order.
 */
public class UserFragment extends BaseFragment<FragmentUserBinding> implements UserTableRecycleAdapter.HomeHeadViewClick {
    private TextView user_avater;

    private RecyclerView mRecyclerView;
    private List<UserTable> mTables;
    private UserTableRecycleAdapter mAdapter;
    private Subscription msgBadgeSubscription;

    @Override
    public void initViews() {
        mRecyclerView = mBind.rvUserTable;
        // initViews can run more than once, so it rebinds the user and profit from the cache each
        // time.
        mBind.setUser(CacheManager.getUser());

        mBind.setProfit(CacheManager.getStationProfit());
        mBind.lvStations .setAlpha(0.3f);
        mBind.ivBtnMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and tab mark are reset as soon as the button is tapped, without waiting
                // for anything from the message screen.
                startActivity(new Intent(getContext(), MessageActivity.class));
                mBind.ivBtnMessage.setImageResource(R.mipmap.message);
                MainActivity.navigationController.setHasMessage(MainActivity.TAB_USER, false);
            }
        });
        updateMsgBadge();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void loadNetDatas() {
        // With no cached user the bound views stay as they were; the binding check returns early
        // when no binding has been made yet.
        User user = CacheManager.getUser();
        if (user == null)
            return;
        if (mBind == null)
            return;
        mBind.setUser(user);
        if (user != null && !TextUtils.isEmpty(user.getUser_avtar())) {
            // Glide loads the avatar into the image view. initViews then runs again, which rebinds
            // user and profit and replaces the badge subscription, so this repeats on every hide
            // and show while an avatar is set.
            Glide.with(getBottomContext()).load(user.getUser_avtar()).into(mBind.ivUserAvater);
            initViews();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hiding and showing, so each tab switch re-reads the cached user.
        loadNetDatas();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initDatas() {
        initTabs();
    }

    /**
     * The add order fixes the indices that clickPosition switches on, shown by the string
     * resources used: 0 user_setting, 1 station_info, 2 warring, 3 workback, 4 shared, 5 about.
     */
    private void initTabs() {
        mTables = new ArrayList<>();
        mTables.add(new UserTable(getResources().getString(R.string.user_setting), R.mipmap.user_setting));
        mTables.add(new UserTable(getResources().getString(R.string.station_info), R.mipmap.station_infro));
        mTables.add(new UserTable(getResources().getString(R.string.warring), R.mipmap.warring));
        mTables.add(new UserTable(getResources().getString(R.string.workback), R.mipmap.feed_back));
        mTables.add(new UserTable(getResources().getString(R.string.shared), R.mipmap.shared));
        mTables.add(new UserTable(getResources().getString(R.string.about), R.mipmap.about));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getBottomContext(), 3));
        mAdapter = new UserTableRecycleAdapter(getBottomContext(), mTables);
        mAdapter.setHomeHeadViewClick(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(getBottomContext()));
    }

    @Override
    public void clickPosition(int position) {
        // intent stays null when a branch only shows a toast or shares, so nothing is started
        // below.
        Intent intent = null;
        switch (position) {
            case 0:
                intent = new Intent(getBottomContext(), UserInfoActivity.class);
                break;
            case 1:
                // With exactly one cached station, its info screen opens with that station as the
                // extra. With a null or empty list, a toast is shown and nothing opens. With two
                // or more, MyStationActivity opens with no extras; for example, three cached
                // stations lead there.
                if (CacheManager.getStations() != null && CacheManager.getStations().size() == 1) {
                    intent = new Intent(getBottomContext(), StationInfoActivity.class);
                    intent.putExtra(StationInfoActivity.KEY, CacheManager.getStations().get(0));
                } else if (CacheManager.getStations() == null || CacheManager.getStations().size() == 0) {
                    showToast("请到主页扫描添加电站");
                } else {
                    intent = new Intent(getBottomContext(), MyStationActivity.class);
                }
                break;
            case 2:
                intent = new Intent(getBottomContext(), SearchWaringActivity.class);
                break;
            case 3:
                // This is the same three-way choice as tile 1, but a single station goes to
                // WorkOrderActivity under the key station, and the list screen gets type set to 1.
                if (CacheManager.getStations() != null && CacheManager.getStations().size() == 1) {
                    intent = new Intent(getBottomContext(), WorkOrderActivity.class);
                    intent.putExtra("station", CacheManager.getStations().get(0));
                } else if (CacheManager.getStations() == null || CacheManager.getStations().size() == 0) {
                    showToast("请到主页扫描添加电站");
                } else {
                    intent = new Intent(getBottomContext(), MyStationActivity.class);
                    intent.putExtra("type", "1");
                }
                break;
            case 4:
                // share builds and starts its own chooser intent, leaving intent null.
                share();
                break;
            case 5:
                intent = new Intent(getBottomContext(), AboutActivity.class);
                break;
            default:
        }

        if (intent != null) {
            startActivity(intent);
        }

    }

    //分享功能
    public void share() {
        //指定发送内容
        Intent intent = new Intent(Intent.ACTION_SEND);
        //要发送的类型为文本类型
        intent.setType("text/plain");
        //设置分享的主题
        intent.putExtra(Intent.EXTRA_SUBJECT,"分享");
        //设置分享内容
        intent.putExtra(Intent.EXTRA_TEXT,"http://a.app.qq.com/o/simple.jsp?pkgname=com.zenlevia.gmm");
        //目标应用选择对话框的标题
        intent.putExtra(Intent.EXTRA_TITLE,"光满满链接");
        // Wrapping the intent in a chooser shows the app picker with the given title each time,
        // instead of going straight to a default handler.
        startActivity(Intent.createChooser(intent, "请选择"));
    }

    private void updateMsgBadge() {
        // Every PushMessage marks tab 3 and swaps in the badge icon. Opening messages restores
        // both. initViews runs again on reloads, so the earlier subscription is replaced, and the
        // view's end releases the last one.
        if (msgBadgeSubscription != null) {
            msgBadgeSubscription.unsubscribe();
        }
        msgBadgeSubscription = RxBus.getDefault().toObservable(PushMessage.class).subscribe(new Action1<PushMessage>() {
            @Override
            public void call(PushMessage pushMessage) {
                MainActivity.navigationController.setHasMessage(MainActivity.TAB_USER, true);
                mBind.ivBtnMessage.setImageResource(R.mipmap.message_badge);
            }
        });
        addSubscription(msgBadgeSubscription);
    }
}
