package com.dalrolio.android.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.bookmarks.AddToCollectionContract;
import com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding;

import java.time.Duration;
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
import org.robolectric.annotation.Config;

/**
 * The add-to-collection dialog with the user's collections from a local server: a new collection
 * needs a name, and once created the business is saved to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AddToCollectionDialogTest {
    private final MockWebServer server = new MockWebServer();
    private Collection added;
    private boolean listFails;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                switch (request.getRequestUrl().encodedPath()) {
                    case "/collections/user":
                        if (listFails) {
                            return new MockResponse().setResponseCode(500).setBody("Internal error");
                        }
                        return new MockResponse().setBody("{\"collections\": [{\"id\": \"c1\", \"name\": \"Brunch spots\","
                                + " \"collection_items\": [\"b0\"]}]}");
                    case "/collection/create":
                        return new MockResponse().setBody("{\"collection\": {\"id\": \"c2\", \"name\": \"Date night\"}}");
                    case "/collection/business/add":
                        return new MockResponse().setBody("{}");
                    default:
                        return new MockResponse().setResponseCode(404).setBody("{}");
                }
            }
        });
        server.start();
        String root = server.url("/").toString();
        AppData.instance().settings().setApiRoots(root, root);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aNewCollectionNeedsANameThenHoldsTheBusiness() throws Exception {
        AddToCollectionDialog dialog = openDialog();
        Dialog shown = dialog.getDialog();
        assertTrue(textShown(shown, "Brunch spots"));

        shown.findViewById(R.id.new_collection_btn).performClick();
        idle();
        NewCollectionDialog newCollection = null;
        for (Object fragment : dialog.getFragmentManager().getFragments()) {
            if (fragment instanceof NewCollectionDialog) {
                newCollection = (NewCollectionDialog) fragment;
            }
        }
        assertNotNull(newCollection);
        assertEquals("Public", ((TextView) newCollection.getDialog().findViewById(R.id.toggle_button)).getText().toString());
        EditText name = newCollection.getDialog().findViewById(R.id.collection_name);
        Button save = newCollection.getDialog().findViewById(R.id.save_button);
        assertFalse(save.isEnabled());
        name.setText("   ");
        assertFalse(save.isEnabled());

        name.setText("Date night");
        assertTrue(save.isEnabled());
        save.performClick();

        RecordedRequest create = next("/collection/create");
        assertEquals("POST", create.getMethod());
        String created = create.getBody().readUtf8();
        assertTrue(created, created.contains("name=Date+night"));
        RecordedRequest add = next("/collection/business/add");
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("collection_id=c2") && body.contains("business_id=b1"));
        for (int i = 0; i < 50 && added == null; i++) {
            idle();
        }
        assertEquals("c2", added.getId());
    }

    @Test
    public void collectionsThatDontLoadShowTheErrorPanel() throws Exception {
        listFails = true;
        AddToCollectionDialog dialog = openDialog();
        for (int i = 0; i < 50 && dialog.getDialog().findViewById(R.id.collection_error_panel).getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.collection_error_panel).getVisibility());
        assertEquals(View.INVISIBLE, dialog.getDialog().findViewById(R.id.content_frame).getVisibility());
    }

    private AddToCollectionDialog openDialog() throws Exception {
        android.app.Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        ActivityOnboarding screen = Robolectric.buildActivity(ActivityOnboarding.class,
                shadowOf(root).getNextStartedActivity()).setup().visible().get();
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        AddToCollectionDialog dialog = AddToCollectionDialogFactory.create(business, null, "business_page");
        dialog.listener = new AddToCollectionContract.AddToCollectionView.CollectionChangeListener() {
            @Override
            public void onAddedToCollection(Collection collection) {
                added = collection;
            }

            @Override
            public void onRemovedFromCollection(Collection collection) {
            }
        };
        dialog.show(screen.getSupportFragmentManager(), null);
        idle();
        next("/collections/user");
        for (int i = 0; i < 50 && !textShown(dialog.getDialog(), "Brunch spots"); i++) {
            idle();
        }
        return dialog;
    }

    private RecordedRequest next(String path) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            RecordedRequest request = server.takeRequest(2, TimeUnit.SECONDS);
            if (request == null) {
                idle();
            } else if (path.equals(request.getRequestUrl().encodedPath())) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean textShown(Dialog dialog, String text) {
        View list = dialog.findViewById(android.R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 2000);
        return contains(list, text);
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
