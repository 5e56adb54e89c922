package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.Html;
import android.text.Spanned;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A check-in offer of a business: what it gives, how many check-ins unlock it, and where the user stands with it.
 */
public class Offer extends _Offer {

    /** The key the offer stands under in an answer that holds one. */
    public static final String JSON_KEY = "offer";

    /**
     * Where the user stands with a check-in offer: check-ins under way, earned, redeemed, used up,
     * or withdrawn. The API names them in lower case.
     */
    public enum OfferState {
        STARTED,
        EARNED,
        REDEEMED,
        USED,
        REMOVED;

        /** The state the API names, or null for one the app doesn't know. */
        public static OfferState fromApiValue(String value) {
            for (OfferState state : values()) {
                if (state.apiValue().equals(value)) {
                    return state;
                }
            }
            return null;
        }

        public String apiValue() {
            return name().toLowerCase(Locale.US);
        }
    }

    /** Most recently redeemed first; offers without a redemption date last. */
    public static final Comparator<Offer> ComparatorDateRedeemed = new Comparator<Offer>() {
        @Override
        public int compare(Offer lhs, Offer rhs) {
            return Long.compare(redeemedTime(rhs), redeemedTime(lhs));
        }

        private long redeemedTime(Offer offer) {
            Date date = offer.getRedemption() == null ? null : offer.getRedemption().getDateRedeemed();
            return date == null ? Long.MIN_VALUE : date.getTime();
        }
    };

    private Spanned mSpan;

    public void setState(OfferState state) {
        mState = state;
    }

    /** The offer's title as styled text; the title is HTML. */
    public CharSequence getSpan() {
        if (mSpan == null) {
            mSpan = Html.fromHtml(mTitle == null ? "" : mTitle);
        }
        return mSpan;
    }

    /** Earned and not yet used: the offer can be redeemed. */
    public boolean isUnlocked() {
        return mState == OfferState.EARNED || mState == OfferState.REDEEMED;
    }

    /** The user earned the offer, whether or not it has been redeemed or used since. */
    public boolean isAwarded() {
        return isUnlocked() || mState == OfferState.USED;
    }

    /** Check-ins toward the offer are under way; it is not earned yet. */
    public boolean isStarted() {
        return mState == OfferState.STARTED;
    }

    public boolean isRedeemed() {
        return mState == OfferState.REDEEMED;
    }

    public boolean isUsed() {
        return mState == OfferState.USED;
    }

    /** Some check-ins toward the offer are made and more are needed. */
    public boolean isInProgress() {
        return mState == OfferState.STARTED && mCheckInCount > 0;
    }

    public boolean hasProgress() {
        return isInProgress();
    }

    public static final JsonParser.DualCreator<Offer> CREATOR = new JsonParser.DualCreator<Offer>() {
        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }

        @Override
        public Offer createFromParcel(Parcel source) {
            Offer object = new Offer();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public Offer parse(JSONObject json) throws JSONException {
            Offer object = new Offer();
            object.readFromJson(json);
            return object;
        }
    };
}
