package com.dalrolio.android.ui.activities.localissue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The local newsletter's links: an issue's link opens that issue, a market's link that market's
 * issue, with the businesses a local server gives; a failed load offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalIssueScreenTest {
    private static final String ISSUE = "{\"id\": \"i7\", \"businesses\": [{\"id\": \"b1\", \"name\": \"Blue Cafe\"},"
            + " {\"id\": \"b2\", \"name\": \"Corner Deli\"}], \"reviews\": [{}, {}]}";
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
    public void anIssueLinkShowsTheIssuesBusinesses() throws Exception {
        server.enqueue(new MockResponse().setBody(ISSUE));
        ActivityLocalIssue issue = open("http://www.dalrolio.example/local_yelp/i7");

        HttpUrl load = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/weekly/issue", load.encodedPath());
        assertEquals("i7", load.queryParameter("id"));
        ListView list = waitForRows(issue);
        assertEquals("Blue Cafe", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Corner Deli", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aMarketLinkLoadsTheMarketsIssueAndAFailedLoadOffersARetry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        server.enqueue(new MockResponse().setBody(ISSUE));
        ActivityLocalIssue issue = open("http://www.dalrolio.example/weekly_yelp/market/sf");

        HttpUrl load = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/weekly", load.encodedPath());
        assertEquals("sf", load.queryParameter("market_id"));
        for (int i = 0; i < 100 && issue.findViewById(R.id.error_panel_button) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        issue.findViewById(R.id.error_panel_button).performClick();
        assertEquals("sf", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("market_id"));
        assertEquals("Blue Cafe", ((TextView) waitForRows(issue).getChildAt(0)).getText().toString());
    }

    /** Resolves the link to its catcher as the system does, runs it and opens the screen it starts. */
    private static ActivityLocalIssue open(String url) {
        Context context = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo resolved = context.getPackageManager().resolveActivity(link, 0);
        assertEquals(ActivityLocalIssueUrlCatcher.class.getName(), resolved.activityInfo.name);
        Activity catcher = Robolectric.buildActivity(ActivityLocalIssueUrlCatcher.class, link).create().get();
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        while (opened != null && !ActivityLocalIssue.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(catcher).getNextStartedActivity();
        }
        assertTrue(catcher.isFinishing());
        return Robolectric.buildActivity(ActivityLocalIssue.class, opened).setup().visible().get();
    }

    private static ListView waitForRows(ActivityLocalIssue issue) throws InterruptedException {
        ListView list = issue.findViewById(R.id.local_issue_list);
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
        }
        return list;
    }
}
