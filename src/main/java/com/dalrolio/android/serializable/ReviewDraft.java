package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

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
        // The stored value is halved on read, e.g. a stored 5 returns 2; setPageNumber stores its
        // argument unhalved, so a set and get do not round-trip.
        return this.pageNumber / 2;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setDraftTitle(String draftTitle) {
        this.draftTitle = draftTitle;
    }

}
