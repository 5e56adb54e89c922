package com.dalrolio.android.slices.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;

import androidx.slice.Slice;
import androidx.slice.builders.GridRowBuilder;
import androidx.slice.builders.ListBuilder;
import org.robolectric.RuntimeEnvironment;

import com.dalrolio.android.appdata.AppData;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host asks the business slice provider for a slice by its URI, as a search app does. */
@RunWith(RobolectricTestRunner.class)
public class BizSliceProviderTest {
    private static final String AUTHORITY = "com.dalrolio.android.slices.biz";
    private final MockWebServer server = new MockWebServer();
    private BizSliceProvider provider;

    @Before
    public void setUp() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        provider = Robolectric.setupContentProvider(BizSliceProvider.class, AUTHORITY);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Slice bindWhenContentChanges(Uri uri) throws Exception {
        assertNull(provider.onBindSlice(uri));
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(provider.getContext().getContentResolver()).getNotifiedUris().isEmpty()
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return provider.onBindSlice(uri);
    }

    @Test
    public void aKnownSliceShowsTheFirstBusinessFoundAndThePhotosOfTheOthers() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        server.enqueue(new MockResponse().setBody("{\"results\": ["
                + "{\"business\": {\"id\": \"b1\", \"name\": \"Blue Cup\", \"address\": [\"1 Main St\"], \"url\": \"https://example.com/biz/blue-cup\"}},"
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Red Mug\", \"url\": \"https://example.com/biz/red-mug\", \"photo_url\": \"" + server.url("/red.png") + "\"}}],"
                + " \"total\": 2}"));
        server.enqueue(new MockResponse().setBody(new okio.Buffer().write(okio.ByteString.decodeBase64(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="))));

        Slice slice = bindWhenContentChanges(Uri.parse("content://" + AUTHORITY + "/coffee"));

        String path = server.takeRequest().getPath();
        assertTrue(path, path.startsWith("/search") && path.contains("term=coffee"));
        ListBuilder.RowBuilder row = (ListBuilder.RowBuilder) slice.getItems().get(0);
        assertEquals("Blue Cup", row.getTitle());
        assertEquals("1 Main St", row.getSubtitle());
        assertEquals(1, ((GridRowBuilder) slice.getItems().get(1)).getCells().size());
    }

    @Test
    public void withoutLocationPermissionTheHostGetsNoSliceEvenOnceLoaded() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"results\": [{\"business\": {\"id\": \"b1\", \"name\": \"Blue Cup\"}}]}"));
        assertNull(bindWhenContentChanges(Uri.parse("content://" + AUTHORITY + "/coffee")));
    }
}
