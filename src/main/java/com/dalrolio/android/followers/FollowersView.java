package com.dalrolio.android.followers;

import com.dalrolio.android.model.network.User;

import java.util.List;

/** The signed-in user's followers list, as its presenter shows it. */
public interface FollowersView {
    void setFollowers(List<User> followers);

    void openUserProfile(String userId);

    void setLoading(boolean isLoading);

    void refreshFollower(String id);

    void setCompletedTaskAliases(List<String> completedTaskAliases);

    void showMessage(int messageResId);
}
