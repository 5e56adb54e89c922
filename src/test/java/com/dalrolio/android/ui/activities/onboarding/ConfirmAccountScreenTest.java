package com.dalrolio.android.ui.activities.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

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
import org.robolectric.annotation.Config;

/** The account confirmation, as the app's router opens it: why it is asked, and the e-mail sent again (after a failed try). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ConfirmAccountScreenTest {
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

    private RecordedRequest resend(ActivityConfirmAccount screen, MockResponse answer, BooleanSupplier answered)
            throws Exception {
        server.enqueue(answer);
        screen.findViewById(R.id.confirm_account_resend).performClick();
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && !answered.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return sent;
    }

    @Test
    public void showsWhyAndSendsTheEmailAgainAfterAFailedTry() throws Exception {
        AppData app = AppData.instance();
        Intent asked = app.getIntentFetcher().getOnboardingIntents().getConfirmAccountRouter()
                .confirmAccountIntent(app, 7, new Intent().putExtra("review_id", "r1"), "Confirm to post");
        ActivityConfirmAccount screen = Robolectric.buildActivity(ActivityConfirmAccount.class, asked).setup().get();
        assertEquals("Confirm to post", ((TextView) screen.findViewById(R.id.confirm_account_message)).getText().toString());

        resend(screen, new MockResponse().setResponseCode(500), () -> screen.getErrorPanel().getVisibility() == View.VISIBLE);
        TextView email = screen.findViewById(R.id.confirm_account_email);
        RecordedRequest sent = resend(screen, new MockResponse().setBody("{\"email\": \"ann@example.com\"}"),
                () -> email.getText().length() > 0);

        assertEquals(View.GONE, screen.getErrorPanel().getVisibility());
        assertEquals("POST", sent.getMethod());
        assertEquals("/account/resend_email_confirmation", sent.getPath());
        assertEquals("We sent a confirmation e-mail to ann@example.com.", email.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(7, shadowOf(screen).getResultIntent().getIntExtra("request_code", 0));
        assertEquals("r1", shadowOf(screen).getResultIntent().getStringExtra("review_id"));
    }
}
