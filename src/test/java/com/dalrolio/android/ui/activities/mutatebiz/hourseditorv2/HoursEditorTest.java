package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.mutatebiz.EditBusiness;

import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowToast;

/**
 * The hours editor, opened from a business's edit screen: it shows the hours the business has and
 * sends the hours described in words; a description the API refuses leaves the editor open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class HoursEditorTest {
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

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The next request the server receives, the screen's main thread running meanwhile. */
    private RecordedRequest takeRequest() throws InterruptedException {
        RecordedRequest request = null;
        for (int i = 0; i < 500 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(20, TimeUnit.MILLISECONDS);
        }
        return request;
    }

    /** The edit screen of business [id], its hours button tapped: the hours editor it opens, loaded. */
    private ActivityHoursEditor open(String id) throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"" + id + "\", \"name\": \"Bakery\"}"));
        EditBusiness edit = Robolectric.buildActivity(EditBusiness.class,
                EditBusiness.intentToEdit(RuntimeEnvironment.getApplication(), business)).setup().get();
        edit.findViewById(R.id.edit_business_hours).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();

        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"" + id + "\", \"name\": \"Bakery\","
                + " \"localized_hours\": [\"Mon 7:00 am - 1:00 pm\", \"Tue 7:00 am - 1:00 pm\"]}}"));
        ActivityHoursEditor editor = Robolectric.buildActivity(ActivityHoursEditor.class, intent).setup().visible().get();
        RecordedRequest load = takeRequest();
        assertEquals("/business/info", load.getRequestUrl().encodedPath());
        assertEquals(id, load.getRequestUrl().queryParameter("business_id"));
        idleUntil(() -> editor.findViewById(R.id.current_hours) != null
                && ((TextView) editor.findViewById(R.id.current_hours)).length() > 0);
        return editor;
    }

    private static void describe(ActivityHoursEditor editor, String text) throws InterruptedException {
        ((TextView) editor.findViewById(R.id.hours_description)).setText(text);
        idleUntil(() -> editor.findViewById(R.id.submit_hours_description).isEnabled());
    }

    @Test
    public void theHoursDescribedAreSent() throws Exception {
        ActivityHoursEditor editor = open("h1");
        assertEquals("Mon 7:00 am - 1:00 pm\nTue 7:00 am - 1:00 pm",
                ((TextView) editor.findViewById(R.id.current_hours)).getText().toString());
        assertFalse(editor.findViewById(R.id.submit_hours_description).isEnabled());

        describe(editor, "Every day 7am-1pm");
        server.enqueue(new MockResponse().setBody("{}"));
        editor.findViewById(R.id.submit_hours_description).performClick();

        RecordedRequest request = takeRequest();
        assertEquals("/business/update", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=h1"));
        assertTrue(body, body.contains("hours_description=Every+day+7am-1pm"));
        idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aDescriptionTheApiRefusesLeavesTheEditorOpen() throws Exception {
        ActivityHoursEditor editor = open("h2");
        describe(editor, "Closed on Sundays");
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
        editor.findViewById(R.id.submit_hours_description).performClick();

        takeRequest();
        String error = editor.getString(R.string.hours_description_not_sent);
        idleUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }
}
