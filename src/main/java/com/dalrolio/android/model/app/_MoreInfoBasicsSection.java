package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Generated base of {@link MoreInfoBasicsSection}: its fields and Parcel form. Edit MoreInfoBasicsSection, not this file.
 */
public abstract class _MoreInfoBasicsSection implements Parcelable {

    protected String mAlias;
    protected String mBusinessId;
    protected GregorianCalendar mDate;
    protected TimeZone mTimeZone;
    protected Date mAskYelpAnswerTime;
    protected boolean mHasWebsite;

    protected _MoreInfoBasicsSection() {
        super();
    }

    protected _MoreInfoBasicsSection(String alias, String businessId, GregorianCalendar date, TimeZone timeZone, Date askYelpAnswerTime, boolean hasWebsite) {
        this();
        mAlias = alias;
        mBusinessId = businessId;
        mDate = date;
        mTimeZone = timeZone;
        mAskYelpAnswerTime = askYelpAnswerTime;
        mHasWebsite = hasWebsite;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public GregorianCalendar getDate() {
        return mDate;
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    public Date getAskYelpAnswerTime() {
        return mAskYelpAnswerTime;
    }

    public boolean isHasWebsite() {
        return mHasWebsite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAlias);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mDate);
        parcel.writeValue(mTimeZone);
        parcel.writeValue(mAskYelpAnswerTime);
        parcel.writeInt(mHasWebsite ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mAlias = (String) source.readValue(_MoreInfoBasicsSection.class.getClassLoader());
        mBusinessId = (String) source.readValue(_MoreInfoBasicsSection.class.getClassLoader());
        mDate = (GregorianCalendar) source.readValue(_MoreInfoBasicsSection.class.getClassLoader());
        mTimeZone = (TimeZone) source.readValue(_MoreInfoBasicsSection.class.getClassLoader());
        mAskYelpAnswerTime = (Date) source.readValue(_MoreInfoBasicsSection.class.getClassLoader());
        mHasWebsite = source.readInt() != 0;
    }
}
