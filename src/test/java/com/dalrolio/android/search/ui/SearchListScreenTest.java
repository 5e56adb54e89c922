package com.dalrolio.android.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.util.SuggestionType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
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
import org.robolectric.annotation.Config;

/**
 * The search results list, opened through the app's search intent: it lists the businesses the
 * API finds for the term, a tapped one opening its page, and shows the search error panel when the API fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SearchListScreenTest {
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
    public void listsTheBusinessesFoundForTheTerm() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"results\": ["
                + "{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\", \"address\": [\"1 Main St\"], \"review_count\": 12}},"
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Tacos Dos\"}}], \"total\": 2}"));

        ActivitySearchList search = openSearch("tacos");
        List<String> texts = shownTexts(search, 2);

        HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/search", url.encodedPath());
        assertEquals("tacos", url.queryParameter("term"));
        assertEquals("San Francisco", url.queryParameter("location"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "1. Taqueria Uno", "12 reviews", "1 Main St", "2. Tacos Dos")));

        // A tapped business opens its page, marked as chosen from the search list.
        ListView list = search.findViewById(R.id.search_results_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityNewBusinessPage.class.getName(), page.getComponent().getClassName());
        assertEquals("b2", page.getStringExtra("business_id"));
        assertEquals("search/list", page.getStringExtra("biz_source"));
    }

    @Test
    public void turnedWithTheSearchOutAndWithItsRowsShownTheListShowsTheRowsOnce() throws Exception {
        java.util.concurrent.CountDownLatch turned = new java.util.concurrent.CountDownLatch(1);
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) throws InterruptedException {
                turned.await();
                return new MockResponse().setBody("{\"results\": [{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\"}},"
                        + "{\"business\": {\"id\": \"b2\", \"name\": \"Tacos Dos\"}}], \"total\": 2}");
            }
        });
        org.robolectric.android.controller.ActivityController<ActivitySearchList> controller = Robolectric.buildActivity(
                ActivitySearchList.class, SearchIntents.createIntent(RuntimeEnvironment.getApplication(),
                        Collections.singletonList("Current Location"), "tacos", "San Francisco",
                        SuggestionType.SEARCH, IriSource.Nearby)).setup().visible();
        server.takeRequest(1, TimeUnit.SECONDS);

        controller.recreate();
        turned.countDown();
        shownTexts(controller.get(), 2);
        controller.recreate();

        assertEquals(Arrays.asList("1. Taqueria Uno", "2. Tacos Dos"), shownTexts(controller.get(), 2));
        // the bar's search button scrolls the list the turns kept
        controller.get().findViewById(R.id.hot_button_search).performClick();
    }

    @Test
    public void aFilterTurnedOnSearchesAgainWithItAndListsTheFilteredAnswer() throws Exception {
        String filters = ", \"filter_options\": [\"open_now\"], \"attachments\": [{\"id\": \"open_now\", \"name\": \"Open Now\"}]";
        server.enqueue(new MockResponse().setBody("{\"results\": ["
                + "{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\"}},"
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Tacos Dos\"}}], \"total\": 2" + filters + "}"));
        server.enqueue(new MockResponse().setBody("{\"results\": ["
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Tacos Dos\"}}], \"total\": 1" + filters + "}"));

        ActivitySearchList search = openSearch("tacos");
        shownTexts(search, 2);
        ViewGroup bar = search.findViewById(R.id.search_filter_bar);
        android.widget.CheckBox openNow = (android.widget.CheckBox) bar.getChildAt(0);
        assertEquals("Open Now", openNow.getText().toString());
        server.takeRequest(1, TimeUnit.SECONDS);

        openNow.performClick();
        okhttp3.mockwebserver.RecordedRequest filtered = null;
        for (int i = 0; i < 100 && filtered == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            filtered = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        HttpUrl url = filtered.getRequestUrl();
        assertEquals("tacos", url.queryParameter("term"));
        assertEquals("San Francisco", url.queryParameter("location"));
        assertEquals("open_now", url.queryParameter("filters"));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains("1. Tacos Dos"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts = shownTexts(search, 1);
        }
        assertTrue(texts.toString(), texts.contains("1. Tacos Dos"));
        assertTrue(((android.widget.CheckBox) bar.getChildAt(0)).isChecked());
    }

    @Test
    public void withItsViewMadeAgainTheListSearchesOnceForATurnedOnFilter() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(okhttp3.mockwebserver.RecordedRequest request) {
                return new MockResponse().setBody("{\"results\": [{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\"}}],"
                        + " \"total\": 1, \"filter_options\": [\"open_now\"], \"attachments\": [{\"id\": \"open_now\", \"name\": \"Open Now\"}]}");
            }
        });
        ActivitySearchList search = openSearch("tacos");
        shownTexts(search, 1);
        androidx.fragment.app.FragmentManager fragments = search.getSupportFragmentManager();
        fragments.beginTransaction().detach(search.mSearchListFragment).commitNow();
        fragments.beginTransaction().attach(search.mSearchListFragment).commitNow();
        shownTexts(search, 1);
        int searches = server.getRequestCount();

        ((ViewGroup) search.findViewById(R.id.search_filter_bar)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the app's requests run one at a time on the serial executor: this runs after the filter's
        java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(ran::countDown);
        assertTrue(ran.await(10, TimeUnit.SECONDS));

        assertEquals(searches + 1, server.getRequestCount());
    }

    @Test
    public void aFailedSearchShowsTheSearchErrorPanelAndItsRetrySearchesAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody("{\"results\": [], \"total\": 0}"));

        ActivitySearchList search = openSearch("tacos");
        View panel = search.findViewById(R.id.search_error_panel);
        List<String> texts = panelTexts(panel, null);
        assertTrue(texts.toString(), texts.contains(search.getString(R.string.retry)));
        assertEquals(0, ((ViewGroup) search.findViewById(R.id.search_results_list)).getChildCount());

        // Retry searches again; finding nothing shows the panel with the no-results reason.
        findButton(panel).performClick();
        texts = panelTexts(panel, search.getString(R.string.no_results));
        assertEquals(2, server.getRequestCount());
        assertTrue(texts.toString(), texts.contains(search.getString(R.string.no_results)));
    }

    @Test
    public void theAssistantsSearchActionOpensTheListForItsTermNearTheDevice() throws Exception {
        AppData app = AppData.instance();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(40.77);
        here.setLongitude(-73.93);
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        server.enqueue(new MockResponse().setBody("{\"results\": ["
                + "{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\"}}], \"total\": 1}"));
        Intent intent = new Intent("com.google.android.gms.actions.SEARCH_ACTION")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(SearchManager.QUERY, "tacos");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(ActivitySearchList.class.getName(), target.activityInfo.name);

        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        List<String> texts = shownTexts(Robolectric.buildActivity(ActivitySearchList.class, intent).setup().visible().get(), 1);

        HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("tacos", url.queryParameter("term"));
        assertNull(url.queryParameter("location"));
        assertEquals("40.77", url.queryParameter("latitude"));
        assertEquals("-73.93", url.queryParameter("longitude"));
        assertTrue(texts.toString(), texts.contains("1. Taqueria Uno"));
    }

    @Test
    public void anIntentOfAnotherActionClosesTheList() {
        Intent intent = new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), ActivitySearchList.class)
                .putExtra(SearchManager.QUERY, "tacos");

        assertTrue(Robolectric.buildActivity(ActivitySearchList.class, intent).create().get().isFinishing());
    }

    @Test
    public void aSearchIntentWithoutExtrasClosesOnBack() {
        server.enqueue(new MockResponse().setBody("{\"results\": [], \"total\": 0}"));
        Intent intent = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), ActivitySearchList.class);
        ActivitySearchList search = Robolectric.buildActivity(ActivitySearchList.class, intent).setup().get();

        search.onBackPressed();

        assertTrue(search.isFinishing());
    }

    /** Waits until the error panel shows (with the expected text, when given), then its texts. */
    private static List<String> panelTexts(View panel, String expected) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            texts.clear();
            collectTexts(panel, texts);
            if (panel.getVisibility() == View.VISIBLE && (expected == null || texts.contains(expected))) {
                break;
            }
        }
        assertEquals(View.VISIBLE, panel.getVisibility());
        return texts;
    }

    private static View findButton(View view) {
        if (view instanceof android.widget.Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private static ActivitySearchList openSearch(String term) {
        Intent intent = SearchIntents.createIntent(RuntimeEnvironment.getApplication(),
                Collections.singletonList("Current Location"), term, "San Francisco",
                SuggestionType.SEARCH, IriSource.Nearby);
        return Robolectric.buildActivity(ActivitySearchList.class, intent).setup().visible().get();
    }

    /** Waits for the answer to reach the list, then the texts its rows show. */
    private static List<String> shownTexts(ActivitySearchList search, int minimumRows) throws InterruptedException {
        ViewGroup list = search.findViewById(R.id.search_results_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && list.getChildCount() < minimumRows; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        collectTexts(list, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
