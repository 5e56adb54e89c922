package com.dalrolio.android.ui.activities.platform.ordering.food.opportunitymodal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.CustomPlacement;
import com.dalrolio.android.model.app.FulfillmentAddress;
import com.dalrolio.android.model.app.FulfillmentInfo;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The opportunity modal's address tab lists the user's saved addresses; the one tapped is saved
 * and submitting hands it back. An address the API refuses shows why in the modal's alert.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class OpportunityModalScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        server.enqueue(new MockResponse().setBody(
                "{\"addresses\": [{\"id\": \"a1\", \"formatted_address\": \"1 Main St, Springfield\"}]}"));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aSavedAddressTappedIsHandedBack() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"address\": {\"id\": \"a1\", \"formatted_address\": \"1 Main St, Springfield\"}}"));
        ActivityOpportunityModal modal = open();
        assertEquals("/ordering/addresses", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        LinearLayout list = modal.findViewById(R.id.address_list);
        waitFor(() -> row(list, "1 Main St, Springfield") != null);
        assertTrue(((android.widget.CheckedTextView) modal.findViewById(R.id.tab_address)).isChecked());

        row(list, "1 Main St, Springfield").performClick();
        RecordedRequest save = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("address_id=a1", save.getBody().readUtf8());
        View submit = modal.findViewById(R.id.modal_submit_button);
        waitFor(submit::isEnabled);
        submit.performClick();
        waitFor(() -> shadowOf(modal).getResultCode() == Activity.RESULT_OK);
        assertEquals("a1", shadowOf(modal).getResultIntent().getStringExtra("address_id"));
    }

    @Test
    public void anAddressTheApiRefusesShowsWhy() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": 1, \"localized_description\": \"We don't deliver there\"}}"));
        ActivityOpportunityModal modal = open();
        assertEquals("/ordering/addresses", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        LinearLayout list = modal.findViewById(R.id.address_list);
        waitFor(() -> row(list, "1 Main St, Springfield") != null);

        row(list, "1 Main St, Springfield").performClick();
        View alert = modal.findViewById(R.id.alert_box);
        waitFor(() -> alert.getVisibility() == View.VISIBLE);
        assertEquals("We don't deliver there", ((TextView) alert.findViewById(R.id.title)).getText().toString());
        assertTrue(!modal.findViewById(R.id.modal_submit_button).isEnabled());
    }

    @Test
    public void clearingTheAddressSentWithTheFulfillmentKeepsItsCustomPlacement() throws Exception {
        CustomPlacement placement = CustomPlacement.CREATOR.parse(new JSONObject("{}"));
        FulfillmentInfo info = new FulfillmentInfo(FulfillmentAddress.CREATOR.parse(new JSONObject("{}")), "Springfield",
                null, null, null, null, placement, FulfillmentInfo.Vertical.FOOD, FulfillmentInfo.VerticalOption.AT_CUSTOMER);
        info.clearAddress();
        assertNull(info.getAddress());
        assertSame(placement, info.getCustomPlacement());
    }

    private static ActivityOpportunityModal open() {
        Intent intent = new Intent(AppData.instance(), ActivityOpportunityModal.class)
                .putExtra("businessId", "biz-1").putExtra("searchRequestId", "search-1");
        return Robolectric.buildActivity(ActivityOpportunityModal.class, intent).setup().visible().get();
    }

    private static View row(LinearLayout list, String text) {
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
