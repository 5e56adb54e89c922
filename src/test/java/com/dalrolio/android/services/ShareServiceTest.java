package com.dalrolio.android.services;

import static org.junit.Assert.assertEquals;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.ShareType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share service posts a check-in to each account the user chose. */
@RunWith(RobolectricTestRunner.class)
public class ShareServiceTest {
    private final MockWebServer server = new MockWebServer();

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

    @Test
    public void aCheckInIsSharedToEachChosenAccount() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));

        android.content.Intent intent = ShareService.createIntent(AppData.instance(), ShareObjectType.CHECKIN,
                "c1", Arrays.asList(ShareType.FACEBOOK, ShareType.TWITTER), false);
        Robolectric.buildIntentService(ShareService.class, intent).create().handleIntent();

        HashSet<String> paths = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
            assertEquals("check_in_id=c1", sent.getBody().readUtf8());
            paths.add(sent.getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList("/check_in/share/facebook", "/check_in/share/twitter")), paths);
    }
}
