package com.dalrolio.android.following;

import com.dalrolio.android.followers.FollowerItem;

import java.util.List;

/** The list of the users a user follows, as its presenter shows it. */
public interface UserFollowingView {
    void setLoadingFooterVisible(boolean isVisible);

    void showErrorMessage(int stringId);

    void showUsers(List<FollowerItem> users);
}
