/*
 * Extends LocalAd with a link to a YelpBusiness so that the ad can serve as a BusinessProvider.
 * mBusiness is private to this class, so JSON parsing in the superclass cannot set it. Instead,
 * attachBusinesses sets it afterwards by matching business ids against a separate list. The Parcel
 * methods carry it by writing it after the superclass fields and reading it back in the same
 * order.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;
import com.dalrolio.android.ui.panels.businesssearch.BusinessProvider;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class BusinessLocalAd extends LocalAd implements BusinessProvider {

    /**
     * Instances from JSON have no business until attachBusinesses runs; instances from a Parcel
     * also get back whatever business was written.
     */
    public static final JsonParcelCreator<BusinessLocalAd> CREATOR = new JsonParcelCreator<BusinessLocalAd>() {
        @Override
        public BusinessLocalAd parse(JSONObject in) throws org.json.JSONException {
            BusinessLocalAd object = new BusinessLocalAd();
            object.readFromJson(in);
            return object;
        }

        @Override
        public BusinessLocalAd createFromParcel(Parcel in) {
            BusinessLocalAd object = new BusinessLocalAd();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public BusinessLocalAd[] newArray(int size) {
            return new BusinessLocalAd[size];
        }
    };

    /**
     * Null until attachBusinesses finds a matching id or readFromParcel restores it.
     */
    private YelpBusiness mBusiness;

    /**
     * Matches each ad to the first business in referencedBusinesses with an equal id, so the cost
     * is ads times businesses comparisons. An ad with no match keeps its previous mBusiness, which
     * is null if never set. If either list is null, nothing is attached and nothing is sorted.
     */
    public static void attachBusinesses(List<BusinessLocalAd> adList, List<YelpBusiness> referencedBusinesses) {
        if (adList != null && referencedBusinesses != null) {
            for (BusinessLocalAd ad : adList) {
                for (YelpBusiness business : referencedBusinesses) {
                    // getBusinessId() is dereferenced, so an ad with a null business id throws
                    // NullPointerException. The break keeps the first match and ignores later
                    // duplicates.
                    if (ad.getBusinessId().equals(business.getId())) {
                        ad.mBusiness = business;
                        break;
                    }
                }
            }
            // Sorts adList in place by the natural ordering that BusinessLocalAd inherits as a
            // Comparable, so the list passed in must be modifiable.
            Collections.sort(adList);
        }
    }

    @Override
    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields with flags 0, so readFromParcel must read it last. A
        // null business round-trips as null.
        dest.writeParcelable(mBusiness, 0);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Passes the YelpBusiness class loader so the concrete class can be resolved while
        // unparcelling.
        mBusiness = in.readParcelable(YelpBusiness.class.getClassLoader());
    }
}
