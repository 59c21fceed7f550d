/*
 * Routes app start-up. If the stored coach version differs from SlideCoachActivity.COACH_VERSION,
 * it opens the coach slides. Otherwise, with a saved token, it copies the token into AppConfig and
 * requests the current user, caching it and updating the stored app version before it opens
 * MainActivity. Without a token it opens MainActivity at once. A failed user request still opens
 * MainActivity. The request's subscription lives in sub so onDestroy can cancel it.
 */
package com.zenlevia.gmm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.AppUtil;
import com.zenlevia.gmm.utils.SpuUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SplashActivity extends AppCompatActivity {
    private boolean accountExist = false;
    private final CompositeSubscription sub = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Any stored version other than the current coach version sends the user through the coach
        // before anything else.
        if (!SpuUtils.get(this, "version", "").equals(SlideCoachActivity.COACH_VERSION)) {
            final Intent intent = new Intent(SplashActivity.this, SlideCoachActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (!TextUtils.isEmpty((String) SpuUtils.get(this, "token", ""))) {

                // The token is set before the user request is built.
                AppConfig.TOKEN = (String) SpuUtils.get(this, "token", "");

                Subscription subscribe = ApiWrapper.getInstance().show()
                                                   .doOnNext(user -> {
                                                       if (user != null) {
                                                           CacheManager.putUser(user);
                                                           AppUtil.updateAppVersion(AppUtil.getAppVersion(SplashActivity.this));
                                                       }
                                                   })
                                                   .subscribe(user -> startHomeActivity(), throwable -> {
                                                       startHomeActivity();
                                                   });
                sub.add(subscribe);
            } else {
                startHomeActivity();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // A user request still pending when the splash screen is left opens nothing.
        sub.unsubscribe();
        super.onDestroy();
    }

    /**
     * finish drops the splash screen from the back stack, so pressing Back in MainActivity does
     * not return here.
     */
    public void startHomeActivity() {
        final Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
