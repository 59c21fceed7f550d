/*
 * Calls ApiWrapper and the Qiniu upload controller against local servers that LocalServers starts
 * before each test, and blocks on each observable with await or awaitError. AppConfig.TOKEN is
 * shared static state that decides which user the requests act for. setUp empties it so a sign-in
 * does not carry into the next test, and tests set it when a call needs a signed-in user.
 */
package com.zenlevia.gmm.net;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.awaitError;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.net.exception.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import com.qiniu.android.storage.UpCompletionHandler;

/**
 * The solar app's requests, through ApiWrapper and its RetrofitHelper, against the solar stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiWrapperTest {

    private final ApiWrapper api = ApiWrapper.getInstance();

    @Before
    public void setUp() {
        LocalServers.start();
        AppConfig.TOKEN = "";
    }

    @Test
    public void loginChecksThePassword() {
        User user = await(api.login("13800000002", "123456", AppConfig.CHANNEL_ID));
        assertEquals("13800000002", user.getUser_phone_number());
        assertNotNull(user.getAccess_token());

        // A wrong password fails with an APIException, and the test expects its code to be 1100.
        APIException wrong = (APIException) awaitError(api.login("13800000002", "654321", AppConfig.CHANNEL_ID));
        assertEquals(1100, wrong.getCode());
    }

    @Test
    public void registerTakesTheCodeTheServerSent() {
        String phone = "13912345678";
        // A code the server never sent is refused, checked before any code is requested.
        APIException badCode = (APIException) awaitError(api.register(phone, "secret", "000000", ""));
        assertNotNull(badCode.getMessage());

        // LocalServers.smsCode reads back the code issued for this phone from the request's
        // result.
        String code = LocalServers.smsCode(phone, api.getSmsCode(phone));
        User user = await(api.register(phone, "secret", code, ""));
        assertEquals(phone, user.getUser_phone_number());

        // The token returned by registration is enough on its own for show to return the new user.
        AppConfig.TOKEN = user.getAccess_token();
        assertEquals(phone, await(api.show()).getUser_phone_number());
    }

    @Test
    public void missingAndUnknownTokensAreRefused() {
        // With TOKEN empty from setUp, the refusal carries the null-token code; an unknown value
        // gives the invalid-token code instead.
        APIException missing = (APIException) awaitError(api.show());
        assertEquals(ErrorCode.RESPOND_TOKEN_NULL_FAIL, missing.getCode());
        assertNotNull(missing.getMessage());

        AppConfig.TOKEN = "no-such-token";
        APIException unknown = (APIException) awaitError(api.show());
        assertEquals(ErrorCode.RESPOND_TOKEN_INVALID_FAIL, unknown.getCode());
        assertNotNull(unknown.getMessage());
    }

    @Test
    public void qiniuUploadStoresTheFileAtTheGivenUrlAndFailsWithTheServerOutOfReach() throws Exception {
        AppConfig.TOKEN = await(api.login("13800000001", "123456", "")).getAccess_token();
        File file = File.createTempFile("photo", ".png");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), bytes);

        String url = upload(file);
        // The download URL must start with the server address held in the ServerSetting system
        // property; the URL doubles as the failure message.
        assertTrue(url, url.startsWith(System.getProperty(ServerSetting.PROPERTY)));
        try (InputStream in = new URL(url).openStream()) {
            byte[] served = new byte[16];
            // Compares the first n bytes read with the five that were written.
            int n = in.read(served);
            assertArrayEquals(bytes, java.util.Arrays.copyOf(served, n));
        }

        // the upload's token cannot be fetched: the listener hears of the failure
        LocalServers.unreachable();
        // With the servers unreachable the upload token cannot be fetched, so onFailed sets
        // "failed". The finally block restarts the servers even when the assertion fails.
        try {
            assertEquals("failed", upload(file));
        } finally {
            LocalServers.start();
        }
    }

    /** What the upload's listener gets: the download URL, or "failed". */
    private static String upload(File file) {
        // Set from a listener callback; loopUntil returns once either onSuccess or onFailed has
        // filled it.
        AtomicReference<String> url = new AtomicReference<>();
        QiNiuUploadFileController.getInstance().setUploadFileListener(new QiNiuUploadFileController.UploadFileListener() {
            public void onProgress(double progress) {
            }

            public void onSuccess(String downloadUrl) {
                url.set(downloadUrl);
            }

            public void onFailed() {
                url.set("failed");
            }

            public boolean isCancel() {
                return false;
            }
        }).uploadFile(file);
        LocalServers.loopUntil(() -> url.get() != null);
        return url.get();
    }
}
