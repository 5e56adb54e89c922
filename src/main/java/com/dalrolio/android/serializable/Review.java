/*
 * Review model that adds a date, review id, author id and business to the generated fields. These
 * are appended to the Parcel after the base data in a fixed order. From JSON only the id and
 * business are read, from the id and business keys, while the date and author id are set only
 * through their setters.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated resource for Review
 **/
public class Review extends _Review {
    public static final JsonParser.DualCreator<Review> CREATOR = new JsonParser.DualCreator<Review>() {
        public Review parse(JSONObject in) throws JSONException {
            Review review = new Review();
            review.parseFromJson(in);
            return review;
        }

        public Review createFromParcel(Parcel in) {
            Review review = new Review();
            review.readFromParcel(in);
            return review;
        }

        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    /** The user's earlier review as a new one replaces it: its id, author, date and stars. */
    private java.util.Date date;
    private String reviewId;
    private String authorId;
    /** The business reviewed, when the answer gives it. */
    private YelpBusiness business;

    public Review() {
    }

    /**
     * Builds a review that carries only a star rating; every other field stays at its default.
     */
    public Review(int rating) {
        this.rating = rating;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public String getReviewId() {
        return reviewId;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public void setBusiness(YelpBusiness business) {
        this.business = business;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // After the base data the order is date, review id, author id, then business.
        // readFromParcel reads in the same order, and subclasses append their own fields after
        // these.
        parcel.writeSerializable(date);
        parcel.writeString(reviewId);
        parcel.writeString(authorId);
        parcel.writeParcelable(business, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The cast matches writeSerializable above; a null date written there reads back as null.
        date = (java.util.Date) source.readSerializable();
        reviewId = source.readString();
        authorId = source.readString();
        business = source.readParcelable(YelpBusiness.class.getClassLoader());
    }

    /** Also reads the review's id and business, which the review answers give. */
    @Override
    public void parseFromJson(JSONObject json) throws JSONException {
        super.parseFromJson(json);
        if (!json.isNull("id")) {
            // optString runs only after the isNull check, so a JSON null leaves the previous
            // review id instead of turning into text.
            reviewId = json.optString("id");
        }
        if (!json.isNull("business")) {
            // A missing or null business key leaves business as it was; otherwise the nested
            // object is built by YelpBusiness.CREATOR.
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
    }
}
