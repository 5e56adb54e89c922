/*
 * Review built on the client for broadcasting after review events. It adds text, a recommended
 * flag and a state stored as its description string. These three values extend the Review Parcel
 * layout, while JSON parsing goes through Review.parseFromJson, which reads none of them.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.model.enums.ReviewState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The broadcast review object that is sent as a result of several events,
 * built on the client.
 *
 */
public class ReviewBroadcast extends Review {
    public static final JsonParcelCreator<ReviewBroadcast> CREATOR = new JsonParcelCreator<ReviewBroadcast>() {
        public ReviewBroadcast parse(JSONObject in) throws JSONException {
            ReviewBroadcast reviewBroadcast = new ReviewBroadcast();
            reviewBroadcast.parseFromJson(in);
            return reviewBroadcast;
        }

        public ReviewBroadcast createFromParcel(Parcel in) {
            ReviewBroadcast reviewBroadcast = new ReviewBroadcast();
            reviewBroadcast.readFromParcel(in);
            return reviewBroadcast;
        }

        public ReviewBroadcast[] newArray(int size) {
            return new ReviewBroadcast[size];
        }
    };

    private String text;
    /**
     * Defaults to false, so an unset flag is written as byte 0.
     */
    private boolean recommended = false;
    private String stateDescription;

    public ReviewBroadcast() {
        super();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ReviewState getState() {
        // The state is derived on each call from the stored description by
        // ReviewState.fromDescription.
        return ReviewState.fromDescription(stateDescription);
    }

    public void setState(ReviewState state) {
        // Only the description is kept; a null state throws NullPointerException here.
        this.stateDescription = state.getDescription();
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Read after Review's own fields, in the order writeToParcel writes them: text, state
        // description, then the recommended byte.
        this.text = in.readString();
        this.stateDescription = in.readString();
        // Byte 1 means recommended; any other value reads as false.
        this.recommended = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeString(stateDescription);
        dest.writeByte((byte)(recommended ? 1 : 0));
    }

}
