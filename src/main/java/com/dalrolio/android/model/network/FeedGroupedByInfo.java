/*
 * Holds the business, user and event a feed item is grouped by. FeedItem builds one from its first
 * grouped activity when it has none, and CREATOR rebuilds it from JSON or a Parcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedGroupedByInfo extends _FeedGroupedByInfo {
    public static final JsonParser.DualCreator<FeedGroupedByInfo> CREATOR
            = new JsonParser.DualCreator<FeedGroupedByInfo>() {
        @Override
        public FeedGroupedByInfo parse(JSONObject json) throws JSONException {
            FeedGroupedByInfo object = new FeedGroupedByInfo();
            object.parseFromJson(json);
            return object;
        }

        @Override
        public FeedGroupedByInfo[] newArray(int size) {
            return new FeedGroupedByInfo[size];
        }

        @Override
        public FeedGroupedByInfo createFromParcel(Parcel source) {
            FeedGroupedByInfo object = new FeedGroupedByInfo();
            object.readFromParcel(source);
            return object;
        }
    };
}
