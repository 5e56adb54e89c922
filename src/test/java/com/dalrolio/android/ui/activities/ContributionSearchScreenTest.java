package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage;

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

/**
 * Looking for the business to add a photo to: the businesses found for the term typed are listed
 * and the one tapped opens its page to add the photo; a failed search is told.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ContributionSearchScreenTest {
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

    private ActivityContributionSearch search(String term) {
        ActivityContributionSearch screen = Robolectric.buildActivity(ActivityContributionSearch.class,
                ActivityContributionSearch.createIntent(AppData.instance(), BusinessContributionType.BUSINESS_PHOTO))
                .setup().visible().get();
        EditText text = screen.findViewById(R.id.search_text);
        text.setText(term);
        text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theBusinessTappedOpensItsPageToAddThePhoto() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"results\": ["
                + "{\"business\": {\"id\": \"b1\", \"name\": \"Taqueria Uno\"}},"
                + "{\"business\": {\"id\": \"b2\", \"name\": \"Tacos Dos\"}}], \"total\": 2}"));
        ActivityContributionSearch screen = search("tacos");
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("tacos", sent.getRequestUrl().queryParameter("term"));
        ListView list = screen.findViewById(R.id.business_list);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Tacos Dos", ((TextView) list.getChildAt(1).findViewById(R.id.business_name)).getText().toString());

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityNewBusinessPage.class.getName(), page.getComponent().getClassName());
        assertEquals("b2", page.getStringExtra("business_id"));
        assertEquals(BusinessContributionType.BUSINESS_PHOTO, BusinessContributionType.getType(page));
    }

    @Test
    public void aFailedSearchIsTold() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityContributionSearch screen = search("tacos");
        TextView message = screen.findViewById(R.id.search_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(0, ((ListView) screen.findViewById(R.id.business_list)).getChildCount());
    }
}
