package com.dalrolio.android.ui.activities.friendcheckins.tagfriends;

import com.dalrolio.android.model.network.User;
import com.dalrolio.android.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * Tagging friends in a check-in: the presenter loads the user's friends and keeps which are
 * tagged; the view lists them and gives the tagged ids back.
 */
public interface TagFriendsContract {

    interface TagFriendsView {
        void showNoFriends();

        void showFriends(ArrayList<User> friends);

        void addFriends(ArrayList<User> friends);

        /** The friends tagged now: their rows show as tagged, the others not. */
        void updateFriends(ArrayList<User> updatedFriends);

        void clearFriends();

        void returnSelectedFriends(ArrayList<String> selectedIds);
    }

    interface TagFriendsPresenter extends BasePresenter {
        void start();

        void onFriendClicked(User friend);

        void onFriendsFiltered(ArrayList<User> displayedFriends);

        void onNavigationClicked();

        void onTagFriendsClicked();
    }
}
