package com.dalrolio.android.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.PrivacyPolicy;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The new privacy policy shows what others see at the chosen level; agreeing saves that level, and
 * a save that fails offers to try again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class PrivacyPolicyDialogTest {
    private final MockWebServer server = new MockWebServer();
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        activity = host.setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private PrivacyPolicyDialog agree() throws Exception {
        PrivacyPolicy policy = PrivacyPolicy.CREATOR.parse(new JSONObject("{\"demographics_story_title\":"
                + " \"A woman in her 30s reviewed Cafe Uno\", \"demographics_story_source\": \"Reviews\","
                + " \"demographics_story_time\": \"2 hours ago\"}"));
        PrivacyPolicyDialog dialog = PrivacyPolicyDialog.newInstance(policy);
        dialog.show(activity.getSupportFragmentManager(), "privacy");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = dialog.getDialog();
        assertEquals("Demographics only", ((TextView) shown.findViewById(R.id.privacy_level)).getText().toString());
        assertEquals("A woman in her 30s reviewed Cafe Uno", ((TextView) shown.findViewById(R.id.story_title)).getText().toString());
        shown.findViewById(R.id.agree_button).performClick();
        RecordedRequest save = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/account/privacy_policy/accept", save.getRequestUrl().encodedPath());
        assertEquals("privacy_level=demographics", save.getBody().readUtf8());
        return dialog;
    }

    @Test
    public void agreeingSavesTheLevel() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        PrivacyPolicyDialog dialog = agree();
        waitFor(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing());
        assertTrue(AppData.instance().getPreferences().getSharedPreferences().getBoolean("privacy_policy_accepted", false));
    }

    @Test
    public void aFailedSaveOffersToTryAgain() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        PrivacyPolicyDialog dialog = agree();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TwoButtonDialog));
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(AppData.instance().getPreferences().getSharedPreferences().getBoolean("privacy_policy_accepted", false));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
