/*
 * Adds a pull-down refresh header and a push-up load-more footer to the swipe-refresh layout it
 * extends, each with an arrow image, a spinner and a label. Both views are inflated and set to
 * their idle look during construction. Once setmRefresh supplies a RefreshListener, a pull
 * switches the header to its busy look and calls refresh, and a push switches the footer and calls
 * loadMore. finish clears both states and restores the idle look.
 */
package com.zenlevia.gmm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlevia.gmm.R;

public class SolarRefreshView extends SuperSwipeRefreshLayout {

    private RefreshListener mRefresh;

    private ProgressBar progressBar;
    private TextView textView;
    private ImageView imageView;

    private View headerView;

    private ImageView footerImageView;
    private ProgressBar footerProgressBar;
    private TextView footerTextView;
    private View footerView;

    public SolarRefreshView(Context context) {
        super(context);
        init(context);
    }
    public SolarRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化视图
     * @param context
     */
    public void init(Context context) {
        setHeaderViewBackgroundColor(context.getResources().getColor(R.color.white));

        // createHeaderView also fills the header fields, so they exist before any listener or
        // finish uses them.
        setHeaderView(createHeaderView());// add headerView
        setFooterView(createFooterView());
        setTargetScrollWithLayout(true);
    }

    /**
     * 设置背景颜色
     * @param context
     * @param color
     */
    public void setBackGroundColor(Context context, int color) {
        // color is a resource id, resolved here for the layout's header background and for both
        // inflated views.
        setHeaderViewBackgroundColor(context.getResources().getColor(color));
        footerView.setBackgroundColor(context.getResources().getColor(color));
        headerView.setBackgroundColor(context.getResources().getColor(color));
    }
    /**
     * 创建HeadView
     * @return
     */
    private View createHeaderView() {
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head, null);
        // init headerView
        progressBar = headerView.findViewById(R.id.pb_view);
        textView = headerView.findViewById(R.id.text_view);
        textView.setTextColor(getContext().getResources().getColor(R.color.black));
        imageView = headerView.findViewById(R.id.image_view);
        // Must follow the three lookups, because it writes to each of those views.
        showHeaderIdle();
        return headerView;
    }

    private void showHeaderIdle() {
        textView.setText("下拉刷新");
        imageView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * 处理刷新轮询的事件的回调
     * @param mRefresh 刷新接口
     */
    public void setmRefresh(final RefreshListener mRefresh) {
        this.mRefresh = mRefresh;
        /**刷新事件*/
        // listener
        setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                textView.setText("正在刷新");
                imageView.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                // The anonymous classes read the parameter, not the field, so the listener passed
                // in is the one called. A null listener fails here on the first pull.
                mRefresh.refresh();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });

        /*加载更多事件*/
        setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                footerTextView.setText("正在加载...");
                footerImageView.setVisibility(GONE);
                footerProgressBar.setVisibility(VISIBLE);
                mRefresh.loadMore();
                // finish runs as soon as loadMore returns, so the footer and header go back to
                // idle without waiting for any loading the listener starts.
                finish();
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }

    /**
     * finish finishLoadMore and refresh
     */
    public void finish() {
        // Clears both the refresh state and the load-more state, and puts the header and footer
        // back to idle.
        setRefreshing(false);
        setLoadMore(false);
        showHeaderIdle();
        showFooterIdle();
    }

    /**
     * 刷新接口实现刷新轮询的接口方法.
     */
    public static interface RefreshListener {
        /**
         * refresh should end with a call to finish, since nothing else here resets the refreshing
         * state after a pull.
         */
        public void refresh();
        public void loadMore();
    }

    /**
     * 创建底部刷新
     * @return
     */
    private View createFooterView() {
        // Inflated with no parent like the header, and showFooterIdle must wait until the three
        // footer views are found.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer, null);
        // init footerView
        footerProgressBar = footerView.findViewById(R.id.footer_pb_view);
        footerImageView = footerView.findViewById(R.id.footer_image_view);
        footerTextView = footerView.findViewById(R.id.footer_text_view);
        showFooterIdle();
        footerTextView.setTextColor(getContext().getResources().getColor(R.color.black));
        return footerView;
    }

    private void showFooterIdle() {
        footerProgressBar.setVisibility(GONE);
        footerImageView.setVisibility(VISIBLE);
        footerTextView.setText("上拉加载更多...");
    }
}
