/*
 * Shows one station's name, voltage image, temperature, humidity and a read-only gauge, first from
 * the station that StationController caches for the id in the launching intent, then from a detail
 * request to YojuApiWrapper. onCreate runs initVariables before initViews because initViews draws
 * the station that initVariables looked up. The cached station and the network reply both go
 * through setStation, which hands the comma-separated current_value to setValues. A title-bar
 * popup with one settings entry opens StationSettingsActivity for the same id.
 */
package com.jalrolio.yoju.activity.station;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.controller.StationController;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.ui.titlepopup.ActionItem;
import com.jalrolio.yoju.ui.titlepopup.TitlePopup;
import com.jalrolio.yoju.utils.DisplayUtil;
import com.zenlevia.gmm.utils.LogUtils;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class EnvironmentActivity extends Activity implements TitlePopup.OnItemOnClickListener{

    RelativeLayout layoutStationShow;
    TextView temperatureTextView;
    TextView humidityTextView;
    TextView stationTextView;
    ImageView stationVoltageImageView;
    View alphaLayer;
    DiscreteSeekBar seekBar;
    TextView actionbarTitleTextview;
    protected ImageView actionbarRightImageView;

    /**
     * Built once in initTitleBar and shown anchored to the action bar when the menu icon is
     * tapped.
     */
    private TitlePopup titlePopup;
    /**
     * Null when StationController has no station for the id; the views then keep their layout
     * defaults until a reply arrives.
     */
    private YojuStation station;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_environment);
        initVariables();
        initViews(savedInstanceState);
    }

    /**
     * Must run before initViews, which draws the station found here; a missing extra or an unknown
     * id leaves station null.
     */
    protected void initVariables()
    {
        String stationId = getIntent().getStringExtra(AppConstants.STATION_ID);
        station = StationController.getInstance().getStation(stationId);
    }

    protected void initViews(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_environment);
        layoutStationShow = findViewById(R.id.station_info_layout);
        stationTextView = findViewById(R.id.station_textview);
        stationVoltageImageView=findViewById(R.id.station_voltage_imageview);
        temperatureTextView = findViewById(R.id.temperature_label);
        humidityTextView = findViewById(R.id.humility_label);
        seekBar=findViewById(R.id.seek);
        alphaLayer=findViewById(R.id.alpha_layer);
        actionbarRightImageView=findViewById(R.id.actionbar_right_imageview);
        actionbarTitleTextview=findViewById(R.id.actionbar_title_textview);

        initTitleBar();
        // The station panel is half as tall as the device is wide, for example 540 px on a 1080 px
        // wide screen.
        layoutStationShow.getLayoutParams().height=DisplayUtil.getDeviceWidth()/2;
        setStation(station);
        loadData();
    }

    private void setStation(YojuStation station)
    {
        // A null station, whether from the lookup or from the reply, leaves whatever the views
        // already show.
        if (station!=null)
        {
            actionbarTitleTextview.setText(station.name);
            stationTextView.setText(station.name);
            stationVoltageImageView.setImageResource(station.getImageId());
            setValues(station.current_value);
        }
    }

    protected void initTitleBar() {
        // The size is given in dp and converted to pixels so the popup keeps its physical size
        // across screen densities.
        int w = (int) DisplayUtil.dpToPixels(130);
        int h = (int) DisplayUtil.dpToPixels(66);
        titlePopup = new TitlePopup(this, w, h);
        titlePopup.setItemOnClickListener(this);
        titlePopup.addAction(new ActionItem(this,R.string.settings));
        // Dismissing the popup hides the dimming layer that the menu click made visible.
        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                alphaLayer.setVisibility(View.INVISIBLE);
            }
        });

        titlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                alphaLayer.setVisibility(View.INVISIBLE);
            }
        });

        actionbarRightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup anchors to the whole action bar rather than the icon, and the alpha
                // layer dims the page while it is open.
                titlePopup.show(findViewById(R.id.layout_actionbar));
                alphaLayer.setVisibility(View.VISIBLE);
            }
        });

        actionbarRightImageView.setVisibility(View.VISIBLE);

        actionbarRightImageView.setImageResource(R.mipmap.menu);
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        // Only one action is added, so item and position are not checked; any click opens the
        // settings page.
        Intent intent = new Intent(this, StationSettingsActivity.class);
        // The id comes from the launching intent rather than from station, so it is forwarded even
        // when the lookup found nothing.
        intent.putExtra(AppConstants.STATION_ID,getIntent().getStringExtra(AppConstants.STATION_ID));
        startActivity(intent);
    }


    protected void loadData()
    {
        // The station of the launching id is asked for, even when the lookup found none. The reply
        // goes through setStation. Errors are only logged, so the cached values stay on screen.
        YojuApiWrapper.getInstance().getYojuStationsDetail(getIntent().getStringExtra(AppConstants.STATION_ID))
                .subscribe(yojuStation -> setStation(yojuStation),
                        throwable -> LogUtils.logThrowable(throwable));
    }


    /**
     * current_value is read as up to three comma-separated fields. Each field is applied only if
     * present, so a string with one field updates just the temperature and leaves the other views
     * as they were.
     */
    private void setValues(String currentValue)
    {
        if (currentValue!=null)
        {
            String values[]=currentValue.split(",");
            if (values.length>0)
            {
                temperatureTextView.setText(getString(R.string.temperature_label,values[0]));
            }
            if (values.length>1)
            {
                humidityTextView.setText(getString(R.string.humility_label,values[1]));
            }
            if (values.length>2)
            {
                // The third field must be an integer string; anything else makes parseInt throw
                // NumberFormatException.
                int value = Integer.parseInt(values[2]);

                seekBar.setMax(100);
                // This is an integer percentage of 27, inverted for the bar: 27 gives percent 100
                // and progress 0, 9 gives 900/27 = 33 and progress 67, and 0 gives progress 100.
                int percent= (value*100 )/27;

                seekBar.setProgress(100-percent);
            }
        }
        // The bar is disabled on every call, even when currentValue is null, so it only displays
        // the value and never takes touch input.
        seekBar.setEnabled(false);
    }

}
