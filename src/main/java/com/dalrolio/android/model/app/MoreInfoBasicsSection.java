package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The basics section of the more-info page.
 */
public class MoreInfoBasicsSection extends _MoreInfoBasicsSection {

    public static final Parcelable.Creator<MoreInfoBasicsSection> CREATOR = new Parcelable.Creator<MoreInfoBasicsSection>() {
        @Override
        public MoreInfoBasicsSection createFromParcel(Parcel source) {
            MoreInfoBasicsSection object = new MoreInfoBasicsSection();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public MoreInfoBasicsSection[] newArray(int size) {
            return new MoreInfoBasicsSection[size];
        }
    };

    public MoreInfoBasicsSection(String alias, String businessId, GregorianCalendar date, TimeZone timeZone, Date askYelpAnswerTime, boolean hasWebsite) {
        super(alias, businessId, date, timeZone, askYelpAnswerTime, hasWebsite);
    }

    private MoreInfoBasicsSection() {
        super();
    }
}
