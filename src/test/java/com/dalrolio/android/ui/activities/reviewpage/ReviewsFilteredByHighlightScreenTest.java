package com.dalrolio.android.ui.activities.reviewpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.home.ui.ActivityHomeScreen;
import com.dalrolio.android.model.network.ReviewHighlight;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityReviewHighlightsUrlCatcher;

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
 * The reviews a highlight was drawn from: asked for by business and highlight, shown under the
 * highlight's name; a failed answer shows the error panel; its link opens them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewsFilteredByHighlightScreenTest {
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

    private ActivityReviewsFilteredByHighlightPage open() {
        return Robolectric.buildActivity(ActivityReviewsFilteredByHighlightPage.class,
                ActivityReviewsFilteredByHighlightPage.newIntent(AppData.instance(), "s1", "biz1",
                        ReviewHighlight.ReviewHighlightType.SERVICE_ATTRIBUTE, "r7", "Roof repair")).setup().visible().get();
    }

    @Test
    public void theReviewsOfTheHighlightShowUnderItsName() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"reviews\": [{\"id\": \"r7\", \"user_name\": \"Ann\","
                + " \"text\": \"They fixed the roof in a day.\", \"rating\": 5, \"time_modified\": 1700000000}]}"));
        ActivityReviewsFilteredByHighlightPage screen = open();
        ListView list = (ListView) screen.findViewById(R.id.highlighted_reviews_list);
        idleUntil(() -> list.getAdapter().getCount() == 1);

        RecordedRequest sent = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/business/reviews?business_id=biz1&highlight_id=s1&highlight_type=service_attribute&review_id=r7",
                sent.getPath());
        assertEquals("Roof repair", screen.getTitle().toString());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue(((ReviewAdapter.ViewHolder) list.getChildAt(0).getTag()).mReviewContent.getText().toString()
                .contains("They fixed the roof in a day."));
    }

    @Test
    public void aFailedAnswerShowsTheErrorPanel() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        ActivityReviewsFilteredByHighlightPage screen = open();
        idleUntil(() -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
    }

    @Test
    public void aHighlightLinkOpensItsReviewsAndAnIncompleteOneTheHome() {
        Intent reviews = caught("yelp:///review_highlights?highlight_id=s1&biz_id=biz1&type=service_attribute&review_id=r7");
        assertEquals(ActivityReviewsFilteredByHighlightPage.class.getName(), reviews.getComponent().getClassName());
        assertEquals("s1", reviews.getStringExtra("highlight_id"));
        assertEquals("biz1", reviews.getStringExtra("business_id"));
        assertEquals("service_attribute", reviews.getStringExtra("highlight_type"));
        assertEquals("r7", reviews.getStringExtra("review_id"));

        Intent home = caught("yelp:///review_highlights?highlight_id=s1&biz_id=biz1");
        assertEquals(ActivityHomeScreen.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aHighlightLinkOfAnUnknownTypeOpensTheHome() {
        Intent home = caught("yelp:///review_highlights?highlight_id=s1&biz_id=biz1&type=dish&review_id=r7");
        assertEquals(ActivityHomeScreen.class.getName(), home.getComponent().getClassName());
    }

    private static Intent caught(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setClass(AppData.instance(), ActivityReviewHighlightsUrlCatcher.class);
        ActivityReviewHighlightsUrlCatcher catcher =
                Robolectric.buildActivity(ActivityReviewHighlightsUrlCatcher.class, intent).create().get();
        assertTrue(catcher.isFinishing());
        return shadowOf(catcher).getNextStartedActivity();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }
}
