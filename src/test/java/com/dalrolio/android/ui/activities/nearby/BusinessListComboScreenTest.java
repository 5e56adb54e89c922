package com.dalrolio.android.ui.activities.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.enums.BizSource;
import com.dalrolio.android.serializable.Mappable;
import com.dalrolio.android.ui.map.YelpMap;
import com.dalrolio.android.ui.activities.urlcatcher.BusinessListComboUrlCatcher;

import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.annotation.Config;

/**
 * The businesses of a /bizs_map/ link, opened as the link's catcher opens them: the list of the
 * businesses the API sends, with their pins on the map, and the error panel when the API fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BusinessListComboScreenTest {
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
    public void showsTheLinkedBusinessesInTheListAndOnTheMap() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"businesses\": ["
                + "{\"id\": \"b1\", \"name\": \"Cafe Uno\", \"latitude\": 37.77, \"longitude\": -122.41},"
                + " {\"id\": \"b2\", \"name\": \"Taqueria Dos\", \"latitude\": 37.78, \"longitude\": -122.42}]}"));

        BusinessListComboActivity combo = openLink("yelp:///bizs_map/b1,b2?title=Late%20night");
        List<String> texts = shownTexts(combo, "2. Taqueria Dos");

        HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/business/list", url.encodedPath());
        assertEquals("b1,b2", url.queryParameter("business_ids"));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "Late night", "1. Cafe Uno", "2. Taqueria Dos")));
        assertEquals(2, combo.getMapFragment().map.getItems().size());
    }

    @Test
    public void aPinTappedSelectsItsBusinessAndATapOnTheSelectedPinOpensItsPage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"businesses\": ["
                + "{\"id\": \"b1\", \"name\": \"Cafe Uno\", \"latitude\": 37.77, \"longitude\": -122.41}]}"));
        BusinessListComboActivity combo = openLink("yelp:///bizs_map/b1");
        shownTexts(combo, "1. Cafe Uno");
        YelpMap<Mappable> map = combo.getMapFragment().map;
        while (shadowOf(combo).getNextStartedActivity() != null) {
            // the screens the link's catcher started
        }

        map.select(map.getItems().get(0));
        assertNull(shadowOf(combo).getNextStartedActivity());
        map.select(map.getItems().get(0));

        Intent page = shadowOf(combo).getNextStartedActivity();
        assertEquals("b1", page.getStringExtra(BusinessIntentFactory.EXTRA_BUSINESS_ID));
        assertEquals(BizSource.NearbyMore.toString(), page.getStringExtra(BusinessIntentFactory.EXTRA_BIZ_SOURCE));
    }

    @Test
    public void aFailedAnswerShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));

        BusinessListComboActivity combo = openLink("yelp:///bizs_map/b1");
        for (int i = 0; i < 100 && combo.getErrorPanel().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(View.VISIBLE, combo.getErrorPanel().getVisibility());
        List<String> texts = new ArrayList<>();
        collectTexts(combo.getErrorPanel(), texts);
        assertTrue(texts.toString(), texts.contains(combo.getString(R.string.unknown_error)));
    }

    @Test
    public void aRetryAfterAFailedAnswerAsksForTheLinkedBusinessesAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody("{\"businesses\": ["
                + "{\"id\": \"b1\", \"name\": \"Cafe Uno\", \"latitude\": 37.77, \"longitude\": -122.41}]}"));
        BusinessListComboActivity combo = openLink("yelp:///bizs_map/b1");
        for (int i = 0; i < 100 && combo.getErrorPanel().getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        combo.getErrorPanel().findViewById(R.id.error_panel_button).performClick();

        assertTrue(shownTexts(combo, "1. Cafe Uno").contains("1. Cafe Uno"));
        server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("b1", server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl().queryParameter("business_ids"));
    }

    /** The link's catcher starts the list screen (over the home): that screen, opened. */
    private static BusinessListComboActivity openLink(String link) {
        BusinessListComboUrlCatcher catcher = Robolectric.buildActivity(BusinessListComboUrlCatcher.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        Intent next = shadowOf(catcher).getNextStartedActivity();
        while (next != null && !BusinessListComboActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(catcher).getNextStartedActivity();
        }
        return Robolectric.buildActivity(BusinessListComboActivity.class, next).setup().visible().get();
    }

    /** Waits for the answer to reach the list, then the texts the screen shows. */
    private static List<String> shownTexts(BusinessListComboActivity combo, String awaited) throws InterruptedException {
        ViewGroup content = combo.findViewById(android.R.id.content);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(awaited); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(content, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
