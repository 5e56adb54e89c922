package com.dalrolio.android.ui.activities.deals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.ui.panels.PanelError;

import java.time.Duration;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signed-in user's deals tab: a usable certificate opens its redemption; used deals show on request. A nearby
 * search that fails leaves the nearby tab saying there are no deals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class DealsLandingScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                if (path.startsWith("/user/offers")) {
                    return new MockResponse().setBody("{\"deals\": [{\"id\": \"d1\", \"title\": \"$20 for $40\","
                            + " \"business_name\": \"Cafe Uno\", \"purchases\": ["
                            + "{\"id\": \"p1\", \"status\": \"usable_fullprice\", \"redemption_code\": \"A-1\"},"
                            + "{\"id\": \"p2\", \"status\": \"redeemed\", \"redemption_code\": \"A-2\"}]}],"
                            + " \"check_in_offers\": []}");
                }
                // the nearby deals' search fails
                return new MockResponse().setResponseCode(500).setBody("Internal error");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        waitFor(() -> AppData.instance().getLoginManager().isLoggedIn());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsTheUsersDealsAndOpensAUsableCertificate() throws Exception {
        ActivityDealsLanding landing = Robolectric.buildActivity(ActivityDealsLanding.class,
                ActivityDealsLanding.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ListView list = landing.findViewById(R.id.deals_list);
        // the "Current deals" header, the deal, the "see used" row
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ListAdapter rows = list.getAdapter();
        assertEquals("$20 for $40", ((YelpDeal) rows.getItem(1)).getTitle());

        list.performItemClick(null, 1, 1);
        Intent redemption = shadowOf(landing).getNextStartedActivity();
        assertEquals(ActivityDealRedemption.class.getName(), redemption.getComponent().getClassName());
        assertEquals("p1", ActivityDealRedemption.getPurchaseObjects(redemption).second.getId());

        list.performItemClick(null, 2, 2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("d1", ((YelpDeal) list.getAdapter().getItem(0)).getId());
        assertTrue(!list.getAdapter().isEnabled(0));
    }

    @Test
    public void aNearbySearchThatFailsShowsNoDeals() throws Exception {
        ActivityDealsLanding landing = Robolectric.buildActivity(ActivityDealsLanding.class,
                ActivityDealsLanding.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((RadioGroup) landing.findViewById(R.id.deals_nav)).check(R.id.nav_deals_current);
        ListView list = landing.findViewById(R.id.deals_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1
                && list.getAdapter().getItem(0) instanceof PanelError);
        TextView text = ((PanelError) list.getAdapter().getItem(0)).findViewById(R.id.error_panel_text);
        assertEquals(landing.getString(R.string.no_deals_search_content), text.getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
