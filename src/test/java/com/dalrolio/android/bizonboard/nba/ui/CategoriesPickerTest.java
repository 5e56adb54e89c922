package com.dalrolio.android.bizonboard.nba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.intents.ClaimIntents;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The new-business form's categories: its field opens the picker, what the owner types is looked
 * up, the category tapped is picked and goes back to the form, which sends it with the business.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CategoriesPickerTest {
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
    public void aCategoryLookedUpAndPickedIsSentWithTheNewBusiness() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"businesses\": [{\"id\": \"biz-1\", \"name\": \"Cafe Uno\","
                + " \"formatted_address\": \"1 Main St\", \"claimability_status\": \"CLAIMED\"}], \"pagination\": {},"
                + " \"parsed_search_location\": {\"city\": \"San Francisco\", \"country\": \"US\"}}"));
        server.enqueue(new MockResponse().setBody("{\"suggestions\": [{\"category\": {\"id\": \"c1\", \"title\": \"Pizza\","
                + " \"alias\": \"pizza\", \"parent_title\": \"Restaurants\"}, \"exact_match\": false, \"title_match\": true}]}"));
        server.enqueue(new MockResponse().setBody("{\"business_id\": \"biz-new\"}"));
        Intent intent = ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        ((TextView) flow.findViewById(R.id.businessNameField)).setText("Slice Two");
        ((TextView) flow.findViewById(R.id.zipCodeField)).setText("94105");
        flow.findViewById(R.id.getStartedButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> flow.findViewById(R.id.businessNotThere).getVisibility() == android.view.View.VISIBLE);
        flow.findViewById(R.id.addNowButton).performClick();
        BizClaimFlowActivity form = Robolectric.buildActivity(BizClaimFlowActivity.class,
                shadowOf(flow).getNextStartedActivity()).setup().get();

        form.findViewById(R.id.categoriesField).performClick();
        waitFor(() -> form.findViewById(R.id.categoriesEditText) != null);
        ((TextView) form.findViewById(R.id.categoriesEditText)).setText("pizz");
        RecordedRequest lookUp = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/categories/suggest?term=pizz", lookUp.getPath());
        RecyclerView suggestions = form.findViewById(R.id.suggestionRecyclerView);
        waitFor(() -> suggestions.getChildCount() == 1);
        TextView offered = (TextView) suggestions.getChildAt(0);
        assertEquals("Restaurants > Pizza", offered.getText().toString());
        offered.performClick();
        RecyclerView picked = form.findViewById(R.id.selectionRecyclerView);
        waitFor(() -> picked.isShown() && picked.getChildCount() == 1);
        form.findViewById(R.id.continueButton).performClick();

        waitFor(() -> form.findViewById(R.id.businessPhoneField) != null);
        assertEquals("Pizza", ((TextView) form.findViewById(R.id.categoriesField)).getText().toString());
        ((TextView) form.findViewById(R.id.businessPhoneField)).setText("+14155550199");
        ((TextView) form.findViewById(R.id.cityField)).setText("San Francisco");
        form.findViewById(R.id.addYourBusinessToYelpButton).performClick();
        RecordedRequest added = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/add", added.getPath());
        assertEquals("pizza", new JSONObject(added.getBody().readUtf8()).getJSONArray("categories").getString(0));
    }

    /** Runs the main thread's queue (where the answers arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }
}
