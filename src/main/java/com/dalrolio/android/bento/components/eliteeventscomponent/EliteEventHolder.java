/*
 * Renders one event row with the event name, business, a time line and a photo, and makes the
 * whole row report taps to the presenter. createView inflates the row and stores its views and
 * context. bind reads an EliteEvent, builds the time text from its start and end times in the
 * app's locale, and loads the photo. Which time string is used depends on whether the event is
 * all-day and on whether it has an end time.
 */
package com.dalrolio.android.bento.components.eliteeventscomponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bento.core.ComponentViewHolder;
import com.dalrolio.android.cookbook.CookbookImageView;
import com.dalrolio.android.datetime.DateFormatUtils;
import com.dalrolio.android.elite.EliteEvent;
import com.dalrolio.android.eliteevents.EliteEventClickListener;
import com.dalrolio.android.eliteevents.EliteEventsPresenter;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;

import java.util.Locale;

public class EliteEventHolder extends ComponentViewHolder {
    public TextView eventName;
    public TextView businessName;
    public TextView timeText;
    public CookbookImageView eventPhoto;
    public LinearLayout eventItem;
    public Context context;

    @Override
    public final View createView(ViewGroup viewGroup) {
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.elite_event_item, viewGroup, false);
        this.eventName = (TextView) inflate.findViewById(R.id.event_name);
        this.businessName = (TextView) inflate.findViewById(R.id.business_name);
        this.timeText = (TextView) inflate.findViewById(R.id.time);
        this.eventPhoto = (CookbookImageView) inflate.findViewById(R.id.event_photo);
        this.eventItem = (LinearLayout) inflate.findViewById(R.id.elite_event_item);
        return inflate;
    }

    @Override
    public final void bind(Object presenterObject, Object data) {
        EliteEventsPresenter presenter = (EliteEventsPresenter) presenterObject;
        EliteEvent event = (EliteEvent) data;
        String timeString;
        this.eventName.setText(event.name);
        this.businessName.setText(event.business.getName());
        Context context = this.context;
        String dateFormat = context.getString(R.string.short_day_month_date_format);
        Locale locale = AppData.getInstance().getLocaleSettings().locale;
        String startTime = event.startTime;
        // The start date is formatted once with the short day-month pattern and reused by every
        // time-string branch below.
        String startDate = DateFormatUtils.format(startTime, dateFormat, locale);
        // All-day events show only the start date, so no clock times are formatted for them.
        if (event.allDay) {
            timeString = this.context.getString(R.string.events_time_all_day, startDate);
        } else {
            String startClock = DateFormatUtils.format(startTime, this.context.getString(R.string.event_time_format), AppData.getInstance().getLocaleSettings().locale);
            String endTime = event.endTime;
            if (endTime != null) {
                String endClock = DateFormatUtils.format(endTime, this.context.getString(R.string.event_time_format), AppData.getInstance().getLocaleSettings().locale);
                String endDate = DateFormatUtils.format(endTime, this.context.getString(R.string.short_day_month_date_format), AppData.getInstance().getLocaleSettings().locale);
                // Same-day is decided by comparing the two formatted date strings, not the raw
                // times: an event ending the evening it starts gives equal strings and shows the
                // date with start and end clocks, while one ending the next day shows only the two
                // dates.
                if (startDate.equals(endDate)) {
                    timeString = this.context.getString(R.string.events_time_single_day, startDate, startClock, endClock);
                } else {
                    timeString = this.context.getString(R.string.events_time_multi_day, startDate, endDate);
                }
            } else {
                // With no end time the text has the start date and start clock only.
                timeString = this.context.getString(R.string.events_time_no_end, startDate, startClock);
            }
        }
        this.timeText.setText(timeString);
        // Without a photo the view shows the blank event placeholder.
        if (event.photo != null) {
            ImageRequest.Builder builder = ImageLoader.with(this.context).load(event.photo.getPhotoUrl());
            // The placeholder is shown while the remote photo loads.
            builder.placeholder(R.drawable.blank_event);
            builder.into(this.eventPhoto);
        } else {
            this.eventPhoto.setImageResource(R.drawable.blank_event);
        }
        // The listener carries the event id so the presenter knows which event was tapped.
        this.eventItem.setOnClickListener(new EliteEventClickListener(presenter, event.id));
    }
}
