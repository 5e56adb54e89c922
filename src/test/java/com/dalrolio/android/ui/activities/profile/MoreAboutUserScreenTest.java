package com.dalrolio.android.ui.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.panels.SpanOfPhotosView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
 * A user's details and photos, opened with the screen's intent: the user comes from a local server;
 * a failed load shows the error panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MoreAboutUserScreenTest {
    private static final String USER = "{\"user\": {\"id\": \"u2\", \"name\": \"Ana Lopez\","
            + " \"display_name\": \"Ana L.\", \"profile_details\": {\"Hometown\": \"Lisbon\","
            + " \"Website\": \"<a href='https://ana.example'>ana.example</a>\"},"
            + " \"photos\": [{\"id\": \"p1\", \"url_prefix\": \"https://img.example/p1/\", \"url_suffix\": \".jpg\"},"
            + " {\"id\": \"p2\", \"url_prefix\": \"https://img.example/p2/\", \"url_suffix\": \".jpg\"}]}}";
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
    public void showsTheUsersDetailsAndPhotos() throws Exception {
        server.enqueue(new MockResponse().setBody(USER));

        ActivityMoreAboutUser screen = open();
        List<String> texts = shownTexts(screen, "Lisbon");

        HttpUrl load = server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/user/profile", load.encodedPath());
        assertEquals("u2", load.queryParameter("user_id"));
        assertEquals("More about Ana L.", screen.getTitle().toString());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Hometown", "Lisbon", "Website", "ana.example")));
        SpanOfPhotosView photos = screen.findViewById(R.id.span_of_photos);
        assertEquals(2, photos.getChildCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));

        ActivityMoreAboutUser screen = open();
        String funky = screen.getString(R.string.something_funky_with_yelp);
        List<String> texts = shownTexts(screen, funky);

        assertTrue(texts.toString(), texts.contains(funky));
    }

    private static ActivityMoreAboutUser open() {
        return Robolectric.buildActivity(ActivityMoreAboutUser.class,
                ActivityMoreAboutUser.createIntent(AppData.instance(), "u2")).setup().visible().get();
    }

    /** Waits until the screen shows the text awaited, then the texts it shows. */
    private static List<String> shownTexts(ActivityMoreAboutUser screen, String awaited) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains(awaited); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            texts.clear();
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
