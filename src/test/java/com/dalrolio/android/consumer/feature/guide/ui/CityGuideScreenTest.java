package com.dalrolio.android.consumer.feature.guide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.consumer.feature.guide.urlcatcher.ActivityCityGuideUrlCatcher;
import com.dalrolio.android.ui.activities.nearby.BusinessListComboActivity;
import com.google.android.material.appbar.CollapsingToolbarLayout;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * The city guide link opens the city guide, which shows the guide the API gives for the place the
 * device is at; a tapped item opens its businesses; a country without guides is told in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CityGuideScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The device knows where it is. */
    private static void placeTheDevice() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5);
        here.setLongitude(-122.25);
        shadowOf(locations).simulateLocation(here);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theLinkOpensTheGuideOfTheDevicesPlaceWhoseItemOpensItsBusinesses() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"title\": \"Springfield\", \"header\": {\"type\": \"city_image\"},"
                + " \"components\": [{\"type\": \"discover_manager\", \"discover_manager\": {\"name\": \"Best Brunch\"}},"
                + " {\"type\": \"discover_manager\", \"discover_manager\": {\"name\": \"Late Night Eats\"}}],"
                + " \"cities\": [\"Springfield\", \"Shelbyville\"]}"));

        placeTheDevice();
        ActivityCityGuide guide = openFromLink("yelp:///cityguide/?category=food");

        HttpUrl url = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/discover", url.encodedPath());
        assertEquals("food", url.queryParameter("category"));
        assertEquals("37.5", url.queryParameter("latitude"));
        RecyclerView list = guide.findViewById(R.id.guide_list);
        List<String> texts = shownTexts(list, "Late Night Eats");
        assertEquals(java.util.Arrays.asList("Best Brunch", "Late Night Eats"), texts);
        assertEquals("Springfield", ((CollapsingToolbarLayout) guide.findViewById(R.id.collapsing_toolbar)).getTitle().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(guide).getNextStartedActivity();
        assertEquals(BusinessListComboActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Best Brunch", opened.getStringExtra("guide_item_header"));
    }

    @Test
    public void aCountryWithoutGuidesIsToldInADialog() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": \"COUNTRY_NOT_SUPPORTED\"}}"));

        placeTheDevice();
        ActivityCityGuide guide = openFromLink("yelp:///cityguide/");
        server.takeRequest(5, TimeUnit.SECONDS);

        DialogFragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            idle();
            for (Fragment fragment : guide.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment) {
                    dialog = (DialogFragment) fragment;
                }
            }
        }
        assertEquals(guide.getString(R.string.sorry), shadowOf(dialog.getDialog()).getTitle().toString());
    }

    @Test
    public void withoutThePlaceTheErrorPanelShowsAndItsRetryLoadsTheGuideOnceThePlaceIsKnown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"title\": \"Springfield\", \"components\": []}"));

        ActivityCityGuide guide = openFromLink("yelp:///cityguide/");
        idle();
        assertEquals(0, server.getRequestCount());
        List<String> texts = new ArrayList<>();
        collectTexts(guide.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains(guide.getString(R.string.looks_like_your_location_cant_be_found)));

        placeTheDevice();
        guide.findViewById(R.id.error_panel_button).performClick();
        assertEquals("37.5", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("latitude"));
    }

    @Test
    public void theBarsChangeCityRevealsTheCitySearchBar() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"title\": \"Springfield\", \"components\": [], \"cities\": [\"Springfield\"]}"));
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        placeTheDevice();
        ActivityCityGuide guide = openFromLink("yelp:///cityguide/");
        idle();

        View changeCity = guide.findViewById(R.id.location);
        assertTrue(changeCity.isShown());
        assertEquals(guide.getString(R.string.city_guide_location), changeCity.getContentDescription().toString());
        changeCity.performClick();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.search_bar).getVisibility());
    }

    /** Opens the link as the system does (the manifest names its catcher) and the screen it starts. */
    private static ActivityCityGuide openFromLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<String> catchers = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            catchers.add(info.activityInfo.name);
        }
        assertTrue(catchers.toString(), catchers.contains(ActivityCityGuideUrlCatcher.class.getName()));
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), ActivityCityGuideUrlCatcher.class));
        Activity catcher = Robolectric.buildActivity(ActivityCityGuideUrlCatcher.class, intent).create().get();
        assertTrue(catcher.isFinishing());
        // the guide starts over the app's home, as a link from outside does
        Intent started = null;
        for (Intent next = shadowOf(catcher).getNextStartedActivity(); next != null; next = shadowOf(catcher).getNextStartedActivity()) {
            if (ActivityCityGuide.class.getName().equals(next.getComponent().getClassName())) {
                started = next;
            }
        }
        return Robolectric.buildActivity(ActivityCityGuide.class, started).setup().visible().get();
    }

    private static List<String> shownTexts(RecyclerView list, String last) throws Exception {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(last); i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(list, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
