package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.SystemClock;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A deal a business sells: its title, limits on how many may be bought, its options and the user's purchases.
 */
public class YelpDeal extends _YelpDeal {

    /** Earliest expiring usable purchase first; deals without one last. */
    public static final Comparator<YelpDeal> COMPARATOR_TIME_EXPIRED = new Comparator<YelpDeal>() {
        @Override
        public int compare(YelpDeal lhs, YelpDeal rhs) {
            DealPurchase left = lhs.getFirstUsablePurchase();
            DealPurchase right = rhs.getFirstUsablePurchase();
            long leftTime = left == null ? Long.MAX_VALUE : left.getExpirationTimeMillis();
            long rightTime = right == null ? Long.MAX_VALUE : right.getExpirationTimeMillis();
            return Long.compare(leftTime, rightTime);
        }
    };

    /** Most recently redeemed purchase first; deals without a redeemed purchase last. */
    public static final Comparator<YelpDeal> COMPARATOR_TIME_REDEEMED = new Comparator<YelpDeal>() {
        @Override
        public int compare(YelpDeal lhs, YelpDeal rhs) {
            DealPurchase left = lhs.getFirstPurchaseByStatus(DealPurchase.PurchaseStatus.REDEEMED);
            DealPurchase right = rhs.getFirstPurchaseByStatus(DealPurchase.PurchaseStatus.REDEEMED);
            long leftTime = left == null ? Long.MIN_VALUE : left.getRedeemedTimeMillis();
            long rightTime = right == null ? Long.MIN_VALUE : right.getRedeemedTimeMillis();
            return Long.compare(rightTime, leftTime);
        }
    };

    private long mSystemClockExpiration;

    /**
     * The API gives the time left in seconds; it is kept as an elapsedRealtime timestamp, so the
     * countdown goes on from the moment the deal was read.
     */
    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        mSystemClockExpiration = SystemClock.elapsedRealtime() + mExpiresInSeconds * 1000;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        mSystemClockExpiration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeLong(mSystemClockExpiration);
    }

    /** When the deal ends, on the clock of {@link SystemClock#elapsedRealtime()}. */
    public long getSystemClockExpiration() {
        return mSystemClockExpiration;
    }

    public List<DealPurchase> getPurchasesByStatus(DealPurchase.PurchaseStatus status) {
        List<DealPurchase> purchases = new ArrayList<DealPurchase>();
        if (mPurchases != null) {
            for (DealPurchase purchase : mPurchases) {
                if (purchase.getStatus() == status) {
                    purchases.add(purchase);
                }
            }
        }
        return purchases;
    }

    public DealPurchase getFirstPurchaseByStatus(DealPurchase.PurchaseStatus status) {
        List<DealPurchase> purchases = getPurchasesByStatus(status);
        return purchases.isEmpty() ? null : purchases.get(0);
    }

    /** The purchases that can still be redeemed, at full or promotional value. */
    public List<DealPurchase> getUsablePurchases() {
        List<DealPurchase> purchases = new ArrayList<DealPurchase>();
        if (mPurchases != null) {
            for (DealPurchase purchase : mPurchases) {
                if (purchase.isUsable()) {
                    purchases.add(purchase);
                }
            }
        }
        return purchases;
    }

    public DealPurchase getFirstUsablePurchase() {
        List<DealPurchase> purchases = getUsablePurchases();
        return purchases.isEmpty() ? null : purchases.get(0);
    }

    public int countUsablePurchases() {
        return getUsablePurchases().size();
    }

    public static final JsonParser.DualCreator<YelpDeal> CREATOR = new JsonParser.DualCreator<YelpDeal>() {
        @Override
        public YelpDeal[] newArray(int size) {
            return new YelpDeal[size];
        }

        @Override
        public YelpDeal createFromParcel(Parcel source) {
            YelpDeal object = new YelpDeal();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public YelpDeal parse(JSONObject json) throws JSONException {
            YelpDeal object = new YelpDeal();
            object.readFromJson(json);
            return object;
        }
    };
}
