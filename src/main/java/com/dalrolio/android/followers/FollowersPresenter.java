package com.dalrolio.android.followers;

import com.dalrolio.android.model.network.User;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.pagination.PaginationScrollListener;

/** Loads the signed-in user's followers a page at a time; opens, follows or unfollows one. */
public interface FollowersPresenter extends BasePresenter, PaginationScrollListener.Paginator {
    void onFollowerClicked(User follower);

    void onFollowToggled(User follower, boolean follow);
}
