/*
 * Builds SplashActivity from the package's launcher intent and waits for it to finish before
 * reading the next started activity. Setup clears the server, token and cached user. The single
 * test then steps through three states: no saved version, a saved version, and a saved version
 * plus a token obtained by a real login against LocalServers. The last state must restore both
 * AppConfig.TOKEN and the cached user.
 */
package com.zenlevia.gmm.activity;

import static com.zenlevia.gmm.LocalServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.SpuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher's splash screen sends the user to the intro, or to the main screen with the
 * saved login restored.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Context used to write the version and token preferences the splash reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clearing token and cache first means any restored login can only come from the saved
        // preference.
        LocalServers.start();
        AppConfig.TOKEN = "";
        CacheManager.getCaches().clear();
    }

    @Test
    public void opensTheIntroUntilItIsSeenThenTheMainScreenRestoringASavedLogin() {
        // With no saved version the splash opens the intro.
        assertEquals(SlideCoachActivity.class.getName(), launch());

        SpuUtils.put(context, "version", "1.1.5");
        assertEquals(MainActivity.class.getName(), launch());
        // A saved version alone reaches the main screen without restoring any user.
        assertNull(CacheManager.getUser());

        // The token is obtained through a real login, so the splash can look up the user with it.
        String token = await(ApiWrapper.getInstance().login("13800000002", "123456", AppConfig.CHANNEL_ID)).getAccess_token();
        SpuUtils.put(context, "token", token);
        assertEquals(MainActivity.class.getName(), launch());
        // The splash copies the saved token into AppConfig.TOKEN and caches the user it belongs
        // to.
        assertEquals(token, AppConfig.TOKEN);
        assertEquals("13800000002", CacheManager.getUser().getUser_phone_number());
    }

    /** Starts the app from its launcher entry; the screen it goes on to once the splash has finished. */
    private String launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Confirms the manifest's launcher entry is the splash, so the test starts the app the way
        // the launcher would.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The splash finishes only after its work completes, so the test waits on isFinishing
        // before reading the started activity.
        LocalServers.loopUntil(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
