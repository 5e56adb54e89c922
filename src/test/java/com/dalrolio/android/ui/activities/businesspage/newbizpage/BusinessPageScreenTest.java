package com.dalrolio.android.ui.activities.businesspage.newbizpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.cookbook.CookbookTextInput;
import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.messaging.qoc.ActivityQuestionsOnComposer;
import com.dalrolio.android.messaging.qoc.TextQuestionView;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.ui.activities.messaging.ActivityMTBDelegate;
import com.dalrolio.bunsen.BunsenService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The business page, opened by the app's intent factory for a business id: the business the API
 * gives shows in the page's header, its hours and reviews below it, and its request a quote asks
 * the business's questions and sends the answers to it; a page that can't reach the
 * API offers the Wi-Fi settings; one the API refuses shows the error and closes. Signed out, the
 * collection items ask for the log-in first and open the collections once signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class BusinessPageScreenTest {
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

    private ActivityNewBusinessPage open(String businessId) {
        Intent intent = BusinessIntentFactory.createIntent(RuntimeEnvironment.getApplication(), businessId);
        return Robolectric.buildActivity(ActivityNewBusinessPage.class, intent).setup().visible().get();
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBusinessOfTheIdShowsInTheHeader() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\","
                + " \"avg_rating\": 4.5, \"review_count\": 12}}"));
        server.enqueue(new MockResponse().setBody("{\"reviews\": []}"));
        ActivityNewBusinessPage page = open("b1");

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/info", request.getRequestUrl().encodedPath());
        assertEquals("b1", request.getRequestUrl().queryParameter("business_id"));
        idleUntil(() -> page.findViewById(R.id.title) != null
                && "Pipe Works".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
        assertEquals("Pipe Works", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.pager_shimmer).getVisibility());
    }

    @Test
    public void theBusinesssRatingHoursAndReviewsFromTheApiShowBelowTheHeader() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\","
                + " \"avg_rating\": 3.5, \"review_count\": 2, \"localized_hours\": [\"Mon 9:00 AM - 5:00 PM\", \"Tue Closed\"]}}"));
        server.enqueue(new MockResponse().setBody("{\"reviews\": [{\"id\": \"r1\", \"user_name\": \"Ann\","
                + " \"text\": \"Fixed our leak fast.\", \"rating\": 5, \"time_modified\": 1700000000}]}"));
        ActivityNewBusinessPage page = open("b1");
        View list = page.findViewById(R.id.recycler_view);
        idleUntil(() -> findText(list, "Fixed our leak fast.") != null);

        assertEquals(7, ((StarsView) list.findViewById(R.id.summary_rating)).starLevel);
        assertNotNull(findText(list, "2 reviews"));
        assertNotNull(findText(list, "Mon 9:00 AM - 5:00 PM\nTue Closed"));
        assertNotNull(findText(list, "Ann"));
        server.takeRequest(10, TimeUnit.SECONDS);
        RecordedRequest reviews = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/reviews", reviews.getRequestUrl().encodedPath());
        assertEquals("b1", reviews.getRequestUrl().queryParameter("business_id"));
    }

    @Test
    public void aGuaranteedBusinessShowsItsResponseTimeEvenWhenTheHighlightIsNotInIt() throws Exception {
        BunsenService.getInstance().updateAssignments(Collections.singletonMap("yelp_guaranteed_response_time", "enabled"));
        try {
            server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\","
                    + " \"is_yelp_guaranteed\": true, \"messaging_call_to_action\": {\"type\": \"RAQ\", \"title\": \"Request a quote\"},"
                    + " \"response_time_badge\": {\"html_text\": \"Responds in a few hours\", \"highlight_text\": \"2 hours\","
                    + " \"highlight_color\": [0, 128, 0]}}}"));
            server.enqueue(new MockResponse().setBody("{\"reviews\": []}"));
            ActivityNewBusinessPage page = open("b1");
            idleUntil(() -> page.findViewById(R.id.raq_response_time) != null
                    && ((TextView) page.findViewById(R.id.raq_response_time)).length() > 0);

            assertEquals("Responds in a few hours", ((TextView) page.findViewById(R.id.raq_response_time)).getText().toString());
        } finally {
            BunsenService.getInstance().updateAssignments(Collections.<String, String>emptyMap());
        }
    }

    @Test
    public void aBusinessWithACallToActionOffersARequestForAQuoteThatAsksItsQuestions() throws Exception {
        StringBuilder reviews = new StringBuilder("{\"reviews\": [");
        for (int i = 0; i < 40; i++) {
            reviews.append(i == 0 ? "" : ",").append("{\"id\": \"r").append(i)
                    .append("\", \"user_name\": \"Ann\", \"text\": \"Fixed it.\", \"rating\": 5, \"time_modified\": 1700000000}");
        }
        List<RecordedRequest> received = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                received.add(request);
                switch (request.getRequestUrl().encodedPath()) {
                    case "/business/info":
                        return new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\","
                                + " \"messaging_call_to_action\": {\"type\": \"RAQ\", \"title\": \"Request a quote\"}}}");
                    case "/business/reviews":
                        return new MockResponse().setBody(reviews + "]}");
                    case "/account/login":
                        return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");
                    case "/messaging/composer_info":
                        return new MockResponse().setBody("{\"questions\": [{\"id\": \"rooms\", \"text\": \"How many rooms?\", \"type\": \"text\"}]}");
                    case "/messaging/message_the_business":
                        return new MockResponse().setBody("{\"conversation_ids\": [\"c1\"]}");
                    default:
                        return new MockResponse().setResponseCode(404).setBody("{}");
                }
            }
        });
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        idleUntil(() -> AppData.instance().getLoginManager().isLoggedIn());
        ActivityNewBusinessPage page = open("b1");
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View root = page.getWindow().getDecorView();
        // Scrolled down the page, its request-a-quote bar slides in.
        idleUntil(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            list.scrollBy(0, 3000);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return page.findViewById(R.id.raq_action_button) != null && page.findViewById(R.id.raq_action_button).isShown();
        });

        View button = page.findViewById(R.id.raq_action_button);
        assertEquals("Request a quote", ((TextView) button).getText().toString());
        // A finger on the button: the touch goes down the window's views as a real one does.
        int[] at = new int[2];
        button.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + button.getWidth() / 2f,
                    at[1] + button.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityMTBDelegate.class.getName(), opened.getComponent().getClassName());

        // The delegate asks the business's message options, and its questions open.
        ActivityMTBDelegate delegate = Robolectric.buildActivity(ActivityMTBDelegate.class, opened).setup().get();
        Intent[] questions = new Intent[1];
        idleUntil(() -> (questions[0] = shadowOf(delegate).getNextStartedActivity()) != null);
        assertEquals(ActivityQuestionsOnComposer.class.getName(), questions[0].getComponent().getClassName());
        ActivityQuestionsOnComposer screen = Robolectric.buildActivity(ActivityQuestionsOnComposer.class, questions[0])
                .setup().visible().get();
        View content = screen.findViewById(android.R.id.content);
        idleUntil(() -> findText(content, "How many rooms?") != null);
        screen.findViewById(R.id.get_started_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(findText(content, "How many rooms?").isShown());
        ViewPager pager = screen.findViewById(R.id.questions_view_pager);
        ((TextQuestionView) pager.getChildAt(0)).getTextInput().setText("Two rooms");
        screen.findViewById(R.id.next_button).performClick();

        RecordedRequest[] sent = new RecordedRequest[1];
        idleUntil(() -> {
            for (RecordedRequest request : received) {
                if ("/messaging/message_the_business".equals(request.getRequestUrl().encodedPath())) {
                    sent[0] = request;
                }
            }
            return sent[0] != null;
        });
        Uri body = Uri.parse("?" + sent[0].getBody().readUtf8());
        assertEquals("b1", body.getQueryParameter("business_id"));
        JSONArray answers = new JSONArray(body.getQueryParameter("qoc_answers"));
        assertEquals("rooms", answers.getJSONObject(0).getString("question_id"));
        assertEquals("Two rooms", answers.getJSONObject(0).getJSONArray("answers").getString(0));
    }

    @Test
    public void aPageThatCannotReachTheApiOffersTheWifiSettings() throws Exception {
        MockWebServer closed = new MockWebServer();
        closed.start();
        String root = closed.url("/").toString();
        closed.shutdown();
        AppData.instance().settings().setApiRoots(root, root);
        ActivityNewBusinessPage page = open("b1");
        View content = page.findViewById(android.R.id.content);
        String prompt = page.getString(R.string.wifi_snackbar_prompt);
        idleUntil(() -> findText(content, prompt) != null);

        assertNotNull(findText(content, prompt));
        assertEquals(View.GONE, page.findViewById(R.id.pager_shimmer).getVisibility());
        findText(content, page.getString(R.string.connect)).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void aBusinessTheApiRefusesShowsItsErrorAndClosesThePage() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"error\": {\"code\": \"BUSINESS_NOT_FOUND\","
                + " \"localized_description\": \"This business has closed for good.\"}}"));
        ActivityNewBusinessPage page = open("gone");
        idleUntil(page::isFinishing);

        assertTrue(page.isFinishing());
        assertEquals("This business has closed for good.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Opens b1's page; the server answers the business, Ann's collections, an add to one and Ann's log-in. */
    private ActivityNewBusinessPage openWithCollections() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/business/info":
                        return new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\"}}");
                    case "/collections/user":
                        return new MockResponse().setBody("{\"collections\": [{\"id\": \"c1\", \"name\": \"Brunch spots\"}]}");
                    case "/collection/business/add":
                        return new MockResponse().setBody("{}");
                    case "/account/login":
                        return new MockResponse().setBody("{\"user_id\": \"u1\", \"is_confirmed\": true, \"session_token\": \"tok\","
                                + " \"email\": \"ann@example.com\", \"expiry\": 0, \"message\": {\"code\": 0}}");
                    default:
                        return new MockResponse().setResponseCode(404).setBody("{}");
                }
            }
        });
        ActivityNewBusinessPage page = open("b1");
        idleUntil(() -> page.findViewById(R.id.title) != null
                && "Pipe Works".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
        return page;
    }

    /** The page's collection dialogs that show. */
    private static List<AddToCollectionDialog> collectionDialogs(ActivityNewBusinessPage page) {
        List<AddToCollectionDialog> shown = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddToCollectionDialog) {
                shown.add((AddToCollectionDialog) fragment);
            }
        }
        return shown;
    }

    /** Taps the menu item signed out: the log-in opens, asked for to keep the bookmark, and no dialog. */
    private static Intent logInFor(ActivityNewBusinessPage page, int item) {
        shadowOf(page).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        Intent forLogin = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), forLogin.getComponent().getClassName());
        assertEquals(R.string.add_bookmark, forLogin.getIntExtra("login_message", 0));
        assertTrue(collectionDialogs(page).isEmpty());
        return forLogin;
    }

    @Test
    public void signedOutTheCollectionItemsAskForTheLogInAndTheCollectionsOpenOnceSignedIn() throws Exception {
        ActivityNewBusinessPage page = openWithCollections();
        logInFor(page, R.id.save_business);
        logInFor(page, R.id.add_to_collection);
        Intent forLogin = logInFor(page, R.id.bookmark);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editUsername)).getEditText().setText("ann@example.com");
        ((CookbookTextInput) login.findViewById(R.id.activity_login_editPassword)).getEditText().setText("secret");
        login.findViewById(R.id.activity_login_btn).performClick();
        idleUntil(login::isFinishing);

        shadowOf(page).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idleUntil(() -> !collectionDialogs(page).isEmpty());
        List<AddToCollectionDialog> shown = collectionDialogs(page);
        assertEquals(1, shown.size());
        assertEquals("b1", ((CollectionItem) shown.get(0).getArguments().getParcelable("collection_item")).getBusiness().getId());
    }

    @Test
    public void backFromTheBookmarksLogInOpensNothing() throws Exception {
        ActivityNewBusinessPage page = openWithCollections();
        Intent forLogin = logInFor(page, R.id.bookmark);
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, forLogin).setup().get();
        login.getOnBackPressedDispatcher().onBackPressed();

        shadowOf(page).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(collectionDialogs(page).isEmpty());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theBookmarkActionSavesTheBusinessToACollection() throws Exception {
        ActivityNewBusinessPage page = openWithCollections();
        AppData.instance().getLoginManager().login("ann@example.com", "secret", null);
        idleUntil(() -> AppData.instance().getLoginManager().isLoggedIn());

        shadowOf(page).clickMenuItem(R.id.bookmark);
        AddToCollectionDialog[] dialog = new AddToCollectionDialog[1];
        RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AddToCollectionDialog && ((AddToCollectionDialog) fragment).getDialog() != null) {
                    dialog[0] = (AddToCollectionDialog) fragment;
                    list[0] = dialog[0].getDialog().findViewById(android.R.id.list);
                    list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
                    list[0].layout(0, 0, 1080, 2000);
                }
            }
            return list[0] != null && findText(list[0], "Brunch spots") != null;
        });
        assertNotNull(findText(list[0], "Brunch spots"));
        list[0].getChildAt(0).performClick();

        RecordedRequest add = null;
        for (int i = 0; i < 10 && add == null; i++) {
            RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
            if (request != null && "/collection/business/add".equals(request.getRequestUrl().encodedPath())) {
                add = request;
            }
        }
        assertNotNull(add);
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("collection_id=c1") && body.contains("business_id=b1"));
        View content = page.findViewById(android.R.id.content);
        String added = page.getString(R.string.added_to_collection, "Brunch spots");
        idleUntil(() -> findText(content, added) != null);
        assertNotNull(findText(content, added));
    }
}
