package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ReviewDraft}: its fields, Parcel and JSON forms. Edit ReviewDraft, not this file.
 */
public abstract class _ReviewDraft implements Parcelable {

    protected String draftTitle;
    protected int pageNumber;
    protected String businessId;
    protected int rating;
    protected String text;

    protected _ReviewDraft() {
        super();
    }

    public String getBusinessId() {
        return businessId;
    }

    public int getRating() {
        return rating;
    }

    public String getText() {
        return text;
    }

    public String getDraftTitle() {
        return draftTitle;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(draftTitle);
        parcel.writeInt(pageNumber);
        parcel.writeValue(businessId);
        parcel.writeInt(rating);
        parcel.writeValue(text);
    }

    public void readFromParcel(Parcel in) {
        draftTitle = (String) in.readValue(_ReviewDraft.class.getClassLoader());
        pageNumber = in.readInt();
        businessId = (String) in.readValue(_ReviewDraft.class.getClassLoader());
        rating = in.readInt();
        text = (String) in.readValue(_ReviewDraft.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("draft_title")) {
            draftTitle = json.optString("draft_title");
        }
        pageNumber = json.optInt("page_number");
        if (!json.isNull("business_id")) {
            businessId = json.optString("business_id");
        }
        rating = json.optInt("rating");
        if (!json.isNull("text")) {
            text = json.optString("text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (draftTitle != null) {
            json.put("draft_title", draftTitle);
        }
        json.put("page_number", pageNumber);
        if (businessId != null) {
            json.put("business_id", businessId);
        }
        json.put("rating", rating);
        if (text != null) {
            json.put("text", text);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _ReviewDraft that = (_ReviewDraft) object;
        return Objects.equals(draftTitle, that.draftTitle)
                && pageNumber == that.pageNumber
                && Objects.equals(businessId, that.businessId)
                && rating == that.rating
                && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hash(draftTitle, pageNumber, businessId, rating, text);
    }

}
