package com.dalrolio.android.ui.activities.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.dialogs.NewCollectionDialog;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.serializable.YelpSession;

import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * The user's collections screen, opened with the intent the collections link builds: it lists the
 * collections a local server gives, opens a tapped one and creates a new one from its menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CollectionsScreenTest {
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
    public void theCollectionsAreListedAndANewOneIsCreated() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collections\": [{\"id\": \"c1\", \"name\": \"Taco crawl\", "
                + "\"collection_items\": [\"b1\", \"b2\"]}, {\"id\": \"c2\", \"name\": \"Date night\"}]}"));
        ActivityCollectionsViewV2 screen = Robolectric.buildActivity(ActivityCollectionsViewV2.class,
                CollectionIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("/collections/user", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitForText(list, "Taco crawl");
        assertTrue(shown(list, "2 places"));
        assertTrue(shown(list, "Date night"));

        rowWith(list, "Taco crawl").performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals("c1", details.<Collection>getParcelableExtra("collection").getId());

        server.enqueue(new MockResponse().setBody("{\"collection\": {\"id\": \"c3\", \"name\": \"Brunch\"}}"));
        shadowOf(screen).clickMenuItem(R.id.collections_menu_action);
        idle();
        NewCollectionDialog dialog = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewCollectionDialog) {
                dialog = (NewCollectionDialog) fragment;
            }
        }
        assertNotNull(dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.collection_name)).setText("Brunch");
        dialog.getDialog().findViewById(R.id.save_button).performClick();
        RecordedRequest create = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/collection/create", create.getRequestUrl().encodedPath());
        assertTrue(create.getBody().readUtf8().contains("name=Brunch"));
        waitForText(list, "Brunch");
    }

    @Test
    public void aSignedInUsersCollectionsAreAskedForWithTheirSession() throws Exception {
        AppData.instance().getLoginManager().mSession =
                new YelpSession("Ann", "Lee", "u1", true, "tok", "ann@example.com", 0, null, null, false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the API answers only a request that names the user's session
                return new MockResponse().setBody("tok".equals(request.getRequestUrl().queryParameter("session_token"))
                        ? "{\"collections\": [{\"id\": \"c1\", \"name\": \"Taco crawl\"}]}"
                        : "{\"error\": {\"code\": 9}}");
            }
        });
        ActivityCollectionsViewV2 screen = Robolectric.buildActivity(ActivityCollectionsViewV2.class,
                CollectionIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // the requests run one at a time: a task queued after the screen's runs once its answer is posted
        FutureTask<Void> answered = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(answered);
        answered.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(shown(list, "Taco crawl"));
    }

    @Test
    public void aNewCollectionWithABlankNameIsRefused() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"collections\": []}"));
        ActivityCollectionsViewV2 screen = Robolectric.buildActivity(ActivityCollectionsViewV2.class,
                CollectionIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("/collections/user", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        shadowOf(screen).clickMenuItem(R.id.collections_menu_action);
        idle();
        NewCollectionDialog dialog = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewCollectionDialog) {
                dialog = (NewCollectionDialog) fragment;
            }
        }
        assertNotNull(dialog);
        EditText name = dialog.getDialog().findViewById(R.id.collection_name);
        Button save = dialog.getDialog().findViewById(R.id.save_button);
        assertFalse(save.isEnabled());
        name.setText(" \t  ");
        assertFalse(save.isEnabled());
        name.setText(" a ");
        assertTrue(save.isEnabled());
        name.setText("");
        assertFalse(save.isEnabled());
        idle();
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void newCollectionIsOnTheBarOfAPhoneWithNoMenuKey() throws Exception {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        server.enqueue(new MockResponse().setBody("{\"collections\": []}"));
        ActivityCollectionsViewV2 screen = Robolectric.buildActivity(ActivityCollectionsViewV2.class,
                CollectionIntents.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View item = rowWith(screen.getWindow().getDecorView(), screen.getString(R.string.collections_new_collection));
        assertTrue(item instanceof ActionMenuItemView);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NewCollectionDialog));
    }

    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal error"));
        server.enqueue(new MockResponse().setBody("{\"collections\": [{\"id\": \"c2\", \"name\": \"Date night\"}]}"));
        ActivityCollectionsViewV2 screen = Robolectric.buildActivity(ActivityCollectionsViewV2.class,
                CollectionIntents.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        View retry = null;
        for (int i = 0; i < 50 && retry == null; i++) {
            idle();
            retry = list.findViewById(R.id.error_panel_button);
        }
        assertNotNull(retry);
        retry.performClick();
        waitForText(list, "Date night");
        assertEquals(2, server.getRequestCount());
    }

    private static void waitForText(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !shown(list, text); i++) {
            idle();
        }
        assertTrue(text, shown(list, text));
    }

    private static boolean shown(View view, String text) {
        return rowWith(view, text) != null;
    }

    /** The list's row (a child of the list) that shows the text, or null. */
    private static View rowWith(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = rowWith(group.getChildAt(i), text);
                if (found != null) {
                    return view instanceof RecyclerView ? group.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
