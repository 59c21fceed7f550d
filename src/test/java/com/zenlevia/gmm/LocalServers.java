package com.zenlevia.gmm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.event.SignSuccessEvent;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;

import com.zenlevia.gmm.net.ServerSetting;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import cn.bingoogolapple.qrcode.core.QRCodeView;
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
     * Points the app at a closed port, as when the servers can't be reached; start() points it
     * back at the stand-ins.
     */
    public static void unreachable() {
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:9");
    }

    /** The failed requests to the closed port that the app's error handlers logged. */
    public static int failures() {
        return logged("gmm", "127.0.0.1:9");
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
        User user = await(ApiWrapper.getInstance().login(phone, "123456", AppConfig.CHANNEL_ID));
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

    /** Taps the main screen's User tab, then its tile at the index once it is laid out. */
    public static void userTile(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        RecyclerView tiles = main.findViewById(R.id.rv_user_table);
        loopUntil(() -> tiles.getChildCount() > index);
        tiles.getChildAt(index).findViewById(R.id.iv_icon).performClick();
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
        String log = printed(() -> await(sendRequest));
        for (String line : log.split("\n")) {
            Matcher matcher = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)").matcher(line);
            if (line.contains(phone) && matcher.find()) {
                return matcher.group(1);
            }
        }
        throw new AssertionError("no code in " + log);
    }

    /** What the stand-ins (the SMS gateway, the feedback log) print while the action runs. */
    public static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(log, true, "UTF-8"));
            action.run();
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(out);
        }
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    /** How many lines logged under the tag hold every part (the app logs each request under "Http"). */
    public static int logged(String tag, String... parts) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            boolean all = true;
            for (String part : parts) {
                all &= item.msg.contains(part);
            }
            count += all ? 1 : 0;
        }
        return count;
    }

    /** The texts of the text views shown in the view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** A finger goes down on the view at (x, y), moves by (dx, dy) in ten steps and lets go. */
    public static void drag(View view, float x, float y, float dx, float dy) {
        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(step, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(start, start + step * 16, action, x + dx * part, y + dy * part, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Writes a picture of the QR code and points the QR stand-in at it, as if held to the camera. */
    public static void showToScanner(String code) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
                }
            }
            File png = File.createTempFile("qrcode", ".png");
            png.deleteOnExit();
            ImageIO.write(image, "png", png);
            System.setProperty(QRCodeView.IMAGE_PROPERTY, png.getPath());
        } catch (WriterException | IOException e) {
            throw new AssertionError(e);
        }
    }
}
