/*
 * Lists messages, showing the locally cached list first and then the list fetched from the server,
 * which is also written back to the cache. getDatas builds that chain and runs at start and on
 * each pull-to-refresh, while a PushMessage on RxBus skips the cache and fetches from the network
 * directly. Every list that reaches the screen goes through saveDb and then refresh, which creates
 * the adapter on first use. Each subscription made here is registered with addSubscription.
 */
package com.zenlevia.gmm.activity.person;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.adapter.MessageAdapter;
import com.zenlevia.gmm.databinding.ActivityMessageBinding;
import com.zenlevia.gmm.db.DbUtils;
import com.zenlevia.gmm.event.PushMessage;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.model.Message;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.ui.SolarRefreshView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class MessageActivity extends BaseActivity<ActivityMessageBinding> {
    /**
     * Key under which DbUtils stores and reads the cached message list; saveDb and getDatasBydb
     * both use it.
     */
    public static final String MESSAGE = "message";
    private MessageAdapter mAdapter;
    private boolean isCleanAllMsg;

    @Override
    public void initViews() {
        mBind.msgTitle.addLeftClick(v -> finish());
        mBind.swipeRefresh.setmRefresh(new SolarRefreshView.RefreshListener() {
            @Override
            public void loadMore() {
                // Load-more never fetches; getMessages takes no paging arguments, so one request
                // returns the whole list.
                showToast("已经到底了");
            }

            @Override
            public void refresh() {
                getDatas();
            }
        });
        mBind.rvMyMessages.setLayoutManager(new LinearLayoutManager(this));
        // While the screen lives, every PushMessage on the bus triggers a network fetch, then a
        // cache save, then a list redraw.
        addSubscription(RxBus.getDefault().toObservable(PushMessage.class)
                .subscribe(new Action1<PushMessage>() {
                    @Override
                    public void call(PushMessage pushMessage) {
                        Subscription subscribe = getDatasByNet()
                                .doOnNext(messageList -> saveDb(messageList))
                                .subscribe(messageList -> refresh(messageList),
                                        throwable -> handlerErrorMessage(throwable));
                        addSubscription(subscribe);
                    }
                }));
        getDatas();
    }

    /**
     * The cached list, when there is one, is shown first; the network list then replaces it on
     * screen and in the cache.
     */
    public void getDatas() {
        Subscription subscribe = getDatasBydb()
                .flatMap(new Func1<List<Message>, Observable<List<Message>>>() {
                    @Override
                    public Observable<List<Message>> call(List<Message> messageList) {
                        // A null from the database means nothing is cached, so only the network
                        // list is emitted.
                        return messageList == null ? getDatasByNet() : getDatasByNet().startWith(messageList);
                    }
                })
                .doOnNext(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> messageList) {
                        // Runs for each emitted list, so the cached list is written back unchanged
                        // before the network list overwrites it.
                        saveDb(messageList);
                    }
                })
                .subscribe(new Action1<List<Message>>() {
                    @Override
                    public void call(List<Message> messageList) {
                        refresh(messageList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handlerErrorMessage(throwable);
                    }
                });
        addSubscription(subscribe);
        isCleanAllMsg = true;
        // Called as soon as the chain is subscribed, not from a callback when data arrives.
        mBind.swipeRefresh.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * May emit null when nothing is stored; getDatas handles that case.
     */
    public Observable<List<Message>> getDatasBydb() {
        // Observable.just reads the database immediately, when this method is called, not at
        // subscription.
        return Observable.just(DbUtils.getObjs(this, MESSAGE, Message.class));
    }

    public Observable<List<Message>> getDatasByNet() {
        return ApiWrapper.getInstance().getMessages();
    }

    public void saveDb(List<Message> messageList) {
        DbUtils.saveObj(messageList, MESSAGE, this);
    }

    /**
     * The adapter is created and attached on the first call only; later calls swap in the new list
     * and redraw every row.
     */
    final void refresh(List<Message> messageList) {
        if (mAdapter == null) {
            mAdapter = new MessageAdapter();
            mBind.rvMyMessages.setAdapter(mAdapter);
        }
        mAdapter.setDatas(messageList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
