package com.dalrolio.android.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.deals.ActivityDealDetail;
import com.dalrolio.android.ui.activities.deals.ActivityDealsLanding;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A deal push opens the deal's page over the deals landing; a deals link opens the landing's tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class DealPushNotificationTest {
    private static final String SEARCH = "{\"results\": [{\"business\": {\"id\": \"b1\", \"name\": \"Cafe Uno\"}}], \"total\": 1}";

    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Intent pushOpens(String url) {
        Bundle extras = new Bundle();
        extras.putString("message", "A deal for you");
        extras.putString("url", url);
        new Notifier(app).handlePush(new PushNotification(extras));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private String resolvedClass(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        return info.activityInfo.name;
    }

    @Test
    public void aDealPushOpensTheDealsPageOverTheLanding() throws Exception {
        server.enqueue(new MockResponse().setBody(SEARCH));
        Intent opened = pushOpens("https://www.dalrolio.example/deal/d1");
        assertEquals(ActivityDealsLanding.class.getName(), opened.getComponent().getClassName());

        ActivityDealsLanding landing = Robolectric.buildActivity(ActivityDealsLanding.class, opened).setup().get();
        Intent dealPage = shadowOf(landing).getNextStartedActivity();
        assertEquals("d1", dealPage.getStringExtra(ActivityDealDetail.KEY_DEAL_ID));
        assertEquals(ActivityDealDetail.class.getName(), resolvedClass(dealPage));
        assertEquals("/search?term=Deals&limit=20", server.takeRequest(10, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void aDealsPushOpensTheLandingOnItsNearbyDeals() throws Exception {
        server.enqueue(new MockResponse().setBody(SEARCH));
        Intent opened = pushOpens("https://www.dalrolio.example/deals");
        assertEquals(ActivityDealsLanding.class.getName(), resolvedClass(opened));

        ActivityDealsLanding landing = Robolectric.buildActivity(ActivityDealsLanding.class, opened).setup().get();
        RecordedRequest search = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/search?term=Deals&limit=20", search.getPath());
        assertEquals(R.id.nav_deals_current, ((RadioGroup) landing.findViewById(R.id.deals_nav)).getCheckedRadioButtonId());
        ListView list = landing.findViewById(R.id.deals_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals(app.getString(R.string.save_money_nearby), header.getText().toString());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.business_name);
        assertEquals("Cafe Uno", name.getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
