package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A business link opens the business page for the business its last path segment names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BusinessLinkTest {

    @Test
    public void aBusinessLinkOpensThePageOfItsBusiness() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\"}}"));
        server.enqueue(new MockResponse().setBody("{\"reviews\": []}"));
        server.start();
        AppData.instance().settings().setApiRoots(server.url("/").toString(), server.url("/").toString());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///biz/pipe-works-oakland"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // yelp links carry no host, so every yelp filter takes them: the manifest offers this catcher among them
        boolean declared = false;
        for (ResolveInfo catcher : AppData.instance().getPackageManager().queryIntentActivities(link, 0)) {
            declared |= ActivityBusinessPageUrlCatcher.class.getName().equals(catcher.activityInfo.name);
        }
        assertTrue(declared);
        Activity opened = Robolectric.buildActivity(ActivityBusinessPageUrlCatcher.class, link).create().get();
        Intent page = shadowOf(opened).getNextStartedActivity();
        assertEquals(ActivityNewBusinessPage.class.getName(), page.getComponent().getClassName());
        assertTrue(opened.isFinishing());

        ActivityNewBusinessPage business = Robolectric.buildActivity(ActivityNewBusinessPage.class, page).setup().get();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("pipe-works-oakland", request.getRequestUrl().queryParameter("business_id"));
        for (int i = 0; i < 1000 && !"Pipe Works".equals(title(business)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Pipe Works", title(business));
        server.shutdown();
    }

    private static String title(Activity page) {
        TextView title = page.findViewById(R.id.title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void aLinkWithoutABusinessOpensNothing() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///"));
        Activity catcher = Robolectric.buildActivity(ActivityBusinessPageUrlCatcher.class, link).create().get();

        assertNull(shadowOf(catcher).getNextStartedActivity());
        assertTrue(catcher.isFinishing());
    }
}
