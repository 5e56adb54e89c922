package com.dalrolio.android.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.nearby.ActivityNearby;
import com.dalrolio.android.ui.activities.search.SearchIntents;
import com.dalrolio.android.ui.util.SuggestionType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The search overlay, opened from the nearby screen's search bar: typing a term asks the API for
 * its suggestions and lists them under the field; picking one opens the results list for it. The
 * keyboard's search key searches near the typed location, and the term is kept as a past search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class SearchOverlayScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/suggest":
                        return new MockResponse().setBody("{\"suggestions\": [\"pizza\", \"pizza delivery\"]}");
                    case "/search":
                        return new MockResponse().setBody("{\"results\": ["
                                + "{\"business\": {\"id\": \"b1\", \"name\": \"Pizzeria Uno\"}}], \"total\": 1}");
                    default:
                        return new MockResponse().setBody("{\"businesses\": [], \"suggestions\": []}");
                }
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_completed", true).commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void typingShowsTheApisSuggestionsAndAPickedOneOpensItsResults() throws Exception {
        ActivitySearchOverlay overlay = openOverlayFromNearby();
        AutoCompleteTextView field = overlay.findViewById(R.id.searchbar);

        field.setText("piz");

        HttpUrl url = takeRequest("/suggest");
        assertEquals("piz", url.queryParameter("term"));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("pizza delivery"); i++) {
            idle();
            shown.clear();
            ListAdapter adapter = field.getAdapter();
            for (int row = 0; row < adapter.getCount(); row++) {
                shown.add(((TextView) adapter.getView(row, null, (ViewGroup) field.getParent())).getText().toString());
            }
        }
        assertTrue(shown.toString(), shown.contains("pizza") && shown.contains("pizza delivery"));
        // The test's window reports itself gone, so the field does not open its list by itself.
        field.showDropDown();
        assertTrue(field.isPopupShowing());

        ListView rowsShown = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        int picked = shown.indexOf("pizza delivery");
        rowsShown.performItemClick(rowsShown.getAdapter().getView(picked, null, rowsShown), picked, picked);

        Intent results = shadowOf(overlay).getNextStartedActivity();
        // The nearby screen beneath asked for the location permission meanwhile.
        while (results != null && results.getComponent() == null) {
            results = shadowOf(overlay).getNextStartedActivity();
        }
        assertEquals(ActivitySearchList.class.getName(), results.getComponent().getClassName());
        assertEquals("pizza delivery", results.getStringExtra(SearchManager.QUERY));
        assertTrue(overlay.isFinishing());
        ActivitySearchList list = Robolectric.buildActivity(ActivitySearchList.class, results).setup().visible().get();
        url = takeRequest("/search");
        assertEquals("pizza delivery", url.queryParameter("term"));
        assertEquals(null, url.queryParameter("location"));
        ViewGroup rows = list.findViewById(R.id.search_results_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains("1. Pizzeria Uno"); i++) {
            idle();
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(rows, texts);
        }
        assertTrue(texts.toString(), texts.contains("1. Pizzeria Uno"));
    }

    @Test
    public void theSearchKeySearchesNearTheTypedLocationAndTheTermShowsAsAPastSearch() throws Exception {
        Intent intent = ActivitySearchOverlay.createIntent(RuntimeEnvironment.getApplication(),
                Collections.singletonList("Current Location"), "", "", SuggestionType.SEARCH, IriSource.Nearby);
        ActivitySearchOverlay overlay = Robolectric.buildActivity(ActivitySearchOverlay.class, intent).setup().get();
        // the past searches load as the database opens, on the app's serial executor: the search waits for that
        java.util.concurrent.CountDownLatch opened = new java.util.concurrent.CountDownLatch(1);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(opened::countDown);
        assertTrue(opened.await(10, java.util.concurrent.TimeUnit.SECONDS));
        ((TextView) overlay.findViewById(R.id.locationbar)).setText("Oakland");
        AutoCompleteTextView field = overlay.findViewById(R.id.searchbar);
        field.setText("tacos");

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent results = shadowOf(overlay).getNextStartedActivity();
        assertEquals(ActivitySearchList.class.getName(), results.getComponent().getClassName());
        assertEquals("tacos", results.getStringExtra(SearchManager.QUERY));
        assertEquals("Oakland", results.getStringExtra(SearchIntents.EXTRA_LOCATION));
        // Opened again, the empty field lists the term among the past searches.
        field = Robolectric.buildActivity(ActivitySearchOverlay.class, intent).setup().get().findViewById(R.id.searchbar);
        for (int i = 0; i < 100 && field.getAdapter().getCount() == 0; i++) {
            idle(); // the adapter filters on its own thread
        }
        assertEquals("tacos", field.getAdapter().getItem(0).toString());
    }

    private ActivitySearchOverlay openOverlayFromNearby() throws Exception {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        ActivityNearby nearby = Robolectric.buildActivity(ActivityNearby.class, shadowOf(root).getNextStartedActivity())
                .setup().visible().get();
        View searchBar = null;
        for (int i = 0; i < 100 && (searchBar == null || server.getRequestCount() == 0); i++) {
            idle();
            searchBar = nearby.findViewById(R.id.search_holder);
        }
        takeRequest("/nearby");

        searchBar.performClick();

        Intent overlay = shadowOf(nearby).getNextStartedActivity();
        assertEquals(ActivitySearchOverlay.class.getName(), overlay.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySearchOverlay.class, overlay).setup().visible().windowFocusChanged(true).get();
    }

    private HttpUrl takeRequest(String path) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(path, request.getRequestUrl().encodedPath());
        return request.getRequestUrl();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        // The clock moves on, so a location fix that never comes times out as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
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
