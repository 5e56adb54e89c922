package com.dalrolio.android.consumer.featurelib.mediaupload.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A business's video uploaded by the two workers as WorkManager chains them: the first asks the API
 * where it goes, the second, given the first's output, puts it there and marks it uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoUploadWorkersTest {
    private final MockWebServer server = new MockWebServer();
    private File video;

    @Before
    public void pointTheApiAtTheServer() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        video = File.createTempFile("clip", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        video.delete();
    }

    private ListenableWorker.Result run(Class<? extends ListenableWorker> worker, Data input) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return TestListenableWorkerBuilder.from(context, worker).setInputData(input).build()
                .startWork().get(20, TimeUnit.SECONDS);
    }

    /** The first stage on a new upload, the API answering where the video goes and whether it has it already. */
    private ListenableWorker.Result askWhereTheVideoGoes(boolean duplicate) throws Exception {
        server.enqueue(new MockResponse().setBody("{\"video_id\": \"v1\", \"is_duplicate\": " + duplicate + ", \"upload_url\": \""
                + server.url("/storage/v1") + "\", \"trim_points\": [0, 10]}"));
        String info = "{\"video_file_path\": \"" + video.getPath() + "\", \"caption\": \"Patio\", \"business_id\": \"b1\","
                + " \"photo_source\": \"CHECK_IN\", \"video_meta_data\": {\"durationMs\": 12500, \"width\": 640, \"height\": 360}}";
        return run(VideoUploadStage1Worker.class,
                new Data.Builder().putString(VideoUploadUtils.VIDEO_UPLOAD_INFO_KEY, info).build());
    }

    /** The first stage's output on a new upload: the second stage's input. */
    private Data askWhereTheVideoGoes() throws Exception {
        ListenableWorker.Result asked = askWhereTheVideoGoes(false);
        assertTrue(asked instanceof ListenableWorker.Result.Success);
        RecordedRequest ask = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/video/upload_url", ask.getPath());
        assertTrue(ask.getBody().readUtf8().startsWith("business_id=b1&file_name=" + video.getName()));
        return asked.getOutputData();
    }

    @Test
    public void theVideoGoesWhereTheApiSaidAndIsMarkedUploaded() throws Exception {
        Data next = askWhereTheVideoGoes();
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse().setBody("{}"));

        assertEquals(ListenableWorker.Result.success(), run(VideoUploadStage2Worker.class, next));

        RecordedRequest put = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("PUT /storage/v1", put.getMethod() + " " + put.getPath());
        assertEquals(8, put.getBodySize());
        RecordedRequest done = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/video/upload_complete", done.getPath());
        assertEquals("business_id=b1&video_id=v1&caption=Patio", done.getBody().readUtf8());
        assertFalse("the uploaded video is kept", video.exists());
    }

    @Test
    public void aVideoTheApiHasEndsTheUploadAtTheFirstStage() throws Exception {
        assertEquals(ListenableWorker.Result.failure(), askWhereTheVideoGoes(true));

        assertEquals(1, server.getRequestCount());
        assertTrue(video.exists());
    }

    @Test
    public void aFailedPutIsTriedAgainWithTheVideoKept() throws Exception {
        Data next = askWhereTheVideoGoes();
        server.enqueue(new MockResponse().setResponseCode(500));

        assertEquals(ListenableWorker.Result.retry(), run(VideoUploadStage2Worker.class, next));

        assertEquals(2, server.getRequestCount());
        assertTrue("the video is kept for the retry", video.exists());
    }
}
