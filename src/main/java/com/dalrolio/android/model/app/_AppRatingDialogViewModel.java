package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AppRatingDialogViewModel}: its fields, Parcel and JSON forms. Edit AppRatingDialogViewModel, not this file.
 */
public abstract class _AppRatingDialogViewModel implements Parcelable {

    protected String ratingTitle;
    protected int rating;

    protected _AppRatingDialogViewModel() {
        super();
    }

    protected _AppRatingDialogViewModel(String ratingTitle, int rating) {
        this();
        this.ratingTitle = ratingTitle;
        this.rating = rating;
    }

    public String getRatingTitle() {
        return ratingTitle;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(rating);
        parcel.writeString(ratingTitle);
    }

    public void readFromParcel(Parcel source) {
        rating = source.readInt();
        ratingTitle = source.readString();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        rating = json.optInt("rating");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("rating", rating);
        return json;
    }
}
