/*
 * Shows an events fragment and, when a section asks for more, stacks a full event list on top of
 * it. onSectionLoaded caches each event of the section and hands their ids and types to the list
 * fragment through its arguments. onActivityResult forwards one request code to the events
 * fragment, which onCreate keeps pointing at the attached instance.
 */
package com.dalrolio.android.ui.activities.events;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.eventlist.EventListFragment;
import com.dalrolio.android.eventsections.EventSection;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.network.Event;
import com.dalrolio.android.navigation.EventsNavItem;
import com.dalrolio.android.repositories.EventRepo;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;

/**
 * Hosts the events fragment and opens the full event list of a section.
 */
public class ActivityEvents extends YelpActivity
        implements EventsFragment.SectionListener {

    public static final int DEFAULT_POSITION = 0;

    public EventsFragment eventsFragment;

    @Override
    public final Iri getIri() {
        return null;
    }

    @Override
    public final Class<Object> getNavItem() {
        // Casts through the raw Class type to turn EventsNavItem's class into the declared
        // Class<Object> return type.
        return (Class<Object>) (Class) EventsNavItem.class;
    }

    @Override
    public final void onSectionLoaded(EventSection fullSection) {
        // The two lists are filled in the same loop, so index i of the types list belongs to index
        // i of the ids list.
        ArrayList<String> eventIds = new ArrayList<>();
        ArrayList<String> eventTypes = new ArrayList<>();
        for (Event event : fullSection.events) {
            ((EventRepo.Impl) AppData.getInstance().getEventRepo()).cacheEvent(event);
            eventIds.add(event.id);
            eventTypes.add(event.type.name());
        }
        AppData.logIri(EventIri.EventSectionsMore, "section_alias", fullSection.alias);
        Fragment frag = new EventListFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("event_ids", eventIds);
        bundle.putStringArrayList("event_types", eventTypes);
        bundle.putString("event_section_alias", fullSection.alias);
        bundle.putInt("total_event_count", fullSection.totalEventCount);
        frag.setArguments(bundle);
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction fragTransaction = fragManager.beginTransaction();
        // Added on top of the sections fragment rather than replacing it, and put on the back
        // stack so Back pops the list and shows the sections again.
        fragTransaction.add(R.id.content_frame, frag, null);
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1053 is forwarded to the events fragment; every other result stops at
        // the superclass.
        if (requestCode == 1053) {
            eventsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new fragment is always built, but it is attached only when the container is empty.
        // After recreation the restored fragment stays, and this field is pointed at it so that
        // forwarded results reach the visible instance.
        eventsFragment = new EventsFragment();
        FragmentManager fragManager = getSupportFragmentManager();
        Fragment fragment = fragManager.findFragmentById(R.id.content_frame);
        if (fragment == null) {
            FragmentTransaction fragTransaction = fragManager.beginTransaction();
            fragTransaction.add(R.id.content_frame, eventsFragment, "events_fragment");
            fragTransaction.commit();
        } else {
            // If the fragment found under the tag is not an EventsFragment, the field keeps the
            // new instance, which is never attached.
            Fragment restored = fragManager.findFragmentByTag("events_fragment");
            if (restored instanceof EventsFragment) {
                eventsFragment = (EventsFragment) restored;
            }
        }
    }
}
