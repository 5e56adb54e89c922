/*
 * Draft of a review, adding setters for the generated page number, title, business id, rating and
 * text, plus its own id, date and review state. The CREATOR fills a fresh draft from JSON or a
 * Parcel through the generated base class. The id, date and review state are private to this class
 * and change only through their setters.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.model.enums.ReviewState;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated resource for ReviewDraft
 **/
public class ReviewDraft extends _ReviewDraft {
    public static final JsonParser.DualCreator<ReviewDraft> CREATOR = new JsonParser.DualCreator<ReviewDraft>() {
        public ReviewDraft parse(JSONObject in) throws JSONException {
            ReviewDraft reviewDraft = new ReviewDraft();
            reviewDraft.parseFromJson(in);
            return reviewDraft;
        }

        public ReviewDraft createFromParcel(Parcel in) {
            ReviewDraft reviewDraft = new ReviewDraft();
            reviewDraft.readFromParcel(in);
            return reviewDraft;
        }

        public ReviewDraft[] newArray(int size) {
            return new ReviewDraft[size];
        }
    };

    public int getPageNumber() {
        // Returns the stored value as given to setPageNumber, so a set and get round-trip.
        return this.pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setDraftTitle(String draftTitle) {
        this.draftTitle = draftTitle;
    }

    /** The draft's review id, where its experience took place (date) and the review's state. */
    private String id;
    /**
     * The date and review state stay null until their setters are called.
     */
    private Date date;
    private ReviewState reviewState;

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setRating(int rating) {
        // Sets the generated rating field with no range check, so any int is kept as given.
        this.rating = rating;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public ReviewState getReviewState() {
        return reviewState;
    }

    public void setReviewState(ReviewState reviewState) {
        this.reviewState = reviewState;
    }

}
