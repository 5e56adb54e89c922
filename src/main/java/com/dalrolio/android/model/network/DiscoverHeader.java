package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header of a section of the discover answer: its title.
 */
public class DiscoverHeader implements Parcelable {

    public static final JsonParser.DualCreator<DiscoverHeader> CREATOR = new JsonParser.DualCreator<DiscoverHeader>() {
        @Override
        public DiscoverHeader parse(JSONObject obj) throws JSONException {
            DiscoverHeader header = new DiscoverHeader();
            header.mTitle = obj.isNull("title") ? null : obj.optString("title");
            return header;
        }

        @Override
        public DiscoverHeader[] newArray(int size) {
            return new DiscoverHeader[size];
        }

        @Override
        public DiscoverHeader createFromParcel(Parcel source) {
            DiscoverHeader header = new DiscoverHeader();
            header.mTitle = source.readString();
            return header;
        }
    };

    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mTitle);
    }
}
