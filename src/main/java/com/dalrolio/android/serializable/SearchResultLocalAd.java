/*
 * Local ad placed among business search results and linked to the BusinessSearchResult whose
 * business id matches its own. attachBusinesses makes that link: it fills each ad's
 * businessSearchResult, drops ads that end up without a business, and sorts the rest. The link
 * travels through the Parcel after the inherited fields. getBusiness and the tracking params both
 * read through it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.ui.panels.businesssearch.BusinessSearchResultHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placeholder for a LocalAd in a list of business search results.
 */
public class SearchResultLocalAd extends LocalAd implements BusinessSearchResultHolder {

    /**
     * Set by attachBusinesses or readFromParcel. While it is null, getBusiness returns null and
     * the ad_type tracking entry is skipped.
     */
    private BusinessSearchResult businessSearchResult;

    public static final JsonParcelCreator<SearchResultLocalAd> CREATOR = new JsonParcelCreator<SearchResultLocalAd>() {
        public SearchResultLocalAd createFromParcel(Parcel in) {
            SearchResultLocalAd searchResultAd = new SearchResultLocalAd();
            searchResultAd.readFromParcel(in);
            return searchResultAd;
        }

        public SearchResultLocalAd[] newArray(int size) {
            return new SearchResultLocalAd[size];
        }

        public SearchResultLocalAd parse(JSONObject json) throws JSONException {
            SearchResultLocalAd localAd = new SearchResultLocalAd();
            // JSON goes through readFromJson. businessSearchResult is not filled here and stays
            // null until attachBusinesses runs.
            localAd.readFromJson(json);
            return localAd;
        }
    };

    /**
     * look through the businesses and attach them if business_id matches.
     */
    public static void attachBusinesses(List<SearchResultLocalAd> searchResultAds, List<BusinessSearchResult> businessSearchResults) {
        if (searchResultAds == null || businessSearchResults == null) {
            return;
        }
        // An explicit iterator is used so that ads can be removed from the list while it is being
        // walked.
        Iterator<SearchResultLocalAd> adIterator = searchResultAds.iterator();
        while (adIterator.hasNext()) {
            SearchResultLocalAd resultAd = adIterator.next();
            for (BusinessSearchResult searchResult : businessSearchResults) {
                YelpBusiness business = searchResult.getBusiness();
                // The first result whose business id matches wins, and the inner loop stops there.
                if (resultAd.getBusinessId().equals(business.getId())) {
                    resultAd.businessSearchResult = searchResult;
                    break;
                }
            }
            // Drops an ad that found no match, and also one linked to a result whose getBusiness
            // is null.
            if (resultAd.getBusiness() == null) {
                adIterator.remove();
            }
        }
        // sort the result ads
        Collections.sort(searchResultAds);
    }

    // PARCELABLE

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the inherited fields. readFromParcel reads it back at the same position,
        // so the two orders must stay matched. A null link is written and restored as null.
        out.writeParcelable(businessSearchResult, 0);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Passes BusinessSearchResult's class loader so the nested object's class can be resolved
        // while unparcelling.
        businessSearchResult = in.readParcelable(BusinessSearchResult.class.getClassLoader());
    }

    @Override
    public BusinessSearchResult getBusinessSearchResult() {
        return businessSearchResult;
    }

    @Override
    public YelpBusiness getBusiness() {
        // Returns null while no search result is linked.
        return businessSearchResult == null ? null : businessSearchResult.getBusiness();
    }

    @Override
    public Map<String, Object> getTrackingParams(YelpBusiness business, boolean formatAdType) {
        Map<String, Object> params = super.getTrackingParams(business, formatAdType);
        // ad_type is added only when a result is linked and formatAdType is true. It joins each
        // annotation's text with commas, so texts "Sponsored" and "New" give "Sponsored,New".
        if(businessSearchResult != null && formatAdType) {
            List<SearchResultAnnotation> annotations = businessSearchResult.getAnnotations();
            List<String> annotationStrings = new ArrayList<String>();
            for (SearchResultAnnotation annotation : annotations) {
                annotationStrings.add(annotation.getAnnotationText());
            }
            params.put("ad_type", TextUtils.join(",", annotationStrings));
        }
        return params;
    }
}
