package com.dalrolio.android.model.ppl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.dalrolio.android.model.network.Event;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** People models: events joined to the users and businesses sent beside them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PeopleModelsTest {

    @Test
    public void parseEventsAttachesTheUserAndBusinessTheirIdsNameAndTheyStayThroughAParcel() throws Exception {
        List<Event> events = Event.parseEvents(
                new JSONArray("[{\"id\":\"e1\",\"user_id\":\"u2\",\"business_id\":\"b1\"},{\"id\":\"e2\",\"user_id\":\"nobody\"}]"),
                new JSONArray("[{\"id\":\"u1\",\"name\":\"Ann\"},{\"id\":\"u2\",\"name\":\"Bob\"}]"),
                new JSONArray("[{\"id\":\"b1\",\"name\":\"Cafe\"}]"));

        assertEquals(2, events.size());
        assertEquals("Bob", events.get(0).getUser().getName());
        assertEquals("Cafe", events.get(0).getBusiness().getName());
        assertNull(events.get(1).getUser());
        assertNull(events.get(1).getBusiness());

        Parcel parcel = Parcel.obtain();
        events.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Event copy = Event.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Bob", copy.getUser().getName());
        assertEquals(events.get(0).getBusiness(), copy.getBusiness());
    }
}
