package com.dalrolio.android.ui.activities.populardishes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import org.robolectric.annotation.Config;

/**
 * Each page of the popular dishes screen loads its dish and shows its name, how many reviews
 * mention it and their snippets; a dish that doesn't load shows the error panel, whose button
 * loads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PopularDishesTabFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private int dishAnswers;
    private boolean dishFails;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/business/biz1/popular_dish/v1")) {
                    return new MockResponse().setBody("{\"popular_dishes\": [{\"id\": \"d1\", \"name\": \"Ramen\"}],"
                            + " \"type\": \"food\"}");
                }
                if (path.startsWith("/business/biz1/popular_dish/d1/v1")) {
                    dishAnswers++;
                    return dishFails ? new MockResponse().setResponseCode(500).setBody("Internal error")
                            : new MockResponse().setBody("{\"name\": \"Ramen\", \"review_count\": 2,"
                                    + " \"review_snippets\": [\"The ramen broth is rich\", \"Best ramen in town\"]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void thePageShowsTheDish() throws Exception {
        ActivityPopularDishes screen = open();

        waitFor(() -> texts(screen).contains("Best ramen in town"));
        List<String> texts = texts(screen);
        assertTrue(texts.contains("Ramen"));
        assertTrue(texts.contains("Mentioned in 2 reviews"));
        assertTrue(texts.contains("The ramen broth is rich"));
    }

    @Test
    public void aDishThatDoesNotLoadShowsTheErrorPanelWhoseButtonLoadsAgain() throws Exception {
        dishFails = true;
        ActivityPopularDishes screen = open();

        waitFor(() -> list(screen) != null && list(screen).getChildCount() > 0);
        assertEquals(1, dishAnswers);
        dishFails = false;
        View button = findClickable(list(screen).getChildAt(0));
        button.performClick();
        waitFor(() -> texts(screen).contains("Best ramen in town"));
        assertEquals(2, dishAnswers);
    }

    private static ActivityPopularDishes open() {
        Intent intent = new Intent(AppData.instance(), ActivityPopularDishes.class)
                .putExtra("businessId", "biz1")
                .putExtra("popularDishId", "d1");
        return Robolectric.buildActivity(ActivityPopularDishes.class, intent).setup().visible().get();
    }

    private static RecyclerView list(ActivityPopularDishes screen) {
        ViewPager pager = screen.findViewById(R.id.popular_dishes_viewpager);
        return pager.findViewById(R.id.recycler_view);
    }

    private static List<String> texts(ActivityPopularDishes screen) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(screen);
        if (list != null) {
            collect(list, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View findClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the requests' answers reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
