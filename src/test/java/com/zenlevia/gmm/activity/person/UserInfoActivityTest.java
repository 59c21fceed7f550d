/*
 * Opens the profile screen from User tile 0 of a freshly built main screen. It checks what the
 * screen shows and each edit it offers against the API's show() and login() answers. setUp
 * restarts the local servers before each test, so one test's changes do not reach the next, and
 * tearDown closes the main screen that openProfile built. The avatar test goes from a gallery pick
 * to a crop request to an upload, answering each request with ShadowActivity.receiveResult. The
 * password test gets its code from LocalServers.smsCode wrapped around the dialog's send button.
 * The sign-out test checks that the token is cleared locally and then refused by the server.
 */
package com.zenlevia.gmm.activity.person;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.LoginActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.utils.SpuUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import rx.Observable;

/**
 * The profile page (User tab, tile 0): what it shows, a new avatar from the gallery
 * through the crop, a new name, a new password with the SMS code, and signing out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /** Users no other test relies on: the avatar, name and sign-out tests change 4, the password test 5. */
    private static final String USER = "13800000004";
    private static final String PASSWORD_USER = "13800000005";

    /**
     * The Robolectric application, used for its package manager, cache directory, content resolver
     * and preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by openProfile; tearDown closes it only when it is not null.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Runs before every test, so the users changed here start from their initial profile,
        // avatar and password.
        LocalServers.restart();
        LocalServers.forgetFileProviderRoots();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void profileShowsAvatarNamePhoneAndRows() {
        UserInfoActivity info = openProfile("13800000001");
        assertEquals("张伟", text(info, R.id.username_textview));
        assertEquals("13800000001", text(info, R.id.phonenumber_textview));
        // Each row's left label, then the expected right text; null means the right text view must
        // not be VISIBLE.
        String[][] rows = {{"个人资料", "75%"}, {"修改昵称", null}, {"手机号", "13800000001"}, {"修改密码", null}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(info, i);
            assertEquals(rows[i][0], text(row, R.id.left_textview));
            // Visibility is compared with whether a right text is expected, so a hidden view that
            // still holds stale text fails on rows 1 and 3 too.
            assertEquals(rows[i][1] != null, row.findViewById(R.id.right_textview).getVisibility() == View.VISIBLE);
            if (rows[i][1] != null) {
                assertEquals(rows[i][1], text(row, R.id.right_textview));
            }
        }
        // shows() checks that the avatar bitmap was scaled from a picture with a 96-pixel shorter
        // side to the view's height.
        loopUntil(() -> shows(info, 96));
    }

    @Test
    public void aGalleryPictureThroughTheCropBecomesTheAvatarACancelledPickSendsNothing() throws Exception {
        UserInfoActivity info = openProfile(USER);
        ShadowActivity shadow = shadowOf(info);

        // Drains the for-result starts recorded so far, so the first one read later is the pick
        // this test causes.
        while (shadow.getNextStartedActivityForResult() != null) {
            // only the requests this test makes count
        }
        Intent pick = pickFromGallery(info);
        // A cancelled pick comes back without data.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Runs the main looper's due tasks, so any reaction to the cancel would already have
        // recorded a start.
        idle();
        assertNull(shadow.getNextStartedActivityForResult());
        // The server's avatar is still empty, so nothing was uploaded.
        assertEquals("", await(ApiWrapper.getInstance().show()).getUser_avtar());

        ComponentName cropApp = new ComponentName("com.android.camera", "com.android.camera.CropImage");
        IntentFilter crops = new IntentFilter("com.android.camera.action.CROP");
        crops.addCategory(Intent.CATEGORY_DEFAULT);
        crops.addDataType("image/*");
        // Robolectric's package manager starts with no crop handler; this activity and its filter
        // (CROP action, default category, image type) let an intent of that kind resolve.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(cropApp);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(cropApp, crops);
        // The picked picture is a file in the app's cache directory, returned as a file URI.
        File picture = new File(context.getCacheDir(), "gallery.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            writePng(out);
        }
        shadow.receiveResult(pickFromGallery(info), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The test writes the cropped PNG to the request's EXTRA_OUTPUT itself, as a crop app
        // would, and then answers RESULT_OK without data.
        try (OutputStream out = context.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            writePng(out);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        // The upload and profile update are asynchronous; the cached user gets the URL when both
        // have finished.
        loopUntil(() -> !CacheManager.getUser().getUser_avtar().isEmpty());
        String url = CacheManager.getUser().getUser_avtar();
        // The URL is also the failure message, so a mismatch shows the value that was received.
        assertTrue(url, url.startsWith(LocalServers.start() + "/files/upload-"));
        assertEquals(url, await(ApiWrapper.getInstance().show()).getUser_avtar());
        // writePng's 40×30 picture has a shorter side of 30, so the avatar must now show it scaled
        // to the view's height.
        loopUntil(() -> shows(info, 30));
    }

    @Test
    public void anEmptyNameIsRefusedANewOneReachesTheStandInAndBothScreens() {
        UserInfoActivity info = openProfile(USER);
        // Row 1 opens the name dialog; confirming with the field left empty gives the empty-name
        // toast.
        row(info, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());

        row(info, 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edittext_view)).setText("陈新");
        dialog.findViewById(R.id.positive).performClick();
        // The profile header changes only after the server has accepted the name.
        loopUntil(() -> "陈新".equals(text(info, R.id.username_textview)));
        assertEquals("陈新", await(ApiWrapper.getInstance().show()).getUser_name());
        // The main screen's User tab name is the second child of the avatar's parent, so the new
        // name must also reach the main screen that is already open.
        View userTabName = ((ViewGroup) main.get().findViewById(R.id.iv_user_avater).getParent()).getChildAt(1);
        assertEquals("陈新", ((TextView) userTabName).getText().toString());
    }

    @Test
    public void aMismatchAMissingAndAWrongCodeAreRefusedTheSmsCodeChangesThePassword() {
        UserInfoActivity info = openProfile(PASSWORD_USER);
        // Mismatched passwords are refused with the length-and-match toast before the code is
        // looked at.
        passwordDialog(info, "654321", "654320").findViewById(R.id.positive).performClick();
        assertEquals("密码长度必须大于6,并且两次输入的密码一致", ShadowToast.getTextOfLatestToast());
        // Matching passwords without a code give the empty-code toast; both refusals are read
        // without waiting, since they come before any request.
        passwordDialog(info, "654321", "654321").findViewById(R.id.positive).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // One dialog serves the rest of the test: the code is sent from it and typed into it.
        Dialog dialog = passwordDialog(info, "654321", "654321");
        // smsCode gets the phone number and an Observable that taps the send button and waits for
        // the success toast; it returns the code to type.
        String code = LocalServers.smsCode(PASSWORD_USER, Observable.fromCallable(() -> {
            dialog.findViewById(R.id.get_verify_code_button).performClick();
            loopUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
            return true;
        }));
        // A wrong code: the server's message, and the loading dialog (the last one shown) closes.
        ((TextView) dialog.findViewById(R.id.verify_code_edittext)).setText("000000");
        dialog.findViewById(R.id.positive).performClick();
        loopUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((TextView) dialog.findViewById(R.id.verify_code_edittext)).setText(code);
        dialog.findViewById(R.id.positive).performClick();
        loopUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // await fails unless the login succeeds, so this passes only with the new password.
        await(ApiWrapper.getInstance().login(PASSWORD_USER, "654321", AppConfig.CHANNEL_ID));
        // The old password is now refused with the server's message.
        assertEquals("密码错误", LocalServers.awaitError(ApiWrapper.getInstance().login(PASSWORD_USER, "123456", AppConfig.CHANNEL_ID)).getMessage());
    }

    @Test
    public void signingOutOpensLoginEndsTheSessionAndTheStandInRefusesTheOldToken() {
        UserInfoActivity info = openProfile(USER);
        // Saved so that, after sign-out clears it, the old token can be put back for one request.
        String token = AppConfig.TOKEN;
        info.findViewById(R.id.logout_button).performClick();
        // Sign-out finishes the profile screen; the next recorded start must be LoginActivity.
        loopUntil(info::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertNull(CacheManager.getUser());
        assertEquals("", AppConfig.TOKEN);
        // The default "x" differs from "", so an empty result cannot come from the default.
        assertEquals("", SpuUtils.get(context, "token", "x"));
        // The old token is set only for the show() call below and cleared again right after,
        // leaving the signed-out state in place.
        AppConfig.TOKEN = token;
        Throwable refused = LocalServers.awaitError(ApiWrapper.getInstance().show());
        AppConfig.TOKEN = "";
        assertEquals(1004, ((APIException) refused).getCode());
    }

    /** Signs the user in, opens the main screen's User tab and taps its first tile. */
    private UserInfoActivity openProfile(String phone) {
        LocalServers.signIn(phone);
        // Stored in the field so tearDown closes this main screen.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        LocalServers.userTile(main.get(), 0);
        return LocalServers.next();
    }

    /** Taps the avatar, then "选择本地照片": the gallery request the app sent. */
    private static Intent pickFromGallery(UserInfoActivity info) {
        info.findViewById(R.id.user_avatar_imageview).performClick();
        // Item 0 of the avatar dialog is the gallery choice.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    /** Opens the change-password row with the passwords typed in; the phone comes prefilled. */
    private static Dialog passwordDialog(UserInfoActivity info, String password, String confirm) {
        row(info, 3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The phone field already holds PASSWORD_USER, so this helper assumes that user is signed
        // in.
        assertEquals(PASSWORD_USER, text(dialog.findViewById(R.id.phone_edittext)));
        ((TextView) dialog.findViewById(R.id.password_edittext)).setText(password);
        ((TextView) dialog.findViewById(R.id.password_edittext_confirm)).setText(confirm);
        return dialog;
    }

    private static View row(UserInfoActivity info, int position) {
        // The child index matches the row number only while every row is laid out.
        return ((ListView) info.findViewById(R.id.userinfo_listview)).getChildAt(position);
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /**
     * Same as the View form, but looked up in the activity's window.
     */
    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void writePng(OutputStream out) {
        // A solid 40×30 bitmap, whose shorter side of 30 is what shows(info, 30) looks for after
        // the upload.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7D32);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /**
     * Whether the avatar shows a picture whose shorter side is this long: Glide scales it to the
     * view, as Robolectric's bitmap description tells.
     */
    private static boolean shows(UserInfoActivity info, int side) {
        ImageView avatar = info.findViewById(R.id.user_avatar_imageview);
        return avatar.getDrawable() instanceof RoundedDrawable
                && shadowOf(((RoundedDrawable) avatar.getDrawable()).getSourceBitmap()).getDescription()
                .contains("scale=" + (float) avatar.getHeight() / side);
    }

    private static void idle() {
        // Runs the tasks now due on the main looper, including any result handling that was
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
