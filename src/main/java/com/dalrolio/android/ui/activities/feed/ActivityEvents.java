/*
 * Shows a list of events passed in through the launching intent, and opens an event's page when
 * one is tapped. onCreate reads the "events" parcelable list from the intent, loads it into an
 * EventAdapter, attaches that adapter to the list view and marks loading finished. The adapter
 * reuses row views through a holder stored in each view's tag and binds one Event to each row.
 */
package com.dalrolio.android.ui.activities.feed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.IriSource;
import com.dalrolio.android.eventviews.EventItemViewHolder;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.model.network.Event;
import com.dalrolio.android.navitems.FeedNavItem;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.ui.util.ObjectListAdapter;
import com.dalrolio.android.ui.activities.events.ActivityEventPage;
import com.dalrolio.android.viewutils.ViewInflater;

import java.util.ArrayList;

public class ActivityEvents extends YelpListActivity {
    public static final int defaultCode = 0;
    public EventAdapter adapter;

    public static final class EventAdapter extends ObjectListAdapter<Event> {
        public EventAdapter() {
        }

        /**
         * Inflates a row only when no recycled view is given, and keeps its EventItemViewHolder in
         * the view's tag for reuse.
         */
        @Override
        public final View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = ViewInflater.inflate(viewGroup, R.layout.panel_activity_feed_event_item, viewGroup, false);
                view.setTag(new EventItemViewHolder(view));
            }
            EventItemViewHolder holder = (EventItemViewHolder) view.getTag();
            Event item = getItem(position);
            holder.bind(viewGroup.getContext(), item);
            // A fresh listener is set on each bind. It re-reads the item at the captured position
            // and opens that event's page with the feed as source.
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    Event clickedEvent = EventAdapter.this.getItem(position);
                    clickedView.getContext().startActivity(ActivityEventPage.createIntent(clickedView.getContext(), clickedEvent.getId(), null, IriSource.Feed));
                }
            });
            return view;
        }
    }

    /**
     * Reports the feed navigation item, cast through the raw Class type to fit the generic return
     * type.
     */
    @Override
    public final Class<Object> getNavItem() {
        return (Class<Object>) (Class) FeedNavItem.class;
    }

    @Override
    public final Iri getIri() {
        return null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("events");
        this.adapter = new EventAdapter();
        this.adapter.setItems(parcelableArrayListExtra, true);
        getListView().setAdapter(this.adapter);
        // All items arrive with the intent, so loading is marked finished right away.
        getListView().finishLoading();
    }
}
