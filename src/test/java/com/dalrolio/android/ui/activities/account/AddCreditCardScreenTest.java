package com.dalrolio.android.ui.activities.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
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
import org.robolectric.shadows.ShadowAlertDialog;

/** The card typed is saved through the API and handed back; a field the API refuses shows its message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddCreditCardScreenTest {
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
    public void theCardSavedIsHandedBack() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"payment_method\": {\"id\": \"pm1\", \"description\": \"Card ending in 1111\"}}"));
        AddCreditCard screen = submitCard();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/account/cc/save"));
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("pm1", AddCreditCard.getCreditCardResult(shadowOf(screen).getResultIntent()).getId());
    }

    @Test
    public void aFieldTheApiRefusesShowsItsMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": 12, \"field\": \"cc_cvv\","
                + " \"localized_description\": \"The security code is wrong\"}}"));
        AddCreditCard screen = submitCard();

        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        TextView cvv = screen.findViewById(R.id.cvv_code);
        waitFor(() -> cvv.getError() != null);
        assertEquals("The security code is wrong", cvv.getError().toString());
    }

    @Test
    public void eachErrorDialogShowsItsOwnMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": 12, \"field\": \"cc_expiration\","
                + " \"localized_description\": \"The card has expired\"}}"));
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": 12, \"field\": \"cc_cvv\","
                + " \"localized_description\": \"The security code is wrong\"}}"));
        server.enqueue(new MockResponse().setBody("{\"error\": {\"code\": 12, \"field\": \"cc_expiration\","
                + " \"localized_description\": \"The month is wrong\"}}"));
        AddCreditCard screen = submitCard();
        AlertDialog first = errorDialog(screen);
        assertEquals("The card has expired", message(first));
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView cvv = screen.findViewById(R.id.cvv_code);
        screen.findViewById(R.id.submit_button).performClick();
        waitFor(() -> cvv.getError() != null);
        assertFalse(first.isShowing());

        screen.findViewById(R.id.submit_button).performClick();
        assertEquals("The month is wrong", message(errorDialog(screen)));
    }

    private static AlertDialog errorDialog(AddCreditCard screen) throws InterruptedException {
        String title = screen.getString(R.string.information_error);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static AddCreditCard submitCard() {
        AddCreditCard screen = Robolectric.buildActivity(AddCreditCard.class,
                AddCreditCard.intentForAdd(AppData.instance(), false)).setup().visible().get();
        ((TextView) screen.findViewById(R.id.name_as_on_card)).setText("Ann Lee");
        ((TextView) screen.findViewById(R.id.street_address)).setText("1 Main St");
        ((TextView) screen.findViewById(R.id.postal_code)).setText("94105");
        ((TextView) screen.findViewById(R.id.creditcard_number)).setText("4111111111111111");
        ((TextView) screen.findViewById(R.id.cvv_code)).setText("123");
        ((Spinner) screen.findViewById(R.id.expiration_year)).setSelection(2);
        ((CheckBox) screen.findViewById(R.id.add_creditcard_for_future)).setChecked(true);
        screen.findViewById(R.id.submit_button).performClick();
        return screen;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
