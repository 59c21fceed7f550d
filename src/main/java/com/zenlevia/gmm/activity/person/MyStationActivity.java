/*
 * Shows the cached station list and opens a detail screen for the tapped station. The intent extra
 * "type" chooses the target: a work-order screen or the station info screen. The tapped position
 * is looked up again in CacheManager's station list, and that station is passed as an extra. The
 * title bar's left button closes the activity.
 */
package com.zenlevia.gmm.activity.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.adapter.MyStationListAdapter;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.ActivityMystationBinding;

public class MyStationActivity extends BaseActivity<ActivityMystationBinding> {

    @Override
    public void initViews() {
        // The adapter is built from whatever list CacheManager returns at this moment; the click
        // handler below reads the list again by position instead of asking the adapter.
        mBind.lvStation.setAdapter(new MyStationListAdapter(CacheManager.getStations()));
        mBind.lvStation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type "1" opens a work order for the station, anything else shows station info
                String type = getIntent().getStringExtra("type");
                // TextUtils.isEmpty also returns true for null, so equals is only reached with a
                // non-null string and a missing extra falls through to the info branch.
                if (!TextUtils.isEmpty(type) && type.equals("1")) {
                    Intent intent = new Intent(MyStationActivity.this, WorkOrderActivity.class);
                    // The position indexes the list returned now, so it must match the list the
                    // adapter was built with.
                    intent.putExtra("station", CacheManager.getStations().get(position));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MyStationActivity.this, StationInfoActivity.class);
                    // Unlike the work-order branch, which uses the literal key "station", this
                    // extra goes under StationInfoActivity.KEY.
                    intent.putExtra(StationInfoActivity.KEY, CacheManager.getStations().get(position));
                    startActivity(intent);
                }
            }
        });

        mBind.title.addLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mystation;
    }


}
