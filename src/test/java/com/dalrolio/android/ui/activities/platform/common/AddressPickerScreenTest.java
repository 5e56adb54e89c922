package com.dalrolio.android.ui.activities.platform.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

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
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The address picker the food tab opens lists the user's saved addresses, the addresses a typed
 * text completes to, and makes the one tapped the user's address; an address the API refuses says
 * why.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddressPickerScreenTest {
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
    public void aTypedAddressTappedBecomesTheUsersAddress() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"addresses\": [{\"id\": \"a1\", \"formatted_address\": \"1 Main St, Springfield\"}]}"));
        server.enqueue(new MockResponse().setBody(
                "{\"suggestions\": [{\"text\": \"2 Market St, Springfield\", \"place_id\": \"p2\"}]}"));
        server.enqueue(new MockResponse().setBody(
                "{\"address\": {\"id\": \"a2\", \"formatted_address\": \"2 Market St, Springfield\"}}"));
        ActivityPlatformAddressPicker picker = open();
        assertEquals("/ordering/addresses", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        LinearLayout list = picker.findViewById(R.id.address_list);
        waitFor(() -> rowText(list, "1 Main St, Springfield") != null);

        ((EditText) picker.findViewById(R.id.address_input)).setText("2 Mar");
        RecordedRequest lookup = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(lookup);
        assertEquals("/ordering/address_autocomplete?query=2+Mar", lookup.getPath());
        waitFor(() -> rowText(list, "2 Market St, Springfield") != null);

        rowText(list, "2 Market St, Springfield").performClick();
        RecordedRequest save = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(save);
        assertEquals("POST", save.getMethod());
        assertEquals("/ordering/addresses", save.getPath());
        assertEquals("place_id=p2", save.getBody().readUtf8());
        waitFor(() -> shadowOf(picker).getResultCode() == Activity.RESULT_OK);
    }

    @Test
    public void anAddressTheApiRefusesSaysWhy() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"addresses\": [{\"id\": \"a1\", \"formatted_address\": \"1 Main St, Springfield\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": 1, \"localized_description\": \"We don't deliver there\"}}"));
        ActivityPlatformAddressPicker picker = open();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        LinearLayout list = picker.findViewById(R.id.address_list);
        waitFor(() -> rowText(list, "1 Main St, Springfield") != null);

        rowText(list, "1 Main St, Springfield").performClick();
        assertEquals("address_id=a1", server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We don't deliver there", shadowOf(dialog).getMessage().toString());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
    }

    private static ActivityPlatformAddressPicker open() {
        return Robolectric.buildActivity(ActivityPlatformAddressPicker.class,
                AddressPickerIntents.createIntent(AppData.instance())).setup().visible().get();
    }

    private static View rowText(LinearLayout list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.contentEquals(((TextView) row).getText())) {
                return row;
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
