package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The tip screen, opened as the business page's tip button opens it for a signed-in user: the tip
 * written is posted to the API, and a failed answer is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class QuickTipScreenTest {
    private final MockWebServer server = new MockWebServer();
    private volatile MockResponse tipAnswer;

    @Before
    public void signIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/account/login")) {
                    return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                            + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0,"
                            + " \"message\": {\"code\": 0}}");
                }
                return path.startsWith("/quicktips/save") ? tipAnswer : new MockResponse().setBody("{}");
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        AppData.instance().getLoginManager().login("ann@example.com", "secret", (ok, e) -> { });
        for (int i = 0; i < 500 && !AppData.instance().getLoginManager().isLoggedIn(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(AppData.instance().getLoginManager().isLoggedIn());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ActivityQuickTip postTip(String text) throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        ActivityQuickTip screen = Robolectric.buildActivity(ActivityQuickTip.class,
                ActivityQuickTip.intentForBiz(RuntimeEnvironment.getApplication(), business)).setup().get();
        ((EditText) screen.findViewById(R.id.edit_quick_tip)).setText(text);
        screen.findViewById(R.id.quicktip_add).performClick();
        return screen;
    }

    private RecordedRequest takeTipRequest() throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(10, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/quicktips/save")) {
                return r;
            }
        }
        throw new AssertionError("no tip was posted");
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTipWrittenIsPostedForTheBusiness() throws Exception {
        tipAnswer = new MockResponse().setBody("{\"quicktip\": {\"id\": \"t1\", \"text\": \"Get the flan\","
                + " \"business_id\": \"b1\"}}");
        ActivityQuickTip screen = postTip("Get the flan");

        RecordedRequest sent = takeTipRequest();
        assertEquals("text=Get+the+flan&business_id=b1&status=0&session_token=tok", sent.getBody().readUtf8());
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.quicktip_confirmation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerIsShownAndTheTipCanBeEditedAgain() throws Exception {
        tipAnswer = new MockResponse().setResponseCode(503).setBody("down");
        ActivityQuickTip screen = postTip("Get the flan");

        takeTipRequest();
        // the progress dialog goes, the error dialog comes
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.YPErrorServerMaintenance, screen.getString(R.string.site_name)),
                shadowOf(dialog).getMessage().toString());
        assertTrue(((TextView) screen.findViewById(R.id.edit_quick_tip)).isEnabled());
    }
}
