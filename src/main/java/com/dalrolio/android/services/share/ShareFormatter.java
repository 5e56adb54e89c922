package com.dalrolio.android.services.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.services.ShareRequest2;

/**
 * What a share of one object says: its text and link, the analytics event it logs, and how it
 * fills the share intent for the app the user chose. A formatter travels in a parcel as its
 * object.
 */
public abstract class ShareFormatter<T extends Parcelable> implements Parcelable {

    private final T mModel;

    protected ShareFormatter(T model) {
        mModel = model;
    }

    /** The object shared. */
    public T getModel() {
        return mModel;
    }

    /** The object shared (the same as getModel). */
    public T getShareObject() {
        return mModel;
    }

    /** The link to the object. */
    protected abstract Uri getShareUri();

    /** The link the share carries (the object's link). */
    public Uri getShareLink() {
        return getShareUri();
    }

    /** The text of the share, without the link. */
    public abstract String getShareText(Context context);

    /** The text of the share followed by its link. */
    public String getShareMessage(Context context) {
        return getShareText(context) + " " + getShareLink();
    }

    /** The analytics event the share logs; a formatter overrides this or getAnalyticsEvent. */
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return getAnalyticsEvent();
    }

    public AnalyticsEvent.Builder getAnalyticsEvent() {
        return new AnalyticsEvent.Builder();
    }

    /**
     * Fills the share intent: plain text, the share's message unless a text was put already, then
     * the formatter's extras.
     */
    public void fillIntent(Context context, ShareRequest2.Options options, Intent intent) {
        intent.setType("text/plain");
        if (!intent.hasExtra(Intent.EXTRA_TEXT)) {
            intent.putExtra(Intent.EXTRA_TEXT, getShareMessage(context));
        }
        addShareExtras(context, options, intent);
    }

    /** The extras a formatter adds for the chosen app (a subject for an email...). */
    public void addShareExtras(Context context, ShareRequest2.Options options, Intent shareIntent) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mModel, flags);
    }
}
