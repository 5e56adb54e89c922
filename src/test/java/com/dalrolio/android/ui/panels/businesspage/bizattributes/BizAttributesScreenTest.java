package com.dalrolio.android.ui.panels.businesspage.bizattributes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After a check-in the panel asks about the business; an answer is saved and the business's reviews follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BizAttributesScreenTest {
    private final MockWebServer server = new MockWebServer();
    private final LinkedBlockingQueue<RecordedRequest> saved = new LinkedBlockingQueue<>();

    private Activity open(final int status) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/check_in/attributes/save")) {
                    saved.add(request);
                    return new MockResponse().setBody("{}");
                }
                if (request.getPath().startsWith("/check_in/attributes?check_in_id=c1")) {
                    return new MockResponse().setResponseCode(status).setBody("{\"questions\": [{\"alias\": \"good_for_kids\","
                            + " \"footer\": \"Good for kids?\", \"options\": [{\"value\": \"yes\", \"label\": \"Yes\","
                            + " \"status_text\": \"Noted!\"}, {\"value\": \"no\", \"label\": \"No\", \"status_text\": \"Noted!\"}]}],"
                            + " \"review\": {\"title\": \"Reviews of Cafe Uno\", \"business_id\": \"b1\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        Intent intent = new Intent(AppData.instance(), ActivityBizAttributes.class)
                .putExtra("checkin_id", "c1").putExtra("business_name", "Cafe Uno");
        return Robolectric.buildActivity(ActivityBizAttributes.class, intent).setup().get();
    }

    /** Waits for the text in the panel's content (its subtitle, not the alert box's). */
    private static void waitFor(Activity screen, int id, String text) throws Exception {
        View content = screen.findViewById(R.id.content_container);
        for (int i = 0; i < 500 && !text.equals(((TextView) content.findViewById(id)).getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, ((TextView) content.findViewById(id)).getText().toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void anAnswerIsSavedAndTheReviewsFollow() throws Exception {
        Activity screen = open(200);
        assertEquals("Cafe Uno", screen.getTitle().toString());
        waitFor(screen, R.id.subtitle, "Good for kids?");
        ViewGroup options = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.content_frame)).getChildAt(0);
        assertEquals("Yes", ((TextView) options.getChildAt(0)).getText().toString());

        options.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(screen, R.id.review_title, "Reviews of Cafe Uno");

        RecordedRequest save = saved.poll(10, TimeUnit.SECONDS);
        assertNotNull("the answer was not saved", save);
        String body = save.getBody().readUtf8();
        assertTrue(body, body.contains("check_in_id=c1") && body.contains("alias=good_for_kids") && body.contains("value=yes"));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        Activity screen = open(500);
        waitFor(screen, R.id.subtitle, "We couldn't load the questions.");
    }
}
