package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generated base of {@link QuoteMessage} and {@link QuoteWithTextMessage}: its fields, Parcel forms. Edit those, not this file.
 */
public abstract class QuoteMessageBase implements Parcelable {

    protected Enum<?> mFrequency;
    protected Enum<?> mType;
    protected String mText;
    protected String mTerms;
    protected int mMin;
    protected int mMax;
    protected int mEstimate;

    protected QuoteMessageBase() {
        super();
    }

    protected QuoteMessageBase(QuoteWithTextMessage.PaymentFrequency frequency, QuoteWithTextMessage.QuoteType type, String text, String terms, int min, int max, int estimate) {
        this(null, null, text, min, max, estimate);
        mFrequency = frequency;
        mType = type;
        mTerms = terms;
    }

    protected QuoteMessageBase(QuoteMessage.PaymentFrequency frequency, QuoteMessage.QuoteType type, String text, int min, int max, int estimate) {
        this();
        mFrequency = frequency;
        mType = type;
        mText = text;
        mMin = min;
        mMax = max;
        mEstimate = estimate;
    }

    /** The payment frequency: a QuoteMessage.PaymentFrequency or a QuoteWithTextMessage.PaymentFrequency. */
    public Enum<?> getFrequency() {
        return mFrequency;
    }

    /** The quote type: a QuoteMessage.QuoteType or a QuoteWithTextMessage.QuoteType. */
    public Enum<?> getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    public String getTerms() {
        return mTerms;
    }

    public int getMin() {
        return mMin;
    }

    public int getMax() {
        return mMax;
    }

    public int getEstimate() {
        return mEstimate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFrequency);
        parcel.writeValue(mType);
        parcel.writeValue(mText);
        parcel.writeValue(mTerms);
        parcel.writeInt(mMin);
        parcel.writeInt(mMax);
        parcel.writeInt(mEstimate);
    }

    public void readFromParcel(Parcel source) {
        mFrequency = (Enum<?>) source.readValue(QuoteMessageBase.class.getClassLoader());
        mType = (Enum<?>) source.readValue(QuoteMessageBase.class.getClassLoader());
        mText = (String) source.readValue(QuoteMessageBase.class.getClassLoader());
        mTerms = (String) source.readValue(QuoteMessageBase.class.getClassLoader());
        mMin = source.readInt();
        mMax = source.readInt();
        mEstimate = source.readInt();
    }
}
