package com.zenlevia.gmm.activity.person;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.EditText;
import android.widget.ListView;

import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.model.WorkOrder;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * User tile 3 with several stations → MyStationActivity → a station's work order: checks,
 * two photos in slots 1 and 3, and the order the stand-in then holds; a photo's upload left
 * running when the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class WorkOrderActivityTest {

    private WorkOrderActivity activity;

    @Before
    public void setUp() {
        LocalServers.forgetFileProviderRoots();
    }

    /** The tests after this one find the start data again. */
    @After
    public void restoreStartData() {
        LocalServers.restart();
    }

    @Test
    public void emptyOrBadFieldsAreRefusedAFullOrderWithTwoPhotosIsStored() throws IOException {
        LocalServers.restart();
        LocalServers.signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        loopUntil(() -> CacheManager.getStations() != null);
        LocalServers.userTile(main.get(), 3);
        ListView stations = LocalServers.<MyStationActivity>next().findViewById(R.id.lv_station);
        loopUntil(() -> stations.getChildCount() == 3);
        stations.performItemClick(stations.getChildAt(1), 1, 1);
        activity = LocalServers.next();
        Station station = CacheManager.getStations().get(1);

        EditText phone = activity.findViewById(R.id.ed_phone);
        EditText describe = activity.findViewById(R.id.ed_describe);
        phone.setText("13800000001");
        submitShows("请填写相关信息");
        describe.setText("逆变器报警");
        phone.setText("1380000");
        submitShows("请输入正确手机号");
        phone.setText("13800000001");
        pickPhoto(R.id.photo_img);
        pickPhoto(R.id.photo_img2);
        submitShows("提交成功");
        assertTrue(activity.isFinishing());

        // the stand-in answers a work order with all of the user's orders, the first one ours
        WorkOrder order = await(ApiWrapper.getInstance().addWorkOrder("", "", "", "-", station.getCapacity(),
                "13800000001", station.getSolar_station_id())).get(0);
        assertEquals(station.getSolar_station_id(), order.station_id);
        assertEquals("逆变器报警", order.content);
        assertEquals("13800000001", order.phone_number);
        assertTrue(order.image_url_01.contains("/files/"));
        assertEquals("", order.image_url_02);
        assertTrue(order.image_url_03.contains("/files/"));
        assertNotEquals(order.image_url_01, order.image_url_03);
        main.pause().stop().destroy();
    }

    @Test
    public void leavingWhileAPhotoUploadsLeavesTheClosedScreenAlone() throws IOException {
        LocalServers.signIn("13800000001");
        Station station = await(ApiWrapper.getInstance().find()).get(0);
        ActivityController<WorkOrderActivity> screen = Robolectric.buildActivity(WorkOrderActivity.class,
                new Intent().putExtra("station", (Parcelable) station)).setup();
        activity = screen.get();
        startPhotoUpload(R.id.photo_img);
        assertEquals(1, LocalServers.logged("Http", "<-- 200 ", "uploadPicture"));

        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // the reply no longer loads the photos into the closed screen, which the image loader
        // refuses with an error ("You cannot start a load for a destroyed activity")
        assertEquals(0, LocalServers.logged("gmm"));
    }

    private void submitShows(String toast) {
        ShadowToast.reset();
        activity.findViewById(R.id.confirm_btn).performClick();
        loopUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The slot tapped, "选择本地照片", and a small PNG back from the gallery; its upload is run
     * at once (the io scheduler made immediate), so the next photo waits for it as a user would.
     */
    private void pickPhoto(int slot) throws IOException {
        startPhotoUpload(slot);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As pickPhoto, but the upload's reply is left waiting on the main looper. */
    private void startPhotoUpload(int slot) throws IOException {
        activity.findViewById(slot).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File png = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
    }
}
