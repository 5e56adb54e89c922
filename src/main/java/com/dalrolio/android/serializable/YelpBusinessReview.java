package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A review a user wrote of a business, with the counts of the media attached to it.
 */
public class YelpBusinessReview extends _YelpBusinessReview {

    public static final JsonParser.DualCreator<YelpBusinessReview> CREATOR =
            new JsonParser.DualCreator<YelpBusinessReview>() {
        @Override
        public YelpBusinessReview[] newArray(int size) {
            return new YelpBusinessReview[size];
        }

        @Override
        public YelpBusinessReview createFromParcel(Parcel source) {
            YelpBusinessReview review = new YelpBusinessReview();
            review.readFromParcel(source);
            return review;
        }

        @Override
        public YelpBusinessReview parse(JSONObject json) throws JSONException {
            YelpBusinessReview review = new YelpBusinessReview();
            review.readFromJson(json);
            return review;
        }
    };

    /** The reviewer's standing at the business (top user, regular...); null when not given. */
    public com.dalrolio.android.model.network.RankTitle.Rank getUserLocationRank() {
        return com.dalrolio.android.model.network.RankTitle.Rank.rankForString(mUserLocationRank);
    }
}
