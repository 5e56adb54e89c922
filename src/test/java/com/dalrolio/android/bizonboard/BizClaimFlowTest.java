package com.dalrolio.android.bizonboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.apis.bizapp.models.UtmParameters;
import com.dalrolio.android.bizonboardutils.UtmParametersLoader;
import com.dalrolio.android.claimcontext.ClaimContext;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityBizClaimUrlCatcher;
import com.dalrolio.bunsen.BunsenService;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.ClaimIntents;

import java.time.Duration;
import java.util.Collections;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The claim flow from its start: the owner looks the business up by name and ZIP code, the results
 * come from the API, and a claimable business goes on to its verification; a claim link opens the
 * owner's sign-up; a business not found is added through the flow's form, which refuses it without a name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BizClaimFlowTest {
    private static final String RESULTS = "{\"businesses\": ["
            + "{\"id\": \"biz-1\", \"name\": \"Cafe Uno\", \"formatted_address\": \"1 Main St\", \"claimability_status\": \"CLAIMABLE\"},"
            + "{\"id\": \"biz-2\", \"name\": \"Cafe Due\", \"formatted_address\": \"2 Main St\", \"claimability_status\": \"CLAIMED\"}],"
            + " \"pagination\": {}, \"parsed_search_location\": {\"city\": \"San Francisco\", \"country\": \"US\"}}";

    private static final String OPTIONS = "{\"claim_id\": \"claim-1\", \"verification_options\": [\"sms\", \"phone\"]}";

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
        BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
    }

    private static BizClaimFlowActivity open() {
        Intent intent = ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
    }

    @Test
    public void aBusinessFoundByNameAndZipCodeGoesOnToItsVerification() throws Exception {
        server.enqueue(new MockResponse().setBody(RESULTS));
        BizClaimFlowActivity flow = open();

        ((TextView) flow.findViewById(R.id.businessNameField)).setText("Cafe");
        ((TextView) flow.findViewById(R.id.zipCodeField)).setText("94105");
        flow.findViewById(R.id.getStartedButton).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecordedRequest search = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(search);
        assertEquals("/business/claim/search", search.getRequestUrl().encodedPath());
        assertEquals("Cafe", search.getRequestUrl().queryParameter("business_name"));
        assertEquals("94105", search.getRequestUrl().queryParameter("location"));

        RecyclerView results = flow.findViewById(R.id.onboardRecyclerView);
        waitFor(() -> results.getChildCount() == 2);
        ViewGroup first = (ViewGroup) results.getChildAt(0);
        assertEquals("Cafe Uno", ((TextView) first.findViewById(R.id.businessName)).getText().toString());
        assertEquals(View.VISIBLE, flow.findViewById(R.id.businessNotThere).getVisibility());

        first.performClick();
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals(BizClaimFlowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("biz-1", next.getStringExtra("biz_claim_extra_business_id"));
        assertTrue(next.getBooleanExtra("biz_claim_extra_start_at_verification", false));

        server.enqueue(new MockResponse().setBody(OPTIONS));
        BizClaimFlowActivity picker = Robolectric.buildActivity(BizClaimFlowActivity.class, next).setup().get();
        RecordedRequest options = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(options);
        assertEquals("/business/claim/verification", options.getRequestUrl().encodedPath());
        assertTrue(options.getBody().readUtf8().contains("business_id=biz-1"));
        ViewGroup methods = picker.findViewById(R.id.verification_options);
        waitFor(() -> methods.getChildCount() == 2);
        assertEquals(picker.getString(R.string.biz_onboard_verify_by_text),
                ((TextView) methods.getChildAt(0).findViewById(R.id.verification_option_title)).getText().toString());
        assertEquals(picker.getString(R.string.biz_onboard_verify_by_call),
                ((TextView) methods.getChildAt(1).findViewById(R.id.verification_option_title)).getText().toString());
    }

    @Test
    public void aClaimLinkOpensTheOwnersSignUpWhoseClaimGoesOnToTheBusinessVerification() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("biz_claim_deep_link", "enabled"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yelp:///signup/cl-88aa/account?utm_source=mail&enc_email_addr=enc-7"));
        ActivityBizClaimUrlCatcher catcher = Robolectric.buildActivity(ActivityBizClaimUrlCatcher.class, link).setup().get();
        server.enqueue(new MockResponse().setBody("{\"business_id\": \"biz-1\"}"));
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class,
                shadowOf(catcher).getNextStartedActivity()).setup().get();
        ((CookbookTextInput) flow.findViewById(R.id.firstNameInput)).getEditText().setText("Ana");
        ((CookbookTextInput) flow.findViewById(R.id.lastNameInput)).getEditText().setText("Uno");
        ((CookbookTextInput) flow.findViewById(R.id.emailAddressInput)).getEditText().setText("ana@cafe-uno.example");
        ((CookbookTextInput) flow.findViewById(R.id.passwordInput)).getEditText().setText("secret12");
        flow.findViewById(R.id.signUpButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/business/claim/signup", server.takeRequest(10, TimeUnit.SECONDS).getPath());

        waitFor(() -> shadowOf(flow).peekNextStartedActivity() != null);
        Intent next = shadowOf(flow).getNextStartedActivity();
        assertEquals("mail", ((UtmParameters) next.getSerializableExtra(UtmParametersLoader.EXTRA_UTM_PARAMETERS)).getUtmSource());
        assertEquals("enc-7", next.getStringExtra(BizClaimFlowActivity.EXTRA_ENCRYPTED_EMAIL));
        server.enqueue(new MockResponse().setBody(OPTIONS));
        Robolectric.buildActivity(BizClaimFlowActivity.class, next).setup();
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8().contains("claim_id=cl-88aa"));
    }

    @Test
    public void aBusinessNotFoundIsAddedWithItsNameRequired() throws Exception {
        server.enqueue(new MockResponse().setBody(RESULTS));
        server.enqueue(new MockResponse().setBody("{\"business_id\": \"biz-new\"}"));
        BizClaimFlowActivity flow = open();
        ((TextView) flow.findViewById(R.id.businessNameField)).setText("Cafe Tre");
        ((TextView) flow.findViewById(R.id.zipCodeField)).setText("94105");
        flow.findViewById(R.id.getStartedButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.takeRequest(10, TimeUnit.SECONDS);
        waitFor(() -> flow.findViewById(R.id.businessNotThere).getVisibility() == View.VISIBLE);

        flow.findViewById(R.id.addNowButton).performClick();
        Intent addIntent = shadowOf(flow).getNextStartedActivity();
        BizClaimFlowActivity form = Robolectric.buildActivity(BizClaimFlowActivity.class, addIntent).setup().get();
        TextView name = form.findViewById(R.id.businessNameField);
        assertEquals("Cafe Tre", name.getText().toString());

        name.setText("");
        form.findViewById(R.id.addYourBusinessToYelpButton).performClick();
        ViewGroup nameContainer = form.findViewById(R.id.businessNameContainer);
        TextView nameError = (TextView) nameContainer.getChildAt(nameContainer.getChildCount() - 1);
        assertEquals(View.VISIBLE, nameError.getVisibility());
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));

        name.setText("Cafe Tre");
        ((TextView) form.findViewById(R.id.businessPhoneField)).setText("+14155550199");
        ((TextView) form.findViewById(R.id.cityField)).setText("San Francisco");
        ((TextView) form.findViewById(R.id.categoriesField)).setText("Cafes, Bakeries");
        form.findViewById(R.id.addYourBusinessToYelpButton).performClick();
        RecordedRequest added = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/add", added.getPath());
        JSONObject body = new JSONObject(added.getBody().readUtf8());
        assertEquals("Cafe Tre", body.getString("name"));
        assertEquals("+14155550199", body.getString("phone"));
        assertEquals("San Francisco", body.getString("city"));
        assertEquals("Bakeries", body.getJSONArray("categories").getString(1));
        assertEquals(View.GONE, nameError.getVisibility());

        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("biz-new", shadowOf(form).getNextStartedActivity().getStringExtra("biz_claim_extra_business_id"));
    }

    @Test
    public void aNewBusinessTheApiRefusesShowsTheApisMessage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"error\": {\"code\": \"INVALID_PHONE\", \"localized_description\": \"This phone number is not valid.\"}}"));
        BizClaimFlowActivity form = Robolectric.buildActivity(BizClaimFlowActivity.class, BizClaimFlowActivity.createNbaIntent(
                RuntimeEnvironment.getApplication(), new ClaimContext(null, null, new UtmParameters()))).setup().get();
        ((TextView) form.findViewById(R.id.businessNameField)).setText("Cafe Tre");
        ((TextView) form.findViewById(R.id.businessPhoneField)).setText("+14155550199");
        ((TextView) form.findViewById(R.id.cityField)).setText("San Francisco");
        ((TextView) form.findViewById(R.id.categoriesField)).setText("Cafes");
        form.findViewById(R.id.addYourBusinessToYelpButton).performClick();
        assertEquals("/business/add", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        waitFor(() -> form.findViewById(R.id.cookbook_alert_subtitle) != null);
        TextView message = form.findViewById(R.id.cookbook_alert_subtitle);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("This phone number is not valid.", message.getText().toString());
    }

    @Test
    public void aSearchWithoutAZipCodeIsRefusedOnTheFirstStep() throws Exception {
        BizClaimFlowActivity flow = open();

        ((TextView) flow.findViewById(R.id.businessNameField)).setText("Cafe");
        flow.findViewById(R.id.getStartedButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup zip = flow.findViewById(R.id.zipCodeContainer);
        TextView error = (TextView) zip.getChildAt(zip.getChildCount() - 1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(flow.getString(R.string.biz_onboard_required_field), error.getText().toString());
        assertNull(flow.findViewById(R.id.onboardRecyclerView));
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void theEnterKeyOfAKeyboardInTheZipCodeFieldSearchesOnce() throws Exception {
        server.enqueue(new MockResponse().setBody(RESULTS));
        server.enqueue(new MockResponse().setBody(RESULTS));
        BizClaimFlowActivity flow = open();

        ((TextView) flow.findViewById(R.id.businessNameField)).setText("Cafe");
        TextView zip = flow.findViewById(R.id.zipCodeField);
        zip.setText("94105");
        zip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        zip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecordedRequest search = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(search);
        assertEquals("/business/claim/search", search.getRequestUrl().encodedPath());
        RecyclerView results = flow.findViewById(R.id.onboardRecyclerView);
        waitFor(() -> results.getChildCount() == 2);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aSearchThatFailedIsMadeAgainByTheEnterKey() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{}"));
        server.enqueue(new MockResponse().setBody(RESULTS));
        BizClaimFlowActivity flow = open();
        ((TextView) flow.findViewById(R.id.businessNameField)).setText("Cafe");
        ((TextView) flow.findViewById(R.id.zipCodeField)).setText("94105");
        flow.findViewById(R.id.getStartedButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        RecyclerView results = flow.findViewById(R.id.onboardRecyclerView);
        waitFor(() -> results.getChildCount() == 1 && results.getChildAt(0).findViewById(R.id.resultsMessage) != null);

        TextView zip = flow.findViewById(R.id.zipCodeField);
        zip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        zip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("Cafe Uno", ((TextView) results.getChildAt(0).findViewById(R.id.businessName)).getText().toString());
    }

    /** Runs the main thread's queue (where the answers arrive) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }
}
