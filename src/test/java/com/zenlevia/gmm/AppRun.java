/*
 * Drives the app from its launcher intent the way a device would, with Robolectric building each
 * activity it asks to start, and stops only after three seconds pass with no new start. run() owns
 * a list of built activities in start order, which start() appends to and empties on a clear-task
 * intent. The last entry still alive in that list is taken as the screen on show. collectTexts
 * walks that screen's view tree for the printed texts, and the decor view is drawn into a bitmap
 * sized from its laid-out width and height.
 */
package com.zenlevia.gmm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as the README's start command runs it (not a test: surefire's default
 * includes skip this name): the stand-in servers on 127.0.0.1, then the manifest's launcher
 * activity under Robolectric, which lets the app run its course, following every activity it
 * starts. It prints the activity that ends up showing and its visible texts, and writes a PNG
 * of that screen to target/app-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        // Must come before the launch, since it sets the server property the app reads for its
        // first requests.
        System.out.println("Stand-in servers on " + LocalServers.start());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<Activity> stack = new ArrayList<>();
        start(launch, stack);
        // The three-second window restarts at every new start: a start seen at 2.5 s moves the end
        // from 3 s to 5.5 s.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Sleeping between idles lets work on other threads progress, so its results can be
            // posted before the next pass.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // This call consumes the intent, so each requested start is built only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next, stack);
                quietSince = System.currentTimeMillis();
            }
        }
        Activity showing = null;
        // Later entries overwrite earlier ones, so the most recently started live activity wins.
        for (Activity activity : stack) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                showing = activity;
            }
        }
        if (showing == null) {
            System.out.println("No activity is showing.");
            return;
        }
        View decor = showing.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Showing: " + showing.getClass().getName());
        System.out.println("Texts: " + texts);
        // Relies on setup() having laid the decor out with a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory the run is started from.
        File png = new File("target/app-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void start(Intent intent, List<Activity> stack) throws ClassNotFoundException {
        // Earlier activities are dropped here so that one left unfinished can't be picked as the
        // screen on show.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            stack.clear();
        }
        // Needs an explicit component, and asSubclass throws if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Starting " + type.getName());
        stack.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is not visible, so the whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
