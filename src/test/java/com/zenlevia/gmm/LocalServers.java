package com.zenlevia.gmm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.event.SignSuccessEvent;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;

import com.zenlevia.gmm.net.ServerSetting;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import standin.StandIns;

/**
 * Test helper: starts the stand-in servers once on a free port, points the app at them, and
 * runs the main looper until a request's answer arrives.
 */
public final class LocalServers {

    private static StandIns standIns;

    /** Starts the stand-ins if needed and sets the gmm.server setting; returns their base URL. */
    public static synchronized String start() {
        try {
            if (standIns == null) {
                standIns = StandIns.start(0);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty(ServerSetting.PROPERTY, standIns.base());
        return standIns.base();
    }

    /**
     * Starts new stand-ins with their start data on the same port (clients that keep the address
     * follow), for a test that changes that data.
     */
    public static synchronized String restart() {
        if (standIns != null) {
            String base = standIns.base();
            standIns.stop();
            try {
                standIns = StandIns.start(Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return start();
    }

    /**
     * Signs the stand-in user in as a start with a saved login does: the user cached and the
     * token set, with no earlier test's sign-in event pending.
     */
    public static User signIn(String phone) {
        start();
        CacheManager.getCaches().clear();
        EventBus.getDefault().removeStickyEvent(SignSuccessEvent.class);
        User user = await(ApiWrapper.getInstance().login(phone, "123456", AppConfig.CHANNEID));
        CacheManager.putUser(user);
        AppConfig.TOKEN = user.getAccess_token();
        return user;
    }

    /** The activity the app started last, created and resumed as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FileProvider keeps the first test's app directories in a static cache, and each test has
     * new ones: a test that shares a file through it (the photo cropper) forgets them first.
     */
    public static void forgetFileProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void loopUntil(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The request's value, delivered on the main thread. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<Object> result = new AtomicReference<>();
        observable.subscribe(value -> result.set(value == null ? "null" : value), result::set);
        loopUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = result.get() == "null" ? null : (T) result.get();
        return value;
    }

    /** The request's error. */
    public static Throwable awaitError(Observable<?> observable) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(value -> { }, error::set);
        loopUntil(() -> error.get() != null);
        return error.get();
    }

    /** Runs the request and reads the SMS code the stand-in printed for the phone. */
    public static String smsCode(String phone, Observable<?> sendRequest) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            await(sendRequest);
        } finally {
            System.setOut(out);
        }
        for (String line : log.toString().split("\n")) {
            Matcher matcher = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)").matcher(line);
            if (line.contains(phone) && matcher.find()) {
                return matcher.group(1);
            }
        }
        throw new AssertionError("no code in " + log);
    }
}
