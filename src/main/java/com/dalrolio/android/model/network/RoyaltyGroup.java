package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.parcelgen.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One group of the local royalty: its title and the users who hold its rank.
 */
public class RoyaltyGroup implements Parcelable {
    public String title;
    public ArrayList<RoyaltyEntry> entries;

    public static final JsonParser.DualCreator<RoyaltyGroup> CREATOR = new JsonParser.DualCreator<RoyaltyGroup>() {
        @Override
        public RoyaltyGroup[] newArray(int size) {
            return new RoyaltyGroup[size];
        }

        @Override
        public RoyaltyGroup createFromParcel(Parcel source) {
            RoyaltyGroup group = new RoyaltyGroup();
            group.title = source.readString();
            group.entries = source.createTypedArrayList(RoyaltyEntry.CREATOR);
            return group;
        }

        @Override
        public RoyaltyGroup parse(JSONObject json) throws JSONException {
            RoyaltyGroup group = new RoyaltyGroup();
            group.title = json.optString("title", "");
            group.entries = JsonUtil.parseJsonList(json.optJSONArray("entries"), RoyaltyEntry.CREATOR);
            return group;
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeTypedList(entries);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
