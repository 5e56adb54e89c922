package com.dalrolio.android.followers;

import com.dalrolio.android.ui.activities.followers.FollowersAdapter;

/** The follow button of a follower's row: the presenter follows or unfollows the follower. */
public class OnFollowToggleListener {
    private final FollowersAdapter adapter;
    private final int position;

    public OnFollowToggleListener(FollowersAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onFollowToggle(boolean follow) {
        adapter.presenter.onFollowToggled(adapter.followers.get(position), follow);
    }
}
