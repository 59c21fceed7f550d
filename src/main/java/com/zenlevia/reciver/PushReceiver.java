package com.zenlevia.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlevia.gmm.event.PushMessage;
import com.zenlevia.gmm.event.RxBus;

/**
 * Hears the push service's broadcast (declared in the manifest for ACTION) and posts a
 * PushMessage, which lights the User tab's dot and the message icon and reloads the messages.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.zenlevia.gmm.action.PUSH_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            RxBus.getDefault().post(new PushMessage());
        }
    }
}
