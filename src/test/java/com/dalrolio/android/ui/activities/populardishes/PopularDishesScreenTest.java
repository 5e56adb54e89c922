package com.dalrolio.android.ui.activities.populardishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
 * The popular dishes screen loads the business's dishes and shows one tab a dish, opening on the
 * dish asked for; dishes that don't load show the error panel. Nothing in the app opens the screen
 * yet and it has no intent factory: the intent carries the extras its fragment reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PopularDishesScreenTest {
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
    public void showsATabForEachDishOpenOnTheDishAskedFor() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"popular_dishes\": [{\"id\": \"d1\", \"name\": \"Ramen\"},"
                + " {\"id\": \"d2\", \"name\": \"Gyoza\"}], \"type\": \"food\"}"));
        ActivityPopularDishes screen = open();

        TabLayout tabs = screen.findViewById(R.id.tabs);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals("/business/biz1/popular_dish/v1", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        assertEquals(2, tabs.getTabCount());
        assertEquals("Ramen", tabs.getTabAt(0).getText().toString());
        assertEquals("Gyoza", tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.popular_dishes_viewpager)).getCurrentItem());
    }

    @Test
    public void dishesThatDoNotLoadShowTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityPopularDishes screen = open();

        View shimmer = screen.findViewById(R.id.popular_dishes_shimmer);
        waitFor(() -> shimmer.getVisibility() == View.GONE);
        assertEquals(View.GONE, screen.findViewById(R.id.tabs).getVisibility());
        PopularDishesFragment fragment = (PopularDishesFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.popular_dishes_fragment);
        assertEquals(View.VISIBLE, fragment.getPanelError().getVisibility());
    }

    @Test
    public void aRetryThatLoadsShowsTheTabsWithoutTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody("{\"popular_dishes\": [{\"id\": \"d1\", \"name\": \"Ramen\"}], \"type\": \"food\"}"));
        ActivityPopularDishes screen = open();
        PopularDishesFragment fragment = (PopularDishesFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.popular_dishes_fragment);
        waitFor(() -> fragment.getPanelError().getVisibility() == View.VISIBLE);

        fragment.getPanelError().findViewById(R.id.error_panel_button).performClick();

        waitFor(() -> screen.findViewById(R.id.tabs).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.getPanelError().getVisibility());
    }

    private static ActivityPopularDishes open() {
        Intent intent = new Intent(AppData.instance(), ActivityPopularDishes.class)
                .putExtra("businessId", "biz1")
                .putExtra("popularDishId", "d2");
        return Robolectric.buildActivity(ActivityPopularDishes.class, intent).setup().visible().get();
    }

    /** Lets the request's answer reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
