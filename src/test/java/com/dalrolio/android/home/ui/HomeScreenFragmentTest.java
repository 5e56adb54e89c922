package com.dalrolio.android.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.search.ui.ActivitySearchList;
import com.dalrolio.android.search.ui.ActivitySearchOverlay;
import com.dalrolio.android.support.YelpActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
 * The home screen, opened by its class as the app's intents would: its content fragment shows the rows the API suggests near the user
 * (`GET nearby`), and the error panel when the API fails; a search from its search bar searches near the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class HomeScreenFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_completed", true).commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static void putTheDeviceInAstoria() {
        AppData app = AppData.instance();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(40.77);
        here.setLongitude(-73.93);
        shadowOf(locations).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void showsTheRowsNearbyTheDeviceFromTheApi() throws Exception {
        putTheDeviceInAstoria();
        server.enqueue(new MockResponse().setBody("{\"businesses\": [{\"id\": \"b1\", \"name\": \"Cafe Uno\"},"
                + " {\"id\": \"b2\", \"name\": \"Taqueria Dos\"}],"
                + " \"suggestions\": [{\"title\": \"Coffee near you\", \"results\": [{\"business_id\": \"b1\"}]},"
                + " {\"title\": \"Open late\", \"results\": [{\"business_id\": \"b2\"}]}]}"));

        ActivityHomeScreen host = Robolectric.buildActivity(ActivityHomeScreen.class,
                new Intent(AppData.instance(), ActivityHomeScreen.class)).setup().visible().get();
        List<String> texts = shownTexts(host, 4);

        okhttp3.HttpUrl url = server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/nearby", url.encodedPath());
        assertEquals("40.77", url.queryParameter("latitude"));
        assertEquals("-73.93", url.queryParameter("longitude"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "Coffee near you", "Cafe Uno", "Open late", "Taqueria Dos")));
    }

    @Test
    public void aSearchFromTheSearchBarSearchesNearTheDevice() throws Exception {
        putTheDeviceInAstoria();
        ActivityHomeScreen host = Robolectric.buildActivity(ActivityHomeScreen.class,
                new Intent(AppData.instance(), ActivityHomeScreen.class)).setup().visible().get();

        host.findViewById(R.id.home_screen_search_bar).performClick();
        Intent suggestions = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivitySearchOverlay.class.getName(), suggestions.getComponent().getClassName());
        ActivitySearchOverlay overlay = Robolectric.buildActivity(ActivitySearchOverlay.class, suggestions).setup().get();
        android.widget.AutoCompleteTextView field = overlay.findViewById(R.id.searchbar);
        field.setText("tacos");
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Robolectric.buildActivity(ActivitySearchList.class, shadowOf(overlay).getNextStartedActivity()).setup();

        okhttp3.HttpUrl url = null;
        while (url == null || !url.encodedPath().equals("/search")) {
            url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        }
        assertEquals("tacos", url.queryParameter("term"));
        assertEquals(null, url.queryParameter("location"));
        assertEquals("40.77", url.queryParameter("latitude"));
    }

    @Test
    public void aFailedAnswerShowsTheErrorPanelWhoseRetryLoadsAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));

        ActivityHomeScreen host = Robolectric.buildActivity(ActivityHomeScreen.class,
                new Intent(AppData.instance(), ActivityHomeScreen.class)).setup().visible().get();
        List<String> texts = shownTexts(host, 1);

        assertTrue(texts.toString(), texts.contains(host.getString(R.string.something_funky_with_yelp)));

        // The panel's retry loads again: the rows take the panel's place.
        server.enqueue(new MockResponse().setBody("{\"businesses\": [{\"id\": \"b1\", \"name\": \"Cafe Uno\"}],"
                + " \"suggestions\": [{\"title\": \"Coffee near you\", \"results\": [{\"business_id\": \"b1\"}]}]}"));
        host.findViewById(R.id.home_recycler_view).findViewById(R.id.error_panel_button).performClick();
        texts = shownTexts(host, 2);

        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Coffee near you", "Cafe Uno")));
        assertFalse(texts.toString(), texts.contains(host.getString(R.string.something_funky_with_yelp)));
    }

    @Test
    public void theFirstStartBeforeOnboardingOpensOnboardingInstead() {
        AppData.instance().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("onboarding_completed", false).commit();
        YelpActivity.IS_APP_START = true;

        ActivityHomeScreen home = Robolectric.buildActivity(ActivityHomeScreen.class,
                new Intent(AppData.instance(), ActivityHomeScreen.class)).setup().get();

        assertTrue(home.isFinishing());
        assertEquals(AppData.instance().getNavigator().getOnboardingIntents().createIntent(home).getComponent(),
                shadowOf(home).getNextStartedActivity().getComponent());
        assertEquals(0, server.getRequestCount());
    }

    /** Waits for the answer to reach the home's list, then the texts its items show. */
    private static List<String> shownTexts(YelpActivity host, int minimum) throws InterruptedException {
        RecyclerView list = host.findViewById(R.id.home_recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && texts.size() < minimum; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(list, texts);
        }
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
