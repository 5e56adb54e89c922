package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.ui.activities.moments.ActivityMoment;

import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.annotation.Config;

/**
 * A moment's link opens the moment: its business's name heads it, its author's passport and the
 * review button show below, and the button opens the business; a failed load shows the error, whose
 * retry loads the moment again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MomentLinkTest {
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

    private ActivityMoment openLink(String link) {
        Context context = AppData.instance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<String> catchers = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            catchers.add(info.activityInfo.name);
        }
        assertTrue(catchers.toString(), catchers.contains(ActivityMomentUrlCatcher.class.getName()));
        intent.setComponent(new ComponentName(context, ActivityMomentUrlCatcher.class));
        ActivityMomentUrlCatcher caught = Robolectric.buildActivity(ActivityMomentUrlCatcher.class, intent).create().get();
        Intent momentIntent = shadowOf(caught).getNextStartedActivity();
        assertEquals(ActivityMoment.class.getName(), momentIntent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityMoment.class, momentIntent).setup().visible().get();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theLinkShowsTheMomentAndItsBusiness() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"moment\": {\"id\": \"m1\", \"text\": \"Flan time\","
                + " \"photo\": {\"id\": \"p1\", \"url\": \"http://localhost/p1.jpg\"}},"
                + " \"business\": {\"id\": \"b1\", \"name\": \"The Flan Place\"},"
                + " \"user\": {\"id\": \"u1\", \"name\": \"Ada L.\", \"review_count\": 12, \"friend_count\": 3,"
                + " \"photo_count\": 40}}"));
        ActivityMoment moment = openLink("http://www.dalrolio.example/moments/m1");
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.getPath(), sent.getPath().startsWith("/moment/get?") && sent.getPath().contains("moment_id=m1"));
        View bottom = moment.findViewById(R.id.bottom_region);
        waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("The Flan Place", moment.getSupportActionBar().getTitle().toString());
        assertEquals("Ada L.", ((TextView) moment.findViewById(R.id.user_name)).getText().toString());
        assertEquals("12", ((TextView) moment.findViewById(R.id.user_review_count)).getText().toString());
        assertEquals("40", ((TextView) moment.findViewById(R.id.user_media_count)).getText().toString());
        assertEquals("Save", ((YelpToggle) moment.findViewById(android.R.id.text1)).toggleSwitch.getText().toString());
        ImageButton favorite = moment.findViewById(R.id.action_bar_favorite);
        assertNotNull(favorite.getDrawable());
        assertEquals("Bookmark", favorite.getContentDescription().toString());
        moment.findViewById(R.id.view_review_button).performClick();
        Intent business = shadowOf(moment).getNextStartedActivity();
        assertNotNull(business);
        assertTrue(business.toUri(0), business.toUri(0).contains("b1"));
    }

    @Test
    public void aFailedLoadShowsTheErrorAndItsRetryLoadsAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityMoment moment = openLink("yelp:///moments/m2");
        View panel = moment.getErrorPanel();
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, moment.findViewById(R.id.bottom_region).getVisibility());
        assertEquals(moment.getString(R.string.something_funky_with_yelp),
                ((TextView) panel.findViewById(R.id.error_panel_text)).getText().toString());
        server.enqueue(new MockResponse().setBody("{\"moment\": {\"id\": \"m2\", \"photo\": {\"id\": \"p2\", \"url\": \"http://localhost/p2.jpg\"}},"
                + " \"business\": {\"id\": \"b2\","
                + " \"name\": \"Cafe Two\"}, \"user\": {\"id\": \"u2\", \"name\": \"Bo K.\"}}"));
        panel.findViewById(R.id.error_panel_button).performClick();
        View bottom = moment.findViewById(R.id.bottom_region);
        waitFor(() -> bottom.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("Cafe Two", moment.getSupportActionBar().getTitle().toString());
        assertEquals(2, server.getRequestCount());
    }
}
