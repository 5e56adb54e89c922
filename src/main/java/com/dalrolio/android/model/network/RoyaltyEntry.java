package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user who holds a rank in the local royalty, with the rank's name.
 */
public class RoyaltyEntry implements Parcelable {
    public User user;
    public String rankName;

    public static final JsonParser.DualCreator<RoyaltyEntry> CREATOR = new JsonParser.DualCreator<RoyaltyEntry>() {
        @Override
        public RoyaltyEntry[] newArray(int size) {
            return new RoyaltyEntry[size];
        }

        @Override
        public RoyaltyEntry createFromParcel(Parcel source) {
            RoyaltyEntry entry = new RoyaltyEntry();
            entry.user = source.readParcelable(User.class.getClassLoader());
            entry.rankName = source.readString();
            return entry;
        }

        @Override
        public RoyaltyEntry parse(JSONObject json) throws JSONException {
            RoyaltyEntry entry = new RoyaltyEntry();
            entry.user = json.isNull("user") ? null : User.CREATOR.parse(json.getJSONObject("user"));
            entry.rankName = json.isNull("rank_name") ? null : json.optString("rank_name");
            return entry;
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(user, flags);
        out.writeString(rankName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
