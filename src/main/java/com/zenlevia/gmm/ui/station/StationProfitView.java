/*
 * Shows a station's energy and money totals in a data-bound layout fed from two sources.
 * setStation binds the station's profit object, while between attach and detach a subscription to
 * ProfitMessage events on the app's RxBus writes totals straight into two text views. Whichever
 * source acts last decides what is shown.
 */
package com.zenlevia.gmm.ui.station;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.IvStationProfitBinding;
import com.zenlevia.gmm.event.ProfitMessage;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.utils.LogUtils;

import rx.Subscription;

public class StationProfitView extends FrameLayout {
    private IvStationProfitBinding bindIng;
    private Subscription subscription;

    public StationProfitView(Context context) {
        this(context, null);
    }

    public StationProfitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StationProfitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindIng = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.iv_station_profit, this, true);
    }

    /**
     * While the view is attached, any ProfitMessage posted overwrites the shown totals, whatever
     * setStation bound. Errors are only logged.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new subscription is made on each attach and kept in the field so detach can cancel it.
        subscription = RxBus.getDefault().toObservable(ProfitMessage.class)
                .subscribe(profitMessage -> setProfitMessage(profitMessage)
                        , throwable -> LogUtils.logThrowable(throwable));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribing before the parent detach stops events from reaching a view that is leaving
        // the window.
        subscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    public void setStation(Station mStation) {
        bindIng.setProfit(mStation.getmProfit());
    }

    public void setProfitMessage(ProfitMessage mesage) {
        // Text is set directly on the views, bypassing the binding's profit variable.
        bindIng.tvKwhNumber.setText(mesage.getStations_total_energy());
        // The profit value is formatted through the total_money string resource rather than shown
        // raw.
        bindIng.totalMoney.setText(getResources().getString(R.string.total_money,
                mesage.getStations_total_profit()));
    }
}
