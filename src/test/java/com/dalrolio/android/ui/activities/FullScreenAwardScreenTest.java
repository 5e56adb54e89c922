package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.ui.util.AwardType;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The full-screen award a check-in or a first review earns, opened with its intent for a
 * signed-in user: it names the award for the place, and Done closes it when nothing is shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FullScreenAwardScreenTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void signIn() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true,"
                + " \"session_token\": \"tok\", \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}"));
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

    @Test
    public void theAwardIsNamedForThePlaceAndDoneClosesIt() {
        ActivityFullScreenAward award = Robolectric.buildActivity(ActivityFullScreenAward.class,
                ActivityFullScreenAward.createIntent(RuntimeEnvironment.getApplication(), AwardType.FirstToReview,
                        "Cafe Uno")).setup().visible().get();

        assertEquals("First to review Cafe Uno", ((TextView) award.findViewById(R.id.awardTitle)).getText().toString());
        assertEquals(View.GONE, award.findViewById(R.id.shareOptions).getVisibility());
        award.findViewById(R.id.doneButton).performClick();
        assertTrue(award.isFinishing());
    }

    @Test
    public void aShareTurnedOffStaysOffWhenTheScreenTurns() {
        AppData.instance().getPreferences().setPrimaryShareChecked(true);
        ActivityController<ActivityFullScreenAward> controller = Robolectric.buildActivity(ActivityFullScreenAward.class,
                ActivityFullScreenAward.createShareIntent(RuntimeEnvironment.getApplication(), AwardType.FirstToReview,
                        "Cafe Uno", "r1", ShareObjectType.REVIEW)).setup().visible();
        ((ToggleButton) controller.get().findViewById(R.id.primaryShareToggle)).setChecked(false);

        ActivityFullScreenAward turned = controller.recreate().get();
        assertFalse(((ToggleButton) turned.findViewById(R.id.primaryShareToggle)).isChecked());
    }
}
