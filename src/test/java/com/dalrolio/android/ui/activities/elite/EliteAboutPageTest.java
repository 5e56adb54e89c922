package com.dalrolio.android.ui.activities.elite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Elite about page loads the page it is given and shows its title; its toolbar's back takes it away. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class EliteAboutPageTest {
    private final MockWebServer server = new MockWebServer();

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Yelp);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_frame);
            setContentView(content);
        }
    }

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadsThePageGivenUnderItsTitle() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        Uri page = Uri.parse(server.url("/elite/about").toString());
        args.putParcelable("key.uri", page);
        args.putString("key.title", "Elite Squad");
        EliteWebViewFragment fragment = new EliteWebViewFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commitNow();

        assertEquals(page.toString(), shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals("Elite Squad", fragment.toolbar.getTitle().toString());
    }

    @Test
    public void theToolbarsBackTakesThePageAway() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EliteWebViewFragment fragment = new EliteWebViewFragment();
        fragment.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment)
                .addToBackStack(null).commit();
        host.getSupportFragmentManager().executePendingTransactions();

        for (int i = 0; i < fragment.toolbar.getChildCount(); i++) {
            View child = fragment.toolbar.getChildAt(i);
            if (child instanceof ImageButton) { // the navigation button
                child.performClick();
            }
        }
        host.getSupportFragmentManager().executePendingTransactions();
        assertNull(host.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }
}
