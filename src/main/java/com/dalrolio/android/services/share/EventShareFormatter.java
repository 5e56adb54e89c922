/*
 * Builds the share content for an event. The link and text come from the event model, and email
 * targets get a fixed subject. The analytics event depends on the target the user picked:
 * fillIntent stores the options, and getAnalyticsEventBuilder reads them to choose among email,
 * text, Facebook, Twitter and a generic share IRI. The event alias is attached in every case.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.Event;
import com.dalrolio.android.services.ShareRequest2;

public class EventShareFormatter extends ShareFormatter<Event> {

    public static final Parcelable.Creator<EventShareFormatter> CREATOR = new Parcelable.Creator<EventShareFormatter>() {
        @Override
        public EventShareFormatter createFromParcel(Parcel source) {
            return new EventShareFormatter((Event) source.readParcelable(Event.class.getClassLoader()));
        }

        @Override
        public EventShareFormatter[] newArray(int size) {
            return new EventShareFormatter[size];
        }
    };
    /**
     * Set only by fillIntent and null before that. getAnalyticsEventBuilder dereferences it, so
     * fillIntent must be called first.
     */
    private ShareRequest2.Options shareOptions;

    public EventShareFormatter(Event event) {
        super(event);
    }

    @Override
    protected Uri getShareUri() {
        return Uri.parse(getModel().getShareUrl());
    }

    @Override
    public String getShareText(Context context) {
        return getModel().getShareText();
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        AnalyticsEvent.Builder event = new AnalyticsEvent.Builder();
        // The alias is added before the IRI is chosen, so every branch carries it.
        event.addParam("event_alias", getModel().getAlias());
        // The checks run in a fixed order, and the first match wins. For example, options that are
        // both email and text log EventEmailCompose.
        if (this.shareOptions.isEmail()) {
            event.setIri(EventIri.EventEmailCompose);
        } else if (this.shareOptions.isText()) {
            event.setIri(EventIri.EventText);
        } else if (this.shareOptions.isFacebook()) {
            event.setIri(EventIri.EventFacebook);
        } else if (this.shareOptions.isTwitter()) {
            event.setIri(EventIri.EventTwitter);
        } else {
            // Any target that is not email, text, Facebook or Twitter falls back to the generic
            // EventShare IRI.
            event.setIri(EventIri.EventShare);
        }
        return event;
    }

    @Override
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        // The options are stored before anything else, so a later analytics call sees the target
        // of the most recent fillIntent.
        this.shareOptions = options;
        super.fillIntent(context, options, intent);
        if (options.isEmail()) {
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.share_event_with_friend_on_yelp));
        }
    }
}
