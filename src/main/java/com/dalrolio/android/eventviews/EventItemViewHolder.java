package com.dalrolio.android.eventviews;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.Event;

/**
 * The views of an event's row: its name, when it starts and where it takes place.
 */
public class EventItemViewHolder {
    private final View view;
    private final TextView name;
    private final TextView time;
    private final TextView place;

    public EventItemViewHolder(View view) {
        this.view = view;
        name = (TextView) view.findViewById(R.id.event_name);
        time = (TextView) view.findViewById(R.id.event_time);
        place = (TextView) view.findViewById(R.id.event_place);
    }

    public void bind(Context context, Event event) {
        name.setText(event.getName());
        time.setText(event.getTimeStart() == null ? null : DateUtils.formatDateTime(context,
                event.getTimeStart().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        place.setText(event.getBusiness() == null ? null : event.getBusiness().getName());
    }

    public void setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
