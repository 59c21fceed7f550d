/*
 * Tests PersonalInformationActivity: photos are handed back as picker results, their upload toasts
 * and previews are awaited, and the saved account is read back through ApiWrapper.show. The upload
 * URLs are also fetched from LocalServers to prove the files are stored. One test cuts the servers
 * off after the page has loaded. Another waits for the image-compression thread to finish and
 * closes the page before its result is delivered. returnPhoto feeds all three tests, and pickPhoto
 * adds the waits for the upload toast and the new preview.
 */
package com.zenlevia.gmm.activity;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.person.UserInfoActivity;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Personal information (profile, first row): bank card, bank and document photos, picked,
 * previewed and uploaded through the Qiniu SDK to the stand-in, then saved on the account; the
 * page without network, and a photo whose compression ends after the page closed.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInformationActivityTest {

    /**
     * Runs after every test, so servers made unreachable by one test are back for the next.
     */
    @After
    public void serversBack() {
        LocalServers.start();
    }

    @Test
    public void bankCardAndDocumentPhotosReachTheStandIn() throws Exception {
        LocalServers.signIn("13800000004");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LocalServers.userTile(main.get(), 0);
        UserInfoActivity profile = LocalServers.next();
        ((ListView) profile.findViewById(R.id.userinfo_listview)).getChildAt(0).performClick();
        PersonalInformationActivity page = LocalServers.next();

        ((TextView) page.findViewById(R.id.ed_bank_card_num)).setText("6217000010002000300");
        ((TextView) page.findViewById(R.id.ed_bank_name)).setText("中国建设银行");
        // Each photo is awaited fully before the next, so the latest toast belongs to the photo
        // just picked.
        pickPhoto(page, R.id.fl_residence_booklet, R.id.iv_residence_booklet, "户口本上传成功");
        pickPhoto(page, R.id.fl_house_property, R.id.iv_house_property, "房产证上传成功");
        page.findViewById(R.id.btn_confirm).performClick();
        loopUntil(page::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        User user = await(ApiWrapper.getInstance().show());
        assertEquals("6217000010002000300", user.getBank_card_number());
        assertEquals("中国建设银行", user.getBank_of_deposit());
        for (String url : new String[] {user.getPicture_hukouben(), user.getPicture_fangchanzheng()}) {
            // start() also returns the servers' base URL; each saved picture URL must lie under
            // its upload path.
            assertTrue(url, url.startsWith(LocalServers.start() + "/qiniu/"));
            try (java.io.InputStream in = new URL(url).openStream()) {
                // read returns -1 on an empty stream, so a non-negative byte shows the upload was
                // stored and served back.
                assertTrue(in.read() >= 0);
            }
        }
        main.pause().stop().destroy();
    }

    @Test
    public void withoutNetworkAPhotoShowsItsUploadFailedAndSavingToastsItsFailure() throws Exception {
        LocalServers.signIn("13800000004");
        // Built directly rather than through the profile, since only the page's own behaviour is
        // checked here.
        ActivityController<PersonalInformationActivity> controller = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        PersonalInformationActivity page = controller.get();
        // Cut off after setup, so the page has loaded before requests start failing.
        LocalServers.unreachable();

        // No upload token: the photo's progress text says the upload failed.
        returnPhoto(page, R.id.fl_land_certificate);
        TextView percent = page.findViewById(R.id.tv_percent_land_certificate);
        loopUntil(() -> "上传失败".equals(percent.getText().toString()));
        assertTrue(percent.isShown());
        // Saving fails: the loading dialog closes and the failure is toasted.
        page.findViewById(R.id.btn_confirm).performClick();
        loopUntil(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be closed again once saving has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aPhotoCompressedAfterTheScreenClosedIsNotUploaded() throws Exception {
        LocalServers.signIn("13800000004");
        ActivityController<PersonalInformationActivity> controller = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        returnPhoto(controller.get(), R.id.fl_homestead);
        // Joins every thread named Luban found at this moment, so compression is finished before
        // the page closes; if none exists the loop does nothing.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("Luban".equals(thread.getName())) {
                thread.join();
            }
        }
        // The compressed picture is ready but not yet delivered when the user leaves the screen;
        // delivered then, it neither crashes nor is uploaded.
        controller.pause().stop().destroy();
        // Idling after destroy delivers the finished compression to the closed page.
        shadowOf(Looper.getMainLooper()).idle();
        // No uploadInfo line may appear in the Http log, meaning the late photo started no upload.
        assertEquals(0, LocalServers.logged("Http", "uploadInfo"));
    }

    /** Taps a document's frame, returns a new photo from the picker; its preview and upload follow. */
    private static void pickPhoto(Activity page, int frame, int preview, String uploaded) throws Exception {
        ImageView image = page.findViewById(preview);
        // Captured before the pick so the wait below can tell the new preview from the placeholder
        // by identity.
        Drawable placeholder = image.getDrawable();
        returnPhoto(page, frame);
        loopUntil(() -> uploaded.equals(ShadowToast.getTextOfLatestToast()));
        loopUntil(() -> image.getDrawable() != null && image.getDrawable() != placeholder);
    }

    /** Taps a document's frame and returns a new photo from the picker. */
    private static void returnPhoto(Activity page, int frame) throws Exception {
        page.findViewById(frame).performClick();
        // Tapping the frame starts the picker for a result; its intent is needed to answer it.
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // Naming the file after the frame id gives each document its own file in the cache
        // directory.
        File photo = new File(page.getCacheDir(), "document-" + frame + ".png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A solid 60x40 bitmap written as PNG at quality 100 makes a small valid image for
            // compression and upload.
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF90A4AE);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The page reads the picked paths from the "result" string list extra; here it holds
        // exactly one path.
        Intent result = new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // Delivers RESULT_OK to the page as if the picker had returned.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, result);
    }
}
