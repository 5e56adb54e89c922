package com.dalrolio.android.ui.activities.urlcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.opentable.FindReservation;
import com.dalrolio.android.ui.activities.reservations.ActivityReservationFlow;
import com.dalrolio.android.ui.activities.support.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Reservation links: a booking link opens the business and its reservation flow, which searches
 * the business's free times for the link's party size, date and time (a business that can't be
 * loaded is told and ends the flow); a reservation's page link
 * opens the business and the page in the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReservationsLinkTest {
    private static final String BUSINESS_PAGE =
            "com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage";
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

    @Test
    public void aBookingLinkSearchesTheBusinessFreeTimesForItsPartyAndTime() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"business\": {\"id\": \"biz1\", \"name\": \"Cafe Uno\", \"time_zone\": \"America/Los_Angeles\"}}"));
        server.enqueue(new MockResponse().setBody("{\"query_id\": \"q1\", \"times\": []}"));
        List<Intent> opened = started(openLink("https://www.dalrolio.example/rez/biz1?covers=4&date=2030-06-15&time=1930"));
        assertEquals(BUSINESS_PAGE, opened.get(opened.size() - 2).getComponent().getClassName());
        Intent flowIntent = opened.get(opened.size() - 1);
        assertEquals(ActivityReservationFlow.class.getName(), flowIntent.getComponent().getClassName());

        ActivityReservationFlow flow = Robolectric.buildActivity(ActivityReservationFlow.class, flowIntent).setup().get();
        RecordedRequest business = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(business);
        assertTrue(business.getPath(), business.getPath().startsWith("/business/info?") && business.getPath().contains("business_id=biz1"));
        Intent findIntent = null;
        for (int i = 0; i < 100 && (findIntent = shadowOf(flow).getNextStartedActivity()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(findIntent);
        assertEquals(FindReservation.class.getName(), findIntent.getComponent().getClassName());

        FindReservation find = Robolectric.buildActivity(FindReservation.class, findIntent).setup().visible().get();
        find.findViewById(R.id.submit_button).performClick();
        RecordedRequest search = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(search);
        Calendar asked = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        asked.clear();
        asked.set(2030, Calendar.JUNE, 15, 19, 30);
        assertTrue(search.getPath(), search.getPath().contains("size=4")
                && search.getPath().contains("timestamp=" + asked.getTimeInMillis() / 1000));
    }

    @Test
    public void aBusinessThatCantBeLoadedEndsTheFlow() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        List<Intent> opened = started(openLink("https://www.dalrolio.example/rez/gone"));
        ActivityReservationFlow flow = Robolectric.buildActivity(ActivityReservationFlow.class,
                opened.get(opened.size() - 1)).setup().get();

        for (int i = 0; i < 100 && !flow.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(flow.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(flow).getNextStartedActivity());
    }

    @Test
    public void aReservationPageLinkOpensTheBusinessAndThePage() throws Exception {
        String link = "https://www.dalrolio.example/reservations/biz1/confirmed/C9?share=1";
        List<Intent> opened = started(openLink(link));

        assertEquals(BUSINESS_PAGE, opened.get(opened.size() - 2).getComponent().getClassName());
        Intent page = opened.get(opened.size() - 1);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Uri.parse(link), page.getParcelableExtra("key.uri"));
    }

    @Test
    public void aReservationsLinkWithoutABusinessOpensThePage() throws Exception {
        List<Intent> opened = started(openLink("https://www.dalrolio.example/reservations/"));
        assertEquals(WebViewActivity.class.getName(), opened.get(opened.size() - 1).getComponent().getClassName());
    }

    /** Resolves the link through the manifest's filters, as the system does, and opens its catcher. */
    @SuppressWarnings("unchecked")
    private static Activity openLink(String link) throws Exception {
        Context context = AppData.instance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo catcher = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(ActivityReservationsUrlCatcher.class.getName(), catcher.activityInfo.name);
        intent.setComponent(new ComponentName(context, catcher.activityInfo.name));
        return Robolectric.buildActivity((Class<Activity>) Class.forName(catcher.activityInfo.name), intent).create().get();
    }

    /** The screens the catcher started, in order (the last started comes first; the home beneath left out). */
    private static List<Intent> started(Activity catcher) {
        List<Intent> intents = new ArrayList<>();
        for (Intent next; (next = shadowOf(catcher).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && !next.getComponent().getClassName().endsWith(".ActivityHomeScreen")) {
                intents.add(0, next);
            }
        }
        return intents;
    }
}
