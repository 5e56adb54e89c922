package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.content.Context;
import android.text.TextUtils;
import java.util.Date;
import java.util.Locale;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase of a deal: its redemption code, whom it was bought for, its status and dates.
 */
public class DealPurchase extends _DealPurchase {

    /**
     * Where a purchase stands: usable at its promotional value, usable for the price paid once the
     * promotion has expired, or redeemed. The API names them in lower case.
     */
    public enum PurchaseStatus {
        USABLE_FULLPRICE,
        USABLE_EXPIRED,
        REDEEMED;

        /** The status the API names, or null for one the app doesn't know. */
        public static PurchaseStatus fromApiValue(String value) {
            for (PurchaseStatus status : values()) {
                if (status.apiValue().equals(value)) {
                    return status;
                }
            }
            return null;
        }

        public String apiValue() {
            return name().toLowerCase(Locale.US);
        }

        public boolean isUsable() {
            return this == USABLE_FULLPRICE || this == USABLE_EXPIRED;
        }
    }

    public boolean isUsable() {
        return mStatus != null && mStatus.isUsable();
    }

    /** The purchase as redeemed at the given time: no longer usable. */
    public void setRedeemed(Date timeRedeemed) {
        mStatus = PurchaseStatus.REDEEMED;
        mTimeRedeemed = timeRedeemed;
    }

    /** When the purchase expires, in milliseconds since the epoch; -1 when no date is known. */
    public long getExpirationTimeMillis() {
        return mTimeExpires == null ? -1L : mTimeExpires.getTime();
    }

    /** When the purchase was redeemed, in milliseconds since the epoch; -1 when no date is known. */
    public long getRedeemedTimeMillis() {
        return mTimeRedeemed == null ? -1L : mTimeRedeemed.getTime();
    }

    /** The title the redemption shows: the purchase's own, else the title of its deal. */
    public String getRedemptionTitle(Context context, YelpDeal deal) {
        if (!TextUtils.isEmpty(mRedemptionTitle) || deal == null) {
            return mRedemptionTitle;
        }
        return deal.getTitle();
    }

    public static final JsonParser.DualCreator<DealPurchase> CREATOR = new JsonParser.DualCreator<DealPurchase>() {
        @Override
        public DealPurchase[] newArray(int size) {
            return new DealPurchase[size];
        }

        @Override
        public DealPurchase createFromParcel(Parcel source) {
            DealPurchase object = new DealPurchase();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public DealPurchase parse(JSONObject json) throws JSONException {
            DealPurchase object = new DealPurchase();
            object.readFromJson(json);
            return object;
        }
    };
}
