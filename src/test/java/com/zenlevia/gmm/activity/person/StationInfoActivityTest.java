/*
 * Signs in the owner of one station and opens its info form from User tile 1. It drives the
 * data-bound form through a validation refusal, a text edit, an added photo and a deleted photo,
 * checking each change against what find() returns afterwards. openTile1 clears recorded starts,
 * taps the tile and takes the binding from the confirm button. confirmShows resets toasts before
 * it clicks, so only this click's toast ends its wait. The last step logs in another user without
 * rebuilding the main screen, and confirm is then refused.
 */
package com.zenlevia.gmm.activity.person;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.ActivityInfoStationBinding;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The owner of one station (13800000002) opens it from User tile 1 and edits its name,
 * description and photos; a user whose cache still holds another's station is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class StationInfoActivityTest {

    /**
     * Kept for the whole test so openTile1 can tap the tile again after the second login.
     */
    private MainActivity main;
    private StationInfoActivity activity;
    /**
     * DataBindingUtil.findBinding searches up from the confirm button to the bound root, so any
     * view inside the layout would do.
     */
    private ActivityInfoStationBinding form;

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
    public void ownerEditsNameDescriptionAndPhotosNonOwnerIsRefused() throws IOException {
        // Restarted at the start too, so the edits begin from the start data.
        LocalServers.restart();
        LocalServers.signIn("13800000002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Waits for the cached station list before the tile is tapped.
        loopUntil(() -> CacheManager.getStations() != null);
        openTile1();

        // A description of only spaces is refused like an empty one.
        form.edDescribe.setText("  ");
        confirmShows("请把信息填写完整");
        form.stationName.setText("李家新屋顶");
        form.edDescribe.setText("南向 20 块组件");
        confirmShows("电站修改成功");
        // Read back from the server, not from the form, so this checks what the save stored.
        Station held = ownStation();
        assertEquals("李家新屋顶", held.getSolar_name());
        assertEquals("南向 20 块组件", held.getDescribe());

        // a picture from the gallery into the empty second slot, stored with the next confirm
        form.photoImg1.performClick();
        // Item 0 of the photo dialog starts an ACTION_PICK for result, checked just below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File png = File.createTempFile("picked", ".png");
        // A real 16×16 PNG is written, so the picked file holds actual image data.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picked photo reaches the activity's station as image2 asynchronously after the
        // result is delivered.
        loopUntil(() -> !activity.mStation.getImage2().isEmpty());
        confirmShows("电站修改成功");
        // The server's image2 equals the URL the activity held, so the confirm sent it.
        assertEquals(activity.mStation.getImage2(), ownStation().getImage2());

        // a long press on the first photo deletes it
        assertTrue(!ownStation().getImage1().isEmpty());
        form.photoImg.performLongClick();
        // Reset after the long press, so the wait below sees only the toast that follows the
        // delete confirmation.
        ShadowToast.reset();
        // No confirm-button click follows, so the delete saves on its own once its dialog is
        // accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        loopUntil(() -> "电站修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ownStation().getImage1());

        // signed in again as 13800000003 after a token error: the cache still holds 13800000002's station
        CacheManager.putUser(await(ApiWrapper.getInstance().login("13800000003", "123456", AppConfig.CHANNEL_ID)));
        openTile1();
        // The permission toast appears instead of a save.
        confirmShows("当前电站不是您的个人电站，权限不够");
        controller.pause().stop().destroy();
    }

    private void openTile1() {
        // Clears earlier recorded starts, so the started activity picked up next is the one this
        // tap opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LocalServers.userTile(main, 1);
        activity = LocalServers.next();
        form = DataBindingUtil.findBinding(activity.findViewById(R.id.confirm_btn));
    }

    private void confirmShows(String toast) {
        ShadowToast.reset();
        form.confirmBtn.performClick();
        // Saving is asynchronous, so this polls until the latest toast equals the expected text
        // exactly.
        loopUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 13800000002's station as the stand-in now holds it. */
    private static Station ownStation() {
        // find() runs as whichever user is signed in; the first entry is taken as that user's
        // single station.
        return await(ApiWrapper.getInstance().find()).get(0);
    }
}
