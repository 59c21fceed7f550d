/*
 * Lists the warnings for one position, passed through the arguments, in a vertical RecyclerView.
 * initDatas takes the list from the CacheManager cache under a key built from CacheManager.WARING
 * and the position. It calls ApiWrapper only when that entry is absent, while pull-to-refresh
 * always goes to the network. Each successful fetch stores the list under that key, stops the
 * refresh animation and fills the adapter.
 */
package com.zenlevia.gmm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.adapter.WarningAdapter;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.FragmentWaringBinding;
import com.zenlevia.gmm.model.Warning;
import com.zenlevia.gmm.net.ApiWrapper;
import com.jalrolio.yoju.ui.DividerGridItemDecoration;
import com.zenlevia.gmm.ui.SolarRefreshView;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class WaringFragment extends BaseFragment<FragmentWaringBinding> {

    public static final String POSITION = "position";
    private int position;
    private List<Warning> mWarnings;
    private WarningAdapter mWarningAdapter;

    public static WaringFragment newInstance(int position) {
        WaringFragment fragment = new WaringFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        position = getArguments().getInt(POSITION);
        mBind.rvWaring.setLayoutManager(new LinearLayoutManager(getBottomContext()));
        mBind.rvWaring.addItemDecoration(new DividerGridItemDecoration(getBottomContext()));

        mBind.solarRefresh.setmRefresh(new SolarRefreshView.RefreshListener() {
            @Override
            public void refresh() {
                loadNetDatas();
            }

            @Override
            public void loadMore() {
            }
        });
    }

    @Override
    public void handlerErrorMessage(Throwable e) {
        // The refresh indicator is stopped before the base class handles the error, so a failed
        // fetch does not leave it spinning.
        mBind.solarRefresh.finish();
        super.handlerErrorMessage(e);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_waring;
    }

    @Override
    public void initDatas() {
        // The cache map is untyped here, so the stored value is cast back to a list.
        mWarnings = (List) CacheManager.getCaches().get(CacheManager.WARING + position);
        if (mWarnings == null)
            loadNetDatas();
        else
            initAdapter();
    }

    private void initAdapter() {
        // The first call creates the adapter and attaches it; later calls swap the new list into
        // the same adapter and notify it.
        if (mWarningAdapter == null) {
            mWarningAdapter = new WarningAdapter(mWarnings);
            mBind.rvWaring.setAdapter(mWarningAdapter);
        } else {
            mWarningAdapter.setWarnings(mWarnings);
            mWarningAdapter.notifyDataSetChanged();
            mBind.rvWaring.setAdapter(mWarningAdapter);
        }

    }

    @Override
    protected void loadNetDatas() {
        Subscription subscription = ApiWrapper.getInstance().getWarning(position).subscribe(new Action1<List>() {
            @Override
            public void call(List warnings) {
                mWarnings = warnings;
                mBind.solarRefresh.finish();
                CacheManager.getCaches().put(CacheManager.WARING + position, mWarnings);
                initAdapter();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handlerErrorMessage(throwable);
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void onDestroy() {
        mWarnings = null;
        // Removing the entry means a new fragment for the same position fetches again instead of
        // showing this list.
        CacheManager.getCaches().remove(CacheManager.WARING + position);
        super.onDestroy();
    }
}
