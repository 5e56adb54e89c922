package com.dalrolio.android.ui.activities.moments.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.CheckinMomentShareViewModel;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.ui.activities.moments.share.checkin.CheckinMomentShareIntents;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The share screen of a check-in's moment sends the moment's photo with the caption and the
 * business's link tagged for the share sheet, and closes with a result; when the business can't be
 * loaded the photo and caption go without a link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CheckinMomentShareScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void serve(final int businessCode) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/business/info")) {
                    return businessCode != 200 ? new MockResponse().setResponseCode(businessCode)
                            : new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"The Flan Place\","
                            + " \"url\": \"https://www.dalrolio.example/biz/the-flan-place\"}}");
                }
                return new MockResponse().setBody(MomentShareScreenTest.jpeg());
            }
        });
    }

    private ActivityCheckinMomentShare open() {
        CheckinMomentShareViewModel viewModel = new CheckinMomentShareViewModel(MomentSource.CHECKIN, "p1",
                server.url("/m1.jpg").toString(), "b1", "At The Flan Place");
        return Robolectric.buildActivity(ActivityCheckinMomentShare.class,
                CheckinMomentShareIntents.createIntent(AppData.instance(), viewModel)).setup().get();
    }

    /** Taps the share sheet until it goes with the photo (and the link, when one is expected). */
    private static Intent shareWhenReady(ActivityCheckinMomentShare screen, boolean withLink) throws Exception {
        Intent share = null;
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            screen.findViewById(R.id.more).performClick();
            share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            if (share.getParcelableExtra(Intent.EXTRA_STREAM) != null
                    && (!withLink || share.getStringExtra(Intent.EXTRA_TEXT) != null)) {
                break;
            }
        }
        return share;
    }

    @Test
    public void theSheetSendsThePhotoCaptionAndBusinessLink() throws Exception {
        serve(200);
        ActivityCheckinMomentShare screen = open();
        Intent share = shareWhenReady(screen, true);
        assertEquals("At The Flan Place https://www.dalrolio.example/biz/the-flan-place?utm_source=ashare"
                + "&utm_medium=share_sheet&utm_campaign=moment_beta&utm_content=moment_checkin",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri photo = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(photo.toString(), new File(photo.getPath()).exists());
        RecordedRequest business = server.takeRequest();
        while (!business.getPath().startsWith("/business/info")) {
            business = server.takeRequest();
        }
        assertTrue(business.getPath(), business.getPath().contains("business_id=b1"));

        screen.findViewById(R.id.done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Notes whether the screen had already finished when it set its result: its caller then gets none. */
    public static class ResultAfterFinish extends ActivityCheckinMomentShare {
        boolean finishedFirst;

        @Override
        public void closeWithResult() {
            finishedFirst = isFinishing();
            super.closeWithResult();
        }
    }

    @Test
    public void backClosesWithTheOkResult() {
        serve(200);
        CheckinMomentShareViewModel viewModel = new CheckinMomentShareViewModel(MomentSource.CHECKIN, "p1",
                server.url("/m1.jpg").toString(), "b1", "At The Flan Place");
        ResultAfterFinish screen = Robolectric.buildActivity(ResultAfterFinish.class, CheckinMomentShareIntents
                .createIntent(AppData.instance(), viewModel).setClass(AppData.instance(), ResultAfterFinish.class))
                .setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(screen.finishedFirst);
    }

    @Test
    public void withoutTheBusinessThePhotoGoesWithoutALink() throws Exception {
        serve(500);
        ActivityCheckinMomentShare screen = open();
        shareWhenReady(screen, false);
        for (int i = 0; i < 500 && server.getRequestCount() < 2; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        Intent share = shareWhenReady(screen, false);
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
