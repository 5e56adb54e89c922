/*
 * One page of followers: a list of user infos together with a count. It is parcelable through
 * CREATOR, which restores it through the private empty constructor and the inherited
 * populateFromParcel.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FollowersPage extends _FollowersPage {
    public static final Parcelable.Creator<FollowersPage> CREATOR = new Parcelable.Creator<FollowersPage>() {
        @Override
        public FollowersPage createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public FollowersPage[] newArray(int size) {
            return newTypedArray(size);
        }

        public FollowersPage[] newTypedArray(int size) {
            return new FollowersPage[size];
        }

        public FollowersPage readFromParcel(Parcel source) {
            FollowersPage followersPage = new FollowersPage();
            followersPage.populateFromParcel(source);
            return followersPage;
        }
    };

    /**
     * Nothing here ties count to users.size(), so, for example, a page of 20 users may carry a
     * count of 150.
     */
    public FollowersPage(List<BasicUserInfo> users, int count) {
        super(users, count);
    }

    private FollowersPage() {
    }
}
