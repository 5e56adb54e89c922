/*
 * Lists tip-related analytics events, each holding the path string that getIriName returns, all
 * reported in the EVENT category. Constants cross a Parcel as their ordinal alone.
 */
package com.dalrolio.android.tips.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.analytics.AnalyticCategory;
import com.dalrolio.android.analytics.iris.Iri;

/**
 * This enum contains the Iri strings representing tips iri events.
 */
public enum TipsEventIri implements Iri, Parcelable {
    BusinessMoreTipsAddTip("business/more_tips/add_quicktip"),
    FlagTip("flagging/tip/sent"),
    TipSave("quicktip/save"),
    TipSaveFailure("quicktips/save/failure"),
    TipSaveSuccess("quicktips/save/success");

    private final String mIri;

    TipsEventIri(String iri) {
        mIri = iri;
    }

    @Override
    public AnalyticCategory getCategory() {
        return AnalyticCategory.EVENT;
    }

    @Override
    public String getIriName() {
        return mIri;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only the ordinal is written, so reordering or inserting constants changes which constant
        // an already written parcel decodes to.
        dest.writeInt(ordinal());
    }

    public static final Creator<TipsEventIri> CREATOR = new Creator<TipsEventIri>() {
        @Override
        public TipsEventIri createFromParcel(Parcel source) {
            // Reads the ordinal back as an index into values(); an int outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException.
            return TipsEventIri.values()[source.readInt()];
        }

        @Override
        public TipsEventIri[] newArray(int size) {
            return new TipsEventIri[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
