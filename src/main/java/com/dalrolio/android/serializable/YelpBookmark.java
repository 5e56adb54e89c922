/*
 * Bookmark model whose fields, JSON parsing and parceling live in the generated base class.
 * CREATOR constructs a blank bookmark and fills it from a parcel or a JSON object. The id getters
 * only forward to the base, so they return exactly what the base stores.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class YelpBookmark extends _YelpBookmark {
    /**
     * Both creation paths use the implicit no-argument constructor before reading fields.
     */
    public static final JsonParser.DualCreator<YelpBookmark> CREATOR = new JsonParser.DualCreator<YelpBookmark>() {
        @Override
        public YelpBookmark createFromParcel(Parcel source) {
            return createYelpBookmark(source);
        }

        @Override
        public YelpBookmark[] newArray(int size) {
            return createYelpBookmarkArray(size);
        }

        @Override
        public YelpBookmark parse(JSONObject object) throws JSONException {
            return createYelpBookmark(object);
        }

        public YelpBookmark[] createYelpBookmarkArray(int size) {
            return new YelpBookmark[size];
        }

        public YelpBookmark createYelpBookmark(Parcel parcel) {
            YelpBookmark result = new YelpBookmark();
            result.readFromParcel(parcel);
            return result;
        }

        public YelpBookmark createYelpBookmark(JSONObject object) throws JSONException {
            YelpBookmark result = new YelpBookmark();
            result.readFromJson(object);
            return result;
        }
    };

    @Override
    public String getId() {
        // Returns the base value unchanged; no formatting or default is added here.
        return super.getId();
    }

    @Override
    public String getBusinessId() {
        return super.getBusinessId();
    }
}
