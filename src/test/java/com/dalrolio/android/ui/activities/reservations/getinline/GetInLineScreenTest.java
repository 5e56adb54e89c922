package com.dalrolio.android.ui.activities.reservations.getinline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.dialogs.WaitlistAlertDialog;
import com.dalrolio.android.model.enums.WaitlistOpportunitySource;
import com.dalrolio.android.ui.activities.reservations.placeinline.ActivityPlaceInLine;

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

/**
 * Getting in line at a business: the form loads the business's waitlist, takes a party size and
 * the guest's details and puts the guest in line; a party larger than the waitlist takes is sent
 * to call the business.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class GetInLineScreenTest {
    private static final String WAITLIST = "{\"max_party_size\": 6, \"first_name\": \"Ana\", \"last_name\": \"Lee\","
            + " \"phone_number\": \"4155550100\", \"email\": \"ana@example.com\","
            + " \"left_highlighted_cell\": {\"title\": \"Wait\", \"subtitle\": \"15-25 min\"}}";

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

    @Test
    public void getsInLineWithTheChosenPartySize() throws Exception {
        server.enqueue(new MockResponse().setBody(WAITLIST));
        server.enqueue(new MockResponse().setBody("{\"place_in_line_url\":"
                + " \"https://www.dalrolio.example/waitlist/place_in_line?business_id=biz1&reservation_id=r1\"}"));
        ActivityGetInLine screen = open();
        TextView wait = screen.findViewById(R.id.left_cell_text);
        waitFor(() -> "15-25 min".equals(wait.getText().toString()));
        assertEquals("/waitlist/get_in_line_info?business_id=biz1",
                server.takeRequest(1, TimeUnit.SECONDS).getPath());

        partySizeButton(screen, 3).performClick();
        screen.findViewById(R.id.confirm_button).performClick();

        RecordedRequest join = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(join);
        String body = join.getBody().readUtf8();
        assertEquals("/waitlist/get_in_line", join.getPath());
        assertTrue(body, body.contains("party_size=3") && body.contains("first_name=Ana"));
        waitFor(screen::isFinishing);
        Intent placeInLine = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityPlaceInLine.class.getName(), placeInLine.getComponent().getClassName());
        assertEquals("r1", placeInLine.getStringExtra("reservation_id"));
        Robolectric.buildActivity(ActivityPlaceInLine.class, placeInLine).setup();
        assertEquals("/waitlist/confirmation?reservation_id=r1", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void aJoinTheServerRefusesLeavesConfirmEnabled() throws Exception {
        server.enqueue(new MockResponse().setBody(WAITLIST));
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": 1, \"localized_description\": \"The line is closed\"}}"));
        ActivityGetInLine screen = open();
        TextView wait = screen.findViewById(R.id.left_cell_text);
        waitFor(() -> "15-25 min".equals(wait.getText().toString()));
        partySizeButton(screen, 3).performClick();
        View confirm = screen.findViewById(R.id.confirm_button);
        confirm.performClick();

        server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/waitlist/get_in_line", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        waitFor(() -> confirm.isEnabled() && !screen.isFinishing());
    }

    @Test
    public void aPartyLargerThanTheWaitlistTakesIsSentToCall() throws Exception {
        server.enqueue(new MockResponse().setBody(WAITLIST));
        ActivityGetInLine screen = open();
        GetInLinePartySizeSelectorView sizes = screen.findViewById(R.id.get_in_line_selector_party_size);
        waitFor(() -> sizes.getChildCount() == 7);

        partySizeButton(screen, 7).performClick();

        TextView info = screen.findViewById(R.id.large_parties_info);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertTrue(info.getText().toString(), info.getText().toString().contains("415-555-0199"));
        assertEquals(View.GONE, screen.findViewById(R.id.user_information_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.confirm_button).getVisibility());
    }

    @Test
    public void aWaitlistThatDoesNotLoadIsReported() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        ActivityGetInLine screen = open();

        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("waitlist_info_not_found_dialog") != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("waitlist_info_not_found_dialog");
        assertTrue(dialog instanceof WaitlistAlertDialog);
    }

    private static ActivityGetInLine open() {
        Intent intent = new Intent(AppData.instance(), ActivityGetInLine.class)
                .putExtra("business_id", "biz1")
                .putExtra("business_name", "Cafe Uno")
                .putExtra("business_phone", "415-555-0199")
                .putExtra("source", (java.io.Serializable) WaitlistOpportunitySource.BIZ)
                .putExtra("party_size", 2);
        return Robolectric.buildActivity(ActivityGetInLine.class, intent).setup().visible().get();
    }

    private static View partySizeButton(ActivityGetInLine screen, int partySize) {
        ViewGroup sizes = screen.findViewById(R.id.get_in_line_selector_party_size);
        return sizes.getChildAt(partySize - 1);
    }

    /** Lets the requests' answers reach the screen until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
