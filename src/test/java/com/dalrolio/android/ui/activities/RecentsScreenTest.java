package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.database.RecentBusinessStore;
import com.dalrolio.android.ui.activities.bookmarks.ActivityAddBookmark;
import com.dalrolio.android.serializable.YelpBusiness;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The recently viewed businesses: a row each of what the store keeps; clear empties the list and the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class RecentsScreenTest {

    private static YelpBusiness business(String json) throws Exception {
        return YelpBusiness.CREATOR.parse(new JSONObject(json));
    }

    @Test
    public void listsTheKeptBusinessesAndClearEmptiesThem() throws Exception {
        RecentBusinessStore store = AppData.instance().getDatabase().recentBusinesses;
        store.update(business("{\"id\": \"b1\", \"name\": \"Cafe Uno\", \"address\": [\"1 Main St\"]}"));
        store.update(business("{\"id\": \"b2\", \"name\": \"Taqueria Dos\"}"));

        ActivityRecents screen = Robolectric.buildActivity(ActivityRecents.class,
                new Intent(AppData.instance(), ActivityRecents.class)).setup().visible().get();
        waitFor(() -> screen.getListView().getEmptyView() != null);

        assertEquals("Recently Viewed", screen.getTitle().toString());
        assertEquals(3, screen.getListView().getCount());
        View first = screen.getListView().getAdapter().getView(0, null, screen.getListView());
        assertEquals("Taqueria Dos", ((TextView) first.findViewById(R.id.business_name)).getText().toString());
        View second = screen.getListView().getAdapter().getView(1, null, screen.getListView());
        assertEquals("Cafe Uno", ((TextView) second.findViewById(R.id.business_name)).getText().toString());

        shadowOf(screen.getListView()).performItemClick(1);
        assertEquals("b1", shadowOf(screen).getNextStartedActivity().getStringExtra(com.dalrolio.android.intents.BusinessIntentFactory.EXTRA_BUSINESS_ID));

        screen.showDialog(R.string.clear_recents_title);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button clear = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, screen.getListView().getCount());
        assertEquals(View.VISIBLE, screen.getListView().getEmptyView().getVisibility());
        assertTrue(store.loadAll().isEmpty());
    }

    @Test
    public void aLongPressOffersTheBusinessActionsAndABusinessReturnedFromItsPageReplacesTheKeptOne() throws Exception {
        RecentBusinessStore store = AppData.instance().getDatabase().recentBusinesses;
        store.update(business("{\"id\": \"b1\", \"name\": \"Cafe Uno\", \"phone\": \"+14155550100\"}"));
        ActivityRecents screen = Robolectric.buildActivity(ActivityRecents.class,
                new Intent(AppData.instance(), ActivityRecents.class)).setup().visible().get();
        waitFor(() -> screen.getListView().getEmptyView() != null);

        ContextMenuBuilder menu = new ContextMenuBuilder(screen);
        View row = screen.getListView().getAdapter().getView(0, null, screen.getListView());
        screen.onCreateContextMenu(menu, screen.getListView(), new AdapterView.AdapterContextMenuInfo(row, 0, 0));
        assertEquals("Cafe Uno", menu.getHeaderTitle().toString());
        assertEquals(6, menu.size());
        assertEquals(ActivityAddBookmark.class.getName(), menu.getItem(2).getIntent().getComponent().getClassName());
        assertFalse(menu.getItem(4).isEnabled());
        assertEquals("tel:+14155550100", menu.getItem(5).getIntent().getDataString());

        shadowOf(screen.getListView()).performItemClick(0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        YelpBusiness renamed = business("{\"id\": \"b1\", \"name\": \"Cafe Uno Dos\"}");
        shadowOf(screen).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("extra.business", renamed));

        View shown = screen.getListView().getAdapter().getView(0, null, screen.getListView());
        assertEquals("Cafe Uno Dos", ((TextView) shown.findViewById(R.id.business_name)).getText().toString());
        assertEquals("Cafe Uno Dos", store.loadAll().get(0).getName());
        assertEquals(1, store.loadAll().size());
    }

    @Test
    public void aKeptBusinessKeepsItsCheckInCountAndNeighborhoods() throws Exception {
        RecentBusinessStore store = AppData.instance().getDatabase().recentBusinesses;
        store.update(business("{\"id\": \"b1\", \"name\": \"Cafe Uno\", \"check_in_count\": 7,"
                + " \"neighborhoods\": [\"Mission\"]}"));

        YelpBusiness kept = store.loadAll().get(0);
        assertEquals(7, kept.getCheckInCount());
        assertEquals(Arrays.asList("Mission"), kept.getNeighborhoods());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
