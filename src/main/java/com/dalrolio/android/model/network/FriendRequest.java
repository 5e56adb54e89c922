/*
 * Friend request that can be rebuilt from a Parcel or from JSON and shown as a user badge. Every
 * badge getter reads the matching value from getUser(). Identity, for both equals and hashCode,
 * rests on id alone.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.DisplayableAsUserBadge;
import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequest extends _FriendRequest implements DisplayableAsUserBadge {

    /**
     * fromJson and fromParcel each build an empty FriendRequest and fill it with parseJson or
     * readFromParcel. parse and createFromParcel only forward to them.
     */
    public static final JsonParcelCreator<FriendRequest> CREATOR = new JsonParcelCreator<FriendRequest>() {
        @Override
        public FriendRequest createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public FriendRequest[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public FriendRequest parse(JSONObject in) throws JSONException {
            return fromJson(in);
        }

        public FriendRequest fromJson(JSONObject in) throws JSONException {
            FriendRequest obj = new FriendRequest();
            obj.parseJson(in);
            return obj;
        }

        public FriendRequest fromParcel(Parcel src) {
            FriendRequest obj = new FriendRequest();
            obj.readFromParcel(src);
            return obj;
        }

        public FriendRequest[] arrayOf(int i) {
            return new FriendRequest[i];
        }
    };

    /**
     * Hashes only id, matching equals, so two requests with the same id share a hash. A null id
     * gives 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }


    /**
     * Two requests are equal when their ids are equal or both ids are null, whatever their other
     * fields hold. Because the check uses instanceof, a subclass instance can equal a
     * FriendRequest.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!(obj instanceof FriendRequest)) {
            return false;
        }
        FriendRequest other = (FriendRequest) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    /**
     * The badge values come from the requesting user, so getUser() must be non-null before any of
     * these getters are called.
     */
    @Override
    public String getTitle() {
        return getUser().getName();
    }

    @Override
    public String getSubtitle() {
        return getUser().getSubtitle();
    }

    @Override
    public int getReviewCount() {
        return getUser().getReviewCount();
    }

    @Override
    public int getPhotoCount() {
        return getUser().getPhotoCount();
    }

    /**
     * The badge's check-in count is the user's total check-in count.
     */
    @Override
    public int getCheckInCount() {
        return getUser().getTotalCheckInCount();
    }

    @Override
    public int getTipCount() {
        return getUser().getTipCount();
    }

    @Override
    public int getFriendCount() {
        return getUser().getFriendCount();
    }

    @Override
    public boolean isVerified() {
        return getUser().isVerified();
    }

    @Override
    public String getIconUrl() {
        return getUser().getIconUrl();
    }
}
