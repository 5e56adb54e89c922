package com.dalrolio.android.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Event;
import com.dalrolio.android.ui.activities.events.ActivityEventPage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The events screen lists the events it is given, with their place, and a tap opens the event's page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class EventsScreenTest {

    @Test
    public void listsTheGivenEventsAndOpensTheTappedOne() throws Exception {
        ArrayList<Event> events = Event.parseEvents(
                new JSONArray("[{\"id\":\"e1\",\"name\":\"Jazz night\",\"business_id\":\"b1\"},"
                        + "{\"id\":\"e2\",\"name\":\"Food fair\"}]"),
                new JSONArray(), new JSONArray("[{\"id\":\"b1\",\"name\":\"Blue Cellar\"}]"));
        Intent intent = new Intent(AppData.instance(), ActivityEvents.class).putParcelableArrayListExtra("events", events);
        ActivityEvents screen = Robolectric.buildActivity(ActivityEvents.class, intent).setup().visible().get();
        ListView list = screen.getListView();

        assertEquals(2, list.getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Jazz night", ((TextView) row.findViewById(R.id.event_name)).getText().toString());
        assertEquals("Blue Cellar", ((TextView) row.findViewById(R.id.event_place)).getText().toString());

        list.getAdapter().getView(1, null, list).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityEventPage.class.getName(), page.getComponent().getClassName());
        assertEquals("e2", page.getStringExtra("event_id"));
    }
}
