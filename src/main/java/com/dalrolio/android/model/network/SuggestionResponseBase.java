package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AddressAutoCompleteResponse}: its fields, Parcel and JSON forms. Edit AddressAutoCompleteResponse, not this file.
 */
public abstract class SuggestionResponseBase implements Parcelable {

    protected List<AddressSuggestion> mSuggestions;
    protected String suggestions;

    protected SuggestionResponseBase() {
        super();
    }

    public List<AddressSuggestion> getSuggestions() {
        return mSuggestions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(mSuggestions);
        parcel.writeValue(suggestions);
    }

    public void readFromParcel(Parcel parcelSource) {
        mSuggestions = parcelSource.createTypedArrayList(AddressSuggestion.CREATOR);
        suggestions = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("suggestions")) {
            mSuggestions = JsonUtil.parseJsonList(json.optJSONArray("suggestions"), AddressSuggestion.CREATOR);
        } else {
            mSuggestions = new ArrayList<AddressSuggestion>();
        }
        if (!json.isNull("suggestions")) {
            suggestions = json.optString("suggestions");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mSuggestions != null) {
            JSONArray array = new JSONArray();
            for (AddressSuggestion item : mSuggestions) {
                array.put(item.writeJSON());
            }
            json.put("suggestions", array);
        } else if (suggestions != null) {
            json.put("suggestions", suggestions);
        }
        return json;
    }
}
