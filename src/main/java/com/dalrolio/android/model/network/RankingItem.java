package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/** One row of a check-in leaderboard: the user, their place and their number of check-ins. */
public class RankingItem implements UserBadge, Parcelable {
    private String mUserId;
    private String mUserName;
    private int mFollowerCount;
    private int mReviewCount;
    private int mComplimentCount;
    private int mPhotoCount;
    private int mUserLevel;
    private boolean mVerified;
    private int mRank;
    private int mCheckInCount;

    public static final JsonParser.DualCreator<RankingItem> CREATOR = new JsonParser.DualCreator<RankingItem>() {
        @Override
        public RankingItem[] newArray(int size) {
            return new RankingItem[size];
        }

        @Override
        public RankingItem createFromParcel(Parcel source) {
            RankingItem item = new RankingItem();
            item.mUserId = source.readString();
            item.mUserName = source.readString();
            item.mFollowerCount = source.readInt();
            item.mReviewCount = source.readInt();
            item.mComplimentCount = source.readInt();
            item.mPhotoCount = source.readInt();
            item.mUserLevel = source.readInt();
            item.mVerified = source.readInt() != 0;
            item.mRank = source.readInt();
            item.mCheckInCount = source.readInt();
            return item;
        }

        @Override
        public RankingItem parse(JSONObject json) throws JSONException {
            RankingItem item = new RankingItem();
            JSONObject user = json.optJSONObject("user");
            JSONObject source = user != null ? user : json;
            item.mUserId = source.optString("id", null);
            item.mUserName = source.optString("name", null);
            item.mFollowerCount = source.optInt("friend_count");
            item.mReviewCount = source.optInt("review_count");
            item.mComplimentCount = source.optInt("compliment_count");
            item.mPhotoCount = source.optInt("photo_count");
            item.mUserLevel = source.optInt("elite_level");
            item.mVerified = source.optBoolean("is_verified");
            item.mRank = json.optInt("rank");
            item.mCheckInCount = json.optInt("check_in_count");
            return item;
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mUserId);
        out.writeString(mUserName);
        out.writeInt(mFollowerCount);
        out.writeInt(mReviewCount);
        out.writeInt(mComplimentCount);
        out.writeInt(mPhotoCount);
        out.writeInt(mUserLevel);
        out.writeInt(mVerified ? 1 : 0);
        out.writeInt(mRank);
        out.writeInt(mCheckInCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRank() {
        return mRank;
    }

    public int getCheckInCount() {
        return mCheckInCount;
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public int getUserFollowerCount() {
        return mFollowerCount;
    }

    @Override
    public int getUserReviewCount() {
        return mReviewCount;
    }

    @Override
    public int getUserComplimentCount() {
        return mComplimentCount;
    }

    @Override
    public int getUserPhotoCount() {
        return mPhotoCount;
    }

    @Override
    public int getUserLevel() {
        return mUserLevel;
    }

    @Override
    public boolean isUserVerified() {
        return mVerified;
    }
}
