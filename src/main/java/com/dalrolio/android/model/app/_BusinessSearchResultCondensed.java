package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.model.network.SearchAction;
import com.dalrolio.android.serializable.SearchActionAttribute;
import com.dalrolio.android.serializable.SearchResultAnnotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Generated base of {@link BusinessSearchResultCondensed}: its fields, Parcel forms. Edit BusinessSearchResultCondensed, not this file.
 */
public abstract class _BusinessSearchResultCondensed implements Parcelable {

    protected ArrayList<SearchAction> searchActions;
    protected ArrayList<SearchActionAttribute> searchActionAttributes;
    protected List<SearchResultAnnotation> annotations;
    protected String productDisplay;
    protected String businessId;

    protected _BusinessSearchResultCondensed() {
        super();
    }

    protected _BusinessSearchResultCondensed(ArrayList<SearchAction> searchActions, ArrayList<SearchActionAttribute> searchActionAttributes, List<SearchResultAnnotation> annotations, String productDisplay, String businessId) {
        this();
        this.searchActions = searchActions;
        this.searchActionAttributes = searchActionAttributes;
        this.annotations = annotations;
        this.productDisplay = productDisplay;
        this.businessId = businessId;
    }

    public ArrayList<SearchAction> getSearchActions() {
        return searchActions;
    }

    public ArrayList<SearchActionAttribute> getSearchActionAttributes() {
        return searchActionAttributes;
    }

    public List<SearchResultAnnotation> getAnnotations() {
        return annotations;
    }

    public String getProductDisplay() {
        return productDisplay;
    }

    public String getBusinessId() {
        return businessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(searchActions);
        parcel.writeValue(searchActionAttributes);
        parcel.writeValue(annotations);
        parcel.writeValue(productDisplay);
        parcel.writeValue(businessId);
    }

    public void populateFromParcel(Parcel source) {
        searchActions = (ArrayList<SearchAction>) source.readValue(_BusinessSearchResultCondensed.class.getClassLoader());
        searchActionAttributes = (ArrayList<SearchActionAttribute>) source.readValue(_BusinessSearchResultCondensed.class.getClassLoader());
        annotations = (List<SearchResultAnnotation>) source.readValue(_BusinessSearchResultCondensed.class.getClassLoader());
        productDisplay = (String) source.readValue(_BusinessSearchResultCondensed.class.getClassLoader());
        businessId = (String) source.readValue(_BusinessSearchResultCondensed.class.getClassLoader());
    }
}
