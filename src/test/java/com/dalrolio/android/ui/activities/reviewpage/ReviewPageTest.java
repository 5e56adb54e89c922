package com.dalrolio.android.ui.activities.reviewpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.QuickTip;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpBusinessReview;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityReviewUrlCatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A business's review page, opened as the business page opens it: the reviews the API returns are
 * listed, each row showing its reviewer and text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReviewPageTest {
    private final MockWebServer server = new MockWebServer();
    private String tipsAnswer = "{\"quicktips\": [], \"total\": 0}";

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theReviewsTheServerReturnsAreListed() throws Exception {
        ActivityReviewPage screen = open("{\"reviews\": [{\"id\": \"r1\", \"user_name\": \"Ann\","
                + " \"text\": \"The flan is the best in town.\", \"rating\": 5, \"time_modified\": 1700000000},"
                + " {\"id\": \"r2\", \"user_name\": \"Bea\", \"text\": \"Slow service.\", \"rating\": 2, \"time_modified\": 1700000000}],"
                + " \"review_lang\": \"en\", \"review_languages\": {\"en\": 2}}");
        ListView list = screen.findViewById(R.id.list_review_highlights);
        ListAdapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof YelpBusinessReview) {
                View row = adapter.getView(i, null, list);
                shown.add(((TextView) row.findViewById(R.id.user_name)).getText() + ": "
                        + ((TextView) row.findViewById(R.id.business_review_review_content)).getText());
            }
        }
        assertEquals("[Ann: The flan is the best in town., Bea: Slow service.]", shown.toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void theFirstThreeTipsAreListedWithTheirLikeButton() throws Exception {
        tipsAnswer = "{\"total\": 5, \"quicktips\": [{\"id\": \"t1\", \"text\": \"Ask for the flan.\","
                + " \"user_id\": \"u2\", \"user_name\": \"Cy\", \"photo_uri\": \"http://localhost/u2.jpg\","
                + " \"positive_feedback\": 2, \"time\": 1700000000}]}";
        ActivityReviewPage screen = open(null);
        ListView list = screen.findViewById(R.id.list_review_highlights);
        ListAdapter adapter = list.getAdapter();
        View row = null;
        for (int i = 0; i < adapter.getCount() && row == null; i++) {
            if (adapter.getItem(i) instanceof QuickTip) {
                row = adapter.getView(i, null, list);
            }
        }
        assertEquals("Ask for the flan.", ((TextView) row.findViewById(R.id.tip_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tip_feedback).getVisibility());
        RecordedRequest tips = null;
        for (RecordedRequest r; tips == null && (r = server.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/business/quicktips")) {
                tips = r;
            }
        }
        assertEquals("3", tips.getRequestUrl().queryParameter("limit"));
    }

    @Test
    public void aFailedLoadEndsInTheNoReviewsNote() throws Exception {
        ActivityReviewPage screen = open(null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_reviews).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aReviewLinkOpensTheBusinesssReviewsOnThatReview() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"reviews\": [{\"id\": \"kp-1\", \"user_name\": \"Ann\","
                + " \"text\": \"Good crust.\", \"rating\": 4, \"time_modified\": 1700000000}, {\"id\": \"kp-2\","
                + " \"user_name\": \"Bea\", \"text\": \"Best oven in town.\", \"rating\": 5, \"time_modified\": 1700000000}]}"));
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///reviews?biz_id=kiln-pizza&review_id=kp-2"));
        Activity catcher = Robolectric.buildActivity(ActivityReviewUrlCatcher.class, link).create().get();
        Intent opened = shadowOf(catcher).getNextStartedActivity();
        while (!ActivityReviewPager.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(catcher).getNextStartedActivity();
        }

        ActivityReviewPager pager = Robolectric.buildActivity(ActivityReviewPager.class, opened).setup().get();
        ViewPager pages = pager.findViewById(R.id.review_pager);
        for (int i = 0; i < 500 && pages.getAdapter().getCount() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, pages.getCurrentItem());
        assertEquals("kiln-pizza", server.takeRequest(1, TimeUnit.SECONDS).getRequestUrl().queryParameter("business_id"));
    }

    /** Opens the page of business b1 as the business page does; the server answers its reviews with the JSON (null: an error). */
    private ActivityReviewPage open(final String reviews) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/business/reviews?business_id=b1") && reviews != null) {
                    return new MockResponse().setBody(reviews);
                }
                if (request.getPath().startsWith("/business/quicktips?business_id=b1")) {
                    return new MockResponse().setBody(tipsAnswer);
                }
                return new MockResponse().setResponseCode(500).setBody("{}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);

        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        ActivityReviewPage screen = Robolectric.buildActivity(ActivityReviewPage.class,
                ActivityReviewPage.getIntentToViewReviews(RuntimeEnvironment.getApplication(), business)).setup().get();
        ListView list = screen.findViewById(R.id.list_review_highlights);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }
}
