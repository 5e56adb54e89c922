package com.dalrolio.android.ui.activities.search.vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.support.YelpActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowToast;

/** The locate button fills the address form with the address found at the device's location. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReverseGeoLocateUserAddressTest {
    private final MockWebServer server = new MockWebServer();

    /** A screen holding the address form and the locating fragment, as a delivery address screen would. */
    public static class AddressScreen extends YelpActivity {
    }

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData app = AppData.instance();
        app.settings().setApiRoots(root, root);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.78);
        here.setLongitude(-122.4);
        here.setAccuracy(20);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theAddressFoundFillsTheForm() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"success\": true, \"location\": {\"address_line_1\": \"1 Main St\","
                + " \"address_line_2\": \"Apt 2\", \"postal_code\": \"94105\"}}"));
        UserEnterAddressView form = locate();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/location/reverse_geocode?")
                && request.getPath().contains("latitude=37.78"));
        TextView street = form.findViewById(R.id.address_field);
        waitFor(() -> "1 Main St".equals(street.getText().toString()));
        assertEquals("94105", ((TextView) form.findViewById(R.id.zip_field)).getText().toString());
    }

    @Test
    public void aLocationTheApiCannotPlaceShowsAToast() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        locate();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("We couldn't determine your location.", ShadowToast.getTextOfLatestToast());
    }

    private static UserEnterAddressView locate() {
        AddressScreen screen = Robolectric.buildActivity(AddressScreen.class).setup().get();
        UserEnterAddressView form = new UserEnterAddressView(screen);
        screen.setContentView(form);
        ReverseGeoLocateUserAddressFragment locator = new ReverseGeoLocateUserAddressFragment();
        screen.getSupportFragmentManager().beginTransaction().add(locator, "locator").commitNow();
        locator.setAddressView(form);
        form.findViewById(R.id.reverse_geolocate_button).performClick();
        return form;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
