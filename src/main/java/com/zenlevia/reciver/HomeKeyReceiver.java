package com.zenlevia.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlevia.gmm.AppConfig;

/**
 * Hears the system dialogs close (MonitorFragment registers it); when that is because the Home
 * key was pressed, AppConfig.BACK_HOME tells Monitor and Station to reload on return.
 */
public class HomeKeyReceiver extends BroadcastReceiver {

    private static final String SYSTEM_REASON = "reason";
    private static final String SYSTEM_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_HOME_KEY.equals(intent.getStringExtra(SYSTEM_REASON))) {
            AppConfig.BACK_HOME = true;
        }
    }
}
