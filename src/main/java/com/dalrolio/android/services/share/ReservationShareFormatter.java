/*
 * Builds a message announcing a reservation at a business, including the booking name, date, short
 * time and party size. The model is the business, and the reservation, name and optional share URL
 * are kept as extra fields. When no URL is given, the link falls back to the one a
 * BusinessShareFormatter would produce for the same business. Those extra fields are written to
 * the parcel after the base data, and the CREATOR reads them back in the same sequence.
 */
package com.dalrolio.android.services.share;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.AnalyticsEvent;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.model.network.Reservation;
import com.dalrolio.android.serializable.YelpBusiness;

import java.text.DateFormat;
import java.util.Date;

public class ReservationShareFormatter extends ShareFormatter<YelpBusiness> {

    public static final Parcelable.Creator<ReservationShareFormatter> CREATOR = new Parcelable.Creator<ReservationShareFormatter>() {
        @Override
        public ReservationShareFormatter createFromParcel(Parcel source) {
            // Read order must match writeToParcel: business, then reservation, then name, then
            // share URL. Swapping the two strings would silently exchange name and URL.
            return new ReservationShareFormatter((YelpBusiness) source.readParcelable(YelpBusiness.class.getClassLoader()), (Reservation) source.readParcelable(Reservation.class.getClassLoader()), source.readString(), source.readString());
        }

        @Override
        public ReservationShareFormatter[] newArray(int size) {
            return new ReservationShareFormatter[size];
        }
    };
    private String name;
    private Reservation reservation;
    private String shareUrl;

    public ReservationShareFormatter(YelpBusiness business, Reservation reservation, String name, String shareUrl) {
        super(business);
        this.reservation = reservation;
        this.shareUrl = shareUrl;
        this.name = name;
    }

    @Override
    public String getShareText(Context context) {
        DateFormat dateFormatter = DateFormat.getDateInstance();
        // Style 3 is DateFormat.SHORT, so the time is compact, for example "7:30 PM" in a US
        // locale. The date uses the default medium style.
        DateFormat timeFormatter = DateFormat.getTimeInstance(3);
        Date date = this.reservation.getDate();
        // The format arguments are, in order, the name, formatted date, formatted time and boxed
        // party size, and the string resource must expect them in that order.
        return context.getString(R.string.share_reservation_msg, new Object[]{this.name, dateFormatter.format(date), timeFormatter.format(date), Integer.valueOf(this.reservation.getPartySize())});
    }

    @Override
    public AnalyticsEvent.Builder getAnalyticsEventBuilder() {
        return new AnalyticsEvent.Builder().setIri(EventIri.ReservationShare).addParam("business_id", getModel().getId());
    }

    @Override
    protected Uri getShareUri() {
        // A null share URL borrows the business formatter's link. Otherwise the given URL is
        // parsed as is.
        return this.shareUrl == null ? new BusinessShareFormatter(getModel()).getShareLink() : Uri.parse(this.shareUrl);
    }

    @Override
    public Uri getShareLink() {
        // getShareLink is overridden so callers receive the same URI, including the business
        // fallback, that getShareUri produces.
        return getShareUri();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base data is written first because the CREATOR reads the business before the
        // reservation.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.reservation, 0);
        // Same order as the CREATOR reads them: name, then share URL.
        dest.writeString(this.name);
        dest.writeString(this.shareUrl);
    }
}
