package com.dalrolio.android.services.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.ShareType;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A check-in's image is uploaded as a moment from the job queue, then the check-in is shared. */
@RunWith(RobolectricTestRunner.class)
public class MomentUploadJobTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointTheApiAtTheServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        AppData.instance().getJobManager().stop();
        server.shutdown();
    }

    @Test
    public void aLaunchedUploadSendsTheImageThenSharesTheCheckIn() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"moment\": {\"id\": \"m1\"}}"));
        server.enqueue(new MockResponse().setBody("{}"));
        File image = File.createTempFile("moment", ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }

        MomentUploadJob.launchJob("b1", image.getPath(), Collections.singletonList(ShareType.FACEBOOK), "c1");

        RecordedRequest upload = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("the job sent nothing", upload);
        assertEquals("/moment/upload", upload.getPath());
        String body = upload.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"business_id\"\r\n\r\nb1")
                && body.contains("name=\"check_in_id\"\r\n\r\nc1") && body.contains("name=\"image\""));
        RecordedRequest share = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull("the check-in was not shared", share);
        assertEquals("/check_in/share/facebook", share.getPath());
        assertEquals("check_in_id=c1", share.getBody().readUtf8());
    }
}
