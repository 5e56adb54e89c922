/*
 * Holds a search result without its business object, keeping only the business ID, so it can be
 * parcelled and later joined back to a full business. fromSearchResult copies the actions, action
 * attributes, annotations and product display, plus the business ID, into the inherited fields.
 * toSearchResult rebuilds a BusinessSearchResult once the caller supplies a business with the same
 * ID. The Parcel CREATOR restores instances through the private no-argument constructor followed
 * by the inherited populateFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.model.network.SearchAction;
import com.dalrolio.android.serializable.SearchActionAttribute;
import com.dalrolio.android.serializable.SearchResultAnnotation;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.ArrayList;
import java.util.List;

public class BusinessSearchResultCondensed extends _BusinessSearchResultCondensed {
    /**
     * Android looks up this static CREATOR by name when unparcelling; createFromParcel simply
     * delegates to readFromParcel below.
     */
    public static final Parcelable.Creator<BusinessSearchResultCondensed> CREATOR = new Parcelable.Creator<BusinessSearchResultCondensed>() {
        @Override
        public BusinessSearchResultCondensed createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessSearchResultCondensed[] newArray(int size) {
            return newTypedArray(size);
        }

        public BusinessSearchResultCondensed[] newTypedArray(int size) {
            return new BusinessSearchResultCondensed[size];
        }

        public BusinessSearchResultCondensed readFromParcel(Parcel source) {
            // The private empty constructor leaves every field unset, and populateFromParcel then
            // fills them from the source.
            BusinessSearchResultCondensed searchResult = new BusinessSearchResultCondensed();
            searchResult.populateFromParcel(source);
            return searchResult;
        }
    };

    public static BusinessSearchResultCondensed fromSearchResult(BusinessSearchResult businessSearchResult) {
        // getBusiness() must not return null here, since its ID is read at once; the business
        // itself is dropped and has to be supplied again to toSearchResult.
        return new BusinessSearchResultCondensed(businessSearchResult.getSearchActions(),
                businessSearchResult.getSearchActionAttributes(), businessSearchResult.getAnnotations(),
                businessSearchResult.getProductDisplay(), businessSearchResult.getBusiness().getId());
    }

    private BusinessSearchResultCondensed(final ArrayList<SearchAction> searchActions,
                                          final ArrayList<SearchActionAttribute> searchActionAttributes,
                                          final List<SearchResultAnnotation> annotations, final String productDisplay,
                                          final String businessId) {
        super(searchActions, searchActionAttributes, annotations, productDisplay, businessId);
    }

    private BusinessSearchResultCondensed() {
    }

    public BusinessSearchResult toSearchResult(YelpBusiness business) {
        // equals is called on the supplied business's ID, so a null ID there throws
        // NullPointerException instead. For example, a stored ID "b1" with a business whose ID is
        // "b2" throws IllegalArgumentException naming both.
        if (!business.getId().equals(businessId)) {
            throw new IllegalArgumentException("The provided business does not have a matching ID. Expected: " + businessId
                    + " Actual: " + business.getId());
        }
        // The list references held by this object are passed straight into the new result; no
        // copies are made here.
        return new BusinessSearchResult(searchActions, searchActionAttributes, business, annotations, productDisplay);
    }
}
