/*
 * Extends a local ad with the business it promotes so it can serve as a business source. The ad
 * arrives without that business. linkBusinesses attaches it from a separate business list by id,
 * and the business then travels through parcels after the inherited data.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.LocalAd;
import android.os.Parcel;

import com.dalrolio.android.ui.panels.businesssearch.BusinessProvider;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessLocalAd extends LocalAd implements BusinessProvider {

    public static final JsonParcelCreator<BusinessLocalAd> CREATOR = new JsonParcelCreator<BusinessLocalAd>() {
        @Override
        public BusinessLocalAd parse(JSONObject in) throws JSONException {
            BusinessLocalAd out = new BusinessLocalAd();
            out.readFromJson(in);
            return out;
        }

        @Override
        public BusinessLocalAd createFromParcel(Parcel in) {
            BusinessLocalAd out = new BusinessLocalAd();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public BusinessLocalAd[] newArray(int size) {
            return new BusinessLocalAd[size];
        }
    };

    private YelpBusiness business;

    /**
     * Null lists make this a no-op. Each ad gets the first business whose id equals its business
     * id, and ads without a match keep their current business. The ad list is then sorted in place
     * by the ads' natural order.
     */
    public static void linkBusinesses(List<BusinessLocalAd> ads, List<YelpBusiness> businesses) {
        if (ads == null || businesses == null) {
            return;
        }

        // quadratic: each ad scans the business list for its match
        for (BusinessLocalAd ad : ads) {
            for (YelpBusiness business : businesses) {
                if (ad.getBusinessId().equals(business.getId())) {
                    ad.business = business;
                    break;
                }
            }
        }
        Collections.sort(ads);
    }

    @Override
    public YelpBusiness getBusiness() {
        return business;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the inherited data because readFromParcel reads it last. A null business
        // is allowed here.
        dest.writeParcelable(business, 0);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        business = (YelpBusiness) in.readParcelable(YelpBusiness.class.getClassLoader());
    }
}
