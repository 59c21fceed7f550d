/*
 * Drives LoginActivity under Robolectric against LocalServers, checking toasts, the cached user,
 * the token kept in AppConfig and SpuUtils, and which activity is started next. The helpers never
 * hold a page directly: shown asks shownPage for the fragment whose view is visible, so the same
 * ids such as phone_number_edittext resolve to the login, register or reset page, whichever is on
 * screen. Checks that are made before any request are asserted straight after the click. Results
 * that come back from the servers are waited for with loopUntil.
 */
package com.zenlevia.gmm.activity;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.awaitError;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.person.UserInfoActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.fragment.login.LoginFragment;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.utils.SpuUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The login page (reached from sign-out), closing it, and its register and reset pages
 * with their SMS codes and password eyes, against the stand-in solar server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Application context, used to read what the app saved through SpuUtils.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by each test before any helper runs, since submit, text, shown and shownPage all read
     * it.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        // Resetting servers, token and cache here means no test starts logged in, which the
        // assertNull checks on the cached user rely on.
        LocalServers.start();
        AppConfig.TOKEN = "";
        CacheManager.getCaches().clear();
    }

    @Test
    public void signOutLeadsToLoginWhichChecksTheFieldsAndThePasswordThenLogsIn() {
        // A signed-in user makes the first user tile open UserInfoActivity, whose logout button
        // leads to the login page.
        LocalServers.signIn("13800000003");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LocalServers.userTile(main.get(), 0);
        UserInfoActivity userInfo = LocalServers.next();
        userInfo.findViewById(R.id.logout_button).performClick();
        loopUntil(userInfo::isFinishing);
        main.pause().stop().destroy();
        // After logout the login page is the next screen started, so it is taken from LocalServers
        // rather than built here.
        login = LocalServers.next();
        assertNull(CacheManager.getUser());

        // Empty fields and a seven-digit number are refused before any request, so their toasts
        // can be read at once.
        submit("", "");
        assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
        submit("1380000", "123456");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        submit("13800000003", "654321");
        // A wrong password is only known after the server answers, hence the wait instead of a
        // direct assertion.
        loopUntil(() -> "请输入正确的密码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CacheManager.getUser());

        submit("13800000003", "123456");
        loopUntil(login::isFinishing);
        assertEquals("13800000003", CacheManager.getUser().getUser_phone_number());
        assertFalse(AppConfig.TOKEN.isEmpty());
        // The token must also be saved under "token" in preferences, which is where the splash
        // screen restores a login from.
        assertEquals(AppConfig.TOKEN, SpuUtils.get(context, "token", ""));
        assertStarted(MainActivity.class);
    }

    @Test
    public void closeReturnsToTheMainScreenWithoutLoggingIn() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        text(R.id.phone_number_edittext, "13800000003");
        text(R.id.password_edittext, "123456");
        // Closing with both fields filled must not log in; the asserts below check that the token
        // is still the empty string setUp left.
        login.findViewById(R.id.turnoff).performClick();
        idle();
        assertTrue(login.isFinishing());
        assertStarted(MainActivity.class);
        assertNull(CacheManager.getUser());
        assertEquals("", AppConfig.TOKEN);
    }

    @Test
    public void registerPageSendsAnSmsCodeThatRegistersANewAccount() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        idle();
        // The idle above commits the switch to the register fragment, so shown now finds that
        // page's button.
        TextView button = shown(R.id.get_verify_code_button);
        button.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A ten-digit number starting with 2 fails the phone check, giving a different toast from
        // the empty case.
        text(R.id.phone_number_edittext, "2380000000");
        button.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        String phone = "13812340007";
        text(R.id.phone_number_edittext, phone);
        String code = sendCode(phone);
        // Sending a code starts a countdown: the button shows 60 and ignores taps; advancing the
        // main looper clock by one second shows 59.
        assertEquals("60", button.getText().toString());
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59", button.getText().toString());

        text(R.id.password_edittext, "abc123");
        text(R.id.verify_code_edittext, code);
        shown(R.id.register_finish).performClick();
        loopUntil(login::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, CacheManager.getUser().getUser_phone_number());
        assertEquals(AppConfig.TOKEN, SpuUtils.get(context, "token", ""));
        assertStarted(MainActivity.class);
        // Logging in straight through ApiWrapper with the new password proves the account exists
        // on the server, not just in the cache.
        assertEquals(phone, await(ApiWrapper.getInstance().login(phone, "abc123", "")).getUser_phone_number());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        // A fresh server gives this account its initial password, so the old password 123456 can
        // be shown to be refused afterwards.
        LocalServers.restart();
        String phone = "13800000005";
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget).performClick();
        idle();
        text(R.id.phone_number_edittext, phone);
        String code = sendCode(phone);
        text(R.id.verify_code_edittext, code);
        text(R.id.password_edittext, "newpass1");
        text(R.id.config_password_edittext, "newpass2");
        shown(R.id.register_finish).performClick();
        // Mismatched passwords are refused before any request, so the toast is already there.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        text(R.id.config_password_edittext, "newpass1");
        shown(R.id.register_finish).performClick();
        loopUntil(() -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // Idling commits the return to the login fragment, which shownPage then finds.
        idle();
        assertTrue(shownPage() instanceof LoginFragment);
        Throwable refused = awaitError(ApiWrapper.getInstance().login(phone, "123456", ""));
        // The server refuses the old password with an APIException carrying code 1100.
        assertEquals(1100, ((APIException) refused).getCode());
        assertEquals(phone, await(ApiWrapper.getInstance().login(phone, "newpass1", "")).getUser_phone_number());
    }

    @Test
    public void eyeIconShowsAndHidesThePassword() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = shown(R.id.password_edittext);
        password.setText("123456");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap toggles the transformation, so two taps bring the password mask back.
        tapRightEdge(password);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tapRightEdge(password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    // ---- helpers

    private void submit(String phone, String password) {
        text(R.id.phone_number_edittext, phone);
        text(R.id.password_edittext, password);
        // The login page's submit button has the id fb_station_add.
        login.findViewById(R.id.fb_station_add).performClick();
    }

    /** Taps the send-code button and reads the code the stand-in (the SMS gateway) printed. */
    private String sendCode(String phone) {
        // printed captures what the servers print while the runnable runs; the code is read from
        // that captured text.
        String log = LocalServers.printed(() -> {
            shown(R.id.get_verify_code_button).performClick();
            loopUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The pattern is tied to this phone, so a code printed for another number does not match.
        Matcher code = Pattern.compile("SMS to " + phone + ": 验证码 (\\d+)").matcher(log);
        // Passing the log as the message shows everything captured when no code is found.
        assertTrue(log, code.find());
        return code.group(1);
    }

    private void tapRightEdge(EditText field) {
        // Only an ACTION_UP is sent, two pixels inside the right edge and five down, with down
        // time, event time and meta state all 0; the test relies on the field reacting to this
        // single event.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getWidth() - 2, 5, 0));
    }

    private void text(int id, String text) {
        ((EditText) shown(id)).setText(text);
    }

    /** The view of the page the user sees (the login page, or the page started over it). */
    private <V extends View> V shown(int id) {
        // The result is cast to whatever the caller expects, so a wrong type fails at the caller
        // with ClassCastException.
        return shownPage().getView().findViewById(id);
    }

    private Fragment shownPage() {
        // Fragments are checked in the manager's order and the first visible one wins; isShown is
        // true only when the view and every ancestor are visible.
        for (Fragment page : login.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().isShown()) {
                return page;
            }
        }
        // Reaching here means no fragment view is visible, which fails the test.
        throw new AssertionError("no page shown");
    }

    private void assertStarted(Class<?> activity) {
        // Each call takes one entry off the application's queue of started activities, so calls
        // must follow the order of the starts.
        assertEquals(activity.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle() {
        // Runs the main looper's pending tasks without moving its clock, unlike the idleFor in the
        // register test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
