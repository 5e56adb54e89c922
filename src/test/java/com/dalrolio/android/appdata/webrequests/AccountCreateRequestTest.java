package com.dalrolio.android.appdata.webrequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpSession;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing up with an avatar: the form and the picture go to the API as one multipart body, and a
 * session the server answers without the names is filled with the ones sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCreateRequestTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    private YelpSession session;
    private YelpException error;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void signingUpWithAnAvatarSendsOneMultipartBodyAndFillsTheSession() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"user_id\": \"u1\", \"session_token\": \"tok\", \"message\": {\"code\": 0}}"));
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        File avatar = folder.newFile("me.jpg");
        Files.write(avatar.toPath(), new byte[] {1, 2, 3});

        AccountCreateRequest request = new AccountCreateRequest("Ann", "Lee", "ann@example.com", "pw",
                null, "94107", null, null, avatar.getPath(), false, new DefaultHttpClient(),
                new AccountCreateRequest.Callback() {
                    @Override
                    public void onSuccess(AccountCreateRequest r, YelpSession s) {
                        session = s;
                    }

                    @Override
                    public void onError(ApiRequest<?, ?, ?> r, YelpException e) {
                        error = e;
                    }
                });
        request.execute();
        request.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest sent = server.takeRequest();
        assertEquals("/account/create", sent.getPath());
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String body = sent.getBody().readString(StandardCharsets.ISO_8859_1);
        assertTrue(body.contains("name=\"email\"\r\n\r\nann@example.com\r\n"));
        assertTrue(body.contains("name=\"zip\"\r\n\r\n94107\r\n"));
        assertTrue(body.contains("name=\"image\"; filename=\"image\"\r\nContent-Type: application/octet-stream\r\n\r\n\u0001\u0002\u0003\r\n"));
        assertEquals(sent.getBodySize(), Long.parseLong(sent.getHeader("Content-Length")));
        assertNull(error);
        assertEquals("u1", session.getUserId());
        assertEquals("tok", session.getSessionToken());
        assertEquals("Ann", session.getFirstName());
        assertEquals("ann@example.com", session.getEmailAddress());
    }
}
