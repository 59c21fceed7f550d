/*
 * Shows six share targets in a three-column grid and sends a share intent when one is tapped. The
 * activity registers itself as the adapter's click callback. Every tap sends the same ACTION_SEND
 * intent with the app's launcher icon as an image stream, whichever item was tapped. The system
 * chooser then lets the user pick the app.
 */
package com.zenlevia.gmm.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.adapter.UserTableRecycleAdapter;
import com.zenlevia.gmm.databinding.ActivitySharedBinding;
import com.zenlevia.gmm.model.UserTable;
import com.jalrolio.yoju.ui.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SharedActivity extends BaseActivity<ActivitySharedBinding> implements UserTableRecycleAdapter.HomeHeadViewClick {


    private UserTableRecycleAdapter sAdapter;
    private RecyclerView sRecyclerView;
    private List<UserTable> shared_Tables;

    @Override
    public void initViews() {
        mBind.title.addLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sRecyclerView=mBind.sharedTable;
                // initTabs uses sRecyclerView, so it must run after the field is assigned on the
                // line above.
                initTabs();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shared;
    }

    private void initTabs() {
        shared_Tables = new ArrayList<>();
        shared_Tables.add(new UserTable(getResources().getString(R.string.weChat_frd), R.mipmap.wechat_frd));
        shared_Tables.add(new UserTable(getResources().getString(R.string.weChat_circle), R.mipmap.wechat_circle));
        shared_Tables.add(new UserTable(getResources().getString(R.string.QQ_frd), R.mipmap.qq_frd));
        shared_Tables.add(new UserTable(getResources().getString(R.string.sina), R.mipmap.sina));
        shared_Tables.add(new UserTable(getResources().getString(R.string.textting), R.mipmap.messages));
        shared_Tables.add(new UserTable(getResources().getString(R.string.email), R.mipmap.email));

        // Three columns with the six entries below give two rows.
        sRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        sAdapter = new UserTableRecycleAdapter(this, shared_Tables);
        // Registering this activity is what routes item taps to clickPosition.
        sAdapter.setHomeHeadViewClick(this);
        sRecyclerView.setAdapter(sAdapter);
        sRecyclerView.addItemDecoration(new DividerGridItemDecoration(this));
    }

    @Override
    public void clickPosition(int position) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");// 图片分享

        Uri uri = Uri.parse("android.resource://" + this.getResources().getResourcePackageName(R.mipmap.ic_launcher) + "/"
                + this.getResources().getResourceTypeName(R.mipmap.ic_launcher) + "/"
                + this.getResources().getResourceEntryName(R.mipmap.ic_launcher));
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser title "请选择" means "please choose".
        startActivity(Intent.createChooser(shareIntent, "请选择"));

    }
}
