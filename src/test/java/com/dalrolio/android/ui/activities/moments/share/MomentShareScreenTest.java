package com.dalrolio.android.ui.activities.moments.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Moment;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.MomentShareViewModel;
import com.dalrolio.android.ui.activities.moments.share.moment.MomentShareIntents;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The moment share screen keeps the moment's photo on the device: the share sheet sends it with the
 * moment's link tagged for the sheet, and the copied link is tagged for copying; a photo that can't
 * be loaded shows the error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MomentShareScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ActivityMomentShare open() throws Exception {
        MomentShareViewModel viewModel = new MomentShareViewModel();
        viewModel.setMoment(Moment.CREATOR.parse(new JSONObject().put("id", "m1").put("text", "Flan time")
                .put("business", new JSONObject().put("id", "kiln-pizza").put("name", "Kiln Pizza"))
                .put("photo", new JSONObject().put("id", "p1").put("url_prefix", server.url("/m1/").toString())
                        .put("url_suffix", ".jpg"))));
        viewModel.setMessage("Flan time");
        viewModel.setSource(MomentSource.CHECKIN);
        return Robolectric.buildActivity(ActivityMomentShare.class,
                MomentShareIntents.createIntent(AppData.instance(), viewModel)).setup().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSheetSendsThePhotoWithTheTaggedLinkAndTheLinkIsCopied() throws Exception {
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody(jpeg()));
        }
        ActivityMomentShare screen = open();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("/m1/o.jpg", sent.getPath());
        waitFor(() -> {
            screen.findViewById(R.id.more).performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.dalrolio.example/moments/m1?utm_source=ashare&utm_medium=share_sheet"
                + "&utm_campaign=moment_beta&utm_content=moment_checkin", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri photo = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(photo.toString(), new File(photo.getPath()).exists());

        screen.findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) AppData.instance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://www.dalrolio.example/moments/m1?utm_source=ashare&utm_medium=copylink"
                + "&utm_campaign=moment_beta&utm_content=moment_checkin",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPhotoThatCannotBeLoadedShowsTheError() throws Exception {
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
        ActivityMomentShare screen = open();
        View panel = screen.getErrorPanel();
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        screen.findViewById(R.id.more).performClick();
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void createANewMomentOpensTheComposerAtTheMomentsBusiness() throws Exception {
        ActivityMomentShare screen = open();
        screen.findViewById(R.id.create_new).performClick();

        Intent compose = shadowOf(screen).getNextStartedActivity();
        assertEquals("kiln-pizza", compose.getStringExtra("business_id"));
        assertTrue(screen.isFinishing());
    }

    /** A small JPEG photo. */
    static Buffer jpeg() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB),
                    "jpg", out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return new Buffer().write(out.toByteArray());
    }
}
