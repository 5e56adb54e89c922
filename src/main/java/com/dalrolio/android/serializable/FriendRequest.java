/*
 * Models a friend request that CREATOR builds from a Parcel or JSON and shows the requesting user
 * as a badge: every DisplayableAsUserBadge getter forwards to getUser(). Equality and hashing use
 * only id, so two requests with the same id are equal whatever their other fields, and two with
 * null ids are equal too.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendRequest extends _FriendRequest implements DisplayableAsUserBadge {
	public static final JsonParcelCreator<FriendRequest> CREATOR = new JsonParcelCreator<FriendRequest>() {
		@Override
        public FriendRequest[] newArray(int size) {
			return new FriendRequest[size];
		}

		@Override
        public FriendRequest createFromParcel(Parcel in) {
			FriendRequest result = new FriendRequest();
			result.readFromParcel(in);
			return result;
		}

		@Override
        public FriendRequest parse(JSONObject json) throws JSONException {
			FriendRequest result = new FriendRequest();
			result.readFromJson(json);
			return result;
		}
	};

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends on id alone so it agrees with equals; a null id gives 31 * 1 + 0 = 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (!(obj instanceof FriendRequest)) {
			return false;
		} else {
			FriendRequest rhs = (FriendRequest) obj;
			if (id == null) {
				if (rhs.id != null) {
					return false;
				}
			} else if (!id.equals(rhs.id)) {
				return false;
			}
		}
		return true;
	}

    /**
     * These getters call getUser() directly, so the user must be set before any of them is used.
     */
    @Override
    public String getBadgeName() {
        // The badge name comes from the user's getName, while getUserName below forwards to the
        // user's getUserName.
        return getUser().getName();
    }

    @Override
    public String getBadgeDescription() {
        return getUser().getBadgeDescription();
    }

    @Override
    public int getBadgeLevel() {
        return getUser().getBadgeLevel();
    }

    @Override
    public int getBadgeYear() {
        return getUser().getBadgeYear();
    }

    @Override
    public int getBadgeCount() {
        // Forwards to getCountForBadge, not to a method named like this one.
        return getUser().getCountForBadge();
    }

    @Override
    public int getBadgeRank() {
        return getUser().getBadgeRank();
    }

    @Override
    public int getBadgeScore() {
        return getUser().getBadgeScore();
    }

    @Override
    public boolean isBadgeActive() {
        return getUser().isBadgeActive();
    }

    @Override
    public String getBadgeUrl() {
        return getUser().getBadgeUrl();
    }

    @Override
    public String getUserName() {
        return getUser().getUserName();
    }

    @Override
    public String getUserPhotoUrl() {
        return getUser().getUserPhotoUrl();
    }

    @Override
    public boolean isEliteUser() {
        return getUser().isEliteUser();
    }

    @Override
    public int getFriendCount() {
        return getUser().getFriendCount();
    }

    @Override
    public int getReviewCount() {
        return getUser().getReviewCount();
    }
}
