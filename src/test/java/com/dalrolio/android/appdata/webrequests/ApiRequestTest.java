package com.dalrolio.android.appdata.webrequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.utils.ApiResultCode;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The API request stack against a local server: a request sent and parsed, an API error reported. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final MockWebServer server = new MockWebServer();
    private String result;
    private YelpException error;

    private final ResultApiRequest.ResultCallback<String> callback = new ResultApiRequest.ResultCallback<String>() {
        @Override
        public void onSuccess(ResultApiRequest<String> request, String email) {
            result = email;
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            error = e;
        }
    };

    @Before
    public void pointTheApiAtTheServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void send(String email) throws Exception {
        ForgotPasswordRequest request = new ForgotPasswordRequest(new DefaultHttpClient(), callback, email);
        request.execute();
        request.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forgotPasswordPostsTheEmailAndHandsBackTheOneTheServerNames() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"email\": \"ann@example.com\"}"));
        send("ann@example.com");

        RecordedRequest sent = server.takeRequest();
        assertEquals("POST", sent.getMethod());
        assertEquals("/account/send_password_email_secure", sent.getPath());
        assertEquals("email=ann%40example.com", sent.getBody().readUtf8());
        assertEquals("ann@example.com", result);
        assertNull(error);
    }

    @Test
    public void anApiErrorReachesTheErrorCallbackWithItsCode() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"error\": {\"code\": 10, \"localized_description\": \"No account for this email\"}}"));
        send("nobody@example.com");

        assertTrue(error instanceof ApiException);
        assertEquals(ApiResultCode.INVALID_CREDENTIALS, ((ApiException) error).getResultCode());
        assertEquals("No account for this email", ((ApiException) error).getMessage(AppData.instance()));
        assertNull(result);
    }

    @Test
    public void anErrorStatusWithAJsonBodyReachesTheErrorCallback() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        send("ann@example.com");

        assertEquals(YelpException.ERROR_SERVER_RESPONSE, error.getErrorCode());
        assertNull(result);
    }

    @Test
    public void aRequestRunAgainAfterAFailureReturnsTheNewAnswer() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        server.enqueue(new MockResponse().setBody("{\"email\": \"ann@example.com\"}"));
        ForgotPasswordRequest request = new ForgotPasswordRequest(new DefaultHttpClient(), callback, "ann@example.com");
        try {
            request.executeSync();
            fail();
        } catch (YelpException e) {
            assertEquals(YelpException.ERROR_SERVER_RESPONSE, e.getErrorCode());
        }

        assertEquals("ann@example.com", request.executeSync());
    }
}
