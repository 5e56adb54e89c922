package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.SearchAction;
import com.dalrolio.android.model.network.SearchActionAttribute;
import com.dalrolio.android.model.network.SearchResultAnnotation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResultCondensed}: its fields, Parcel and JSON forms. Edit BusinessSearchResultCondensed, not this file.
 */
public abstract class _BusinessSearchResultCondensed implements Parcelable {

    protected ArrayList<SearchAction> mSearchActions;
    protected ArrayList<SearchActionAttribute> mSearchActionAttributes;
    protected List<SearchResultAnnotation> mAnnotations;
    protected String mProductDisplay;
    protected String mBusinessId;
    protected String annotations;
    protected String businessId;
    protected String productDisplay;
    protected String searchActionAttributes;
    protected String searchActions;

    protected _BusinessSearchResultCondensed() {
        super();
    }

    protected _BusinessSearchResultCondensed(ArrayList<SearchAction> searchActions, ArrayList<SearchActionAttribute> searchActionAttributes, List<SearchResultAnnotation> annotations, String productDisplay, String businessId) {
        this();
        mSearchActions = searchActions;
        mSearchActionAttributes = searchActionAttributes;
        mAnnotations = annotations;
        mProductDisplay = productDisplay;
        mBusinessId = businessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mSearchActions);
        parcel.writeValue(mSearchActionAttributes);
        parcel.writeValue(mAnnotations);
        parcel.writeValue(mProductDisplay);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(annotations);
        parcel.writeValue(businessId);
        parcel.writeValue(productDisplay);
        parcel.writeValue(searchActionAttributes);
        parcel.writeValue(searchActions);
    }

    public void populateFromParcel(Parcel source) {
        mSearchActions = (ArrayList<SearchAction>) source.readValue(ArrayList.class.getClassLoader());
        mSearchActionAttributes = (ArrayList<SearchActionAttribute>) source.readValue(ArrayList.class.getClassLoader());
        mAnnotations = (List<SearchResultAnnotation>) source.readValue(List.class.getClassLoader());
        mProductDisplay = (String) source.readValue(String.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        annotations = (String) source.readValue(String.class.getClassLoader());
        businessId = (String) source.readValue(String.class.getClassLoader());
        productDisplay = (String) source.readValue(String.class.getClassLoader());
        searchActionAttributes = (String) source.readValue(String.class.getClassLoader());
        searchActions = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("product_display")) {
            mProductDisplay = json.optString("product_display");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("annotations")) {
            annotations = json.optString("annotations");
        }
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        if (!json.isNull("product_display")) {
            productDisplay = json.optString("product_display");
        }
        if (!json.isNull("search_action_attributes")) {
            searchActionAttributes = json.optString("search_action_attributes");
        }
        if (!json.isNull("search_actions")) {
            searchActions = json.optString("search_actions");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mProductDisplay != null) {
            json.put("product_display", mProductDisplay);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (annotations != null) {
            json.put("annotations", annotations);
        }
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        if (productDisplay != null) {
            json.put("product_display", productDisplay);
        }
        if (searchActionAttributes != null) {
            json.put("search_action_attributes", searchActionAttributes);
        }
        if (searchActions != null) {
            json.put("search_actions", searchActions);
        }
        return json;
    }
}
