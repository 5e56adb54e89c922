package com.dalrolio.android.ui.activities.mutatebiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.ui.activities.businesspage.newbizpage.ActivityNewBusinessPage;

import java.util.concurrent.TimeUnit;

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

/**
 * Editing a business from its page's "Edit business info": the edit screen shows the business's
 * details and sends the changed ones; a business without a name is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class EditBusinessTest {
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

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The business page of b1, its edit item tapped: the edit screen it opens. */
    private EditBusiness openFromThePage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\","
                + " \"display_phone\": \"(555) 010-0000\", \"url\": \"http://pipe.example\", \"address\": [\"12 Water St\", \"Unit 4\"], \"city\": \"Springfield\","
                + " \"country\": \"US\", \"latitude\": 40.0, \"longitude\": -75.0, \"categories\":"
                + " [{\"alias\": \"plumbing\", \"title\": \"Plumbing\"}, {\"alias\": \"hvac\", \"title\": \"Heating & Air\"}]}}"));
        server.enqueue(new MockResponse().setBody("{\"reviews\": []}"));
        Intent pageIntent = BusinessIntentFactory.createIntent(RuntimeEnvironment.getApplication(), "b1");
        ActivityNewBusinessPage page = Robolectric.buildActivity(ActivityNewBusinessPage.class, pageIntent)
                .setup().visible().get();
        server.takeRequest(10, TimeUnit.SECONDS);
        idleUntil(() -> "Pipe Works".contentEquals(((TextView) page.findViewById(R.id.title)).getText()));
        // the page's reviews, which it loads with the business
        server.takeRequest(10, TimeUnit.SECONDS);
        shadowOf(page).clickMenuItem(R.id.edit_business);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(EditBusiness.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditBusiness.class, intent).setup().visible().get();
    }

    @Test
    public void theChangedDetailsOfTheBusinessAreSent() throws Exception {
        EditBusiness edit = openFromThePage();
        TextView name = edit.findViewById(R.id.business_name);
        assertEquals("Pipe Works", name.getText().toString());
        assertEquals("(555) 010-0000", ((TextView) edit.findViewById(R.id.business_phone)).getText().toString());

        name.setText("Pipe Works & Sons");
        server.enqueue(new MockResponse().setBody("{\"message\": \"Thanks, we'll look at it.\","
                + " \"business\": {\"id\": \"b1\", \"name\": \"Pipe Works & Sons\"}}"));
        edit.findViewById(R.id.submit_business_changes).performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/business/update", request.getRequestUrl().encodedPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("business_id=b1"));
        assertTrue(body, body.contains("name=Pipe+Works+%26+Sons"));
        assertFalse(body, body.contains("phone="));
        assertFalse(body, body.contains("is_closed"));
        idleUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Pipe Works & Sons", EditBusiness.getBusiness(shadowOf(edit).getResultIntent()).getName());
    }

    /** The picker the edit screen opened from the view given, its row picked: its result handed back. */
    private static void pick(EditBusiness edit, int viewId, Class<?> picker, java.util.function.Consumer<Activity> choose) {
        edit.findViewById(viewId).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), intent.getComponent().getClassName());
        Activity screen = (Activity) Robolectric.buildActivity(picker.asSubclass(Activity.class), intent).setup().get();
        choose.accept(screen);
        assertTrue(screen.isFinishing());
        shadowOf(edit).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void theCategoryPickedIsSentFirst() throws Exception {
        EditBusiness edit = openFromThePage();
        TextView categories = edit.findViewById(R.id.business_categories);
        assertEquals("Plumbing, Heating & Air", categories.getText().toString());
        pick(edit, R.id.business_categories, ActivityPickCategory.class, screen -> {
            android.widget.ListView list = screen.findViewById(R.id.category_list);
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(1);
        });
        assertEquals("Heating & Air, Plumbing", categories.getText().toString());

        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\"}}"));
        edit.findViewById(R.id.submit_business_changes).performClick();
        String body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("categories=hvac%2Cplumbing"));
        assertFalse(body, body.contains("name="));
    }

    @Test
    public void theCategoryPickedIsStillSentAfterTheScreenIsRecreated() throws Exception {
        EditBusiness edit = openFromThePage();
        pick(edit, R.id.business_categories, ActivityPickCategory.class, screen -> {
            android.widget.ListView list = screen.findViewById(R.id.category_list);
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(1);
        });
        Bundle state = new Bundle();
        edit.onSaveInstanceState(state);
        EditBusiness turned = Robolectric.buildActivity(EditBusiness.class, edit.getIntent()).setup(state).get();
        assertEquals("Heating & Air, Plumbing", ((TextView) turned.findViewById(R.id.business_categories)).getText().toString());

        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\"}}"));
        turned.findViewById(R.id.submit_business_changes).performClick();
        String body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("categories=hvac%2Cplumbing"));
    }

    @Test
    public void aCategoryFoundBySearchCanBePicked() throws Exception {
        EditBusiness edit = openFromThePage();
        pick(edit, R.id.business_categories, ActivityPickCategory.class, screen -> {
            server.enqueue(new MockResponse().setBody("{\"suggestions\": [{\"category\": {\"id\": \"c9\","
                    + " \"title\": \"Water Heater Installation\", \"alias\": \"waterheaters\"},"
                    + " \"exact_match\": false, \"title_match\": true}]}"));
            ((android.widget.EditText) screen.findViewById(R.id.category_search)).setText("water heat");
            android.widget.ListView list = screen.findViewById(R.id.category_list);
            try {
                assertEquals("water heat", server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().queryParameter("term"));
                idleUntil(() -> list.getCount() == 1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            assertEquals("Water Heater Installation", list.getItemAtPosition(0));
            shadowOf(list).populateItems();
            shadowOf(list).performItemClick(0);
        });
        assertEquals("Water Heater Installation, Plumbing, Heating & Air",
                ((TextView) edit.findViewById(R.id.business_categories)).getText().toString());
    }

    @Test
    public void theBusinessMovedOnTheMapSendsItsNewPosition() throws Exception {
        EditBusiness edit = openFromThePage();
        assertEquals("12 Water St, Unit 4", ((TextView) edit.findViewById(R.id.business_address)).getText().toString());
        pick(edit, R.id.business_address, AddAddress.class, address -> {
            assertEquals("Springfield", ((TextView) address.findViewById(R.id.locality)).getText().toString());
            address.findViewById(R.id.right_button).performClick();
            Intent intent = shadowOf(address).getNextStartedActivityForResult().intent;
            assertEquals(MoveBusinessPlacement.class.getName(), intent.getComponent().getClassName());
            MoveBusinessPlacement placement = Robolectric.buildActivity(MoveBusinessPlacement.class, intent).setup().get();
            com.dalrolio.android.ui.map.MapViewYelp map = placement.findViewById(R.id.map);
            assertEquals(40000000, map.getMapCenter().getLatitudeE6());
            map.getController().setCenter(new com.google.android.maps.GeoPoint(40002000, -75001000));
            placement.findViewById(R.id.right_button).performClick();
            shadowOf(address).receiveResult(intent, shadowOf(placement).getResultCode(), shadowOf(placement).getResultIntent());
        });

        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\"}}"));
        edit.findViewById(R.id.submit_business_changes).performClick();
        String body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("latitude=40.00"));
        assertTrue(body, body.contains("longitude=-75.00"));
        assertFalse(body, body.contains("address1="));
        assertFalse(body, body.contains("city="));
    }

    @Test
    public void anEditedStreetIsSentAsItsLinesWithoutTheCity() throws Exception {
        EditBusiness edit = openFromThePage();
        pick(edit, R.id.business_address, AddAddress.class, address -> {
            assertEquals("Unit 4", ((TextView) address.findViewById(R.id.address_2)).getText().toString());
            ((TextView) address.findViewById(R.id.address_1)).setText("14 Water St");
            address.findViewById(R.id.right_button).performClick();
            // the placement keeps the address it was given
            Intent intent = shadowOf(address).getNextStartedActivityForResult().intent;
            shadowOf(address).receiveResult(intent, Activity.RESULT_OK, intent);
        });

        server.enqueue(new MockResponse().setBody("{\"business\": {\"id\": \"b1\", \"name\": \"Pipe Works\"}}"));
        edit.findViewById(R.id.submit_business_changes).performClick();
        String body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("address1=14+Water+St"));
        assertFalse(body, body.contains("address2="));
        assertFalse(body, body.contains("address3="));
    }

    @Test
    public void aBusinessWithoutANameIsRefusedWithoutARequest() throws Exception {
        EditBusiness edit = openFromThePage();
        TextView name = edit.findViewById(R.id.business_name);
        name.setText("  ");
        edit.findViewById(R.id.submit_business_changes).performClick();

        assertNotNull(name.getError());
        assertFalse(edit.isFinishing());
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));
    }
}
